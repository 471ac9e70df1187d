/*
 * Holds one caller-supplied action and, based on the subclass's getState value, runs it before the
 * availability check, right away, or when the ad is dismissed or fails. Subclasses provide ad
 * loading, availability and display, and onAdDismissed and onAdFailed are the end-of-ad hooks.
 * Each of these paths reports AdLoader.onInterstitialFinished. A nested receiver stores a playback
 * broadcast's audio item in class-wide static fields while awaitingAudioItem is set.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase
{
    boolean enabled = true;
    /**
     * Replaced by each showInterstitial call, so an unrun earlier action is dropped.
     */
    private Runnable pendingAction;
    /**
     * These static fields are shared across all helper instances and the receiver.
     */
    static boolean awaitingAudioItem;
    static Context context;
    static AudioItem lastAudioItem;
    static LocalBroadcastManager broadcastManager;
    static AudioServiceReceiver audioReceiver;

    public static class AudioServiceReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && "".equals(intent.getAction()))
            {
                PlaybackService.PlaybackBroadcastIntentType intentType = PlaybackService.PlaybackBroadcastIntentType.valueOf(
                    intent.getStringExtra(""));
                switch (intentType)
                {
                    case Preparing:
                        break;
                    case Stopped:
                        break;
                    case Playing:
                        break;
                    case Paused:
                        // Only the first Paused broadcast after the flag is set is captured,
                        // because the flag is cleared in the same step.
                        if (awaitingAudioItem)
                        {
                            lastAudioItem = intent.getParcelableExtra("");
                            awaitingAudioItem = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns whether an ad is available. The action may already have run by then, depending on
     * the state.
     */
    public final boolean showInterstitial(Runnable action)
    {
        pendingAction = action;

        if (getState() == AdState.RUN_BEFORE_SHOW)
        {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }

        boolean adIsAvailable = isAdAvailable();

        // run the pending action now if no ad is available or it should not wait for the ad
        if (!adIsAvailable || getState() == AdState.RUN_AFTER_SHOW)
        {
            // With RUN_AFTER_SHOW the action runs now even though an ad is available, so it does
            // not wait for the ad to close.
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }

        return adIsAvailable;
    }

    private void runPendingAction()
    {
        // Cleared after running, so the action runs at most once per showInterstitial call,
        // whichever path reaches it first.
        if (pendingAction != null)
        {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract boolean canShow();

    protected abstract boolean isLoading();
    protected abstract boolean isAdAvailable();

    protected abstract void loadAd();

    protected abstract boolean showAd(Activity activity);

    protected abstract int getState();

    @SuppressWarnings({"UnusedParameters", "EmptyMethod"})
    protected void onActivityResumed(Activity activity) {}
    @SuppressWarnings({"UnusedParameters", "EmptyMethod"})
    protected void onActivityPaused(Activity activity) {}

    protected final void onAdDismissed()
    {
        // Under other states the action has either already run or is not run on dismissal, but
        // AdLoader is notified either way.
        if (getState() == AdState.RUN_ON_DISMISS || getState() == AdState.RUN_ON_DISMISS_OR_FAILURE)
        {
            runPendingAction();
        }

        AdLoader.onInterstitialFinished();
    }

    protected final void onAdFailed()
    {
        // Only RUN_ON_DISMISS_OR_FAILURE runs the action on failure; with RUN_ON_DISMISS a failed
        // ad leaves it pending.
        if (getState() == AdState.RUN_ON_DISMISS_OR_FAILURE)
        {
            runPendingAction();
        }

        AdLoader.onInterstitialFinished();
    }

    protected void onAdHidden()
    {
    }

    public String getAdUnitId()
    {
        return "developer_forgot_about_this_one";
    }

}
