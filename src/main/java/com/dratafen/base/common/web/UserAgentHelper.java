package com.dratafen.base.common.web;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The system WebView's default user agent.
 */
public final class UserAgentHelper {
    private UserAgentHelper() {
    }

    /**
     * The default WebView user agent, or null when WebView is unavailable.
     */
    public static String getUserAgent(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            return null;
        }
    }
}
