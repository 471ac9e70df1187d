/*
 * Shows a grid of photo thumbnails read from packaged assets, opens a detail screen when one is
 * tapped, and offers a long-press menu to set a photo as wallpaper or to share it. onCreate sizes
 * square columns from the display and attaches a GalleryAdapter, whose view holders send taps to
 * onPhotoSelected and build context menus whose group id picks the action and whose item id is the
 * adapter position. For wallpaper, onContextItemSelected may first request storage permission,
 * carrying the position in pendingItemId until onRequestPermissionsResult resumes the flow.
 * setAsWallpaper then either streams the asset straight to WallpaperManager or hands off to
 * setAsImage, which copies the asset into public storage, registers it with MediaStore and offers
 * a "set as" chooser. The wallpaperPending flag links a direct stream set to
 * WallpaperChangeReceiver, which shows a success toast when the system reports the change.
 */
package com.ixlerel.dev19481.app727612;

import android.Manifest.permission;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1588896726_ddf721437d extends AndromoActivity implements PhotoClickListener {

    /**
     * -1 marks an id not yet known; onCreate asks GalleryConfig for it only while it is still -1.
     */
    int galleryId = -1;

    /**
     * Static and computed once when the class loads, so every instance and the nested view holder
     * see the same value; it gates the wallpaper menu item, the wallpaper action and the attaching
     * of the context menu listener.
     */
    private static boolean wallpaperEnabled = !DeviceCapabilities.isLegacyDevice();
    /**
     * Gates the share menu item and the share action in onContextItemSelected.
     */
    private static boolean shareEnabled = true;

	/**
	 * Specify the parent activity reachability checker
	 */
	private static ParentNavigator reachabilityChecker = new ParentNavigator();

    /**
     * This method declares if the parent activity for this activity, if defined,
     * can be navigated to, from this activity, according to the application life-cycle.
     */
    @Override
    protected boolean isParentReachable(){
        // Passes this activity and the literal key "material" to the shared checker and returns
        // its answer unchanged.
        return reachabilityChecker.isReachable(this, "material");
    }

    /** Provide the other activities class names array
     */
    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    /** Provide the activity title for analytics
     */
    protected String getActivityTitleForAnalytics(){
        return getString(R.string.Photogallery_1588896726_ddf721437d_activity_title);
    }

    /** Provide the activity type for analytics
     */
    protected String getActivityTypeForAnalytics(){
        return "Photo Index";
    }

    /** Set content view for current activity
     */
    protected void setContentView(){
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Enables the toolbar for this activity.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Extending RecyclerView's Layout Managers can be used.
     * LinearLayout - 0, GridLayout - 1
     */
    private int layoutMode = 1;

    /**
     * Stays null when the layout has no view with the recycler id, and then no adapter or layout
     * manager is set up.
     */
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    GalleryAdapter galleryAdapter;

    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy, so each
     * registration has exactly one matching unregister.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Set true just before a direct WallpaperManager.setStream call and cleared on its IOException
     * or when WallpaperChangeReceiver fires, so the success toast follows a wallpaper change that
     * arrives while such a set is pending.
     */
    private boolean wallpaperPending = false;
    /**
     * Holds the chosen adapter position across the asynchronous permission request, because
     * onRequestPermissionsResult receives no position of its own.
     */
    private int pendingItemId;
    /**
     * Always set to 2 before any permission request; onRequestPermissionsResult only acts on case
     * 2, so the two values must be changed together.
     */
    int permissionRequestCode;

    private int columnWidth = 0;
    private int spanCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, intentFilter);
        if (galleryId == -1) {
            galleryId = GalleryConfig.getGalleryId(this);
        }
        setToolbarTitle(R.string.Photogallery_1588896726_ddf721437d_activity_title);
        recyclerView = (RecyclerView)this.findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Starts from a third of the shorter screen side, then rounds the column count up and
            // stretches columns to fill the width exactly. For 1080x1920: min(360, 640) = 360,
            // 1080 / 360 = 3 with no remainder, width stays 360. For 1000x1920: min(333, 640) =
            // 333, 1000 / 333 = 3 but 3 < 3.003, so 4 columns of 1000 / 4 = 250. For 1920x1080
            // landscape: 360, 1920 / 360 = 5 < 5.33, so 6 columns of 320.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight()/ 3);
            spanCount = display.getWidth() / columnWidth;
            if (spanCount < ((double) display.getWidth() / columnWidth)){
                spanCount++;
            }
            columnWidth = display.getWidth() / spanCount;
            recyclerView.setHasFixedSize(true);
            // layoutMode is fixed at 1, so the grid branch is the one taken; 0 or any other value
            // gives a single linear list.
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // The final column width becomes the square thumbnail size, and the activity itself
            // receives photo taps through PhotoClickListener.
            galleryAdapter = new GalleryAdapter(this, columnWidth, this);
            // Spacing decoration is only added for the grid layout, matching the layout manager
            // chosen above.
            if (layoutMode == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(galleryAdapter);
        }
        // -- AD
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered would throw, so both calls must stay in these two callbacks.
        unregisterReceiver(wallpaperChangeReceiver);
    }
    
	/**
	 * These lifecycle overrides only call the superclass and add no behaviour here.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
    
	@Override
	public void onStop() {
		super.onStop();
	}
    
	@Override
	public void onPause() {
		super.onPause();
	}
    
    @Override
	public void onResume() {
		super.onResume();
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad(){
        super.onDelayedAdLoad();
        // Retries the ad load into the same container used by onCreate when the base class signals
        // a delayed load.
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Use the position in the gallery to identify which image should be set as a wallpaper.
        int position = item.getItemId();
        // getAdapterPosition gives NO_POSITION when the holder has no bound position.
        if(position == RecyclerView.NO_POSITION){
            // Something went wrong with the OS context menu selection.
            return super.onContextItemSelected(item);
        }
        // Group ids come from PhotoViewHolder.onCreateContextMenu: 1 is wallpaper and 3 is share.
        // Group 2 is accepted and does nothing, and any other group goes to the superclass; groups
        // 1 to 3 all report the item as handled even when no action ran.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // The request code and the position are stored before any asynchronous step,
                    // so the dialog listener and the permission result callback can read them
                    // later.
                    permissionRequestCode = 2;
                    pendingItemId = position;
                    // When the permission is already granted the wallpaper is set at once, without
                    // any dialog or callback.
                    if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // No permission, ask the user.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show dialog with an explanation for the user.
                            String message = getString(R.string.file_save_permission_request);
                            // Handle the dialog's button clicks.
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // Ask the permission again.
                                        ActivityCompat.requestPermissions(Photogallery_1588896726_ddf721437d.this,
                                                new String[]{permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                }
                            };
                            // Both buttons share one listener, which only re-requests the
                            // permission on the positive button; cancel just closes the dialog and
                            // the wallpaper is not set.
                            new AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, onClickListener)
                                    .setNegativeButton(android.R.string.cancel, onClickListener)
                                    .create()
                                    .show();
                        } else {
                            // Show the permission dialog.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    } else {
                        setAsWallpaper(pendingItemId);
                    }
                }
                break;
            case 2:
                break;
            case 3:
                // Builds an ACTION_SEND intent with a content URI under this app's
                // FileAssetProvider authority followed by the asset path, e.g. a photo file
                // "a.jpg" becomes
                // ".../FileAssetProvider/Photogallery_1588896726_ddf721437d/gallery_0/a.jpg",
                // wrapped in a chooser. When getPhotoPath gives an empty path the intent is
                // dropped and nothing starts.
                if (shareEnabled) {
                    Intent sendIntent = null;
                    if (shareEnabled){
                        sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("image/jpeg");
                        String photoPath = getPhotoPath(position);
                        if (photoPath != ""){
                            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev19481.app727612.provider.FileAssetProvider/".concat(String.valueOf(photoPath))));
                            sendIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                        }else{
                            sendIntent = null;
                        }
                    }
                    if (sendIntent != null) {
                        startActivity(sendIntent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled here; an empty grantResults array, as given when the
        // request is interrupted, leaves the wallpaper unset.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingItemId);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /* Creates the menu items */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /* Handles item selections */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the full-size file list on each call and indexes it directly, so position must lie
     * inside the array. The adapter shows thumbnails from a different array at the same positions,
     * so the two arrays must stay aligned entry by entry.
     */
    private String getPhotoPath(int position){
        String[] filePaths = this.getResources().getStringArray(R.array.Photogallery_1588896726_ddf721437d_photo_files);
        if (filePaths[position] != "") {
            return "Photogallery_1588896726_ddf721437d/gallery_0/" + filePaths[position];
        }
        return "";
    }

    /**
     * The direct stream path only runs on versions before Gingerbread when WallpaperFallback
     * cannot show; every other case goes through setAsImage and the chooser.
     */
    private void setAsWallpaper(int position){
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.canShowFallback()) {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        // Set before setStream so that a wallpaper-changed broadcast triggered by
                        // this call finds the flag set and shows the success toast.
                        wallpaperPending = true;
                        InputStream inputStream = this.getResources().getAssets().open(photoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setAsImage(position);
            }
        }
    }

	/**
	 * Copies the asset to a public file, gets a MediaStore content URI for it and offers an
	 * ACTION_ATTACH_DATA chooser with read and write grants, so the receiving app can use the
	 * image as wallpaper or for another "set as" target. If no activity can take the chooser, it
	 * uses WallpaperFallback when that can show, or else streams the asset straight to
	 * WallpaperManager.
	 */
	private void setAsImage(int position){
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                // Passing true makes the copy be named "wallpaper" plus the asset's extension,
                // with a number added when that name is taken.
                Uri uri = createWallpaperUri(position, wallpaperEnabled);
                File file = new File(uri.getPath());
                // Returns null when the copy failed and its file was deleted, unless MediaStore
                // still has a row for that path; with null no chooser is started.
                Uri fileUri = insertMediaUri(this, file);
                if (fileUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(fileUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser run as its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (android.content.ActivityNotFoundException e) {
                        if (WallpaperFallback.canShowFallback()) {
                            WallpaperFallback.showFallback(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream inputStream = this.getResources().getAssets().open(photoPath);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(inputStream);
                                        } finally {
                                            inputStream.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException fallbackEx) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException fallbackEx) {
                                // Ignored.
                            }

                        }
                    }
                }
            }
        }
	}

    /**
     * First looks up an existing MediaStore row whose DATA column equals the file's absolute path
     * and builds its content URI from the _ID, e.g. id 42 gives EXTERNAL_CONTENT_URI + "/42".
     * Without a row it inserts one holding only the path, but only if the file exists; otherwise
     * it returns null. The cursor is closed in finally on every branch, including the early
     * returns.
     */
    private static Uri insertMediaUri(Context context, File file) {
        final String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                new String[] { Media._ID },
                Media.DATA + "=? ",
                new String[] { path }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(Media.DATA, path);
                return context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The asset file name must contain a '.', because the extension is cut from its last dot, e.g.
     * "a.jpg" gives ".jpg". With isWallpaper the base name becomes "wallpaper", so repeated saves
     * give wallpaper.jpg, wallpaper1.jpg and so on. The copy goes to a named folder under the
     * public Pictures directory and is announced to the media scanner.
     */
    private Uri createWallpaperUri(int position, boolean isWallpaper){
        String photoPath =  getPhotoPath(position);
        if (photoPath != "") {
            Uri uri = Uri.parse(photoPath);
            if (uri != null) {
                File saveFileDir = null;
                String saveDirName = "Aesthetic Girl Wallpaper";
                String rawFileName = uri.getLastPathSegment();
                String fileName = rawFileName;
                String fileExt = rawFileName.substring(rawFileName.lastIndexOf("."));
                if (isWallpaper) {
                    fileName = "wallpaper";
                    if (rawFileName != null && !"".equals(rawFileName)){
                        fileExt = rawFileName.substring(rawFileName.lastIndexOf("."));
                    } else {
                        fileExt = ".jpg";
                    }
                } else {
                    if (rawFileName == null || "".equals(rawFileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
				// From Froyo onward the system's public Pictures directory is used; earlier
				// versions build the same "Pictures" path under external storage by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					saveFileDir = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + saveDirName);
				}else {
					saveFileDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures" + File.separator + saveDirName);
				}
				// The result of mkdirs is not checked; if the folder cannot be made, the later
				// file write fails with an IOException and the catch below handles it.
				if (!saveFileDir.exists()) {
					saveFileDir.mkdirs();
				}
                String path = saveFileDir.getAbsolutePath();
                String savedFileUri = null;
                if (path != null){
                    savedFileUri = buildUniqueFileUri(path, fileName, fileExt);
                }
                Uri savedUri = null;
                File savedFile = null;
                if (savedFileUri != null){
                    savedUri = Uri.parse(savedFileUri);
                    if (savedUri != null) {
                        savedFile = new File(savedUri.getPath());
                    }
                }
                try {
                    if (savedFile != null) {
                        // openFd only works for assets stored uncompressed in the package. On its
                        // IOException, or a failed copy, the partial file is deleted, so no
                        // chooser is offered, and the failure toast is shown.
                        AssetFileDescriptor assetFileDescriptor = this.getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(assetFileDescriptor, savedFile);
                        // Asks the media scanner to index the new file so gallery apps can see it.
                        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    savedFile.delete();
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
                // The URI is returned even after a failed copy; the caller then finds the file
                // gone through insertMediaUri.
                return savedUri;
            }
        }
        return null;
    }

    //Looks for unique filename.
    private static String buildUniqueFileUri(String path, String name, String extension){
        File file = new File(path, name + extension);
        int i = 0;
        while(file.exists()){
            i++;
            file = new File(path, name + i + extension);
        }
        return "file://" + path + File.separator + name + (i == 0?"":i) + extension;
    }

    // Copy an asset to a file.
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File destFile) throws IOException{
        // Copies through an 8192-byte buffer until read returns -1, writing only the bytes read
        // each time. Errors are printed and rethrown, so the caller's catch deletes the partial
        // file and shows the failure toast.
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[8192];
            int length;
            is = new BufferedInputStream(assetFileDescriptor.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(destFile));
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed here on success and on failure; closing the buffered output
            // stream also writes out any bytes still in its buffer.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * An inner class so it can read and clear the activity's wallpaperPending; any wallpaper
     * change that arrives while the flag is set shows the toast once, then the flag is cleared.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending){
               Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
               wallpaperPending = false;
           }
        }
    }

    /**
     * Static so it holds no reference to the activity beyond the context and listener it is given.
     * Item count and thumbnail names come from the photo index array loaded once in the
     * constructor, and positions line up with the full-size array used by getPhotoPath.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter {

        /**
         * Reports taps to the listener and builds the long-press menu; the menu listener is only
         * attached when wallpaper or sharing is enabled.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private PhotoClickListener listener;

            public PhotoViewHolder(View itemView, int thumbnailSize, PhotoClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled){
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Every thumbnail is a square of the column width computed in onCreate, so the
                    // grid cells match the columns.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // getAdapterPosition can be NO_POSITION while the layout is changing, and the
                    // value is passed to the listener as it is.
                    int position = getAdapterPosition();
                    listener.onPhotoSelected(position);
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // The adapter position goes in as the menu item id and the group id picks the
                    // action; onContextItemSelected reads both back.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        private PhotoPreferences imageCache = null;
        /**
         * Thumbnail names come from this array, while getPhotoPath reads full-size names from a
         * separate array at the same index.
         */
        int photoArrayRes = R.array.Photogallery_1588896726_ddf721437d_photo_index_files;
        String[] photoPaths;
        private final LayoutInflater inflater;
        Resources resources;
        private int thumbnailSize;
        private PhotoClickListener clickListener;

        public GalleryAdapter(Context context, int size, PhotoClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageCache = PhotoPreferences.getInstance(context);
            resources = context.getResources();
            photoPaths = resources.getStringArray(photoArrayRes);
            thumbnailSize = size;
            clickListener = listener;
        }

        @Override
        public int getItemCount() {
            return photoPaths.length;
        }

        @Override
        public GalleryAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates with the parent's context and does not attach to the parent, as
            // RecyclerView adds the view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, thumbnailSize, clickListener);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PhotoViewHolder holder = (PhotoViewHolder)viewHolder;
            if (holder != null) {
                if (holder.thumbnail != null) {
                    // The view is tagged with the path before loadBitmap, and the tag is cleared
                    // only when a drawable comes back at once. When loadBitmap returns null, the
                    // view keeps the tag and whatever drawable it showed before, and the load task
                    // it was given is the other way an image can reach this view.
                    String photoPath = "Photogallery_1588896726_ddf721437d/gallery_0/" + photoPaths[i];
                    ThumbnailLoadTask loadTask = new ThumbnailLoadTask(holder.thumbnail, photoPath);
                    holder.thumbnail.setTag(photoPath);
                    BitmapDrawable drawable = imageCache.loadBitmap(photoPath, loadTask);
                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }
    }

    /**
     * Finds the content activity by class name at runtime and silently does nothing if that class
     * cannot be found. It passes the tapped position as "index_position" and clears any activities
     * stacked above an existing instance before starting it through ActivityStarter.
     */
    @Override
    public final void onPhotoSelected(int position) {
        try {
            Class destinationClass = Class.forName("com.ixlerel.dev19481.app727612.Photogallery_1588896726_ddf721437d_Content");
            Intent intent = new Intent(this, destinationClass);
            // Clear the activities on top of the target activity
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityStarter.start(this, intent);
        } catch (ClassNotFoundException e) {
            // The content activity is not available.
        }
	}

}
