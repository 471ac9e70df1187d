/*
 * The list is filled from the titles array. A tap looks up the class name at the same position in
 * the classes array, so the two arrays must stay in step. An Activity class is started through
 * ActivityStarter and its interstitial. Any other class is built with its no-argument constructor,
 * and its runIntent(Context) is called by reflection.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start screen, activity 000: lists the entries of R.array.activity_000_classes under the
 * titles of R.array.activity_000_titles. An activity entry is started, a store entry is run.
 */
public class MainActivity extends AndromoActivity implements AdapterView.OnItemClickListener
{
    @Override
    protected void setContentView()
    {
        setContentView(R.layout.activity_000_main);
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Dashboard";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate has already set the layout and the toolbar, so the list lookup and the
        // title below can rely on them.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.app_name);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
            getResources().getStringArray(R.array.activity_000_titles)));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            // The position indexes the class array directly. If the titles array is longer, this
            // throws ArrayIndexOutOfBoundsException, which is caught below.
            Class<?> entryClass = Class.forName(getParentClassNamesArray()[position]);
            if (Activity.class.isAssignableFrom(entryClass))
            {
                ActivityStarter.start(this, new Intent(this, entryClass));
            }
            else
            {
                // The class needs a public no-argument constructor and a public
                // runIntent(Context), because getMethod finds public methods only.
                entryClass.getMethod("runIntent", Context.class).invoke(entryClass.newInstance(), this);
            }
        }
        catch (Exception e)
        {
            // Any failure ends as an unchecked exception on the click: a failed lookup, a failed
            // construction, or an exception thrown inside runIntent.
            throw new IllegalStateException(e);
        }
    }
}
