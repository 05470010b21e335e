package com.gl.android.common.applog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.Map;

/**
 * Builds the common parameters every request and log batch carries: ids, app version, channel,
 * network and device facts. The app may add more through an ExtraParamsProvider.
 */
public class NetUtil {
    private static volatile ExtraParamsProvider extraParamsProvider;

    public interface ExtraParamsProvider {
        void fillExtraParams(Context context, Map<String, String> map);
    }

    public static void setExtraParamsProvider(ExtraParamsProvider provider) {
        extraParamsProvider = provider;
    }

    /**
     * Puts the common parameters into map; detailed adds the screen and language. Empty values
     * are left out.
     */
    public static void putCommonParams(Map<String, String> map, boolean detailed) {
        if (map == null) {
            return;
        }
        Context context = AppLog.getContext();
        put(map, "device_id", AppLog.getDeviceId());
        put(map, "iid", AppLog.getInstallId());
        put(map, "openudid", AppLog.getOpenUdid());
        put(map, "ac", context == null ? null : getNetworkAccess(context));
        put(map, "channel", AppLog.getChannel());
        put(map, "aid", String.valueOf(AppLog.getAppId()));
        put(map, "version_name", AppLog.getAppVersion());
        put(map, "version_code", AppLog.getVersionCode() > 0 ? String.valueOf(AppLog.getVersionCode()) : null);
        put(map, "update_version_code", AppLog.getUpdateVersionCode());
        put(map, "device_platform", "android");
        put(map, "device_type", Build.MODEL);
        put(map, "device_brand", Build.BRAND);
        put(map, "os_api", String.valueOf(Build.VERSION.SDK_INT));
        put(map, "os_version", Build.VERSION.RELEASE);
        if (detailed && context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            put(map, "resolution", dm.heightPixels + "*" + dm.widthPixels);
            put(map, "dpi", String.valueOf(dm.densityDpi));
            put(map, "language", Locale.getDefault().getLanguage());
        }
        ExtraParamsProvider provider = extraParamsProvider;
        if (provider != null && context != null) {
            provider.fillExtraParams(context, map);
        }
    }

    /**
     * "wifi", "mobile" or "none", as the common parameter "ac".
     */
    static String getNetworkAccess(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return null;
        }
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (value != null && value.length() > 0) {
            map.put(key, value);
        }
    }
}
