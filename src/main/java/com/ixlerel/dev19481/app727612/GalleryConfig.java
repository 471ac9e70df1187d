/*
 * A screen's index in the start screen's class list is found from the context's runtime class
 * name.
 */
package com.ixlerel.dev19481.app727612;

import android.content.Context;

import java.util.Arrays;

public final class GalleryConfig
{
    private GalleryConfig()
    {
    }

    /**
     * The screen's position among the start screen's entries, or -1 when it is not one.
     */
    public static int getGalleryId(Context context)
    {
        // indexOf compares the class name of the context passed in, so the context must be the
        // screen itself.
        return Arrays.asList(context.getResources().getStringArray(R.array.activity_000_classes))
            .indexOf(context.getClass().getName());
    }
}
