/*
 * Acts as the media store content provider in tests. install registers it under the MediaStore
 * authority. insert records each file path and returns a Uri whose id is that path's index, and
 * query finds a path from its first selection argument and answers with that same id. Tests read
 * the paths list to see what was registered; delete and update change nothing.
 */
package com.ixlerel.dev19481.app727612;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test stand-in for the device's media store, which takes a file by its path as the devices that
 * the app was written for do (Robolectric's own refuses a path).
 */
public class MediaStoreStandIn extends ContentProvider
{
    /**
     * Row ids are indexes into this list, so the first inserted path gets id 0. Paths are never
     * removed. A duplicate path is appended again, but query finds only its first index.
     */
    final List<String> paths = new ArrayList<String>();

    static MediaStoreStandIn install()
    {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        // The selection string is ignored and only selectionArgs[0] is matched, so the caller must
        // pass the path as the first argument. A null or empty array throws.
        int id = paths.indexOf(selectionArgs[0]);
        // An unknown path yields an empty cursor that has only the _ID column.
        if (id >= 0)
        {
            cursor.addRow(new Object[]{id});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        // For example, the third insert returns the given uri with /2 appended.
        return ContentUris.withAppendedId(uri, paths.size() - 1);
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
