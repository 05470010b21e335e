package com.torravan.android.common.businesslib.legacy.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.gl.android.common.applog.AppLog;
import com.torravan.android.common.businesslib.model.Cursor2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Load statistics of one browser page: when the first page started and finished loading, whether
 * it failed, how many links were followed; sent as AppLog events (category "umeng", tag the
 * page's label) when the page is left or closed.
 */
public class PageStats {
    private static final int STATUS_NONE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FINISHED = 2;
    private static final int STATUS_FAILED = 3;

    private String trackKey;
    private String initialUrl;
    private int status = STATUS_NONE;
    private long startTime;
    private long finishTime;
    private int errorCode;
    private int jumpCount;
    private int historyCount;

    /** The "webview_track_key" parameter of the page URL, or null. */
    public static String getTrackKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter("webview_track_key");
        } catch (Exception e) {
            return null;
        }
    }

    public void setTrackKey(String trackKey) {
        this.trackKey = trackKey;
    }

    /** Only the first page load (the initial URL) is timed. */
    public void onPageStarted(WebView view, String url, boolean timed, String initialUrl) {
        this.initialUrl = initialUrl;
        if (timed && status == STATUS_NONE && url != null && url.equals(initialUrl)) {
            status = STATUS_LOADING;
            startTime = System.currentTimeMillis();
        }
    }

    public void onPageFinished(WebView view, String url) {
        if (status == STATUS_LOADING) {
            status = STATUS_FINISHED;
            finishTime = System.currentTimeMillis();
        }
    }

    public void onReceivedError(WebView view, int errorCode, String failingUrl) {
        if (status == STATUS_LOADING && failingUrl != null && failingUrl.equals(initialUrl)) {
            status = STATUS_FAILED;
            this.errorCode = errorCode;
            finishTime = System.currentTimeMillis();
        }
    }

    public void onShouldOverrideUrl(WebView view, String url) {
        jumpCount++;
    }

    public void onUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (!isReload) {
            historyCount++;
        }
    }

    public void sendStayTime(Context context, long stayTime, long adId, String label, JSONObject extJson) {
        AppLog.onEvent(context, "umeng", label(label), "stay_page", adId, stayTime, extJson);
    }

    /** Sends how the first load ended: its time when it finished, the error when it failed. */
    public void sendLoadTime(WebView webView, Cursor2 cursor, long adId, String label, JSONObject extJson) {
        Context context = webView == null ? null : webView.getContext();
        if (context == null) {
            return;
        }
        JSONObject ext = extJson == null ? new JSONObject() : extJson;
        if (status == STATUS_FINISHED) {
            AppLog.onEvent(context, "umeng", label(label), "load_finish", adId, finishTime - startTime, ext);
        } else if (status == STATUS_FAILED) {
            put(ext, "error_code", errorCode);
            AppLog.onEvent(context, "umeng", label(label), "load_fail", adId, finishTime - startTime, ext);
        } else if (status == STATUS_LOADING) {
            AppLog.onEvent(context, "umeng", label(label), "load_unfinished", adId,
                    System.currentTimeMillis() - startTime, ext);
        }
    }

    /** For ad pages: how many links the user followed. */
    public void reportAdStat(Context context, long adId, String logExtra) {
        if (context == null || adId <= 0) {
            return;
        }
        JSONObject ext = new JSONObject();
        put(ext, "log_extra", logExtra == null ? "" : logExtra);
        put(ext, "history_count", historyCount);
        AppLog.onEvent(context, "umeng", "embeded_ad", "jump_count", adId, jumpCount, ext);
    }

    /** Sent for tracked pages (with a track key) when the page closes. */
    public void reportDestroy(Context context, long adId, String logExtra) {
        if (context == null || TextUtils.isEmpty(trackKey)) {
            return;
        }
        JSONObject ext = new JSONObject();
        put(ext, "track_key", trackKey);
        put(ext, "status", status);
        put(ext, "log_extra", logExtra == null ? "" : logExtra);
        AppLog.onEvent(context, "umeng", "webview_track", "close", adId, jumpCount, ext);
    }

    private static String label(String label) {
        return TextUtils.isEmpty(label) ? "embeded_ad" : label;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // Keys are fixed strings.
        }
    }
}
