/*
 * Carries one log entry (level, tag, message) and formats it as a timestamped line with a
 * one-letter level prefix. recycle clears the fields and pushes the instance onto a static
 * linked-list pool, chained through nextInPool and guarded by poolLock.
 */
package com.dratafen.base.frameworks.core.logstore.internal.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ClassName : LogRecord
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.entity.LogRecord
 */
public class LogRecord {
    private static final Object poolLock = new Object();
    /**
     * SimpleDateFormat is not thread-safe, so toString formats only while holding this shared
     * instance's lock.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    public int level;
    public String tag;
    public String message;
    private static LogRecord pool;
    private static int poolSize;
    private LogRecord nextInPool;

    public void recycle() {
        this.level = 0;
        this.tag = null;
        this.message = null;
        // return this record to the shared pool, which holds at most 50
        synchronized (poolLock) {
            // When the pool already holds 50 records, this one is not linked in and is left for
            // garbage collection.
            if (poolSize < 50) {
                this.nextInPool = pool;
                pool = this;
                poolSize += 1;
            }
        }
    }

    @Override
    public String toString() {
        // The timestamp is taken when the line is formatted, not when the record was filled.
        long currentTime = System.currentTimeMillis();
        StringBuilder logString = new StringBuilder();
        String timeText;
        synchronized (dateFormat) {
            timeText = dateFormat.format(new Date(currentTime));
        }
        logString.append(timeText).append("   ");
        // Example: level 4, tag "Net" and message "up" give the time text, three spaces, then
        // "I/Net: up".
        logString.append(levelPrefix(this.level));
        logString.append(this.tag).append(": ").append(this.message);
        return logString.toString();
    }

    /**
     * Maps levels 2 to 7 to V/, D/, I/, W/, E/ and A/; any other value, including the 0 that
     * recycle sets, yields an empty prefix.
     */
    public static String levelPrefix(int level) {
        switch (level) {
            case 2:
                return "V/";
            case 3:
                return "D/";
            case 4:
                return "I/";
            case 5:
                return "W/";
            case 6:
                return "E/";
            case 7:
                return "A/";
        }
        return "";
    }
}
