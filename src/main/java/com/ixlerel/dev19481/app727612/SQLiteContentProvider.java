/*
 * Abstract content provider base that keeps one Boolean per thread in a ThreadLocal.
 */
package com.ixlerel.dev19481.app727612;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

    private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();
}
