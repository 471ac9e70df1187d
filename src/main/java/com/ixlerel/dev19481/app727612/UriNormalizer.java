/*
 * The Uri is rebuilt from its trimmed text, and Uri.normalizeScheme lower-cases the scheme.
 */
package com.ixlerel.dev19481.app727612;

import android.net.Uri;

/**
 * Puts a link in the form another app can open: trimmed, its scheme in lower case, http:// where
 * it has no scheme.
 */
public final class UriNormalizer
{
    private UriNormalizer()
    {
    }

    public static Uri normalize(Uri uri)
    {
        String link = uri.toString().trim();
        Uri trimmed = Uri.parse(link);
        if (trimmed.getScheme() == null)
        {
            trimmed = Uri.parse("http://" + link);
        }
        return trimmed.normalizeScheme();
    }

    /**
     * Same result as normalize(Uri); the code's callers pass a number that it doesn't read.
     */
    public static Uri normalize(Uri uri, int unused)
    {
        return normalize(uri);
    }
}
