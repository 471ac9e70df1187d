/*
 * Shows a swipeable gallery of photos bundled as assets, one page per entry in a string-array
 * resource, and offers caption toggling, sharing and setting a photo as wallpaper from the toolbar
 * and a context menu. A pager adapter builds a viewer fragment for each position from parallel
 * file, title and caption arrays, and keeps weak references so caption changes can reach pages
 * that already exist. The captionsVisible flag is the single caption state: it is saved across
 * restarts, pushed into fragments on scroll, selection and toggle, and passed into every new
 * fragment. A wallpaper request first passes a storage-permission check, then either streams the
 * asset straight to the wallpaper manager or copies it into the public pictures folder, registers
 * it with the media store and offers a chooser. Sharing copies the asset into app-internal files
 * and shares it through a content URI.
 */
package com.ixlerel.dev19481.app727612;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own page-change listener, so the pager's scroll and selection callbacks can
 * resync captions; onCreate registers it.
 */
public class Photogallery_1588896726_ddf721437d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Created in onCreate. The caption toggle reads this adapter's weak-reference map directly to
     * reach fragments that are already built.
     */
    PhotoPagerAdapter pagerAdapter;
    /**
     * Only setWallpaperWithPermission writes this field. The switch in onRequestPermissionsResult
     * matches the literal 2, so a change here needs the same change there.
     */
    private int permissionRequestCode;

    /**
     * The field is static, so one navigator is shared by every instance of this activity; it is
     * used only to answer isParentReachable.
     */
    private static AndromoActivity.ParentNavigator navigationHelper = new ParentNavigator();

    @Override
    protected boolean isParentReachable()
    {
        return navigationHelper.isReachable(this, "material");
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps either unpinned detail style for its pinned counterpart and keeps the image or
        // no-image choice, so UnpinnedNoImage becomes PinnedNoImage. Any other style from the base
        // class is returned unchanged.
        int id = super.getDetailOverridesResId();

        if (id == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            id = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (id == R.style.DetailOverrides_UnpinnedNoImage) {
            id = R.style.DetailOverrides_PinnedNoImage;
        }

        return id;
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        // Parent activity class names come from a string-array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1588896726_ddf721437d_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    /**
     * Looked up in onCreate. Menu, page and permission callbacks all read the current item from
     * it, so it must be set before they run.
     */
    PhotoViewPager viewPager;
    int currentIndex = -1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1588896726_ddf721437d_activity_title);

        // A restored bundle wins over the default, so a rotation keeps the user's caption choice.
        // The key must match onSaveInstanceState; a missing key yields true.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }

        // Read before the adapter is built, because getItem passes it into each new fragment.
        photoPreferences = PhotoPreferences.getInstance(this);

        // Registered here and unregistered in onDestroy. The receiver shows a toast only when a
        // direct wallpaper write has set wallpaperSetPending.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = (PhotoViewPager) findViewById(R.id.pager);

        // Converts 16dp to pixels for the current display density, for example 32px at a density
        // factor of 2.0. This gap separates neighbouring photos while swiping.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                .getDisplayMetrics());

        viewPager.setPageMargin(pageMargin);

        viewPager.setAdapter(pagerAdapter);

        // Sends scroll and selection events to this activity's caption syncing.
        viewPager.setOnPageChangeListener(this);

        // Opens at the intent's "index_position" extra. With no extras bundle or no key, index
        // stays -1 and the pager keeps its default page. Passing false jumps to the page without
        // animation.
        if (applyIntentIndex) {
            Bundle extras = getIntent().getExtras();
            int index = -1;
            if (extras != null) {
                index = extras.getInt("index_position", index);
            }
            if (index != -1) {
                viewPager.setCurrentItem(index, false);
            }
        }

        // Loads the content ad into its layout slot. onDelayedAdLoad repeats the same call when
        // the base class asks for a later load.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.CONTENT_AD);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.CONTENT_AD);
    }

    /**
     * An inner, non-static class, so it can read and clear the activity's wallpaperSetPending
     * flag. Wallpaper changes made through the chooser, or made outside this screen, never set the
     * flag and show no toast.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Nothing in this class changes this flag, so onCreate always honours the start index in the
     * intent.
     */
    private boolean applyIntentIndex = true;

    /**
     * Copies the photo at the specified position to internal storage and
     * builds a share intent for it.
     *
     * @param filePosition
     */
    private Intent createShareIntent(int filePosition) {

        // Returns null rather than an intent when sharing is off, when the position has no asset
        // path, or when any copy or URI step throws. Callers must check for null.
        if (!shareEnabled) {
            return null;
        }

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");


        // copy file from assets to internal storage to share
        String imageFileName = "";
        String path = getPhotoPath(filePosition);
        if (path != "") {
            // Names the copy after the current time in milliseconds plus the asset's extension, so
            // an asset ending ".jpg" shared at time T becomes "T.jpg". Shares made in different
            // milliseconds therefore do not overwrite each other.
            imageFileName = System.currentTimeMillis() + path.substring(path.lastIndexOf("."));

            // Copies go to the app's private files directory, and nothing in this class deletes
            // them after sharing.
            File sharedPhotosPath = new File(getFilesDir(), imageFileName);
            try {
                InputStream stream = getAssets().open(path);
                FileOutputStream fileOutputStream = null;
                try {
                    int bytesRead;
                    byte[] buffer = new byte[1024];

                    fileOutputStream = new FileOutputStream(sharedPhotosPath);
                    // Copies in 1024-byte chunks until read returns 0 or -1.
                    while ( (bytesRead = stream.read(buffer, 0, 1024) ) > 0 ) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                    }
                } finally {
                    // Both streams are closed even when the copy throws; the exception then
                    // reaches the outer catch, which returns null.
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    stream.close();
                }

                // The authority is the package name with ".provider" appended. Any exception from
                // the URI lookup falls into the catch below and yields null.
                String authority = getPackageName() + ".provider";
                Uri uri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), authority,
                        sharedPhotosPath);

                // Lets the receiving app read the content URI without needing its own storage
                // access.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } catch (Exception e) {
                return null;
            }

        return intent;
        } else {
            return null;
        }

    }

    private Intent createShareChooser(int filePosition) {

        if (!shareEnabled) {
            return null;
        }

        final Intent shareIntent = createShareIntent(filePosition);
        if (shareIntent != null) {
            // Wraps the share intent in a system chooser titled with the share_using string.
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }
        return null;
    }

    /**
     * Builds the asset-relative path for a position from the photo_files array; a position outside
     * the array gives "". For example, with files {a.jpg, b.jpg, c.jpg}, position 2 gives the
     * gallery folder prefix, "/gallery_0/" and "c.jpg".
     */
    private String getPhotoPath(int filePosition) {

        String[] files = getResources().getStringArray(R.array.Photogallery_1588896726_ddf721437d_photo_files);

        String relPath = "";

        if (filePosition >= 0 && filePosition < files.length ) {
            if (files[filePosition] != "") {
                relPath = "Photogallery_1588896726_ddf721437d" + "/gallery_0" + "/" + files[filePosition];
            }
        }

        return relPath;

    }

    /**
     * Decided once per instance from the device's capabilities. When false, the wallpaper menu
     * item is removed, the context item is not added and both wallpaper routines return at once.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isLegacyDevice();
    /**
     * Nothing in this class sets this to false, but it still gates the menu item, the context item
     * and both share builders.
     */
    private boolean shareEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set just before each direct WallpaperManager write and cleared by the receiver or on
     * IOException, so only those writes produce the success toast.
     */
    private boolean wallpaperSetPending = false;

    /**
     * Controls whether the captions menu item exists. captionsVisible is the live toggle: it
     * starts from this value and is overwritten from saved state.
     */
    private boolean captionsEnabled = true;
    private boolean captionsVisible = captionsEnabled;
    private PhotoPreferences photoPreferences = null;

    /**
     * Ignores positions outside 0 to count-1, which is what position+1 gives on the last page.
     * instantiateItem returns the adapter's existing fragment or creates one, and it also
     * refreshes the weak reference stored for that position.
     */
    private void updateFragmentCaptions(int position, boolean visible, boolean animate) {
        if ( position >= 0 && position < pagerAdapter.getCount() ) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager,
                    position);
            if (fragment != null) {
                fragment.setCaptionsState(visible, animate);
            }
        }
    }

    // Page scrolled: keep the captions of the visible pages in sync
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the left page and position+1 is the page sliding in. Both
        // get the current state without animation, so neither shows a stale caption.
        updateFragmentCaptions(position, captionsVisible, false);
        updateFragmentCaptions(position+1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    // Page selected: apply the caption state to the new page
    @Override
    public final void onPageSelected(int position) {
        viewPager.pendingState = null;
        updateFragmentCaptions(position, captionsVisible, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu items
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        // Removing items here lets one menu resource serve every combination of the captions and
        // wallpaper flags.
        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        // The share item is added in code, not in the menu resource, and is pinned to the toolbar
        // with a share icon.
        if (shareEnabled) {
            final MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                setWallpaperWithPermission();
                return true;

            case R.id.captions:

                // The flag is flipped first, so every update below, and any fragment created later
                // through getItem, uses the new state.
                captionsVisible = !captionsVisible;
                int currentPos = viewPager.getCurrentItem();

                // Only the visible page animates its change; the others switch silently.
                updateFragmentCaptions(currentPos, captionsVisible, true);

                // Walks the weak-reference map for every position. Pages whose fragments were
                // destroyed or collected give null and are skipped; they pick up the state when
                // created or through the scroll and selection callbacks.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment cached = null;
                    WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentsByPosition.get(i);
                    if (fragmentRef != null) {
                        cached = fragmentRef.get();
                    }
                    final PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (i != currentPos && fragment != null) {
                        fragment.setCaptionsState(captionsVisible, false);
                    }
                }

                return true;

            case R.id.share:
                final Intent shareChooserIntent = createShareChooser(viewPager.getCurrentItem());
                if (shareChooserIntent != null) {
                    startActivity(shareChooserIntent);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When permission is already granted, the wallpaper is set at once. Otherwise the result
     * arrives in onRequestPermissionsResult, which sets it only on a grant, using the pager's
     * current item at that moment rather than the item shown when the request started.
     */
    private void setWallpaperWithPermission() {

        // Both the rationale dialog and the direct path request with this field, so
        // onRequestPermissionsResult always sees 2.
        permissionRequestCode = 2;

        // Storage permission is needed to copy the photo to the pictures folder
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Shows an explanation first when the system asks for one. Only the positive
                // button leads to a request; cancel ends the flow.
                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1588896726_ddf721437d_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                }
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        } else {
            setWallpaperFromAsset(viewPager.getCurrentItem());
        }
    }

    /**
     * One listener serves both buttons, so it must tell them apart through its which argument.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Other request codes are passed to the base class. For code 2, a denial does nothing
        // here.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAsset(viewPager.getCurrentItem());
                }
                break;
            }
            default: {
                // call the super implementation
                super.onRequestPermissionsResult(requestCode,
                        permissions,
                        grantResults);
                return;
            }
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // Group ids 1 and 3 identify wallpaper and share in onContextItemSelected. Every item id
        // is 0, so the group id is the only thing that tells them apart.
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Acts on the page currently shown, whatever view opened the menu.
        int itemPosition = viewPager.getCurrentItem();

        if (itemPosition == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                // Set as Wallpaper
                if (wallpaperEnabled) {
                    setWallpaperWithPermission();
                    return true;
                }
            // No item in group 2 is added by onCreateContextMenu; this case consumes the selection
            // without any action.
            case 2:
                return true;

            case 3:
                // Share photo
                if (shareEnabled) {
                    final Intent shareChooserIntent = createShareChooser(itemPosition);
                    if (shareChooserIntent != null) {
                        startActivity(shareChooserIntent);
                    }
                }
                return true;
        }

        return super.onContextItemSelected(item);

    }

    /**
     * Takes the direct route only below Gingerbread, and only when no fallback screen can be
     * shown. Every other device goes through setWallpaperViaIntent and its chooser.
     */
    private void setWallpaperFromAsset(int itemIndex) {

        if (!wallpaperEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.canShowFallback()) {
            // Older devices set the wallpaper directly
            String assetPath = getPhotoPath(itemIndex);

            if (assetPath != "") {
                try {
                    // Pending is set before the write, so the wallpaper-changed broadcast the
                    // write causes triggers the success toast. The catch clears it, so a later
                    // unrelated change stays silent.
                    wallpaperSetPending = true;
                    InputStream inputStream = getResources().getAssets().open(assetPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(inputStream);
                    } finally {
                        inputStream.close();
                    }

                    getActivityTitleForAnalytics();
                } catch (IOException e1) {
                    wallpaperSetPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }

            }

        } else {
            setWallpaperViaIntent(itemIndex);
        }
    }

    /**
     * Sets the wallpaper using the W/R SDCARD permission and
     * the Intent App Chooser
     * @param itemIndex Wallpaper index position
     */
    private void setWallpaperViaIntent(int itemIndex) {

        if (!wallpaperEnabled) {
            return;
        }

        String assetPath = getPhotoPath(itemIndex);
        if (assetPath != "") {

            // Since wallpaperEnabled is true at this point, the copy is saved under the
            // "wallpaper" name. Its URI is turned back into a File so the media store can be
            // searched by absolute path.
            Uri photoUri = copyPhotoToPictures(itemIndex, wallpaperEnabled);

            File file = new File(photoUri.getPath());
            Uri mediaStoreUri = getMediaStoreUri(this, file);

            if (mediaStoreUri != null) {

                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(mediaStoreUri, "image/*");

                intent.putExtra("mimeType", "image/*");
                // Read and write grants travel with the intent to whichever app handles the attach
                // request for the media store entry.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();
                try {
                    // ActivityNotFoundException means no app handles the attach intent. The
                    // fallback screen is preferred; only without it is the asset streamed straight
                    // to WallpaperManager.
                    startActivity(chooser);
                } catch (ActivityNotFoundException e1) {

                    if (WallpaperFallback.canShowFallback()) {
                        WallpaperFallback.showFallback(this);
                    } else {
                        // Fall back to setting the wallpaper directly
                        try {

                            if (assetPath != "") {
                                try {

                                    wallpaperSetPending = true;
                                    InputStream inputStream = getResources().getAssets().open(assetPath);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                    } finally {
                                        inputStream.close();
                                    }

                                    getActivityTitleForAnalytics();

                                } catch (IOException e2) {
                                    wallpaperSetPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (NullPointerException e2) {
                        }
                    }

                }

            }

        }

    }

    //
    // MediaStore
    //

    /**
     * Returns the MediaStore URI of the file, inserting the file when it is not indexed yet.
     */
    private static Uri getMediaStoreUri(Context context, File localFile) {

        // Finds the image row whose _data column equals the absolute path and appends the first
        // match's id to the external images URI. For example, id 42 gives that URI plus "/42".
        String picturePath = localFile.getAbsolutePath();

        ContentResolver resolver = context.getContentResolver();
        Cursor imageCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=? ", new String[]{picturePath}, null);

        try {
            if (imageCursor != null && imageCursor.moveToFirst()) {
                int id = imageCursor.getInt(imageCursor.getColumnIndex("_id"));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (localFile.exists()) {
                ContentValues imageContentValues = new ContentValues();
                imageContentValues.put("_data", picturePath);
                return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageContentValues);
            }
            return null;
        } finally {
            // The finally block closes the cursor even when one of the branches above returns.
            if (imageCursor != null) {
                imageCursor.close();
            }
        }
    }

    /**
     * Intent-based method
     * Copy asset file to the public picture folder
     * @param itemIndex Wallpaper index position
     * @param isWallpaper Save under the "wallpaper" name?
     * @return Uri of the copied file
     */
    private Uri copyPhotoToPictures(int itemIndex, boolean isWallpaper) {

        // Repeats getPhotoPath's path building, so both must keep the same prefix and bounds
        // check.
        String[] files = getResources().getStringArray(R.array.Photogallery_1588896726_ddf721437d_photo_files);

        String photoFilePath = "";

        if (itemIndex >= 0 && itemIndex < files.length ) {
            if (files[itemIndex] != "") {
                photoFilePath = "Photogallery_1588896726_ddf721437d" + "/gallery_0" + "/" + files[itemIndex];
            }
        }

        if (photoFilePath != "") {

            Uri sourceUri = Uri.parse(photoFilePath);
            String fileTitle = "";
            String fileExtension = "";
            String fileName = "";
            String fileUriTitle = "";

            if (sourceUri != null) {

                String sourceFilename = sourceUri.getLastPathSegment();
                // Takes the extension from the last path segment, so "c.png" gives ".png".
                fileExtension = sourceFilename.substring(sourceFilename.lastIndexOf("."));

                // As a wallpaper the title is always "wallpaper", so "a.png" is saved as
                // "wallpaper.png", or "wallpaper1.png" when that exists.
                if (isWallpaper) {
                    // Default name
                    fileTitle = "wallpaper";
                    fileExtension = ".jpg";

                    if (sourceFilename != null && !"".equals(sourceFilename)) {
                        fileExtension = sourceFilename.substring(sourceFilename.lastIndexOf("."));
                        fileTitle = "wallpaper";
                    }
                } else {
                    fileTitle = sourceFilename;

                    if (sourceFilename == null || "".equals(sourceFilename)) {
                        // Default name
                        fileTitle = "image";
                        fileExtension = ".jpg";
                    }
                }

                File picturesFolder;

                // Froyo and later use the public Pictures directory; older versions build the same
                // Pictures path under the external storage root by hand. Both use the same fixed
                // subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesFolder = new File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES), "" + File.separator + "Aesthetic Girl Wallpaper");
                } else {
                    picturesFolder = new File( Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Aesthetic Girl Wallpaper");
                }

                // Creates the folder and any missing parents on first use.
                if (!picturesFolder.exists()) {
                    picturesFolder.mkdirs();
                }

                String destFolderPath = picturesFolder.getAbsolutePath();

                if (destFolderPath != null) {
                    fileUriTitle = buildUniqueFilePath(destFolderPath, fileTitle, fileExtension);
                }
                if (fileUriTitle != null) {
                    fileName = fileUriTitle;
                }

                Uri destUri = null;
                File destFile = null;

                if (fileName != null) {
                    destUri = Uri.parse(fileName);
                    if (destUri != null) {
                        destFile = new File(destUri.getPath());
                    }
                }

                if (destFile != null) {

                    try {

                        // openFd works only for assets stored uncompressed in the APK. If it or the
                        // copy throws, the partial file is deleted, so no chooser is offered, and
                        // the failure toast is shown.
                        AssetFileDescriptor fd = getResources().getAssets().openFd(photoFilePath);
                        copyAssetToFile(fd, destFile);

                        // Asks the media scanner to index the new file so galleries list it.
                        // getMediaStoreUri also inserts a row itself when its query finds none.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
                        this.sendBroadcast(mediaScanIntent);

                    } catch (IOException e) {
                        e.printStackTrace();
                        destFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }

                }

                return destUri;
            }
        }

        return null;

    }

    private static String buildUniqueFilePath(String folderPath, String filePrefix, String fileSuffix) {

        String filename = filePrefix + fileSuffix;
        File file = new File(folderPath, filename);
        int count = 0;

        while (file.exists()) {
            count++;
            filename =  filePrefix + count + fileSuffix;
            file = new File(folderPath, filename);
        }

        return "file://" + folderPath + File.separator + filename;
    }

    /**
     * @param assetFileDescriptor asset to copy
     * @param destFile destination file
     * @throws IOException
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File destFile) throws IOException {

        // Copies through 8192-byte buffers until read returns -1. Errors are printed and rethrown
        // so the caller can delete the partial file. The input stream is closed before the output
        // stream.
        InputStream inputStream = null;
        OutputStream out = null;
        byte[] buf = new byte[8192];
        int len;

        try {
            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate and onRestoreInstanceState.
        if (outState != null) {
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same flag as onCreate, with the same key and the same default of true, before
        // the base class restores its own state.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * These lifecycle overrides only delegate to the base class.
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

    /**
     * A state pager adapter destroys off-screen fragments and saves their state. That is why the
     * weak-reference map exists and is refreshed on every instantiateItem.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Weak references keep the map from holding a destroyed fragment alive. Entries are never
         * removed, only cleared or replaced.
         */
        Map<Integer, WeakReference<Fragment>> fragmentsByPosition = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count is the files array length, re-read from resources on each call.
            // Titles and captions are indexed by the same position, so each needs an entry for
            // every file.
            return getResources().getStringArray(R.array.Photogallery_1588896726_ddf721437d_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = getResources();

            if (res != null) {

                final String[] files = res.getStringArray(R.array.Photogallery_1588896726_ddf721437d_photo_files);
                final String[] titles = res.getStringArray(R.array.Photogallery_1588896726_ddf721437d_photo_titles);
                final String[] captions = res.getStringArray(R.array.Photogallery_1588896726_ddf721437d_photo_captions);

                if (files == null || titles == null || captions == null) {
                    return null;
                }

                // Each fragment gets the current captionsVisible, so pages created after a toggle
                // start in the new state.
                return PhotoViewerFragment.newInstance(
                        "Photogallery_1588896726_ddf721437d" + "/gallery_0" + "/" + files[position],
                        titles[position],
                        captions[position],
                        captionsVisible,
                        photoPreferences
                );

            }

            return null;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container,position,object);

            // Clears the weak reference but leaves the key, so the caption loop sees null for this
            // position.
            WeakReference<Fragment> fragmentRef = fragmentsByPosition.get(position);

            if ( fragmentRef != null ){
                fragmentRef.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The base class returns an existing fragment or creates one through getItem. The old
            // reference for the position is cleared and replaced, so the map points at the latest
            // fragment.
            Object object = super.instantiateItem(container, position);
            if (object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) object;

                WeakReference<Fragment> fragmentRef = fragmentsByPosition.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                fragmentsByPosition.put(position, new WeakReference<Fragment>(fragment));
            }
            return object;
        }
    }

}
