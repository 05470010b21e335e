package com.dratafen.base.common.utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

/**
 * String helpers.
 */
public final class StringUtils {
    /**
     * Key that encryptWithXor applies to every byte.
     */
    private static final int XOR_KEY = 5;
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when both are null or both hold the same characters.
     */
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Trims leading and trailing whitespace; null stays null.
     */
    public static String trimString(String s) {
        return s == null ? null : s.trim();
    }

    /**
     * XORs each UTF-8 byte of s with the key and returns the bytes as lowercase hex, so that
     * values such as phone numbers are not sent as plain text. Null or empty input is returned
     * unchanged.
     */
    public static String encryptWithXor(String s) {
        if (isEmpty(s)) {
            return s;
        }
        byte[] bytes = s.getBytes(Charset.forName("UTF-8"));
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = (bytes[i] ^ XOR_KEY) & 0xff;
            out[i * 2] = HEX[b >>> 4];
            out[i * 2 + 1] = HEX[b & 0x0f];
        }
        return new String(out);
    }

    /**
     * The map as a JSON object string.
     */
    public static String mapToString(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Parses a JSON object string written by mapToString and puts its entries into map.
     */
    public static void stringToMap(String s, Map<String, String> map) throws JSONException {
        JSONObject json = new JSONObject(s);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
    }
}
