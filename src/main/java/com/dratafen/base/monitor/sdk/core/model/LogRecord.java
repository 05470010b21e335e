/*
 * Holds one network request's URL, status, IP, timestamp, duration and extra JSON, plus a count
 * field that the constructor fills with its starting value.
 */
package com.dratafen.base.monitor.sdk.core.model;

import org.json.JSONObject;

public class LogRecord {
    public LogRecord(String url, int status, String ip, long timestamp, long duration, JSONObject extra) {
        this.ip = ip;
        this.url = url;
        this.status = status;
        this.timestamp = timestamp;
        this.duration = duration;
        this.extra = extra;
        // Every new record starts with count 1.
        count = 1;
    }

    public String ip;
    public String url;
    public int status;
    public long timestamp;
    public long duration;
    public JSONObject extra;
    public int count;
}
