/*
 * Robolectric tests of the start screen. They build MainActivity, check its four list entries, tap
 * each one and read the Intent that it starts. They also check the Up navigation of the two
 * screens that the list opens, and that Glide finds exactly one module in the manifest.
 */
package com.ixlerel.dev19481.app727612;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Taps the row at position, passing no view and the position as its id, and returns the next
     * Intent the activity started, or null if there is none. Each call consumes that Intent, so
     * each later call sees only the result of its own tap.
     */
    private static Intent click(MainActivity activity, int position)
    {
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsAndOpensItsEntries()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The adapter holds plain strings in a fixed order, so the item at position 1 is compared
        // directly with the text About.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("About", list.getAdapter().getItem(1));

        assertEquals(Photogallery_1588896726_ddf721437d.class.getName(), click(activity, 0).getComponent().getClassName());
        assertEquals(Custompage_1588904231_f18dad3af7.class.getName(), click(activity, 1).getComponent().getClassName());
        // Entries 2 and 3 start a view of a store link rather than a screen, so their data string
        // is checked instead of a component. Activity checks are off here, so the market link is
        // started as it is. StoreLinksTest covers the fallbacks.
        assertEquals("market://details?id=com.ixlerel.dev19481.app727612", click(activity, 2).getDataString());
        assertEquals("market://dev?id=0000000000000000000", click(activity, 3).getDataString());
    }

    @Test
    public void upOnTheStartScreensEntriesReturnsToIt()
    {
        // Each screen reached from the start list must show the Up arrow, name MainActivity as its
        // parent and handle the home item. clickMenuItem returns true only when the activity
        // consumed the item.
        for (Class<? extends AppCompatActivity> entry : java.util.Arrays.asList(Photogallery_1588896726_ddf721437d.class, Custompage_1588904231_f18dad3af7.class))
        {
            AppCompatActivity activity = Robolectric.setupActivity(entry);
            assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        }
        // The photo viewer reports its parent as not reachable, unlike the two screens opened from
        // the list.
        Activity viewer = Robolectric.setupActivity(Photogallery_1588896726_ddf721437d_Content.class);
        assertFalse(((AndromoActivity) viewer).isParentReachable());
    }

    @Test
    public void glideTakesItsConfigurationFromTheManifest()
    {
        // ManifestParser reads the GlideModule entries from the application's manifest metadata.
        // Exactly one must be listed and it must be a GlideConfiguration, so adding or dropping an
        // entry fails here.
        List<GlideModule> modules = new ManifestParser(RuntimeEnvironment.getApplication()).parse();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideConfiguration);
    }
}
