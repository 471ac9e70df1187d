/*
 * A dp spacing is converted to pixels once, and every cell gets the same inset on all four sides.
 * Two neighbouring cells therefore sum to the full spacing.
 */
package com.ixlerel.dev19481.app727612;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between a grid's cells: half the spacing on each side of every cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float dp)
    {
        // For example, 8 dp at density 2.0 is 16 px, halved to 8 px per side. Fractions round, so
        // 1.5 dp at density 1 gives Math.round(0.75), which is 1.
        halfSpacing = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
