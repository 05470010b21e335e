package com.torravan.android.foundation.image.monitor;

import com.dratafen.base.net.request.RequestInfo;

import org.json.JSONObject;

/**
 * Hears how image downloads went: the image fetcher reports each one here, and the app's
 * network error reporter registers as the callback.
 */
public class ImageNetMonitor {

    public interface Callback {
        void onSuccess(long duration, long sendTime, String url, RequestInfo requestInfo, Throwable throwable, JSONObject extra);

        void onFailure(long duration, long sendTime, String url, RequestInfo requestInfo, Throwable throwable, JSONObject extra);
    }

    private static volatile Callback sCallback;

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /**
     * Reports one finished download; throwable is null for a success.
     */
    public static void report(long sendTime, long endTime, String url, Throwable throwable, JSONObject extra) {
        Callback callback = sCallback;
        if (callback == null) {
            return;
        }
        RequestInfo info = new RequestInfo();
        info.requestStart = sendTime;
        info.requestEnd = endTime;
        if (throwable == null) {
            callback.onSuccess(endTime - sendTime, sendTime, url, info, null, extra);
        } else {
            callback.onFailure(endTime - sendTime, sendTime, url, info, throwable, extra);
        }
    }
}
