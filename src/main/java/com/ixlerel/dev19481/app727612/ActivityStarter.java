/*
 * Every screen start goes through one shared interstitial helper. The activity and intent are
 * captured in a Runnable, so startActivity runs only when the helper releases the action.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen through the interstitial, which runs the start as its pending action.
 */
public final class ActivityStarter
{
    /**
     * There is one helper for the whole process, made when the class loads. NoAdInterstitialHelper
     * never has an ad to show.
     */
    private static final InterstitialHelperBase interstitial = new NoAdInterstitialHelper();

    private ActivityStarter()
    {
    }

    public static void start(final Activity activity, final Intent intent)
    {
        interstitial.showInterstitial(new Runnable()
        {
            @Override
            public void run()
            {
                activity.startActivity(intent);
            }
        });
    }
}
