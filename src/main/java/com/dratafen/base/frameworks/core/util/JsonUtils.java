package com.dratafen.base.frameworks.core.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * JsonUtils
 */
public final class JsonUtils {

    /**
     * null counts as empty; isNotEmptyArray is the exact negation.
     */
    public static boolean isEmptyArray(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    /**
     * null or an object with no keys gives false.
     */
    public static boolean hasContent(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.length() > 0;
    }

    public static boolean isNotEmptyArray(JSONArray jsonArray) {
        return jsonArray != null && jsonArray.length() > 0;
    }
}
