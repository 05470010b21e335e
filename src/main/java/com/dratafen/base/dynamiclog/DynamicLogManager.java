/*
 * Writes log lines to a rolling file in a "dynamiclog" folder on external storage, and reports
 * each rolled file that gets deleted to MonitorReporter. init must run first: it turns on the
 * static enabled flag only when the external-storage write permission is granted, or always below
 * API 23. Until then getInstance returns null. The first getInstance call builds the single
 * instance. That instance deletes other files from the folder, points LogFileConfig at this object
 * as its rolling callback, starts it and installs a message filter. Call updateLogFileName before
 * that first call, because the file name is read only in the constructor.
 */
package com.dratafen.base.dynamiclog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dratafen.base.framwork.core.monitor.MonitorReporter;
import com.dratafen.base.frameworks.core.logstore.FileRollingListener;
import com.dratafen.base.frameworks.core.logstore.file.LogFileConfig;
import com.dratafen.base.frameworks.core.logstore.internal.filter.Filter;
import com.dratafen.base.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.dratafen.base.frameworks.core.logstore.internal.entity.Logger2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLogManager implements FileRollingListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DynamicLogManager instance;
    /**
     * Only init writes this, and only ever to true; an init that returns early leaves the earlier
     * value in place.
     */
    private static volatile boolean enabled = false;
    /**
     * Read by the constructor for the file path and by deleteOldLogs to decide which files to
     * keep.
     */
    public static String logFileName = "dynamic_log.log";
    public static String rollingDeleteEventName = "dynamic_rolling_file_delete_event";

    private final LogFileConfig logStore;

    public static DynamicLogManager getInstance() {
        // Returns null while logging is disabled, so callers must check isEnabled or handle null.
        if (!enabled) return null;
        if (instance == null) {
            synchronized (DynamicLogManager.class) {
                if (instance == null) {
                    instance = new DynamicLogManager();
                }
            }
        }
        return instance;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void init(Context context) {
        // Runtime permission checks exist only from API 23 (M); below that the install-time grant
        // is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
                // Any missing permission returns at once, leaving enabled unchanged.
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            enabled = true;
        } else {
            enabled = true;
        }
    }

    private DynamicLogManager() {
        logStore = new LogFileConfig();
        File folderPath = new File(Environment.getExternalStorageDirectory() + File.separator + "dynamiclog");
        if (!folderPath.exists()) {
            // mkdir creates only the last folder level, and its result is not checked.
            folderPath.mkdir();
        }
        // Runs before the store starts, so only files whose names contain the current logFileName
        // survive. With logFileName "dynamic_log_123.log", "dynamic_log_123.log.1" is kept and
        // "dynamic_log_99.log" is deleted.
        deleteOldLogs(folderPath);
        logStore.setCallback(this);
        logStore.setFileName(Environment.getExternalStorageDirectory() + File.separator + "dynamiclog" + File.separator + logFileName);
        logStore.setBackupCount(20);
        logStore.start();
        setFilter();
    }

    public void setFilter() {
        logStore.startWithFilter(new Filter() {
            // Only events whose message mentions "main" are accepted
            @Override
            public int decide(LoggingEvent event) {
                // This is a case-sensitive substring test, so "remain" also passes and "Main" does
                // not; returning 1 accepts the event and -1 rejects it.
                if (event.getRenderedMessage().contains("main")) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    private void deleteOldLogs(File folder) {
        try {
            // Any exception while listing or deleting is ignored, so construction goes on with
            // whatever files remain.
            if (folder != null && folder.exists() && folder.isDirectory()) {
                if (folder.listFiles() != null) {
                    File[] childFiles = folder.listFiles();
                    for (File file : childFiles) {
                        if (!file.getName().contains(logFileName)) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public static void updateLogFileName(JSONObject config) {
        // For example, {"update_version_code":"123"} gives "dynamic_log_123.log".
        logFileName = String.format("dynamic_log_%s.log", getVersionTag(config));
    }

    private static String getVersionTag(JSONObject config) {
        // update_version_code wins over app_version; optString returns an empty string for a
        // missing key, so a missing key counts as absent.
        if (config != null && !TextUtils.isEmpty(config.optString("update_version_code"))) {
            return config.optString("update_version_code");
        } else if (config != null && !TextUtils.isEmpty(config.optString("app_version"))) {
            return config.optString("app_version");
        }
        return "";
    }

    public Logger2 getBuffer() {
        // Returns the shared root logger, not a logger owned by this instance.
        return Logger2.getRoot();
    }

    /**
     * LogFileConfig calls this when a rolled file is deleted; the name and size are sent as a
     * monitoring event, and a JSON error drops the report.
     */
    @Override
    public void onRollingFileDeleted(String fileName, String fileSize) {
        JSONObject params = new JSONObject();
        try {
            params.put("fileName", fileName);
            params.put("fileSize", fileSize);
            MonitorReporter.recordCommonLog(rollingDeleteEventName, params);
        } catch (JSONException e) {

        }
    }
}
