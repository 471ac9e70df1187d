/*
 * Plain JUnit tests of InterstitialHelperBase's timing rules. They use a subclass whose state code
 * and ad availability the test sets, and a counter records how many times the shared action ran.
 */
package com.ixlerel.dev19481.app727612;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class InterstitialHelperBaseTest
{
    /** An interstitial whose state and ad the test sets. */
    static class Interstitial extends InterstitialHelperBase
    {
        /**
         * The AdState code that getState() returns.
         */
        int state;
        /**
         * One flag drives canShow, isAdAvailable and showAd together, so the helper sees either a
         * ready ad that shows or no ad at all.
         */
        boolean adAvailable = true;

        Interstitial(int state)
        {
            this.state = state;
        }

        @Override protected boolean canShow() { return adAvailable; }
        @Override protected boolean isLoading() { return false; }
        @Override protected boolean isAdAvailable() { return adAvailable; }
        @Override protected void loadAd() { }
        @Override protected boolean showAd(Activity activity) { return adAvailable; }
        @Override protected int getState() { return state; }
    }

    /**
     * JUnit makes a new instance for each test method, so the count starts at zero in every test.
     */
    private int runs;

    private final Runnable action = new Runnable()
    {
        @Override
        public void run()
        {
            runs++;
        }
    };

    @Test
    public void runsAtOnceBeforeOrAfterTheAdAndWithNoAd()
    {
        // Both of these modes return true and run the action at once when an ad shows.
        assertTrue(new Interstitial(AdState.RUN_BEFORE_SHOW).showInterstitial(action));
        assertTrue(new Interstitial(AdState.RUN_AFTER_SHOW).showInterstitial(action));
        Interstitial noAd = new Interstitial(AdState.RUN_ON_DISMISS);
        noAd.adAvailable = false;
        // With no ad, even the dismiss mode returns false and runs the action at once. A later
        // dismissal must not run it again, so runs stays at 3.
        assertFalse(noAd.showInterstitial(action));
        assertEquals(3, runs);
        noAd.onAdDismissed();
        assertEquals(3, runs);
    }

    @Test
    public void onDismissHoldsTheActionUntilTheAdIsDismissedAndNotOnFailure()
    {
        Interstitial interstitial = new Interstitial(AdState.RUN_ON_DISMISS);
        interstitial.showInterstitial(action);
        // In RUN_ON_DISMISS a failure does not release the action; it keeps waiting.
        interstitial.onAdFailed();
        assertEquals(0, runs);
        interstitial.onAdDismissed();
        // A second dismissal does not repeat the action, because it is dropped once it has run.
        interstitial.onAdDismissed();
        assertEquals(1, runs);
    }

    @Test
    public void onDismissOrFailureRunsOnFailureAndOnlyTheLatestAction()
    {
        final int[] replacedRuns = {0};
        Interstitial interstitial = new Interstitial(AdState.RUN_ON_DISMISS_OR_FAILURE);
        interstitial.showInterstitial(new Runnable()
        {
            @Override
            public void run()
            {
                replacedRuns[0]++;
            }
        });
        // A second request replaces the first pending action instead of queueing behind it.
        interstitial.showInterstitial(action);
        assertEquals(0, runs);
        // In this mode a failure releases the latest action, and the replaced action never runs.
        interstitial.onAdFailed();
        assertEquals(1, runs);
        assertEquals(0, replacedRuns[0]);
    }
}
