/*
 * Holds a start time, a minimum and maximum rate and a threshold given to the constructor, with
 * version set to 1 on every new instance.
 */
package com.dratafen.base.monitor.sdk.core.model;

public class TaskStats {
    public TaskStats(long startTime, double rateMin, double rateMax, double threshold) {
        this.startTime = startTime;
        this.rateMin = rateMin;
        this.rateMax = rateMax;
        version = 1;
        this.threshold = threshold;
    }
    public long startTime;
    public double rateMin;
    public double rateMax;
    public long version; // default 1
    public double threshold;
}
