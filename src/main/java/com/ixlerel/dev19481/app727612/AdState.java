/*
 * These are the int codes an interstitial's getState() returns. InterstitialHelperBaseTest shows
 * which code holds the action until a dismissal or a failure.
 */
package com.ixlerel.dev19481.app727612;

/**
 * When an interstitial's pending action runs relative to its ad.
 */
public final class AdState
{
    public static final int RUN_BEFORE_SHOW = 0;
    public static final int RUN_AFTER_SHOW = 1;
    public static final int RUN_ON_DISMISS = 2;
    public static final int RUN_ON_DISMISS_OR_FAILURE = 3;

    private AdState()
    {
    }
}
