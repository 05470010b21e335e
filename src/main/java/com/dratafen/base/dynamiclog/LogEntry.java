/*
 * A pooled log record of timestamp, message and level. Instances come from Recyclable's pool
 * through create or obtainInstance, and reset clears them when they go back.
 */
package com.dratafen.base.dynamiclog;

public class LogEntry extends Recyclable<LogEntry> {
    private long timestamp;
    private String message;
    private int level;

    @Override
    protected void reset() {
        // Called when the entry enters the pool, so pooled entries hold no message string.
        timestamp = 0;
        message = null;
        level = 0;
    }

    public static LogEntry obtainInstance() {
        // Returns null if the pool has to create an instance and reflection fails.
        return (LogEntry) Recyclable.obtain(LogEntry.class);
    }

    /**
     * For example, create(1000, "x", 2).toString() gives "1000 - x - 2".
     */
    public static LogEntry create(long timestamp, String message, int level) {
        LogEntry entry = obtainInstance();
        entry.timestamp = timestamp;
        entry.message = message;
        entry.level = level;
        return entry;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return timestamp + " - " + message + " - " + level;
    }
}
