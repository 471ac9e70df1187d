/*
 * A ViewPager that only adds a package-visible Parcelable field for the viewer; both constructors
 * just pass through.
 */
package com.ixlerel.dev19481.app727612;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager. The viewer clears pendingState when a page is selected.
 */
public class PhotoViewPager extends ViewPager
{
    /**
     * This is null until the viewer stores state here. No code in this class reads or writes it.
     */
    Parcelable pendingState;

    public PhotoViewPager(Context context)
    {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
