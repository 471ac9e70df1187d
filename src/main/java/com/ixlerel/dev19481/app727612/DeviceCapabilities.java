/*
 * The build checks read Build fields directly. Every open goes through openInExternalApp, which
 * lets ActivityNotFoundException escape. openMarketLink and tryOpenMarket catch that exception and
 * turn it into a web-link fallback, a toast, or a false result.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * What the device can do, and the ways to hand a link to another app on it.
 */
public final class DeviceCapabilities
{
    private DeviceCapabilities()
    {
    }

    /**
     * True below API 5, where an app can't set the wallpaper (WallpaperManager came with API 5).
     */
    public static boolean isLegacyDevice()
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }

    public static boolean isAmazonDevice()
    {
        // Calling equalsIgnoreCase on the constant also gives false when Build.MANUFACTURER is
        // null.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isWindowsDevice()
    {
        // Build.MODEL is checked for null before the prefix test, since it is read straight from
        // the build.
        return Build.MODEL != null && Build.MODEL.startsWith("Subsystem for Android");
    }

    /**
     * The app id of a "details?id=..." link, and "" for any other link.
     */
    public static String getAmazonAppId(String link)
    {
        // For example, "details?id=a.b" gives "a.b", while "search?q=x" gives "". A null link
        // throws NullPointerException here.
        if (!link.startsWith("details?"))
        {
            return "";
        }
        // The scheme is prefixed so that Uri can parse the query. A link with no id parameter
        // gives null, which becomes "" below.
        String id = Uri.parse("market://" + link).getQueryParameter("id");
        return id == null ? "" : id;
    }

    /**
     * The Windows store's link for the app id of the link, or null when it has none.
     */
    public static String getWindowsMarketUrl(Context context, String link)
    {
        String id = getAmazonAppId(link);
        // The id is URL-encoded into the query, so "a.b" gives query=a.b. An empty id means there
        // is no store link, so null is returned.
        return id.length() == 0 ? null : "ms-windows-store://search/?query=" + Uri.encode(id);
    }

    /**
     * Opens the store app's link, else the web link; a toast tells when neither opens.
     */
    public static void openMarketLink(Context context, String storeUri, String webUrl)
    {
        try
        {
            // The store link is tried first, and the web link only when no app takes the store
            // link.
            openInExternalApp(context, storeUri);
        }
        catch (ActivityNotFoundException e)
        {
            try
            {
                openInExternalApp(context, webUrl);
            }
            catch (ActivityNotFoundException e2)
            {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static Intent createIntentForUri(Uri uri, String scheme)
    {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Opens a Play store web link in the store app as market://..., and says false when nothing
     * takes it.
     */
    public static boolean tryOpenMarket(Activity activity, Uri uri)
    {
        String query = uri.getEncodedQuery();
        String marketUrl = "market://" + uri.getPath().replaceFirst("^/store/(apps/)?", "") + (query == null ? "" : "?" + query);
        try
        {
            openInExternalApp(activity, marketUrl);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

    /**
     * ACTION_VIEW for the URL; ActivityNotFoundException reaches the caller.
     */
    public static void openInExternalApp(Context context, String url)
    {
        // Uri.parse does not check the URL, so a string no activity can handle throws here.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
