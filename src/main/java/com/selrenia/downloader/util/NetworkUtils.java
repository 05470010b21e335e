package com.selrenia.downloader.util;

import android.content.Context;

/**
 * The downloader's view of the network state, read through the base library's NetworkUtils.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return com.dratafen.base.common.utility.NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isMobileNetwork(Context context) {
        com.dratafen.base.common.utility.NetworkUtils.NetworkType type =
                com.dratafen.base.common.utility.NetworkUtils.getNetworkType(context);
        return type != com.dratafen.base.common.utility.NetworkUtils.NetworkType.NONE
                && type != com.dratafen.base.common.utility.NetworkUtils.NetworkType.WIFI;
    }

    public static String getNetworkTypeName(Context context) {
        return com.dratafen.base.common.utility.NetworkUtils.getNetworkTypeName(
                com.dratafen.base.common.utility.NetworkUtils.getNetworkType(context));
    }
}
