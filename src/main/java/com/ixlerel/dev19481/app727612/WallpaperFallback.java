/*
 * Checks whether the system's ACTION_SET_WALLPAPER screen exists, and starts it.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's own wallpaper screen, for when the app can't hand the photo on.
 */
public final class WallpaperFallback
{
    private WallpaperFallback()
    {
    }

    public static boolean canShowFallback()
    {
        // This uses the Application's package manager, so AndromoApplication.onCreate must have
        // run. It is true when some activity handles the action.
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
    }

    public static void showFallback(Activity activity)
    {
        // Call canShowFallback() first, because with no handler this start throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
