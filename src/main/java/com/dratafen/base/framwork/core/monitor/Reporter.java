/*
 * Declares one no-argument report callback for implementers to supply.
 */
package com.dratafen.base.framwork.core.monitor;

// 报告器
public interface Reporter {
    void report();
}
