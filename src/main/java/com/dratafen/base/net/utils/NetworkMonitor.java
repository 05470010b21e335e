package com.dratafen.base.net.utils;

import com.dratafen.base.net.request.RequestInfo;

import org.json.JSONObject;

/**
 * Passes network events to the callback the app installs: a response whose request ticket does
 * not match the one sent, and other monitoring events.
 */
public class NetworkMonitor {
    public interface Callback {
        void onTicketUnmatched(String url, String reqTicket, String rspTicket, RequestInfo info);

        void onEvent(String category, String action, int network, boolean isMobile, JSONObject extJson);
    }

    private static volatile Callback callback;

    public static void setCallback(Callback newCallback) {
        callback = newCallback;
    }

    /** Reports a response that came back with another ticket than its request carried. */
    public static void onTicketUnmatched(String url, String reqTicket, String rspTicket, RequestInfo info) {
        Callback current = callback;
        if (current != null) {
            current.onTicketUnmatched(url, reqTicket, rspTicket, info);
        }
    }
}
