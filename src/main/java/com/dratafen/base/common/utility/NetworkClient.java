package com.dratafen.base.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * The HTTP client the base library sends its requests through; the app supplies one to
 * RequestClientHolder.
 */
public abstract class NetworkClient {

    /**
     * Per-request options.
     */
    public static class RequestOptions {
        /**
         * Whether the app's common query parameters are added to the request.
         */
        public boolean useCommonParams;
    }

    public abstract String executeGet(String url, Map<String, String> parameters, RequestOptions options) throws CommonHttpException;

    public abstract String executePost(String url, List<Pair<String, String>> params, Map<String, String> headers,
                                       RequestOptions options) throws CommonHttpException;

    public abstract String executePostBytes(String url, byte[] body, Map<String, String> headers, RequestOptions options)
            throws CommonHttpException;
}
