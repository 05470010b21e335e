/*
 * Gives callers a BrowserPage and a WebViewClient to use as a pair.
 */
package com.torravan.android.common.businesslib;

import android.webkit.WebViewClient;

import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserPage;

public interface WebViewProvider {
    BrowserPage getBrowserClient();

    WebViewClient getWebViewClient();
}
