package com.dratafen.base.frameworks.plugin.am;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The plug-in activity manager service: a content provider declared in the host's manifest, so it
 * exists from the start of the process. getDefault gives the instance of this process; null until
 * the provider was created. It serves no rows.
 */
public abstract class PluginActivityManagerNative extends ContentProvider implements IPluginActivityManager {
    private static volatile PluginActivityManagerNative sDefault;

    protected PluginActivityManagerNative() {
        sDefault = this;
    }

    public static IPluginActivityManager getDefault() {
        return sDefault;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
