package com.ixlerel.dev19481.app727612;

import android.support.v4.content.FileProvider;

/**
 * A wrapper for {@link FileProvider}.
 */
public class FileProviderWrapper extends FileProvider
{
}
