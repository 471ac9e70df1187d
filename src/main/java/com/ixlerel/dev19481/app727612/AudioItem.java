/*
 * AudioItem is a Parcelable with no fields. Writing it puts nothing in the parcel, and reading
 * gives a fresh empty item, so it can travel in an intent extra and be read back.
 */
package com.ixlerel.dev19481.app727612;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This app has no audio player: the item that InterstitialHelperBase's receiver reads carries
 * nothing.
 */
public class AudioItem implements Parcelable
{
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>()
    {
        @Override
        public AudioItem createFromParcel(Parcel source)
        {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size)
        {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents()
    {
        // The item holds no file descriptors, so no special contents flag is set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }
}
