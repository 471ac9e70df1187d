/*
 * A RecyclerView that clears its adapter whenever it is detached from its window, so the detached
 * list keeps neither the adapter nor its item views; the constructors only pass their arguments
 * through.
 */
package com.ixlerel.dev19481.app727612;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView
{
    public DetachingRecyclerView(Context context)
    {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow()
    {
        // The superclass detach runs before the adapter swap, and the true argument asks
        // RecyclerView to remove and recycle the item views it currently shows.
        super.onDetachedFromWindow();

        /*
         * Swapping in a null adapter will detach all views.
		 */
        this.swapAdapter(null, true);
    }

}
