package com.dratafen.base.common.utility.meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public final class MetaDataUtils {
    private MetaDataUtils() {
    }

    /**
     * The value under key as a string, or null when absent.
     */
    public static String getString(Context context, String key) {
        Object value = metaData(context).get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The integer value under key, or -1 when absent or not a number.
     */
    public static int getInt(Context context, String key) {
        Object value = metaData(context).get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value != null) {
            try {
                return Integer.parseInt(String.valueOf(value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}
