package com.dratafen.base.frameworks.baselib.network.http.util;

import android.content.Context;

import com.dratafen.base.frameworks.baselib.network.NetworkHelper;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;

/**
 * Network facts for code outside the network layer.
 */
public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper.isNetworkAvailable(context);
    }

    public static String getUserAgent() {
        return NetworkParams.getUserAgent();
    }
}
