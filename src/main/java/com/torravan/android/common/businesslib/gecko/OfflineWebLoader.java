package com.torravan.android.common.businesslib.gecko;

import android.webkit.WebResourceResponse;

import com.torravan.android.common.businesslib.weboffline.OfflineResourceHandler;

/**
 * Answers a web view's requests from the offline packages of OfflineGeckoManager.
 */
public class OfflineWebLoader {

    /** A handler over the offline base folder with the patterns from the settings. */
    public static OfflineResourceHandler createHandler() {
        OfflineGeckoManager manager = OfflineGeckoManager.getInstance();
        return OfflineResourceHandler.create(manager.getBaseDir()).setPatterns(manager.getPatterns());
    }

    /** The offline file for the URL, or null to load it from the network. */
    public static WebResourceResponse intercept(OfflineResourceHandler handler, String url) {
        if (handler == null || url == null) {
            return null;
        }
        return handler.handleRequest(url);
    }
}
