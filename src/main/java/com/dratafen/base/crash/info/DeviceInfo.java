/*
 * Gathers app, display, locale, ROM and access details of the running device into one JSON object,
 * then lets callers merge extra parameters and a device id into it. collect builds an instance and
 * runs the five add steps, in a fixed order, on the object that getInfo returns; addParams and
 * setDeviceId later change and return that same object. Every method first consults the static
 * fixer hook, and when the hook yields a result, that result is used instead of the body. Each add
 * step catches its own errors, so keys added by earlier steps stay in place.
 */
package com.dratafen.base.crash.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dratafen.base.crash.util.AccessUtils;
import com.dratafen.base.crash.util.RomUtils;
import com.dratafen.base.crash.util.VersionUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收集应用与设备信息，写入一个 JSON 对象。
 */
public final class DeviceInfo {
    /**
     * Checked at the start of every method; when set and its fix call returns non-null, the method
     * returns that value, or simply returns if void, and skips its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Keys that addParams copies from the caller's map even when info already has them, converting
     * numeric strings to int.
     */
    private static final String[] extraKeys = {"version_code", "manifest_version_code", "aid", "update_version_code"};
    /**
     * One object per instance, filled by the add steps and returned directly by addParams,
     * setDeviceId and getInfo.
     */
    private JSONObject info = new JSONObject();
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public static DeviceInfo collect(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Lcom/dratafen/base/crash/b/b;", null, new Object[]{context});
            if (result != null) {
                return (DeviceInfo) result.value;
            }
        }
        // Every step writes into this instance's info object, so the returned instance carries
        // whatever keys the steps managed to add.
        DeviceInfo deviceInfo = new DeviceInfo(context);
        JSONObject jsonObject = deviceInfo.getInfo();
        deviceInfo.addAppInfo(jsonObject);
        deviceInfo.addDisplayInfo(jsonObject);
        deviceInfo.addLocaleInfo(jsonObject);
        deviceInfo.addRomInfo(jsonObject);
        deviceInfo.addAccessInfo(jsonObject);
        return deviceInfo;
    }

    /**
     * 添加应用的基本讯息。
     * 加入本地应用包所提供的讯息。
     * 加入已知的设备基本讯息。
     */
    @SuppressLint("MissingPermission")
    private void addAppInfo(JSONObject deviceInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lorg/json/JSONObject;)V", this, new Object[]{deviceInfo}) != null) {
            return;
        }
        // All puts share one try block: if getPackageInfo throws, or Build.getSerial throws a
        // SecurityException for a missing permission, the keys already put stay and the rest of
        // this step is silently skipped.
        try {
            //获取当前应用的包名。
            String packageName = context.getPackageName();
            deviceInfo.put("package", packageName);
            //获取当前包信息。
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The display name is added only when the label is a string resource (labelRes above
            // zero).
            if (packageInfo.applicationInfo != null && packageInfo.applicationInfo.labelRes > 0)
                deviceInfo.put("display_name", context.getString(packageInfo.applicationInfo.labelRes));
            deviceInfo.put("sdk_version", 201);
            //OSInfo
            deviceInfo.put("os", "Android");
            deviceInfo.put("os_version", Build.VERSION.RELEASE);
            deviceInfo.put("os_api", Build.VERSION.SDK_INT);
            deviceInfo.put("device_model", Build.MODEL);
            deviceInfo.put("device_brand", Build.BRAND);
            deviceInfo.put("device_manufacturer", Build.MANUFACTURER);
            deviceInfo.put("cpu_abi", Build.CPU_ABI);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceInfo.put("build_serial", Build.getSerial());
            } else {
                deviceInfo.put("build_serial", Build.SERIAL);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 添加屏幕显示信息。
     * <br/>
     * 主要是屏幕密度标签和分辨率。
     */
    private void addDisplayInfo(JSONObject deviceInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lorg/json/JSONObject;)V", this, new Object[]{deviceInfo}) != null) {
            return;
        }
        try {
            //取得屏幕信息。
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Starts as mdpi, and only the low, high and extra-high constants replace it, so a
            // densityDpi of 160 or 480 both report mdpi while density_dpi keeps the raw number.
            String displayDensity = "mdpi";
            switch (displayMetrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    displayDensity = "ldpi";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    displayDensity = "xhdpi";
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    displayDensity = "hdpi";
                    break;
            }
            deviceInfo.put("density_dpi", displayMetrics.densityDpi);
            deviceInfo.put("display_density", displayDensity);
            // Height comes first: a portrait screen 1080 wide and 2340 tall gives 2340x1080.
            deviceInfo.put("resolution", String.valueOf(displayMetrics.heightPixels + "x" + displayMetrics.widthPixels));
        } catch (Exception e) {
        }
    }

    /**
     * 添加区域信息
     */
    private void addLocaleInfo(JSONObject deviceInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Lorg/json/JSONObject;)V", this, new Object[]{deviceInfo}) != null) {
            return;
        }
        try {
            //获取语言信息。
            String locale = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(locale)) {
                deviceInfo.put("language", locale);
            }

            TimeZone timeZone = TimeZone.getDefault();
            // Converts the raw offset, which excludes daylight saving, from milliseconds to whole
            // hours, truncating toward zero and then clamping to -12..12; e.g. +5:30 (19800000 ms)
            // gives 5, -3:30 gives -3 and +14 is stored as 12.
            int hour = timeZone.getRawOffset() / 3600000;
            if (hour < -12) {
                hour = -12;
            }
            if (hour > 12) {
                hour = 12;
            }
            deviceInfo.put("timezone", hour);
        } catch (Exception e) {
        }
    }

    /**
     * 添加rom信息
     */
    private void addRomInfo(JSONObject deviceInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(Lorg/json/JSONObject;)V", this, new Object[]{deviceInfo}) != null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        String rom = "";
        try {

            // MIUI and Flyme get only their prefix; other ROMs get an EMUI- prefix when RomUtils
            // classifies the name as EMUI, then the name and a dash; the incremental build string
            // is appended last, e.g. a non-EMUI name abc with incremental 42 gives abc-42.
            if (RomUtils.isMiui()) {
                sb.append("MIUI-");
            } else if (RomUtils.isFlyme()) {
                sb.append("FLYME-");
            } else {
                rom = RomUtils.getRomName();
                if (RomUtils.isEmui(rom)) {
                    sb.append("EMUI-");
                }

                if (!TextUtils.isEmpty(rom)) {
                    sb.append(rom).append("-");
                }
            }
            sb.append(Build.VERSION.INCREMENTAL);
            // The rom key is left out only when nothing at all was appended. Throwable is caught,
            // so any error from RomUtils or VersionUtils ends just this step.
            if (sb.length() > 0) {
                deviceInfo.put("rom", sb.toString());
            }
            deviceInfo.put("rom_version", VersionUtils.getRomVersion());
        } catch (Throwable throwable) {
        }
    }

    /**
     * 添加接入信息
     */
    private void addAccessInfo(JSONObject deviceInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "(Lorg/json/JSONObject;)V", this, new Object[]{deviceInfo}) != null) {
            return;
        }
        try {
            // Only a JSONException from put is caught; an unchecked exception thrown by
            // AccessUtils.getAccess propagates out of collect.
            deviceInfo.put("access", AccessUtils.getAccess(context));
        } catch (JSONException e) {
        }
    }

    /**
     * 添加参数信息。
     */
    public JSONObject addParams(Map<String, Object> params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/util/Map;)Lorg/json/JSONObject;", this, new Object[]{params});
            if (result != null) {
                return (JSONObject) result.value;
            }
        }
        // Any Throwable stops the merge midway; keys already written remain and info is still
        // returned.
        try {
            // A null map returns info unchanged. Otherwise caller entries are first added only for
            // keys info lacks, so collected device fields win over caller values.
            if (params == null) {
                return info;
            }
            //循环所有的标签放到设备信息里面。
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                //只有设备信息里面没有的才添加。
                if (!info.has(entry.getKey()))
                    info.put(entry.getKey(), entry.getValue());
            }

            // These keys override earlier values: a String that parses, such as "123", is stored
            // as the int 123, while a non-numeric string, or a non-String value that makes the
            // cast throw, is stored as given.
            for (String key : extraKeys) {
                if (params.containsKey(key)) {
                    try {
                        int value = Integer.parseInt((String) params.get(key));
                        info.put(key, value);
                    } catch (Exception e) {
                        info.put(key, params.get(key));
                    }
                }
            }

            //版本号加个特例
            if (params.containsKey("version_code") && !params.containsKey("manifest_version_code")) {
                // Reads version_code after the conversion above, so manifest_version_code gets the
                // same int when only version_code was supplied.
                info.put("manifest_version_code", info.opt("version_code"));
            }

            // iid is stored as udid, and the iid key copied by the first loop is removed;
            // version_name is moved to app_version the same way.
            if (params.containsKey("iid")) {
                info.put("udid", params.get("iid"));
                info.remove("iid");
            }

            if (params.containsKey("version_name")) {
                info.put("app_version", params.get("version_name"));
                info.remove("version_name");
            }
        } catch (Throwable ex) {
        }
        return info;
    }

    public JSONObject setDeviceId(String deviceId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Lorg/json/JSONObject;", this, new Object[]{deviceId});
            if (result != null) {
                return (JSONObject) result.value;
            }
        }
        try {
            // Overwrites any existing device_id; the shared info object is returned even if the
            // put fails.
            info.put("device_id", deviceId);
        } catch (JSONException e) {
        }
        return info;
    }

    public JSONObject getInfo() {
        return info;
    }
}
