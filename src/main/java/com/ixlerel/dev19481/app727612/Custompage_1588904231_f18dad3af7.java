/*
 * Hosts one web page in a WebView and decides which links stay inside it and which go to other
 * apps. onCreate configures the WebView and attaches two inner clients. The chrome client answers
 * geolocation prompts and storage quota requests. The view client tracks page loading, shows a
 * retry dialog when the main page fails, and sends links to the dialer, mail, map, store or other
 * external apps. Shared fields tie the parts together: currentUrl, pageLoading and refreshItem
 * drive the refresh menu, and geolocationCallback and geolocationOrigin carry a pending location
 * prompt until onRequestPermissionsResult answers it. onResume and onPause forward to the WebView
 * and start or stop cookie syncing.
 */
package com.ixlerel.dev19481.app727612;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1588904231_f18dad3af7 extends AndromoActivity
{
    /**
     * -1 means not yet set; onCreate fills it from GalleryConfig.getGalleryId only while it still
     * holds -1.
     */
    int navigationId = -1;

    WebView webView;
    MenuItem refreshItem;
    /**
     * The last page that started loading, excluding about:blank. Error handling uses it to tell a
     * main-page failure from a subresource failure, and retry and refresh use it to reload.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause, so the no-connection dialog is only shown while the
     * activity is in the foreground.
     */
    private boolean activityResumed;
    /**
     * Filled in the static block and sent with request code 1, which onRequestPermissionsResult
     * matches.
     */
    private static String[] locationPermissions;
    private static AndromoActivity.ParentNavigator parentNavigator;

    private int position = -1;
    /**
     * When true, handleUrl skips the SMS branch and sends every non-internal link to an external
     * app. When false, ordinary links load inside the WebView.
     */
    private boolean handleExternally = true;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so that a
     * menu created mid-load still shows the loading state.
     */
    private boolean pageLoading = false;
    /**
     * While false, the chrome client denies every geolocation prompt and onCreate does not turn on
     * WebView geolocation.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives four WebView settings in onCreate: built-in zoom, zoom support, overview mode and
     * wide viewport.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds a geolocation prompt while the runtime permission request or rationale dialog is
     * pending, together with geolocationOrigin. Both are cleared after onRequestPermissionsResult
     * answers the prompt.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;

    /**
     * Answers WebView requests for location access and extra database storage.
     */
    final class CustomWebChromeClient extends WebChromeClient
    {
        /**
         * Ends in one of three ways: deny at once when geolocation is off, grant at once when both
         * location permissions are held, or park the callback and ask the user. The third argument
         * false tells the WebView not to remember the decision.
         */
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            if (!Custompage_1588904231_f18dad3af7.this.geolocationEnabled)
            {
                callback.invoke(origin, false, false);
            }
            else
            {
                // If either permission is missing, both are requested together.
                if (ContextCompat.checkSelfPermission(Custompage_1588904231_f18dad3af7.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Custompage_1588904231_f18dad3af7.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)
                {
                    // Stored first because the answer arrives later, in onRequestPermissionsResult
                    // or in the dialog listeners below.
                    Custompage_1588904231_f18dad3af7.this.geolocationCallback = callback;
                    Custompage_1588904231_f18dad3af7.this.geolocationOrigin = origin;
                    // If the system suggests showing a rationale for neither permission, the code
                    // requests directly; if it does for either one, an explanation dialog is shown
                    // first.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1588904231_f18dad3af7.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1588904231_f18dad3af7.this, "android.permission.ACCESS_COARSE_LOCATION"))
                    {
                        ActivityCompat.requestPermissions(Custompage_1588904231_f18dad3af7.this, Custompage_1588904231_f18dad3af7.locationPermissions, 1);
                    }
                    else
                    {
                        String location_permission_request = Custompage_1588904231_f18dad3af7.this.getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // OK continues to the system request. Cancel denies the page,
                                // using the stored origin and callback.
                                switch (which)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage_1588904231_f18dad3af7.this, Custompage_1588904231_f18dad3af7.locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        Custompage_1588904231_f18dad3af7.this.geolocationCallback.invoke(Custompage_1588904231_f18dad3af7.this.geolocationOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog by back or an outside tap is treated like Cancel,
                        // so the page's pending prompt still gets an answer.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                        {
                            @Override
                            public void onCancel(DialogInterface dialog)
                            {
                                Custompage_1588904231_f18dad3af7.this.geolocationCallback.invoke(Custompage_1588904231_f18dad3af7.this.geolocationOrigin, false, false);
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1588904231_f18dad3af7.this).setMessage(location_permission_request).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener);
                        builder.setOnCancelListener(cancelListener);
                        builder.create().show();
                    }
                }
                else
                {
                    callback.invoke(origin, true, false);
                }
            }
        }

        /**
         * Grants twice the estimated size each time and ignores the current and total quota. For
         * example, an estimate of 5 MB yields a quota of 10 MB.
         */
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    /**
     * Follows page loads, turns main-page failures into a retry dialog, and routes navigation
     * through handleUrl. lastUrl keeps the most recent URL this client handled, so the about:blank
     * branch can restore or re-dispatch it.
     */
    final class CustomWebViewClient extends WebViewClient
    {
        String lastUrl = "";

        /**
         * Destroys the WebView and nulls the field, and returns true so the app process keeps
         * running. Afterwards the null checks in onKeyDown, refresh, onSaveInstanceState and
         * invokeWebViewMethod skip all WebView work.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            if (Custompage_1588904231_f18dad3af7.this.webView != null)
            {
                Custompage_1588904231_f18dad3af7.this.webView.destroy();
                Custompage_1588904231_f18dad3af7.this.webView = null;
            }
            return true;
        }

        /**
         * Acts only when the failing URL equals currentUrl, so failed images or scripts with other
         * URLs are ignored. It swaps in about:blank to hide the error page. onPageStarted leaves
         * currentUrl unchanged for about:blank, so Retry reloads the real page.
         */
        private void handleLoadError(final WebView view, String failingUrl)
        {
            if (Custompage_1588904231_f18dad3af7.this.currentUrl != null && Custompage_1588904231_f18dad3af7.this.currentUrl.equals(failingUrl))
            {
                view.loadUrl("about:blank");
                // The blank page is always loaded, but the dialog is only shown while the activity
                // is resumed and not finishing.
                if (Custompage_1588904231_f18dad3af7.this.activityResumed && !Custompage_1588904231_f18dad3af7.this.isFinishing())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1588904231_f18dad3af7.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                    {
                        public final void onClick(DialogInterface dialog, int which)
                        {
                            // Reads currentUrl when Retry is clicked, not when the dialog was
                            // built.
                            if (Custompage_1588904231_f18dad3af7.this.currentUrl != null)
                            {
                                view.loadUrl(Custompage_1588904231_f18dad3af7.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        public final void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Skipping about:blank keeps currentUrl pointing at the real page after
            // handleLoadError replaces it.
            if (!url.equals("about:blank"))
            {
                Custompage_1588904231_f18dad3af7.this.currentUrl = url;
            }
            Custompage_1588904231_f18dad3af7.this.pageLoading = true;
            // Expands the refresh item's action view as a loading indicator; onPageFinished
            // collapses it again.
            Custompage_1588904231_f18dad3af7.this.updateRefreshItem();
        }

        public final void onPageFinished(WebView view, String url)
        {
            Custompage_1588904231_f18dad3af7.this.pageLoading = false;
            if (Custompage_1588904231_f18dad3af7.this.refreshItem != null)
            {
                MenuItemCompat.collapseActionView(Custompage_1588904231_f18dad3af7.this.refreshItem);
            }
            // Syncs cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            // Clearing history here empties the back list after the blank placeholder, so
            // canGoBack in onKeyDown becomes false and Back leaves the activity.
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        public final WebResourceResponse shouldInterceptRequest(final WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        public final void onLoadResource(final WebView view, String url)
        {
        }

        /**
         * Both error overloads pass the failing URL string to handleLoadError, which filters by
         * currentUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            handleLoadError(view, failingUrl);
        }

        /**
         * Non-empty URLs go to handleUrl. A null or empty URL is only recorded in lastUrl, and its
         * load is cancelled by returning true.
         */
        public final boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if (url != null && !url.equals(""))
            {
                return handleUrl(view, Uri.parse(url));
            }

            lastUrl = url;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Records the URI in lastUrl before trying, catches any exception from building or
         * starting the intent, and shows a toast only when a nonzero message id is given. Callers
         * ignore the boolean result and report the link as handled either way.
         */
        private boolean launchExternalIntent(String intentName, Uri intentUri, int errorMessageResId)
        {
            lastUrl = intentUri.toString();
            try
            {
                Intent intent = new Intent(intentName, intentUri);
                Custompage_1588904231_f18dad3af7.this.startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (errorMessageResId != 0)
                {
                    Toast.makeText(Custompage_1588904231_f18dad3af7.this.getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }

        /**
         * Like launchExternalIntent, but the intent comes from
         * DeviceCapabilities.createIntentForUri using the scheme, and every failure shows the
         * no-app toast.
         */
        private boolean launchIntentForUri(Uri uri, String scheme)
        {
            lastUrl = uri.toString();
            try
            {
                Intent intent = DeviceCapabilities.createIntentForUri(uri, scheme);
                Custompage_1588904231_f18dad3af7.this.startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(Custompage_1588904231_f18dad3af7.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true to cancel the WebView load, whether the link went elsewhere or failed, and
         * false to let the WebView load it. Checks run in a fixed order: market link detection,
         * tel, sms (only in in-app mode), mailto, geo, market scheme, vnd.youtube, and finally the
         * external or in-app branch. Most paths update lastUrl.
         */
        private boolean handleUrl(final WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // Handle Google Play app links (market, play store uris)
            if (UrlUtils.isMarketUrl(uri))
            {
                // When the store cannot be opened, a toast shows the readable URL; the WebView
                // load is cancelled either way.
                if (!DeviceCapabilities.tryOpenMarket(Custompage_1588904231_f18dad3af7.this, uri))
                {
                    Toast.makeText(Custompage_1588904231_f18dad3af7.this.getApplicationContext(), Custompage_1588904231_f18dad3af7.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;
            }

            // Handle tel
            if ("tel".equals(scheme))
            {
                // The tel URI is converted by UrlUtils.toDialUri and opened with ACTION_DIAL,
                // which shows the number in the dialer rather than calling it.
                launchExternalIntent(Intent.ACTION_DIAL, UriNormalizer.normalize(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            // Handle SMS links unless all links are opened externally
            if (!Custompage_1588904231_f18dad3af7.this.handleExternally)
            {
                // Reached only when handleExternally is false. In external mode, sms links fall
                // through to the generic external routing further down.
                if ("sms".equals(scheme) || "smsto".equals(scheme))
                {
                    Uri normUri = UriNormalizer.normalize(uri, 5432);
                    launchIntentForUri(normUri, scheme);
                    return true;
                }
            }

            // Handle mailto
            if ("mailto".equals(scheme))
            {
                launchExternalIntent(Intent.ACTION_VIEW, UriNormalizer.normalize(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            // Handle Google maps / navigation links
            if ("geo".equals(scheme))
            {
                launchExternalIntent(Intent.ACTION_VIEW, UriNormalizer.normalize(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            // Handle Google Play app links (market, play store uris)
            if ("market".equals(scheme))
            {
                // Reached only for market-scheme URIs that UrlUtils.isMarketUrl did not match
                // above.
                launchExternalIntent(Intent.ACTION_VIEW, UriNormalizer.normalize(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            // Handle vnd.youtube links
            if ("vnd.youtube".equals(scheme))
            {
                launchExternalIntent(Intent.ACTION_VIEW, UriNormalizer.normalize(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // Handle directive to open all http(s) in external apps
            if (Custompage_1588904231_f18dad3af7.this.handleExternally)
            {
                // Declared outside the try so the fallback below can tell how far it got: a null
                // finalUri means normalization never finished.
                String normUri = null;
                Uri finalUri = null;
                try
                {
                    // Links that UrlUtils counts as internal load inside the WebView even in
                    // external mode.
                    if (UrlUtils.isInternalUrl(uri))
                    {
                        lastUrl = url;
                        return false;
                    }

                    finalUri = UriNormalizer.normalize(uri);
                    normUri = finalUri.toString();

                    try
                    {
                        // A missing app is caught here, so it shows a toast but still counts as
                        // handled; any other exception goes to the outer catch.
                        DeviceCapabilities.openInExternalApp(view.getContext(), normUri);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(Custompage_1588904231_f18dad3af7.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = normUri;
                    return true;
                }
                catch (Exception e)
                {
                }

                // Chooses the URL to display and record. An internal URI shows its formatted
                // original, a normalized URI shows the normalized form, and otherwise the original
                // URI is shown.
                if (UrlUtils.isInternalUrl(uri))
                {
                    Toast.makeText(Custompage_1588904231_f18dad3af7.this.getApplicationContext(), Custompage_1588904231_f18dad3af7.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                else if (finalUri != null)
                {
                    Toast.makeText(Custompage_1588904231_f18dad3af7.this.getApplicationContext(), Custompage_1588904231_f18dad3af7.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(finalUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = normUri;
                }
                else
                {
                    Toast.makeText(Custompage_1588904231_f18dad3af7.this.getApplicationContext(), Custompage_1588904231_f18dad3af7.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                // Cancels the load, so a link that could not be opened externally is also not
                // loaded in the WebView.
                return true;
            }
            else
            {
                // file:///android_asset/webkit/
                if ("file:///android_asset/webkit/".equals(url))
                {
                    // Only this exact asset URL passes to the WebView without updating lastUrl.
                    return false;
                }

                // about:blank
                if ("about:blank".equalsIgnoreCase(url))
                {
                    // When the WebView asks for about:blank, lastUrl decides what happens instead.
                    // If lastUrl has one of the listed schemes, it is sent through handleUrl
                    // again; for example, a lastUrl of mailto:x reopens the mail app. Otherwise
                    // lastUrl is loaded into the WebView.
                    Uri suspectUri = Uri.parse(lastUrl);
                    if (suspectUri != null)
                    {
                        scheme = suspectUri.getScheme();
                        if ("andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme))
                        {
                            handleUrl(view, suspectUri);
                            return true;
                        }
                    }

                    view.loadUrl(lastUrl);
                    return true;
                }

                // In-app mode: any other URL is recorded and left for the WebView to load.
                lastUrl = url;
                return false;
            }
        }
    }

    /**
     * Shared by every instance: the permission list for geolocation requests and the navigator
     * used by isParentReachable.
     */
    static
    {
        locationPermissions = new String[]{ "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
        parentNavigator = new AndromoActivity.ParentNavigator();
    }

    @Override
    protected boolean isParentReachable()
    {
        // Asks the shared ParentNavigator whether the parent is reachable, passing the key
        // "material".
        return parentNavigator.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        // Parent activity class names come from a string array resource rather than code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Custompage_1588904231_f18dad3af7_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Custom Page";
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The value stays -1 until onCreate fills it, so the gallery id is looked up only once per
        // instance.
        if (navigationId == -1)
        {
            navigationId = GalleryConfig.getGalleryId(this);
        }

        // Set toolbar title
        setToolbarTitle(R.string.Custompage_1588904231_f18dad3af7_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);

        // The view id must exist in webview_main, the layout set by setContentView().
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new CustomWebChromeClient());
        // Turned on only together with geolocationEnabled, the same flag the chrome client checks
        // before prompting.
        if (this.geolocationEnabled)
        {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new CustomWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);

        // Web databases are stored under the app's own databases directory, a path built from the
        // package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        this.webView.getSettings().setDomStorageEnabled(true);

        // On Lollipop and later, this allows mixed content in compatibility mode and accepts
        // third-party cookies for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // hiding Google's built zoom controls on webview
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Hides the on-screen zoom buttons, while pinch zoom still follows zoomEnabled.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

        //-----------------------------------------------------------------------
        // Handle file download events from the WebView
        this.webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                // Offers each download to an app that can view the URL and MIME type. If none is
                // found, it falls back to DeviceCapabilities.openInExternalApp with the bare URL.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    Custompage_1588904231_f18dad3af7.this.startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    DeviceCapabilities.openInExternalApp(webView.getContext(), url);
                }
            }
        });

        //-----------------------------------------------------------------------
        // Load webview and check state

        String strNavPage = "";
        // Initial content is chosen in order: first the NAVIGATION_PAGE extra appended to the
        // asset prefix, then saved WebView state, then the URL in a string resource. For example,
        // "/index.html" yields the asset prefix followed by /index.html, while "/../x" fails
        // isAssetPageUrl and falls through.
        Intent intent = getIntent();
        if (intent != null)
        {
            strNavPage = intent.getStringExtra("com.ixlerel.dev19481.app727612.NAVIGATION_PAGE");
        }

        if (strNavPage != null && !strNavPage.equals("") && isAssetPageUrl("file:///android_asset/Custompage_1588904231_f18dad3af7".concat(strNavPage)))
        {
            // Page bundled in the app's assets
            final String assetUrl = "file:///android_asset/Custompage_1588904231_f18dad3af7".concat(strNavPage);
            this.webView.loadUrl(assetUrl);
        }
        else if (savedInstanceState != null)
        {
            this.webView.restoreState(savedInstanceState);
        }
        else
        {
            this.webView.loadUrl(getString(R.string.Custompage_1588904231_f18dad3af7_webview_content));
        }

        // Loads a content ad into contentAdLayout; onDelayedAdLoad repeats the same call.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.CONTENT_AD);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Skipped after onRenderProcessGone has destroyed the WebView.
        if (this.webView != null)
        {
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Handles only request code 1 and only while a prompt is pending; everything else goes to
        // the superclass.
        if (requestCode != 1 || this.geolocationCallback == null || this.geolocationOrigin == null)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean allow = false;

        // Grants only when results are present and every one is granted. An empty array, as from
        // an interrupted request, denies; so does [GRANTED, DENIED].
        if (grantResults.length > 0)
        {
            allow = true;
            for (int i : grantResults)
            {
                if (i != PackageManager.PERMISSION_GRANTED)
                {
                    allow = false;
                    break;
                }
            }
        }

        this.geolocationCallback.invoke(this.geolocationOrigin, allow, false);
        // Clearing both fields means a later result cannot answer the same prompt twice.
        this.geolocationCallback = null;
        this.geolocationOrigin = null;
    }

    /**
     * Does nothing until the menu exists. onCreateOptionsMenu calls it again if a page was already
     * loading.
     */
    protected final void updateRefreshItem()
    {
        if (this.refreshItem != null)
        {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView history, and leaves the activity only when there is nothing
        // to go back to, or when the renderer crash handler has destroyed the WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack())
        {
            this.webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so the page callbacks can expand and collapse its action view.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.pageLoading)
        {
            updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        // Handle item selection
        if (itemId == R.id.refresh)
        {
            if (this.webView != null)
            {
                // Loads currentUrl rather than reloading, so refresh after an error returns to the
                // real page instead of about:blank. reload is used only when no page has started
                // yet.
                if (this.currentUrl != null)
                {
                    this.webView.loadUrl(this.currentUrl);
                }
                else
                {
                    this.webView.reload();
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Forwards onPause to the WebView, stops cookie syncing, and marks the activity as not
        // resumed, so error dialogs are suppressed.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
        this.activityResumed = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Mirror of onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
        // again.
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        this.activityResumed = true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.CONTENT_AD);
    }

    /**
     * Rejects a URL when its path is missing or any segment, after turning backslashes into
     * slashes and trimming, is "..". For example, "/a/../b" gives false and "/a/b.html" gives
     * true.
     */
    private static boolean isAssetPageUrl(String url)
    {
        String path = Uri.parse(url).getPath();
        if (path == null)
        {
            return false;
        }
        for (String segment : path.replace('\\', '/').split("/"))
        {
            if ("..".equals(segment.trim()))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on the current WebView. It
     * returns early once the WebView has been destroyed.
     */
    private void invokeWebViewMethod(String methodName)
    {
        // Check state
        if (this.webView == null)
        {
            return;
        }

        // Reflection
        try
        {
            Class noparams[] = {};
            // If the method is not found, cannot be accessed or throws, the call returns without
            // doing anything.
            Method method = WebView.class.getMethod(methodName, noparams);
            method.invoke(this.webView, (Object[]) noparams);
        }
        catch (NoSuchMethodException e)
        {
            return;
        }
        catch (IllegalAccessException e)
        {
            return;
        }
        catch (InvocationTargetException e)
        {
            return;
        }
    }

}
