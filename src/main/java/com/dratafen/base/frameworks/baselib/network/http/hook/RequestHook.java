package com.dratafen.base.frameworks.baselib.network.http.hook;

import java.util.Map;

/**
 * The app's part in every request: it adds the common parameters and hears how each API call
 * ended. T is the request context type the app uses.
 */
public interface RequestHook<T> {
    /** Returns url with the common parameters added to its query. */
    String addCommonParams(String url, boolean isStream);

    /** Returns the url to send instead of url (or url itself). */
    String filterUrl(String url, boolean isStream, Object... extra);

    /** Puts the common parameters into params, such as a form body. */
    void putCommonParams(Map<String, String> params, boolean isStream);

    void onApiOk(String url, long duration, T context);

    void onApiError(String url, Throwable throwable, long duration, T context);

    /** Called before the common parameters are first needed. */
    void initIfNeeded();
}
