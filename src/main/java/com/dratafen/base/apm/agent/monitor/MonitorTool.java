package com.dratafen.base.apm.agent.monitor;

import com.dratafen.base.framwork.core.monitor.MonitorReporter;

import org.json.JSONObject;

/**
 * The APM agent's way into the monitor: UI actions and slow-call timings.
 */
public class MonitorTool {

    /** A UI action such as page_show, on the class it happened in. */
    public static void monitorUIAction(String action, String type, JSONObject params) {
        MonitorReporter.recordUiAction(action, type, params);
    }

    /** A traced call's duration in milliseconds, under its trace type. */
    public static void monitorDuration(String traceType, String name, long durationMillis) {
        MonitorReporter.recordTimer(traceType, name, (float) durationMillis);
    }
}
