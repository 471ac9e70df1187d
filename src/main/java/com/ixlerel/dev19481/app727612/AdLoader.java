/*
 * Both loadAd overloads end in the three-argument form, with the short one supplying CONTENT_AD.
 * That form empties the container and hides it, and onInterstitialFinished has nothing to react
 * to.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad loader: no ad network is linked, so the ad area stays empty and hidden.
 */
public final class AdLoader
{
    private AdLoader()
    {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout)
    {
        loadAd(activity, adLayout, AdPlacement.CONTENT_AD);
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdPlacement placement)
    {
        // A null layout is skipped, so a screen without an ad area can call this too.
        if (adLayout != null)
        {
            adLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing to do while no ad network is linked.
     */
    public static void onInterstitialFinished()
    {
    }
}
