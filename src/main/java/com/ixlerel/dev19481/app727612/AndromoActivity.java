/*
 * Every screen's onCreate follows the same order. The detail style goes into the theme before
 * super.onCreate, the subclass then sets its layout, and only then is the layout's Toolbar looked
 * up. Subclasses must supply the layout and the analytics names, and they may override the boolean
 * hooks to turn off the toolbar or turn on Up and the detail style. The start screen's class list
 * is one string array, read by getParentClassNamesArray and by ParentNavigator.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.util.Arrays;

/**
 * Base of every screen: the content view comes from the setContentView() hook, the layout's
 * Toolbar becomes the action bar, and Up shows when the start screen lists this screen.
 */
public abstract class AndromoActivity extends AppCompatActivity
{
    /**
     * Tells whether the activity is one of the start screen's entries.
     */
    public static class ParentNavigator
    {
        public boolean isReachable(Activity activity, String theme)
        {
            // This is true only for an AndromoActivity whose own class name appears in the start
            // screen's class array. For example, MainActivity gets true only if its name is listed
            // there.
            return activity instanceof AndromoActivity
                && Arrays.asList(((AndromoActivity) activity).getParentClassNamesArray()).contains(activity.getClass().getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The style goes in before super.onCreate so it is already part of the theme when the
        // window and views are built. With force set to true, it overrides attributes the base
        // theme already sets.
        if (isDetailActivity())
        {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate. While isToolbarEnabled() is true, the layout it sets
        // must hold a Toolbar with the id toolbar.
        setContentView();
        if (isToolbarEnabled())
        {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            // The Up arrow follows isParentReachable(), which stays false unless a subclass
            // overrides it.
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected boolean isToolbarEnabled()
    {
        return true;
    }

    protected void setToolbarTitle(int titleResId)
    {
        // This sets the activity title, which the support action bar shows.
        setTitle(titleResId);
    }

    protected boolean isParentReachable()
    {
        return false;
    }

    /**
     * The class names of the start screen's entries.
     */
    public String[] getParentClassNamesArray()
    {
        // MainActivity lists this same array and GalleryConfig indexes it. Each item is a fully
        // qualified class name, in list order.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity()
    {
        return false;
    }

    protected int getDetailOverridesResId()
    {
        // This overlay is used only when isDetailActivity() returns true.
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * No screen of this app colours its own window.
     */
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    /**
     * Screens load their ad again here; no ad network is linked, so nothing calls it yet.
     */
    public void onDelayedAdLoad()
    {
    }
}
