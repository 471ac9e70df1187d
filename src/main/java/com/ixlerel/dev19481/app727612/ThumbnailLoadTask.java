/*
 * The task is built on the main thread with its target view. doInBackground opens and decodes the
 * asset and stores the result in the shared cache, then onPostExecute receives it on the main
 * thread. The view is held weakly and the application context strongly, so a running task does not
 * keep a closed screen alive.
 */
package com.ixlerel.dev19481.app727612;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes an asset off the main thread, puts it in the cache, and shows it only if the ImageView's
 * tag still names that asset.
 */
public class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable>
{
    private final WeakReference<ImageView> imageViewRef;
    private final Context context;
    private final String assetPath;

    public ThumbnailLoadTask(ImageView imageView, String assetPath)
    {
        this.imageViewRef = new WeakReference<ImageView>(imageView);
        // The application context is taken here so the task does not hold the view's activity.
        this.context = imageView.getContext().getApplicationContext();
        this.assetPath = assetPath;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params)
    {
        try
        {
            InputStream stream = context.getAssets().open(assetPath);
            try
            {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // decodeStream gives null for data it cannot decode. Nothing is cached then, and
                // the view keeps its current image.
                if (bitmap == null)
                {
                    return null;
                }
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                // The drawable is cached on the worker thread, so it is cached even if the view is
                // gone before the task ends.
                PhotoPreferences.getInstance(context).put(assetPath, drawable);
                return drawable;
            }
            finally
            {
                // finally closes the stream on every path, including the early null return.
                stream.close();
            }
        }
        catch (IOException e)
        {
            // A missing or unreadable asset gives null, so onPostExecute changes nothing.
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable)
    {
        ImageView imageView = imageViewRef.get();
        // The tag check drops a result whose view was cleared or now waits for a different asset.
        if (drawable != null && imageView != null && assetPath.equals(imageView.getTag()))
        {
            imageView.setImageDrawable(drawable);
        }
    }
}
