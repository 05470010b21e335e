/*
 * Helpers for org.json values that accept null: emptiness checks that treat null as empty, and a
 * reader that turns a JSON array into a list of strings.
 */
package com.dratafen.base.frameworks.core.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * JsonUtils
 */
public final class JsonUtils {

    public static boolean isEmptyArray(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    public static boolean hasContent(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.length() > 0;
    }

    public static boolean isNotEmptyArray(JSONArray jsonArray) {
        return jsonArray != null && jsonArray.length() > 0;
    }

    /**
     * The strings of the array under key, or null when the key holds no array.
     */
    public static List<String> optStringList(JSONObject jsonObject, String key) {
        // A null object, a missing key or a non-array value gives null, while an empty array gives
        // an empty list, so callers can tell absent from empty.
        JSONArray array = jsonObject != null ? jsonObject.optJSONArray(key) : null;
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
