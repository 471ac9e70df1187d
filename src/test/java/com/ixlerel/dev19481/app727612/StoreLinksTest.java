/*
 * Tests how the start screen's store entries pick a link from the device and from what can handle
 * each link. Each run builds a fresh MainActivity, taps an entry and returns the started Intent,
 * or null if nothing started. onlyABrowser leaves the store schemes unresolvable, so the fallback
 * web links are used instead. The manufacturer and model set on ShadowBuild select the other
 * stores, and DeviceCapabilities.getAmazonAppId takes the app id out of a details link.
 */
package com.ixlerel.dev19481.app727612;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The start screen's two store entries: "Rate this app" (a details?id= link) and "More apps" (a
 * dev?id= link).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest
{
    /**
     * Positions in the start list, in the same order that MainActivityTest checks.
     */
    private static final int RATE = 2;
    private static final int MORE_APPS = 3;

    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent run(int entry)
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, entry, entry);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** From here on only https and http links open, in a browser. */
    static void onlyABrowser()
    {
        Application app = RuntimeEnvironment.getApplication();
        // With checks on, starting an Intent that nothing resolves fails. Registering a browser
        // that accepts only http and https VIEW links leaves the market and other store schemes
        // unanswered.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter webPages = new IntentFilter(Intent.ACTION_VIEW);
        webPages.addCategory(Intent.CATEGORY_DEFAULT);
        webPages.addDataScheme("https");
        webPages.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, webPages);
    }

    @Test
    public void androidOpensTheStoreAppElseItsWebPage()
    {
        assertEquals("market://details?id=com.ixlerel.dev19481.app727612", run(RATE).getDataString());
        // Once the market scheme fails, each entry falls back to a web page. The details fallback
        // uses http, while the developer page uses https.
        onlyABrowser();
        assertEquals("http://play.google.com/store/apps/details?id=com.ixlerel.dev19481.app727612", run(RATE).getDataString());
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", run(MORE_APPS).getDataString());
    }

    @Test
    public void noStoreAndNoBrowserShowsTheToast()
    {
        // With no handler at all, the rate link starts nothing and the unable_to_open_market_link
        // toast is shown.
        shadowOf(app).checkActivities(true);
        assertNull(run(RATE));
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amazonOpensItsStoreForAnAppIdOnly()
    {
        // For this manufacturer the rate entry uses the amzn scheme, then an http web page. The
        // developer entry has no equivalent there, so nothing starts and the toast appears.
        ShadowBuild.setManufacturer("Amazon");
        assertEquals("amzn://apps/com.ixlerel.dev19481.app727612", run(RATE).getDataString());
        onlyABrowser();
        assertEquals("http://www.amazon.com/gp/mas/dl/com.ixlerel.dev19481.app727612", run(RATE).getDataString());
        assertNull(run(MORE_APPS));
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void windowsOpensItsStoreForAnAppIdOnly()
    {
        // For this model the rate link becomes a store search for the package. The developer entry
        // starts nothing and, unlike the case above, shows no toast.
        ShadowBuild.setModel("Subsystem for Android(TM)");
        assertEquals("ms-windows-store://search/?query=com.ixlerel.dev19481.app727612", run(RATE).getDataString());
        assertNull(run(MORE_APPS));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void amazonAppIdIsTheDetailsLinksId()
    {
        // Only an id that follows details?id= counts, cut at the next '&'. Anything else yields an
        // empty string, for example dev?id=123.
        assertEquals("a.b", DeviceCapabilities.getAmazonAppId("details?id=a.b"));
        assertEquals("a.b", DeviceCapabilities.getAmazonAppId("details?id=a.b&hl=en"));
        assertEquals("", DeviceCapabilities.getAmazonAppId("details?hl=en"));
        assertEquals("", DeviceCapabilities.getAmazonAppId("dev?id=123"));
    }
}
