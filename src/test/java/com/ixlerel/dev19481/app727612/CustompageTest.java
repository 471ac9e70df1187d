/*
 * Robolectric tests of the custom web page screen. Each test opens the screen through open(),
 * which passes an optional page path in the NAVIGATION_PAGE extra. The tests check which asset
 * page loads, how the WebViewClient turns each kind of link into an intent or a toast, the retry
 * dialog and refresh after a failed load, back handling, downloads and geolocation. Every test
 * builds its own activity and reads the shadow WebView's last loaded URL or the shadow activity's
 * queue of started intents.
 */
package com.ixlerel.dev19481.app727612;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CustompageTest
{
    /**
     * This is the base URL of the screen's asset folder, and every expected page URL is built on
     * it.
     */
    private static final String PAGES = "file:///android_asset/Custompage_1588904231_f18dad3af7";

    /**
     * Used for string lookups and for changing how activities resolve.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static Custompage_1588904231_f18dad3af7 open(String navigationPage)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage_1588904231_f18dad3af7.class)
            .putExtra("com.ixlerel.dev19481.app727612.NAVIGATION_PAGE", navigationPage);
        // setup() runs the lifecycle through onResume, so the page has already been requested when
        // open returns.
        return Robolectric.buildActivity(Custompage_1588904231_f18dad3af7.class, intent).setup().get();
    }

    private static ShadowWebView web(Custompage_1588904231_f18dad3af7 activity)
    {
        // The shadow exposes the last loaded URL, the installed clients and the go-back count.
        return shadowOf(activity.webView);
    }

    @Test
    public void loadsTheDefaultPageOrTheNavigationPageButNoPathOutOfThePages()
    {
        // With no extra, index.html loads. A path inside the folder is appended as it is.
        assertEquals(PAGES + "/index.html", web(open(null)).getLastLoadedUrl());
        assertEquals(PAGES + "/page2.html", web(open("/page2.html")).getLastLoadedUrl());
        // A path that climbs out of the folder with .. falls back to index.html.
        assertEquals(PAGES + "/index.html", web(open("/../Photogallery_1588896726_ddf721437d/x.html")).getLastLoadedUrl());
        // After Java escapes, this path is /a\ ..\b.html. Backslashes with .. also fall back to
        // index.html.
        assertEquals(PAGES + "/index.html", web(open("/a\\ ..\\b.html")).getLastLoadedUrl());
    }

    @Test
    public void routesEachKindOfLinkToItsApp()
    {
        Custompage_1588904231_f18dad3af7 activity = open(null);
        WebViewClient client = web(activity).getWebViewClient();
        String[][] routes = {
            {"tel:+1 (555) 010-0000", Intent.ACTION_DIAL, "tel:+15550100000"},
            {"mailto:someone@example.com", Intent.ACTION_VIEW, "mailto:someone@example.com"},
            {"geo:0,0?q=Paris", Intent.ACTION_VIEW, "geo:0,0?q=Paris"},
            {"market://details?id=a.b", Intent.ACTION_VIEW, "market://details?id=a.b"},
            {"vnd.youtube:abc", Intent.ACTION_VIEW, "vnd.youtube:abc"},
            {"https://play.google.com/store/apps/details?id=a.b", Intent.ACTION_VIEW, "market://details?id=a.b"},
            {"sms:+15550100000", Intent.ACTION_VIEW, "sms:+15550100000"},
            {"HTTPS://example.com/x", Intent.ACTION_VIEW, "https://example.com/x"},
        };
        for (String[] route : routes)
        {
            // true means the screen handled the link itself instead of letting the WebView load
            // it.
            assertTrue(route[0], client.shouldOverrideUrlLoading(activity.webView, route[0]));
            // getNextStartedActivity removes the intent from the queue, so each row sees only its
            // own start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(route[0], route[1], started.getAction());
            assertEquals(route[0], route[2], started.getDataString());
        }
        // A page inside the asset folder stays in the WebView: the call returns false and no
        // intent starts.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, PAGES + "/page2.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLinkThatNoAppTakesShowsItsToast()
    {
        // With checkActivities on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException, so every link below fails to open.
        shadowOf(app).checkActivities(true);
        Custompage_1588904231_f18dad3af7 activity = open(null);
        WebViewClient client = web(activity).getWebViewClient();
        // Each row holds a link and the toast text it should produce. The store web link's message
        // takes the URL as its format argument.
        String[][] toasts = {
            {"tel:123", app.getString(R.string.dialer_not_available)},
            {"mailto:a@b.c", app.getString(R.string.no_email_clients_configured)},
            {"geo:0,0", app.getString(R.string.no_app_found_to_open_map_location)},
            {"market://details?id=a.b", app.getString(R.string.no_app_found_to_open_market_link)},
            {"https://example.com/", app.getString(R.string.no_app_found_to_open_url)},
            {"https://play.google.com/store/apps/details?id=a.b", app.getString(R.string.failed_to_open_url, "https://play.google.com/store/apps/details?id=a.b")},
        };
        for (String[] toast : toasts)
        {
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, toast[0]));
            // The newest toast is read, which is the one the row's own link has just shown.
            assertEquals(toast[0], toast[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aFailedMainPageOffersRetryAndRefreshLoadsItAgain()
    {
        Custompage_1588904231_f18dad3af7 activity = open(null);
        WebViewClient client = web(activity).getWebViewClient();
        String page = PAGES + "/page2.html";
        // Starting a page expands the refresh item's action view until the page finishes.
        client.onPageStarted(activity.webView, page, null);
        assertTrue(activity.refreshItem.isActionViewExpanded());
        // An error for another URL, such as an image on the page, must not bring up the retry
        // dialog.
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "", "https://example.com/image.png");
        assertNull(ShadowDialog.getLatestDialog());
        // An error for the page itself swaps in about:blank.
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "", page);
        assertEquals("about:blank", web(activity).getLastLoadedUrl());
        // Finishing the blank page collapses the refresh item again.
        client.onPageFinished(activity.webView, "about:blank");
        assertFalse(activity.refreshItem.isActionViewExpanded());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle the main looper so anything the button posted runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Retry loads the failed page, not about:blank.
        assertEquals(page, web(activity).getLastLoadedUrl());

        // Even after about:blank is loaded directly on the WebView, refresh loads page2 again.
        activity.webView.loadUrl("about:blank");
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(page, web(activity).getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistoryBeforeLeaving()
    {
        Custompage_1588904231_f18dad3af7 activity = open(null);
        // With history available, a back key-down goes back once and the screen stays open.
        web(activity).setCanGoBack(true);
        // onKeyDown is called directly here, without going through dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web(activity).setCanGoBack(false);
        // Without history, a full down-and-up press through dispatchKeyEvent finishes the screen.
        // The up event is needed because the activity handles back on release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesOnceTheRendererHasGone()
    {
        Custompage_1588904231_f18dad3af7 activity = open(null);
        // Once the renderer is reported gone, with null details, a back press finishes the screen.
        web(activity).getWebViewClient().onRenderProcessGone(activity.webView, null);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadOpensInAnAppForItsTypeElseExternally()
    {
        Custompage_1588904231_f18dad3af7 activity = open(null);
        String url = "https://example.com/a.pdf";
        // A download with a MIME type opens in an app for that type first.
        web(activity).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 10);
        assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());

        // With StoreLinksTest.onlyABrowser() applied, the same download opens the bare URL with no
        // type.
        StoreLinksTest.onlyABrowser();
        web(activity).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(started.getType());
        assertEquals(url, started.getDataString());
    }

    @Test
    public void geolocationIsDeniedWhileItIsOff()
    {
        Custompage_1588904231_f18dad3af7 activity = open(null);
        // The one-element array lets the lambda record the callback's answer; null means the
        // callback never ran.
        final Boolean[] allowed = {null};
        web(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
            (origin, allow, retain) -> allowed[0] = allow);
        // FALSE rather than null means the prompt was answered, with a denial.
        assertEquals(Boolean.FALSE, allowed[0]);
    }
}
