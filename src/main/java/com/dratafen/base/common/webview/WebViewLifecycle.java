package com.dratafen.base.common.webview;

import android.webkit.WebView;

/**
 * Passes the page's resume and pause to its WebView, so that timers and media stop while the
 * page is hidden.
 */
public final class WebViewLifecycle {
    private WebViewLifecycle() {
    }

    public static void onResume(WebView webView) {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public static void onPause(WebView webView) {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }
}
