package com.gl.android.common.applog;

import org.json.JSONObject;

/**
 * Entry point for v3 events: a name with a JSON of parameters, queued by AppLog.
 */
public class EventLogger {

    public static void onEvent(String name, JSONObject params) {
        AppLog.onEventV3(null, name, params);
    }
}
