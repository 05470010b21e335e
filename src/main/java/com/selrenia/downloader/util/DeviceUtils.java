/*
 * Builds a device identifier by joining the telephony device ID, the secure Android ID and the
 * Wi-Fi MAC address, skipping any part that is empty or unavailable, and caches it in a static
 * field. The method is synchronized, so the cache is checked and filled under the class lock. When
 * the static fixer field gives a non-null result, that result replaces the whole computation.
 */
package com.selrenia.downloader.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

/**
 * 获取设备信息
 */
public class DeviceUtils {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Set by the first call that has a context. An empty string counts as not cached, so a call
     * that found no parts computes again on the next call.
     */
    private static String cachedDeviceId;

    /**
     * 获取设备唯一标识
     * imei + android id + mac
     * @param context 上下文对象
     * @return 设备ID
     */
    public static synchronized String getDeviceId(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Landroid/content/Context;)Ljava/lang/String;", null, new Object[] {context});
            if (fixResult != null) {
                return ((String)fixResult.value);
            }
        }

        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        // A null context returns null without caching, unless an earlier call already cached an
        // ID.
        if (context == null) {
            return null;
        }

        StringBuilder sbDeviceId = new StringBuilder();
        String imei = null;
        // Any throwable, for example from a null service, is logged in debug builds only and
        // leaves imei null, so the ID is built from the remaining parts.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        }
        catch (Throwable e) {
            if (Logger.debug()) {
                Logger.e("DeviceUtils", e.getMessage());
            }
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String mac = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            mac = wifiManager.getConnectionInfo().getMacAddress();
        }
        catch (Throwable e) {
            if (Logger.debug()) {
                Logger.e("DeviceUtils", e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(imei)) {
            sbDeviceId.append(imei);
        }
        if (!TextUtils.isEmpty(androidId)) {
            sbDeviceId.append(androidId);
        }
        if (!TextUtils.isEmpty(mac)) {
            sbDeviceId.append(mac);
        }
        cachedDeviceId = sbDeviceId.toString();
        return cachedDeviceId;
    }
}
