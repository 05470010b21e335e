/*
 * Debug settings store: a lazily created singleton whose typed getters and setters use the
 * "main_app_debug" SharedPreferences of the BaseApplication instance. It also has static helpers
 * for a force-HTTP video flag and a URL rewriter. The flag lives in the separate "app_setting"
 * preferences and is copied into NetConfig.forceVideoUseHttp. Every method first calls the static
 * IFixer. When that call returns non-null, its value is returned, or a void method skips its
 * normal body. Writes through getPrefs use apply, which updates the in-memory values at once and
 * writes to disk asynchronously.
 */
package com.torravan.android.common.businesslib.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratafen.base.common.utility.prefs.PrefsUtils;
import com.dratafen.base.net.config.NetConfig;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugSettings {
    private static volatile IFixer __fixer_ly06__;
    private static DebugSettings instance;
    /**
     * This matches "http" followed by any number of 's' and "://". Group 1 is the host up to the
     * first slash, and group 2 is everything after that slash. A URL with no slash after the host
     * does not match.
     */
    private static final Pattern urlPattern = Pattern.compile("http[s]*://([^/]+)/(.*)");

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DebugSettings getInstance() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Lcom/torravan/android/common/businesslib/common/util/d;", null, new Object[0]);
            if (fix != null) {
                return (DebugSettings) fix.value;
            }
        }
        if (instance == null) {
            instance = new DebugSettings();
        }
        return instance;
    }

    /**
     * The preferences are looked up on every call rather than held in a field. Mode 0 is the
     * private mode.
     */
    public SharedPreferences getPrefs() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "()Landroid/content/SharedPreferences;", this, new Object[0]);
            if (fix != null) {
                return (SharedPreferences) fix.value;
            }
        }
        return BaseApplication.getInstance().getSharedPreferences("main_app_debug", 0);
    }

    public void putBoolean(String key, boolean value) {
        IFixer iFixer = __fixer_ly06__;
        // The normal write runs when no fixer is set or when the fixer returns null.
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Z)V", this, new Object[]{key, Boolean.valueOf(value)}) == null) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Ljava/lang/String;Z)Z", this, new Object[]{key, Boolean.valueOf(defValue)});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return getPrefs().getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{key, Integer.valueOf(value)}) == null) {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public int getInt(String key, int defValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Ljava/lang/String;I)I", this, new Object[]{key, Integer.valueOf(defValue)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return getPrefs().getInt(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;F)F", this, new Object[]{key, Float.valueOf(defValue)});
            if (fix != null) {
                return ((Float) fix.value).floatValue();
            }
        }
        return getPrefs().getFloat(key, defValue);
    }

    /**
     * The type is stored under "key_video_player_type" in the debug preferences.
     */
    public void setVideoPlayerType(int type) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(type)}) == null) {
            putInt("key_video_player_type", type);
        }
    }

    public int getVideoPlayerType() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Returns -1 when no type has been stored.
        return getInt("key_video_player_type", -1);
    }

    /**
     * This flag is read from "app_setting", not from getPrefs, so putBoolean on this class never
     * changes it. Each call also resets NetConfig to the stored value.
     */
    public static boolean isForceVideoUseHttp(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // The stored value is also mirrored into the network config.
        if (context.getSharedPreferences("app_setting", 0).getBoolean("force_video_use_http", false)) {
            NetConfig.forceVideoUseHttp = true;
            return true;
        }
        NetConfig.forceVideoUseHttp = false;
        return false;
    }

    public static void setForceVideoUseHttp(Context context, boolean forceUseHttp) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Z)V", null, new Object[]{context, Boolean.valueOf(forceUseHttp)}) == null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("app_setting", 0).edit();
            edit.putBoolean("force_video_use_http", forceUseHttp);
            // NetConfig is updated before the edit is handed to PrefsUtils, so code in this
            // process sees the new value without waiting for the write.
            NetConfig.forceVideoUseHttp = forceUseHttp;
            PrefsUtils.apply(edit);
        }
    }

    public static String rewriteUrl(String urlString) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{urlString});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // find() searches anywhere in the string, so any text before the "http" prefix is dropped
        // along with the host.
        Matcher matcher = urlPattern.matcher(urlString);
        if (matcher.find()) {
            // The matched host is discarded. For a URL whose path is "v/1.mp4", the result is the
            // test domain value followed by "/v/1.mp4", with the domain used exactly as stored. A
            // non-matching string is returned unchanged.
            return AppSettings.getInstance().videoKidsTestDomain.get() + "/" + matcher.group(2);
        }
        return urlString;
    }
}
