package com.dratafen.base.monitor.sdk.core.model;

import org.json.JSONObject;

public class LogRecord {
    public LogRecord(String type, int level, String tag, long startTime, long endTime, JSONObject extra) {
        this.tag = tag;
        this.type = type;
        this.level = level;
        this.startTime = startTime;
        this.endTime = endTime;
        this.extra = extra;
        // Every new record starts with state 1.
        state = 1;
    }

    public String tag;
    public String type;
    public int level;
    public long startTime;
    public long endTime;
    public JSONObject extra;
    public int state;
}
