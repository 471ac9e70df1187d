/*
 * Every query from the base helper is answered with no ad. Nothing loads, nothing is available,
 * and showAd reports failure.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial: no ad network is linked, so it never has an ad and
 * showInterstitial runs every action at once.
 */
public class NoAdInterstitialHelper extends InterstitialHelperBase
{
    @Override
    protected boolean canShow()
    {
        return false;
    }

    @Override
    protected boolean isLoading()
    {
        return false;
    }

    @Override
    protected boolean isAdAvailable()
    {
        return false;
    }

    @Override
    protected void loadAd()
    {
    }

    @Override
    protected boolean showAd(Activity activity)
    {
        return false;
    }

    @Override
    protected int getState()
    {
        // Of the AdState codes, this is the one under which a failed ad also releases the pending
        // action.
        return AdState.RUN_ON_DISMISS_OR_FAILURE;
    }
}
