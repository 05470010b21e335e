/*
 * Builds a JSON object of common request parameters plus app and device details, and also offers
 * it as a string map. buildHeaders starts from the NetworkParams common params. fillAppInfo then
 * adds package, version, display, locale, timezone and network fields and calls fillDeviceInfo for
 * carrier, ROM and a client id. That id comes from getClientUdid, which reads it from
 * SharedPreferences or else generates a random UUID and reconciles it with a file in the app cache
 * directory through persistUdidFile, so an id already on storage wins. Each static method first
 * asks the static hook and returns its result, or skips its body, when the hook gives one.
 */
package com.torravan.android.common.businesslib.common.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.foundation.storage.cache.StorageDirs;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.meta.MetaDataUtils;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderUtils {
    private static volatile IFixer __fixer_ly06__;

    public static JSONObject buildHeaders(Context context) throws JSONException {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;)Lorg/json/JSONObject;", null, new Object[]{context});
            if (fix != null) {
                return (JSONObject) fix.value;
            }
        }
        JSONObject json = new JSONObject();
        Map<String, String> detail = new LinkedHashMap<>();
        NetworkParams.putCommonParams(detail, true);
        // With no common params there are no headers at all: null is returned, and getHeaders
        // turns that into an empty map.
        if (detail.size() == 0) {
            return null;
        }
        for (Map.Entry<String, String> entry : detail.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        // The boolean result is ignored, so any fields fillAppInfo added before stopping early
        // stay in the object.
        fillAppInfo(json, context);
        return json;
    }

    public static Map<String, String> getHeaders(Context context) throws JSONException {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;)Ljava/util/Map;", null, new Object[]{context});
            if (fix != null) {
                return (Map) fix.value;
            }
        }
        JSONObject headers = buildHeaders(context);
        return headers == null ? new HashMap<String, String>() : toStringMap(headers);
    }

    private static Map<String, String> toStringMap(JSONObject json) throws JSONException {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Lorg/json/JSONObject;)Ljava/util/Map;", null, new Object[]{json});
            if (fix != null) {
                return (Map) fix.value;
            }
        }
        Map<String, String> result = new HashMap<>();
        Iterator it = json.keys();
        while (it.hasNext()) {
            String key = it.next().toString();
            // Every value is stringified, so numbers such as timezone 5 or sdk_version 1 become
            // "5" and "1".
            result.put(key, String.valueOf(json.get(key)));
        }
        return result;
    }

    private static boolean fillAppInfo(JSONObject json, Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Lorg/json/JSONObject;Landroid/content/Context;)Z", null, new Object[]{json, context});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        Map<String, String> kv = new HashMap<>();
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            // 128 is PackageManager.GET_META_DATA, which fills appInfo.metaData. If no metaData
            // bundle exists, the next line throws and the method returns false.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 128);
            kv.put("appkey", appInfo.metaData.getString("UMENG_APPKEY"));
            kv.put("package", context.getPackageName());
            kv.put("app_version", MetaDataUtils.getString(context, "GGL_VERSION_NAME"));
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // display_name is added only when the app label is a string resource id, and it is
            // written straight into json ahead of the required keys.
            if (packageInfo.applicationInfo != null && packageInfo.applicationInfo.labelRes > 0) {
                json.put("display_name", context.getString(packageInfo.applicationInfo.labelRes));
            }
        } catch (Exception e) {
            // Any failure in the first block returns false before any later field is added.
            return false;
        }
        try {
            // The three required values are copied in order. The first empty one returns false,
            // leaving the earlier ones in json and skipping everything after it, including device
            // info and the user agent.
            for (String key : new String[]{"appkey", "package", "app_version"}) {
                String value = kv.get(key);
                if (StringUtils.isEmpty(value)) {
                    return false;
                }
                json.put(key, value);
            }
            json.put("sdk_version", 1);
            json.put("os", "Android");
            json.put("device_model", Build.MODEL);
            json.put("device_manufacturer", Build.MANUFACTURER);
        } catch (Exception e2) {
        }
        try {
            // Only low, high and extra-high densities are named. Every other dpi value, including
            // medium and anything above extra-high, is reported as mdpi.
            switch (context.getResources().getDisplayMetrics().densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    json.put("display_density", "ldpi");
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    json.put("display_density", "hdpi");
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    json.put("display_density", "xhdpi");
                    break;
                default:
                    json.put("display_density", "mdpi");
                    break;
            }
        } catch (Exception e3) {
        }
        try {
            Configuration configuration = context.getResources().getConfiguration();
            String language = configuration.locale.getLanguage();
            if (!StringUtils.isEmpty(language)) {
                json.put("language", language);
            }
            String mc = NetworkUtils.getMacAddress(context);
            if (!StringUtils.isEmpty(mc)) {
                json.put("mc", mc);
            }
            // getRawOffset excludes daylight saving, and integer division truncates toward zero:
            // +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3. The result is then clamped to
            // -12..12.
            int timezone = TimeZone.getDefault().getRawOffset() / 3600000;
            if (timezone < -12) {
                timezone = -12;
            }
            if (timezone > 12) {
                timezone = 12;
            }
            json.put("timezone", timezone);
            String access = NetworkUtils.getNetworkAccessType(context);
            if (access != null) {
                json.put("access", access);
            }
        } catch (Exception e4) {
        }
        // Each block above has its own catch, so a failure in density or locale still lets device
        // info and the user agent be added.
        fillDeviceInfo(context, json);
        try {
            // The user agent is read from the "applog_stats" preferences. When it is absent or
            // empty, the key is left out.
            String userAgent = context.getSharedPreferences("applog_stats", 0).getString("user_agent", null);
            if (!StringUtils.isEmpty(userAgent)) {
                json.put("user_agent", userAgent);
            }
        } catch (Exception e5) {
        }
        return true;
    }

    private static void fillDeviceInfo(Context context, JSONObject json) {
        // carrier starts null and stays null if the TelephonyManager lookup throws. mnc is
        // assigned on both paths.
        String carrier = null;
        String mnc;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Lorg/json/JSONObject;)V", null, new Object[]{context, json}) == null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                carrier = tm.getNetworkOperatorName();
                mnc = tm.getNetworkOperator();
            } catch (Throwable th) {
                mnc = null;
            }
            StringBuilder fingerprint = new StringBuilder();
            try {
                // Builds the ROM fingerprint from a vendor prefix chosen by AppToolUtils checks,
                // then the reported version string if any, then Build.VERSION.INCREMENTAL. A throw
                // keeps whatever was appended so far.
                if (AppToolUtils.isMiui()) {
                    fingerprint.append("MIUI-");
                } else {
                    String emuiVersion = AppToolUtils.getEmuiVersion();
                    if (AppToolUtils.isEmui(emuiVersion)) {
                        fingerprint.append("EMUI-");
                    }
                    if (!TextUtils.isEmpty(emuiVersion)) {
                        fingerprint.append(emuiVersion).append("-");
                    }
                }
                fingerprint.append(Build.VERSION.INCREMENTAL);
            } catch (Throwable th2) {
            }
            // Called outside the try, but getClientUdid catches its own exceptions and returns an
            // empty string, which the check below skips.
            String udid = getClientUdid(context);
            try {
                // Each field is added only when non-empty. A JSONException stops the remaining
                // puts and is only logged.
                if (!StringUtils.isEmpty(carrier)) {
                    json.put("carrier", carrier);
                }
                if (!StringUtils.isEmpty(mnc)) {
                    json.put("mcc_mnc", mnc);
                }
                if (!StringUtils.isEmpty(udid)) {
                    json.put("clientudid", udid);
                }
                if (fingerprint.length() > 0) {
                    json.put("rom", fingerprint.toString());
                }
            } catch (JSONException e) {
                Logger.w("HeaderUtils", "prepareUDID exception: " + e);
            }
        }
    }

    private static boolean isValidUdid(String udid) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{udid});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (udid == null) {
            return false;
        }
        // Accepts 13 to 128 characters made of hex digits in either case and hyphens. A
        // 36-character UUID string passes; null, short input or any other character fails.
        int len = udid.length();
        if (len < 13 || len > 128) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            char c = udid.charAt(i);
            if ((c < '0' || c > '9') && ((c < 'a' || c > 'f') && ((c < 'A' || c > 'F') && c != '-'))) {
                return false;
            }
        }
        return true;
    }

    private static String persistUdidFile(String filename, String openUDID) {
        RandomAccessFile rf;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{filename, openUDID});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // Without mounted external storage, the given id is returned unchanged and nothing is
        // written.
        if (!StorageDirs.isExternalStorageMounted()) {
            return openUDID;
        }
        String folder = StorageDirs.getAppCachePath(BaseApplication.getInstance());
        String fullPath = folder + "/" + filename;
        String storedUdid = null;
        rf = null;
        FileLock lock = null;
        try {
            File dir = new File(folder);
            if (!dir.exists() && !dir.mkdirs()) {
                return openUDID;
            }
            File f = new File(fullPath);
            // "rwd" writes file content to the device synchronously. lock() blocks until an
            // exclusive lock on the file is held, which serialises access across processes.
            rf = new RandomAccessFile(f, "rwd");
            lock = rf.getChannel().lock();
            if (f.isFile()) {
                // Reading into 129 bytes lets an overlong file be detected: only reads of 1 to 128
                // bytes are considered, matching isValidUdid's maximum.
                byte[] b = new byte[129];
                int fileLen = rf.read(b, 0, b.length);
                if (fileLen > 0 && fileLen < 129) {
                    storedUdid = new String(b, 0, fileLen, "UTF-8");
                    // A valid stored id wins over openUDID, so callers end up with the id already
                    // on storage.
                    if (isValidUdid(storedUdid)) {
                        rf.close();
                        if (lock != null) {
                            try {
                                lock.release();
                            } catch (Exception e) {
                            }
                        }
                        if (rf != null) {
                            try {
                                rf.close();
                            } catch (Exception e2) {
                            }
                        }
                        return storedUdid;
                    }
                }
            }
            byte[] newUdidBytes = openUDID.getBytes("UTF-8");
            // Otherwise the file is truncated and overwritten with openUDID. This covers a new,
            // empty, oversized or invalid file.
            rf.setLength(0);
            rf.write(newUdidBytes);
            rf.close();
            if (lock != null) {
                try {
                    lock.release();
                } catch (Exception e3) {
                }
            }
            if (rf == null) {
                return openUDID;
            }
            try {
                rf.close();
                return openUDID;
            } catch (Exception e4) {
                return openUDID;
            }
        } catch (Exception e5) {
            // Any I/O failure is logged, and openUDID is returned after the lock and file are
            // released.
            Logger.d("HeaderUtils", "load openudid exception " + e5);
            if (lock != null) {
                try {
                    lock.release();
                } catch (Exception e6) {
                }
            }
            if (rf == null) {
                return openUDID;
            }
            try {
                rf.close();
                return openUDID;
            } catch (Exception e7) {
                return openUDID;
            }
        } catch (Throwable th) {
            // Throwables that are not Exceptions are rethrown after releasing the lock and closing
            // the file.
            if (lock != null) {
                try {
                    lock.release();
                } catch (Exception e8) {
                }
            }
            if (rf != null) {
                try {
                    rf.close();
                } catch (Exception e9) {
                }
            }
            throw th;
        }
    }

    /**
     * Synchronized so that concurrent callers in one process do not each generate and store their
     * own id.
     */
    private static synchronized String getClientUdid(Context context) {
        String udid;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "(Landroid/content/Context;)Ljava/lang/String;", null, new Object[]{context});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences("clientudid", 0);
            String clientUdid = prefs.getString("clientudid", null);
            // A valid stored id is returned as is. Otherwise a new random UUID is generated and
            // reconciled with the file.
            if (!isValidUdid(clientUdid)) {
                clientUdid = UUID.randomUUID().toString();
                String udidFromFile = persistUdidFile("clientudid.dat", clientUdid);
                // If the file already held a valid id, that id replaces the new UUID. The chosen
                // id is then committed synchronously to prefs, so later calls skip the file.
                if (isValidUdid(udidFromFile)) {
                    clientUdid = udidFromFile;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("clientudid", clientUdid);
                editor.commit();
            }
            udid = clientUdid;
        } catch (Exception e) {
            // Any failure yields an empty string instead of an exception.
            Logger.w("HeaderUtils", "exception when making client_udid: " + e);
            udid = "";
        }
        return udid;
    }
}
