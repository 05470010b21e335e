package com.dratafen.base.frameworks.plugin.util;

import android.util.Log;

/**
 * The plug-in framework's log, tag "Mira". Debug lines show only in debug mode; errors always.
 */
public class MiraLogger {
    private static final String TAG = "Mira";
    private static volatile boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
