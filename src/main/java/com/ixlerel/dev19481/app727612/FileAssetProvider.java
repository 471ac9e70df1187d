/*
 * A read-only content provider that exposes files from the app's assets to other apps. A URI path
 * becomes an asset path, which AssetManager opens as an AssetFileDescriptor. query reports the
 * asset's name and size, and getType reports image/jpeg for every URI. The write and delete
 * operations do nothing.
 */
package com.ixlerel.dev19481.app727612;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A content provider that serves the app's assets as {@link AssetFileDescriptor}s to other applications.
 */
public class FileAssetProvider extends ContentProvider
{
    /**
     * Set once in onCreate and shared by every open and query call, so none of them may run before
     * onCreate.
     */
    private AssetManager assets;

    @Override
    public boolean onCreate()
    {
        assets = getContext().getAssets();

        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
        throws FileNotFoundException
    {
        // Strips the leading slash: a URI whose path is /images/a.jpg opens the asset
        // images/a.jpg.
        String assetPath = uri.getPath().substring(1);

        if (assetPath == null)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        AssetFileDescriptor assetFile;

        try
        {
            // AssetManager.openFd throws IOException for an asset stored compressed in the APK, as
            // it does for a missing one, and both reach the caller as FileNotFoundException.
            assetFile = assets.openFd(assetPath);
        }
        catch (IOException ignored)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        return assetFile;
    }

    /**
     * Ignores the MIME filter and options, so it opens the same descriptor that openAssetFile
     * would for the same URI.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
        throws FileNotFoundException
    {
        String assetPath = uri.getPath().substring(1);

        if (assetPath == null)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        AssetFileDescriptor assetFile;

        try
        {
            assetFile = assets.openFd(assetPath);
        }
        catch (IOException ignored)
        {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }

        return assetFile;
    }

    /**
     * Formats the unable_to_open_file string resource with the URI, using the application
     * singleton rather than this provider's context.
     */
    private static String buildErrorMessage(Uri uri)
    {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Stays 0 when the open fails or the asset has zero length, and 0 makes the cursor leave
        // out the SIZE column.
        long assetSize = 0;

        String assetPath = uri.getPath().substring(1);

        if (assetPath != null)
        {
            AssetFileDescriptor assetFile = null;
            try
            {
                assetFile = assets.openFd(assetPath);
                if (assetFile != null)
                {
                    assetSize = assetFile.getLength();
                }
            }
            catch (IOException ignored)
            {
            }
            finally
            {
                // The descriptor is only opened to read its length, so it is closed here on both
                // the success path and the failure path.
                if (assetFile != null)
                {
                    try
                    {
                        assetFile.close();
                    }
                    catch (IOException ignored)
                    {
                    }
                }
            }
        }

        String[] columns = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        // With no known size, the cursor has three columns instead of four, and the row below must
        // match that shape.
        if (assetSize == 0)
        {
            columns = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        if (assetSize == 0)
        {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        }
        else
        {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), assetSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
        throws FileNotFoundException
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

    /**
     * The type is fixed and does not depend on the URI, so a non-JPEG asset is still reported as
     * image/jpeg.
     */
    @Override
    public String getType(Uri uri)
    {
        return "image/jpeg";
    }

}
