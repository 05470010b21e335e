package com.torravan.android.common.businesslib.common.util.jsonbind;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small org.json helpers for event parameters and stored JSON: key/value pairs to an object, and
 * text to an object or array where bad or empty text gives null instead of an exception.
 */
public class JsonUtils {

    /** Puts key, value, key, value... into the object; a trailing key without a value is ignored. */
    public static JSONObject putPairs(JSONObject object, String... pairs) {
        if (object == null || pairs == null) {
            return object;
        }
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i] == null) {
                continue;
            }
            try {
                object.put(pairs[i], pairs[i + 1]);
            } catch (JSONException ignored) {
                // Only thrown for a null key, which is skipped above.
            }
        }
        return object;
    }

    public static JSONObject pairsToJson(String... pairs) {
        return putPairs(new JSONObject(), pairs);
    }

    public static JSONObject pairToJson(String key, String value) {
        return putPairs(new JSONObject(), key, value);
    }

    /** The object the text holds, or null for empty or malformed text. */
    public static JSONObject parseObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject toJsonObject(String text) {
        return parseObject(text);
    }

    public static JSONObject toJson(String text) {
        return parseObject(text);
    }

    /** The array's text, or null for a null array. */
    public static String toJson(JSONArray array) {
        return array == null ? null : array.toString();
    }

    public static JSONArray parseArray(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean isEmptyArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static String toJsonString(Object value) {
        return value == null ? null : value.toString();
    }
}
