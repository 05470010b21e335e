package com.gl.android.common.stat;

import android.content.Context;

import com.gl.android.common.applog.AppLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import u.aly.UmengAgent;

/**
 * Statistics events: each goes to the app log and to the analytics agent, tagged with the
 * channel and version set at start.
 */
public class StatReporter {
    private static volatile UmengAgent agent;
    private static volatile String channel;
    private static volatile String versionName;
    private static volatile int versionCode;

    public static void setAgent(UmengAgent umengAgent) {
        agent = umengAgent;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setVersion(String name, int code) {
        versionName = name;
        versionCode = code;
    }

    public static void report(Context context, String event) {
        send(context, "umeng", event, 0L, 0L, null);
    }

    public static void report(Context context, String category, String event, long value, long extValue, JSONObject extJson) {
        send(context, category, event, value, extValue, extJson);
    }

    public static void onEvent(Context context, String category, String event, long value, long extValue) {
        send(context, category, event, value, extValue, null);
    }

    public static void onEvent(Context context, String category, String event, long value, long extValue, JSONObject extJson) {
        send(context, category, event, value, extValue, extJson);
    }

    private static void send(Context context, String category, String event, long value, long extValue, JSONObject extJson) {
        AppLog.onEvent(context, category, event, null, value, extValue, extJson);
        UmengAgent umeng = agent;
        if (umeng != null) {
            Map<String, String> params = new HashMap<>();
            params.put("category", category);
            params.put("value", String.valueOf(value));
            params.put("ext_value", String.valueOf(extValue));
            if (channel != null) {
                params.put("channel", channel);
            }
            if (versionName != null) {
                params.put("version", versionName + "(" + versionCode + ")");
            }
            umeng.onEvent(context, event, params);
        }
    }
}
