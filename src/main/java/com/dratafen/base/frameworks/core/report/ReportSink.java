package com.dratafen.base.frameworks.core.report;

/**
 * Where the monitor's counters, timers and logs go. realtime asks for the record to be sent
 * without waiting for the next batch.
 */
public interface ReportSink {
    void logCounter(String service, String type, String name, float value, boolean realtime);

    /**
     * A counter sent as its own record instead of being summed with earlier values.
     */
    void logDirectCounter(String service, String type, String name, float value, boolean realtime);

    void logTimer(String service, String type, String name, float value, boolean realtime);

    /**
     * A timer sent as its own record instead of being averaged with earlier values.
     */
    void logDirectTimer(String name, String tags, float value, boolean realtime);

    void sendLog(String logType, String json, boolean realtime);

    void sendTypedLog(String logType, String subType, String json, boolean realtime);
}
