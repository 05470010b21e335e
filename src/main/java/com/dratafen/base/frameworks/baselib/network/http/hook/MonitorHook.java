package com.dratafen.base.frameworks.baselib.network.http.hook;

/**
 * Hears the timing and outcome of each request for monitoring. T is the request context type.
 */
public interface MonitorHook<T> {
    void onRequestError(long startTime, long duration, String url, String error, T context, Throwable throwable);

    void onRequestSuccess(long startTime, long duration, String url, String response, T context);
}
