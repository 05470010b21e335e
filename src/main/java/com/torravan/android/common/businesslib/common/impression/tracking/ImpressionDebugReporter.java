package com.torravan.android.common.businesslib.common.impression.tracking;

import android.util.Log;

import com.torravan.android.common.businesslib.common.util.DebugUtils;

import org.json.JSONObject;

/**
 * In debuggable builds, writes each impression event (what was seen in which list) to the log so
 * impression tracking can be checked by hand.
 */
public class ImpressionDebugReporter {
    private static final String TAG = "ImpressionDebug";
    private static final ImpressionDebugReporter INSTANCE = new ImpressionDebugReporter();

    public static ImpressionDebugReporter getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return DebugUtils.isDebuggable();
    }

    public void report(JSONObject event) {
        if (event != null && isEnabled()) {
            Log.d(TAG, event.toString());
        }
    }
}
