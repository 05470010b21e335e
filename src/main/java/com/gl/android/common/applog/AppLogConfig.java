package com.gl.android.common.applog;

/**
 * How AppLog batches events: the path of the log endpoint on the log host, how many events fill a
 * batch and how often pending events are sent anyway.
 */
public class AppLogConfig {
    private static final AppLogConfig INSTANCE = new AppLogConfig();

    private final String logPath = "/service/2/app_log/";
    private final int batchSize = 20;
    private final long sendIntervalMillis = 60 * 1000L;

    public static AppLogConfig getInstance() {
        return INSTANCE;
    }

    public String getLogPath() {
        return logPath;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public long getSendIntervalMillis() {
        return sendIntervalMillis;
    }
}
