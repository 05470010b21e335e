package com.dratafen.base.monitor.sdk.core.model;

/**
 * Utility class which contains reporter state.
 */
public class ReportRecord {
    public ReportRecord(String key, long lastTime) {
        this.key = key;
        this.lastTime = lastTime;
        // A new record starts with lastTime 0, so the first interval check against the current
        // time always passes.
        this.inProgress = false;
    }

    public String key; // reporter key
    public long lastTime; // last reporting time in milliseconds
    public boolean inProgress;
}
