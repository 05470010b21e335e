package com.dratafen.base.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Network state helpers. A NetworkTypeProvider, when set (for example by the developer panel),
 * overrides the detected network type.
 */
public final class NetworkUtils {
    private static volatile NetworkTypeProvider networkTypeProvider;

    /**
     * Pass these on with getValue, not ordinal().
     */
    public enum NetworkType {
        NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), WIFI(4), MOBILE_4G(5);

        final int nativeInt;

        NetworkType(int nativeInt) {
            this.nativeInt = nativeInt;
        }

        public int getValue() {
            return nativeInt;
        }
    }

    /**
     * How a request body is compressed.
     */
    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    public interface NetworkTypeProvider {
        NetworkType getNetworkType();
    }

    private NetworkUtils() {
    }

    public static void setNetworkTypeProvider(NetworkTypeProvider provider) {
        networkTypeProvider = provider;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkTypeProvider provider = networkTypeProvider;
        if (provider != null) {
            NetworkType type = provider.getNetworkType();
            if (type != null) {
                return type;
            }
        }
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isAvailable()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            default:
                return NetworkType.MOBILE;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetworkType.WIFI;
    }

    /**
     * A short name for the type: "wifi", "2g", "3g", "4g", "mobile" or "" for none.
     */
    public static String getNetworkTypeName(NetworkType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case MOBILE:
                return "mobile";
            default:
                return "";
        }
    }

    /**
     * The name of the current network type, or null without a network.
     */
    public static String getNetworkAccessType(Context context) {
        NetworkType type = getNetworkType(context);
        return type == NetworkType.NONE ? null : getNetworkTypeName(type);
    }

    /**
     * The Wi-Fi MAC address as the system reports it, or null when it cannot be read.
     */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
            return info != null ? info.getMacAddress() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
