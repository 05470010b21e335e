package com.dratafen.base.frameworks.baselib.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the network is up, through the checker the app installs, or through the
 * ConnectivityManager while none is installed.
 */
public class NetworkHelper {
    public interface NetworkChecker {
        boolean isNetworkAvailable(Context context);
    }

    private static volatile NetworkChecker networkChecker;

    public static void setNetworkChecker(NetworkChecker checker) {
        networkChecker = checker;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkChecker checker = networkChecker;
        if (checker != null) {
            return checker.isNetworkAvailable(context);
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
