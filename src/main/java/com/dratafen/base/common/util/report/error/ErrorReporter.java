package com.dratafen.base.common.util.report.error;

import android.util.Log;

/**
 * Reports internal errors of the base library to the log.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }
}
