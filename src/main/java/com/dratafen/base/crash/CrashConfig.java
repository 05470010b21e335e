package com.dratafen.base.crash;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * The crash monitor's set-up: the app context and parameters, where reports are uploaded and how
 * much logcat they carry. The upload server is outside: its host comes from the system property
 * kid.log.host (host:port); without it the upload URLs are empty and reports stay on disk.
 */
public class CrashConfig {
    public static final String UPLOAD_HOST_PROPERTY = "kid.log.host";

    private static volatile CrashConfig instance;
    private static final Settings settings = new Settings();
    private static final UrlConfig urlConfig = new UrlConfig();

    private final Context context;
    private final CommonParams commonParams;
    private final long startTime = System.currentTimeMillis();
    private final long startUptime = SystemClock.uptimeMillis();

    private CrashConfig(Context context, CommonParams commonParams) {
        this.context = context;
        this.commonParams = commonParams;
    }

    static void init(Context context, CommonParams commonParams) {
        instance = new CrashConfig(context, commonParams);
    }

    /** Throws IllegalStateException before CrashMonitor.init. */
    public static CrashConfig getInstance() {
        CrashConfig config = instance;
        if (config == null) {
            throw new IllegalStateException("CrashMonitor not init");
        }
        return config;
    }

    public Map<String, Object> getParams() {
        return commonParams.getCommonParams();
    }

    public static Context getApplicationContext() {
        return getInstance().context;
    }

    public static CommonParams getCommonParams() {
        return getInstance().commonParams;
    }

    /** When the app started and how long it had been running. */
    public static Map<String, Object> getGlobalInfo() {
        CrashConfig config = getInstance();
        Map<String, Object> info = new HashMap<>();
        info.put("app_start_time", config.startTime);
        info.put("crash_time", System.currentTimeMillis());
        info.put("run_time", SystemClock.uptimeMillis() - config.startUptime);
        return info;
    }

    /** Milliseconds since the monitor was set up. */
    static long getRunTime() {
        return SystemClock.uptimeMillis() - getInstance().startUptime;
    }

    public static Settings getSettings() {
        return settings;
    }

    public static UrlConfig getUrlConfig() {
        return urlConfig;
    }

    /** How many logcat lines a report carries, and from which level (index into V, D, I, W, E, F). */
    public static class Settings {
        private final int logcatLines = 200;
        private final int logcatLevel = 2;

        public int getLogcatLines() {
            return logcatLines;
        }

        public int getLogcatLevel() {
            return logcatLevel;
        }
    }

    /** The crash server's endpoints on the upload host. */
    public static class UrlConfig {

        public String getUploadUrl() {
            return url("/monitor/collect/c/crash");
        }

        public String getBackupUploadUrl() {
            return url("/monitor/collect/c/exception");
        }

        public String getNativeUploadUrl() {
            return url("/monitor/collect/c/native_bin_crash");
        }

        private static String url(String path) {
            String host = System.getProperty(UPLOAD_HOST_PROPERTY);
            if (host == null || host.length() == 0) {
                return "";
            }
            return (host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host) + path;
        }
    }
}
