/*
 * Robolectric tests of the full-screen photo viewer, started with the tapped index in the
 * index_position extra. They check the starting page and swiping, the captions toggle across live
 * pages and recreation, sharing through the file provider, setting a wallpaper once storage is
 * granted, the detail theme and the private path lookup. The helpers reach into the activity's
 * pagerAdapter and viewPager fields and into each page fragment's views. They therefore need the
 * pages to exist, either from setup or after the main looper has been idled.
 */
package com.ixlerel.dev19481.app727612;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates, starts, resumes and shows the viewer with index as its starting photo. It returns
     * the controller so that a test can recreate the activity.
     */
    private static ActivityController<Photogallery_1588896726_ddf721437d_Content> build(int index)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1588896726_ddf721437d_Content.class).putExtra("index_position", index);
        return Robolectric.buildActivity(Photogallery_1588896726_ddf721437d_Content.class, intent).setup();
    }

    /**
     * Reaches the fragment for a position through the adapter's instantiateItem and looks up
     * viewId in that fragment's view. The toggling test depends on this returning the pages that
     * are already shown.
     */
    private static View page(Photogallery_1588896726_ddf721437d_Content activity, int position, int viewId)
    {
        return ((PhotoViewerFragment) activity.pagerAdapter.instantiateItem(activity.viewPager, position)).getView().findViewById(viewId);
    }

    private static String title(Photogallery_1588896726_ddf721437d_Content activity, int position)
    {
        return ((TextView) page(activity, position, R.id.title)).getText().toString();
    }

    @Test
    public void opensAtTheTappedPhotoAndSwipesToTheOthers()
    {
        Photogallery_1588896726_ddf721437d_Content activity = build(1).get();
        // Index 1 from the extra selects the second photo, whose title is Green.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Green", title(activity, 1));
        assertEquals("A placeholder photo in green", ((TextView) page(activity, 1, R.id.caption)).getText().toString());

        // Idling the main looper runs whatever the page change posted before the third page is
        // read.
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue", title(activity, 2));
    }

    @Test
    public void captionsToggleOnTheLivePagesAndSurviveRecreation()
    {
        ActivityController<Photogallery_1588896726_ddf721437d_Content> controller = build(1);
        Photogallery_1588896726_ddf721437d_Content activity = controller.get();
        // One tap on the captions item hides the title on the current page and animates its
        // caption out. Page 0, which is off screen, is hidden directly with no animation attached.
        shadowOf(activity).clickMenuItem(R.id.captions);
        assertEquals(View.GONE, page(activity, 1, R.id.title).getVisibility());
        assertNotNull(page(activity, 1, R.id.caption).getAnimation());
        assertEquals(View.GONE, page(activity, 0, R.id.caption).getVisibility());
        assertNull(page(activity, 0, R.id.caption).getAnimation());

        // recreate destroys the activity and rebuilds it from saved state. The hidden setting must
        // come back, so the current page's title stays gone. A second tap shows the captions
        // again, checked here on page 2.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(activity, activity.viewPager.getCurrentItem(), R.id.title).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, page(activity, 2, R.id.caption).getVisibility());
    }

    @Test
    public void shareHandsOnACopyThroughTheFileProvider() throws Exception
    {
        // The share menu item and the context item with group 3 must both produce the same send.
        // The started Intent wraps the send in EXTRA_INTENT.
        Photogallery_1588896726_ddf721437d_Content activity = build(0).get();
        for (Runnable share : new Runnable[]{
            () -> shadowOf(activity).clickMenuItem(R.id.share),
            () -> activity.onContextItemSelected(contextItem(3))})
        {
            share.run();
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // Without the read grant flag, the receiving app could not open the provider link.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri link = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.ixlerel.dev19481.app727612.provider", link.getAuthority());
            // Reading through the content resolver proves that the provider serves photo 0's
            // asset: its available byte count must equal the asset's length. Index 0 maps to
            // photo_1.jpg.
            try (InputStream copy = app.getContentResolver().openInputStream(link))
            {
                assertEquals(app.getAssets().openFd("Photogallery_1588896726_ddf721437d/gallery_0/photo_1.jpg").getLength(), copy.available());
            }
        }
    }

    /**
     * Builds a context menu item whose group id picks the action. In these tests group 1 sets the
     * wallpaper and group 3 shares.
     */
    private static RoboMenuItem contextItem(int group)
    {
        RoboMenuItem item = new RoboMenuItem(0);
        item.setGroupId(group);
        return item;
    }

    @Test
    public void setAsWallpaperCopiesTheCurrentPhotoOnceStorageIsGranted()
    {
        Photogallery_1588896726_ddf721437d_Content activity = build(2).get();
        // Without the storage permission, the first tap only requests it, with request code 2.
        // After the grant, the context item repeats the action and the copy is made.
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn mediaStore = MediaStoreStandIn.install();
        activity.onContextItemSelected(contextItem(1));
        // The copy goes to a fixed name in an app folder under the public Pictures directory. Its
        // exact byte length is pinned, so replacing that photo's asset breaks the assertion below.
        File copy = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Aesthetic Girl Wallpaper"), "wallpaper.jpg");
        // The copied path must have been registered with the media store, and the started Intent
        // wraps an attach-data Intent.
        assertEquals(copy.getPath(), mediaStore.paths.get(0));
        assertEquals(6029, copy.length());
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    }

    @Test
    public void aDetailScreenGetsThePinnedStyle()
    {
        Photogallery_1588896726_ddf721437d_Content activity = build(0).get();
        // The viewer selects the pinned, no-image detail overrides style, so its theme's window
        // background resolves to the photo background colour.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, activity.getDetailOverridesResId());
        TypedValue background = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(app.getResources().getColor(R.color.photo_background), background.data);
    }

    @Test
    public void photoPathIsEmptyOutsideTheFiles() throws Exception
    {
        Photogallery_1588896726_ddf721437d_Content activity = build(0).get();
        // getPhotoPath is private, so the test reaches it by reflection. Index n maps to
        // photo_(n+1).jpg. An index outside the three photos, such as -1 or 3, gives an empty
        // string rather than throwing.
        Method photoPath = Photogallery_1588896726_ddf721437d_Content.class.getDeclaredMethod("getPhotoPath", int.class);
        photoPath.setAccessible(true);
        assertEquals("", photoPath.invoke(activity, -1));
        assertEquals("Photogallery_1588896726_ddf721437d/gallery_0/photo_3.jpg", photoPath.invoke(activity, 2));
        assertEquals("", photoPath.invoke(activity, 3));
    }
}
