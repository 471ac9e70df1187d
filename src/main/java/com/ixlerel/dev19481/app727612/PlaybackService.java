/*
 * This class cannot be instantiated. Its enum names the four playback states a broadcast can
 * report, in declared order.
 */
package com.ixlerel.dev19481.app727612;

/**
 * This app has no audio player: this holds just the broadcast types that
 * InterstitialHelperBase's receiver reads.
 */
public final class PlaybackService
{
    public enum PlaybackBroadcastIntentType
    {
        Preparing, Stopped, Playing, Paused
    }

    private PlaybackService()
    {
    }
}
