package com.torravan.android.foundation.network.client.util;

import com.torravan.android.foundation.network.model.HeaderEntry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Encodes parameters as an application/x-www-form-urlencoded query.
 */
public class UrlEncoder {
    /** "name=value" pairs joined by '&', in list order; a null value is sent as empty. */
    public static String encode(List<HeaderEntry> params, String encoding) {
        StringBuilder result = new StringBuilder();
        for (HeaderEntry param : params) {
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(encodePart(param.getName(), encoding));
            result.append('=');
            result.append(param.getValue() != null ? encodePart(param.getValue(), encoding) : "");
        }
        return result.toString();
    }

    private static String encodePart(String text, String encoding) {
        try {
            return URLEncoder.encode(text, encoding != null ? encoding : "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
