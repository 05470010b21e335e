package com.dratafen.base.crash.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network access, as crash reports name it.
 */
public class AccessUtils {

    /** "wifi", "mobile" or "none". */
    public static String getAccess(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Throwable t) {
            return "none";
        }
    }

    /** Reports are uploaded only when there is a network. */
    public static boolean canUpload(Context context) {
        return !"none".equals(getAccess(context));
    }
}
