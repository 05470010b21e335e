package com.gl.android.pushmanager.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;

/**
 * Push settings kept in shared preferences so the app and the push service read the same values.
 * Until a context is set they read as their defaults.
 */
public class PushSettings {
    private static final String PREFS = "push_multi_process_config";
    private static final PushSettings INSTANCE = new PushSettings();
    @SuppressLint("StaticFieldLeak")
    private static volatile Context context;

    public static PushSettings getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    private SharedPreferences prefs() {
        Context ctx = context;
        return ctx == null ? null : ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    private String getString(String key, String defValue) {
        SharedPreferences sp = prefs();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public boolean isAllowPushService() {
        return getBoolean("allow_push_service", true);
    }

    public boolean isNotifyEnabled() {
        return getBoolean("notify_enabled", true);
    }

    public void setNotifyEnabled(boolean enabled) {
        putBoolean("notify_enabled", enabled);
    }

    public boolean isAllowSettingsNotifyEnable() {
        return getBoolean("allow_settings_notify_enable", true);
    }

    public boolean isShutPushOnStopService() {
        return getBoolean("shut_push_on_stop_service", false);
    }

    public String getUninstallQuestionUrl() {
        return getString("uninstall_question_url", "");
    }

    public boolean isAllowPushJobService() {
        return getBoolean("allow_push_job_service", true);
    }

    public boolean isAllowPushDaemonMonitor() {
        return getBoolean("allow_push_daemon_monitor", true);
    }

    public boolean isAllowOffAlive() {
        return getBoolean("allow_off_alive", true);
    }

    public String getVideoPushWakeupBlackList() {
        return getString("video_push_wakeup_black_list", "");
    }

    public String getAlias() {
        return getString("alias", "");
    }

    public void setAlias(String alias) {
        putString("alias", alias);
    }

    /** The push apps registered on the connection, one DefaultPushApp string. */
    public String getPushApps() {
        return getString("push_apps", "");
    }

    public void setPushApps(String apps) {
        putString("push_apps", apps);
    }

    /**
     * The last known network location as (longitude, latitude); null without one or without
     * the location permission.
     */
    @SuppressLint("MissingPermission")
    public Pair<Double, Double> getLocation() {
        Context ctx = context;
        if (ctx == null) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm == null ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location == null ? null : new Pair<>(location.getLongitude(), location.getLatitude());
        } catch (SecurityException e) {
            return null;
        }
    }
}
