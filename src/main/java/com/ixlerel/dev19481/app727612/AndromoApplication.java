/*
 * The running Application is kept in a static field at startup, so static helpers such as
 * WallpaperFallback can reach a context.
 */
package com.ixlerel.dev19481.app727612;

import android.app.Application;

/**
 * The app's Application; getInstance() gives it to code that has no context of its own.
 */
public class AndromoApplication extends Application
{
    private static AndromoApplication instance;

    public static AndromoApplication getInstance()
    {
        // This is null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
    }
}
