/*
 * Robolectric tests of the photo grid screen and of the asset provider behind its share links.
 * They open the gallery, wait for thumbnails that load off the main thread, and check the column
 * count derived from the screen and the tap into the viewer. They also check the set-as-wallpaper
 * flow: the permission request, the copy, the media store registration, the chooser and the change
 * toast. Context actions are driven directly through onContextItemSelected, using items from
 * contextItem whose group picks the action and whose item id is the photo position.
 */
package com.ixlerel.dev19481.app727612;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.content.DialogInterface;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class PhotogalleryTest
{
    /**
     * Asset path of the first photo. The expected share link and the provider lookups are built
     * from it.
     */
    private static final String PHOTO_1 = "Photogallery_1588896726_ddf721437d/gallery_0/photo_1.jpg";

    private final Application app = RuntimeEnvironment.getApplication();

    private Photogallery_1588896726_ddf721437d open()
    {
        return Robolectric.setupActivity(Photogallery_1588896726_ddf721437d.class);
    }

    private static RoboMenuItem contextItem(int group, int position)
    {
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    /**
     * Creates a fresh holder outside the RecyclerView's own layout and binds position to it. A
     * test then sees what a new bind does, including whether the thumbnail is served from the
     * cache.
     */
    private Photogallery_1588896726_ddf721437d.GalleryAdapter.PhotoViewHolder bind(Photogallery_1588896726_ddf721437d activity, int position)
    {
        Photogallery_1588896726_ddf721437d.GalleryAdapter.PhotoViewHolder holder = activity.galleryAdapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.galleryAdapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void gridShowsEveryThumbnailAndTheCacheServesTheNextBind() throws Exception
    {
        Photogallery_1588896726_ddf721437d activity = open();
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // Thumbnails load on another thread, so the test polls up to 500 times, 10 ms apart (about
        // 5 s). Each poll idles the main looper so that posted results reach the views.
        for (int tries = 0; tries < 500 && !allThumbnailsShown(activity); tries++)
        {
            Thread.sleep(10);
        }
        assertTrue(allThumbnailsShown(activity));

        // Every thumbnail is cached by now, so a new bind sets the drawable at once and leaves no
        // tag on the view.
        Photogallery_1588896726_ddf721437d.GalleryAdapter.PhotoViewHolder holder = bind(activity, 2);
        assertNotNull(holder.thumbnail.getDrawable());
        assertNull(holder.thumbnail.getTag());
    }

    /**
     * True only when exactly three children are laid out and each one has a drawable. Idling first
     * runs callbacks that the loaders posted.
     */
    private static boolean allThumbnailsShown(Photogallery_1588896726_ddf721437d activity)
    {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++)
        {
            if (((ImageView) activity.recyclerView.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null)
            {
                return false;
            }
        }
        return activity.recyclerView.getChildCount() == 3;
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xxhdpi")
    public void columnsAreSizedFromTheShorterSideAndRoundedUp()
    {
        Photogallery_1588896726_ddf721437d activity = open();
        // The screen is 640x360 dp at xxhdpi, three pixels per dp, so 1920x1080 px. With 6 columns
        // each thumbnail is 1920 / 6 = 320 px wide, which fills the width exactly.
        assertEquals(6, ((GridLayoutManager) activity.layoutManager).getSpanCount());
        assertEquals(320, bind(activity, 0).thumbnail.getLayoutParams().width);
    }

    @Test
    public void tappingAPhotoOpensTheViewerAtIt()
    {
        Photogallery_1588896726_ddf721437d activity = open();
        // findViewHolderForAdapterPosition needs the grid to be laid out. The click must start the
        // viewer with the tapped position in index_position.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photogallery_1588896726_ddf721437d_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void setAsWallpaperAsksForStorageFirst()
    {
        // Without the permission, the first attempt requests it directly with code 2. When a
        // rationale should be shown, a second activity shows a dialog instead and requests nothing
        // until its positive button is pressed. Idling then lets the request through.
        Photogallery_1588896726_ddf721437d activity = open();
        activity.onContextItemSelected(contextItem(1, 0));
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Photogallery_1588896726_ddf721437d other = open();
        other.onContextItemSelected(contextItem(1, 0));
        assertNull(shadowOf(other).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(other).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void setAsWallpaperCopiesThePhotoUnderAFreeNameAndOpensTheChooser()
    {
        // With the permission granted and the media store provider installed, the first attempt
        // copies photo 0 to wallpaper.jpg and registers its path, which gets id 0. It then opens a
        // chooser around an attach-data Intent for the media store Uri.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn mediaStore = MediaStoreStandIn.install();
        Photogallery_1588896726_ddf721437d activity = open();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Aesthetic Girl Wallpaper");

        activity.onContextItemSelected(contextItem(1, 0));
        assertTrue(new File(folder, "wallpaper.jpg").length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/0", attach.getData().toString());
        assertEquals(new File(folder, "wallpaper.jpg").getPath(), mediaStore.paths.get(0));

        // A granted result for code 2 repeats the action. Since wallpaper.jpg already exists, the
        // copy takes the next free name, wallpaper1.jpg.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertTrue(new File(folder, "wallpaper1.jpg").exists());
    }

    @Test
    public void withNoAppToTakeThePhotoTheWallpaperIsSetAndTheChangeToastsOnce()
    {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checks on, nothing resolves the attach-data chooser. The wallpaper-changed
        // broadcast, even when sent twice, must then produce exactly one toast.
        shadowOf(app).checkActivities(true);
        MediaStoreStandIn.install();
        Photogallery_1588896726_ddf721437d activity = open();
        activity.onContextItemSelected(contextItem(1, 2));

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsOnALinkThatTheAssetProviderAnswers() throws Exception
    {
        // The context item with group 3 shares the photo at position 0 through a content link
        // whose path is that photo's asset path.
        Photogallery_1588896726_ddf721437d activity = open();
        activity.onContextItemSelected(contextItem(3, 0));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri link = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ixlerel.dev19481.app727612.provider.FileAssetProvider/" + PHOTO_1, link.toString());

        long size = app.getAssets().openFd(PHOTO_1).getLength();
        // The provider answers a query with a display name taken from the last path segment and
        // with the asset's size. It also opens the asset as a descriptor of that same length.
        try (Cursor cursor = app.getContentResolver().query(link, null, null, null, null))
        {
            cursor.moveToFirst();
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertEquals(size, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
        }
        assertEquals(size, app.getContentResolver().openAssetFileDescriptor(link, "r").getLength());
    }

    @Test
    public void anUnknownAssetHasNoSizeAndCannotBeOpened()
    {
        // For a missing asset the query still returns a row with a JPEG MIME type, but without the
        // SIZE column. Opening the asset throws FileNotFoundException, whose message is
        // unable_to_open_file formatted with the Uri.
        Uri unknown = Uri.parse("content://com.ixlerel.dev19481.app727612.provider.FileAssetProvider/none.jpg");
        try (Cursor cursor = app.getContentResolver().query(unknown, null, null, null, null))
        {
            assertEquals(-1, cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
            cursor.moveToFirst();
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        }
        try
        {
            app.getContentResolver().openAssetFileDescriptor(unknown, "r");
            fail("opened");
        }
        catch (FileNotFoundException e)
        {
            assertEquals(app.getString(R.string.unable_to_open_file, unknown), e.getMessage());
        }
    }
}
