package com.dratafen.base.common.utility;

import android.util.Log;

/**
 * Log front end over android.util.Log with one global level: messages below the level are
 * dropped. The level starts at INFO; debug() tells whether debug output is on.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "Logger";
    private static volatile int logLevel = Log.INFO;

    private Logger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean debug() {
        return logLevel <= Log.DEBUG;
    }


    public static void v(String tag, String msg) {
        if (logLevel <= Log.VERBOSE) {
            Log.v(tag, String.valueOf(msg));
        }
    }


    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }


    public static void i(String tag, String msg) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }


    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }


    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * Reports an unexpected exception: rethrown while debug output is on, so the fault shows at
     * once, and only logged otherwise.
     */
    public static void throwException(Throwable t) {
        if (debug()) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new RuntimeException(t);
        }
        if (logLevel <= Log.ERROR) {
            Log.e(DEFAULT_TAG, "exception", t);
        }
    }
}
