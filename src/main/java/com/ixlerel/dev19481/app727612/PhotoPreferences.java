/*
 * A lazily created singleton holds the decoded drawables. loadBitmap reads through the cache,
 * starting a ThumbnailLoadTask on a miss, and the task calls put when decoding ends.
 */
package com.ixlerel.dev19481.app727612;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's one bitmap memory cache, keyed by asset path and sized to an eighth of the heap.
 */
public final class PhotoPreferences
{
    private static PhotoPreferences instance;

    /**
     * Capacity and sizeOf both count bytes. For example, a 256 MB heap gives 32 MB of bitmaps, and
     * past that the least recently used entries are evicted.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8))
    {
        @Override
        protected int sizeOf(String key, BitmapDrawable value)
        {
            return value.getBitmap().getByteCount();
        }
    };

    private PhotoPreferences()
    {
    }

    public static synchronized PhotoPreferences getInstance(Context context)
    {
        // The method is synchronized, so two first calls on different threads cannot create two
        // caches.
        if (instance == null)
        {
            instance = new PhotoPreferences();
        }
        return instance;
    }

    /**
     * Gives the cached drawable, or starts the task that loads it and gives null.
     */
    public BitmapDrawable loadBitmap(String assetPath, ThumbnailLoadTask task)
    {
        BitmapDrawable drawable = cache.get(assetPath);
        if (drawable == null)
        {
            // Each miss starts the task passed in, and the caller gets null until the task posts
            // the image. execute() throws if a task has run before, so each call needs a fresh
            // task.
            task.execute();
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable)
    {
        cache.put(assetPath, drawable);
    }
}
