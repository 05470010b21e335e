package com.dratafen.base.monitor.sdk.core.model;

/**
 * Utility class which contains log item.
 */
public class LogItem {
    public LogItem(String key, String json) {
        this.key = key;
        this.json = json;
    }

    /**
     * In LogCollector this is the tag that was passed to recordLog.
     */
    public String key; // log tag
    public String json; // json data
}
