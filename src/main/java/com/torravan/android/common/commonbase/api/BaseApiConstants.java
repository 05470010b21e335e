package com.torravan.android.common.commonbase.api;

/**
 * Builds the URLs of the kids API, which is served from the lapi host (like the common paths).
 */
public class BaseApiConstants extends ApiPaths {
    /** path on the kids API host; path must begin with "/". */
    public static String buildUrl(String path) {
        return lapiUrl(path);
    }
}
