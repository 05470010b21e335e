package com.dratafen.base.frameworks.baselib.network.http.util;

import android.util.Pair;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Splits URLs for the per-host service cache.
 */
public class UrlUtils {
    /**
     * Splits url into its base ("scheme://host[:port]") and its path, and puts the query
     * parameters, still URL-encoded as in url, into queryMap in their order. Returns null when url
     * has no scheme or host.
     */
    public static Pair<String, String> parseUrl(String url, Map<String, String> queryMap) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return null;
        }
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        String base = uri.getScheme() + "://" + uri.getRawAuthority();
        String path = uri.getRawPath() != null && uri.getRawPath().length() > 0 ? uri.getRawPath() : "/";
        String query = uri.getRawQuery();
        if (query != null && queryMap != null) {
            for (String pair : query.split("&")) {
                if (pair.length() == 0) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                queryMap.put(name, value);
            }
        }
        return new Pair<>(base, path);
    }
}
