/*
 * Contract for the hosted page: its WebView, readiness, reloading and activation.
 */
package com.torravan.android.common.businesslib.legacy.activity.browser;

import android.webkit.WebView;

public interface BrowserPage {
    WebView getWebView();

    boolean isReady();

    void reload();

    void setActive(boolean active);
}
