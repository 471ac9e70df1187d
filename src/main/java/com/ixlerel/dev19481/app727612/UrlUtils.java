/*
 * String tests and rewrites for links: which links are store or asset pages, how to show a link,
 * and how to reduce a phone link to a dialable one.
 */
package com.ixlerel.dev19481.app727612;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

public final class UrlUtils
{
    private static final String ASSET_URL_PREFIX = "file:///android_asset/";

    private UrlUtils()
    {
    }

    /**
     * A Play store web link: http or https, play.google.com/store/...
     */
    public static boolean isMarketUrl(Uri uri)
    {
        // Scheme and host compare without regard to case. The path must start with /store/, so
        // play.google.com/apps/x fails.
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
            && "play.google.com".equalsIgnoreCase(uri.getHost())
            && uri.getPath() != null && uri.getPath().startsWith("/store/");
    }

    /**
     * A page of the app's own, under file:///android_asset/.
     */
    public static boolean isInternalUrl(Uri uri)
    {
        // This is a plain prefix test on the whole text, so case must match exactly.
        return uri.toString().startsWith(ASSET_URL_PREFIX);
    }

    public static String getDisplayUrl(Uri uri)
    {
        // Percent escapes are decoded for display only; for example, a%20b shows as a b.
        return Uri.decode(uri.toString());
    }

    /**
     * A page of the app's own is shown by its path under the assets.
     */
    public static String formatForDisplay(String url)
    {
        return url.startsWith(ASSET_URL_PREFIX) ? url.substring(ASSET_URL_PREFIX.length()) : url;
    }

    /**
     * The tel: link with only its dialable characters.
     */
    public static Uri toDialUri(Uri uri)
    {
        // For example, tel:+1 (555) 010-0000 becomes tel:+15550100000. stripSeparators keeps the
        // digits and dial characters such as +.
        return Uri.parse("tel:" + PhoneNumberUtils.stripSeparators(uri.getSchemeSpecificPart()));
    }
}
