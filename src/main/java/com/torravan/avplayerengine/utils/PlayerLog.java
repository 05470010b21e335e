package com.torravan.avplayerengine.utils;

import android.util.Log;

/**
 * The engine's log. setLogLevel chooses what is written: the first value turns logcat output on
 * (non-zero) and the second is the lowest android.util.Log priority written, counted from DEBUG
 * (0 debug, 1 info, 2 warn, 3 error).
 */
public class PlayerLog {
    private static boolean sEnabled = false;
    private static int sMinPriority = Log.DEBUG;

    public static void setLogLevel(int enable, int level) {
        sEnabled = enable != 0;
        sMinPriority = Log.DEBUG + Math.max(0, Math.min(level, 3));
    }

    public static void log(String tag, String message) {
        if (sEnabled && Log.INFO >= sMinPriority) {
            Log.i(tag, message);
        }
    }
}
