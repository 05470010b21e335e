/*
 * Plain holder for one metric sample; the constructor copies all five arguments into public
 * mutable fields with no checks.
 */
package com.dratafen.base.frameworks.core.model;

/**
 * <p>
 * 性能测试消息
 */
public class MetricSample {
    public String name;
    public String source;
    public String label;
    public float ratio;
    public boolean active;

    public MetricSample(String name, String source, String label, float ratio, boolean active) {
        this.name = name;
        this.source = source;
        this.label = label;
        this.ratio = ratio;
        this.active = active;
    }
}
