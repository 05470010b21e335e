package com.dratafen.base.common.utility;

import org.json.JSONObject;

/**
 * Null-safe reads from a JSONObject.
 */
public final class JsonValueUtils {
    private JsonValueUtils() {
    }

    public static String optString(JSONObject json, String key, String fallback) {
        return json == null ? fallback : json.optString(key, fallback);
    }

    public static int optInt(JSONObject json, String key, int fallback) {
        return json == null ? fallback : json.optInt(key, fallback);
    }
}
