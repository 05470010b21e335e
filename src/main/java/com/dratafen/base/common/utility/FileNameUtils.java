package com.dratafen.base.common.utility;

import android.net.Uri;
import android.text.TextUtils;

/**
 * File names derived from URLs.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /**
     * The last path segment of the URL without its extension, or the URL's MD5 when it has no
     * usable segment. For example "http://h/img/cat.jpg?x=1" gives "cat".
     */
    public static String fromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String segment = Uri.parse(url).getLastPathSegment();
        if (!TextUtils.isEmpty(segment)) {
            int dot = segment.lastIndexOf('.');
            String base = dot > 0 ? segment.substring(0, dot) : segment;
            if (base.matches("[A-Za-z0-9._-]+")) {
                return base;
            }
        }
        return Md5Utils.md5Hex(url.getBytes());
    }
}
