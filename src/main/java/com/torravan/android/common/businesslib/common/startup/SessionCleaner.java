package com.torravan.android.common.businesslib.common.startup;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Ends what web pages leave behind: a page of a closing screen stops loading and its timers
 * pause; a destroyed page leaves its parent first; at the end of the app's session the session
 * cookies are dropped.
 */
public class SessionCleaner {

    /** Called from the page's onPause: only a finishing screen's page is stopped. */
    public static void pauseWebView(Activity activity, WebView webView) {
        if (activity == null || webView == null || !activity.isFinishing()) {
            return;
        }
        try {
            webView.stopLoading();
            webView.pauseTimers();
        } catch (Throwable ignored) {
            // A web view whose provider is gone can't be paused any more.
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.resumeTimers();
            webView.destroy();
        } catch (Throwable ignored) {
            // Destroying twice or after the provider died throws; nothing is left to release.
        }
    }

    /** Drops the cookies that belong to this session only. */
    public static void clear() {
        CookieManager.getInstance().removeSessionCookies(null);
    }
}
