/*
 * Holds one custom event's name, category, weight and timestamp; setQuery returns this so calls
 * can chain, and query and sendImmediately stay at their defaults until set.
 */
package com.dratafen.base.frameworks.core.model;

/**
 * <p>
 * 自定义事件
 */
public class EventRecord {
    public float weight;
    public long timestamp;
    public String eventName;
    public String query;
    public String category;
    public boolean sendImmediately;

    public EventRecord(String eventName, String category, float weight, long timestamp) {
        this.eventName = eventName;
        this.category = category;
        this.weight = weight;
        this.timestamp = timestamp;
    }

    public EventRecord setQuery(String query) {
        this.query = query;
        return this;
    }
}
