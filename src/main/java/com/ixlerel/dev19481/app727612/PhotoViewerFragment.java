/*
 * newInstance packs the asset path, title, caption and caption flag into the arguments, which
 * survive recreation. The cache is passed as a plain field, which does not. onCreate restores the
 * flag and the cache. onCreateView shows the cached photo or leaves a ThumbnailLoadTask to fill it
 * in later. setCaptionsState may be called before or after the views exist.
 */
package com.ixlerel.dev19481.app727612;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, shown through the cache as the grid does, with its
 * title and caption. Long press opens the viewer's context menu.
 */
public class PhotoViewerFragment extends Fragment
{
    /**
     * Because this is not in the arguments, it is null after the system recreates the fragment,
     * and onCreate refills it.
     */
    private PhotoPreferences cache;
    /**
     * setCaptionsState keeps this up to date, so views made later start in the last requested
     * state.
     */
    private boolean captionsVisible;
    private TextView titleView;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, PhotoPreferences cache)
    {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionsVisible", captionsVisible);
        fragment.setArguments(args);
        fragment.cache = cache;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A missing argument defaults to captions visible.
        captionsVisible = getArguments().getBoolean("captionsVisible", true);
        if (cache == null)
        {
            // Recreated by the pager after the screen was: the cache is the app's one.
            cache = PhotoPreferences.getInstance(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        String assetPath = getArguments().getString("assetPath");
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // The tag names the asset this view waits for. ThumbnailLoadTask sets the image only while
        // the tag still matches.
        photo.setTag(assetPath);
        // On a miss this starts the load task and returns null, and the photo stays empty until
        // the task's onPostExecute.
        BitmapDrawable drawable = cache.loadBitmap(assetPath, new ThumbnailLoadTask(photo, assetPath));
        if (drawable != null)
        {
            photo.setImageDrawable(drawable);
            // With the tag cleared, no load task can later replace the image taken from the cache.
            photo.setTag(null);
        }
        // The menu is registered with the activity, which builds it and handles its items.
        getActivity().registerForContextMenu(photo);
        titleView = (TextView) view.findViewById(R.id.title);
        captionView = (TextView) view.findViewById(R.id.caption);
        titleView.setText(getArguments().getString("title"));
        captionView.setText(getArguments().getString("caption"));
        // animate is false, so the first layout takes the state without a fade.
        setCaptionsState(captionsVisible, false);
        return view;
    }

    /**
     * Shows or hides title and caption, fading them when animate is true.
     */
    public void setCaptionsState(boolean visible, boolean animate)
    {
        captionsVisible = visible;
        // Before onCreateView only the flag is stored, and onCreateView applies it when the views
        // are made.
        if (titleView == null)
        {
            return;
        }
        // Title and caption always change together.
        for (View view : new View[]{titleView, captionView})
        {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (animate)
            {
                // For example, visible set to true gives a 300 ms fade from alpha 0 to 1.
                AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                fade.setDuration(300);
                view.startAnimation(fade);
            }
        }
    }
}
