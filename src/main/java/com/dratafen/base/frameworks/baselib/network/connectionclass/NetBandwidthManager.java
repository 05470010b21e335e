package com.dratafen.base.frameworks.baselib.network.connectionclass;

/**
 * The measured bandwidth of API responses, in kilobits per second, as a moving average over the
 * transfers fed in (0 before any).
 */
public class NetBandwidthManager {
    private static final NetBandwidthManager INSTANCE = new NetBandwidthManager();
    /** Weight of a new sample in the average. */
    private static final double NEW_SAMPLE_WEIGHT = 0.25;

    private double bandwidth;
    private boolean hasSample;

    protected NetBandwidthManager() {
    }

    public static NetBandwidthManager getInstance() {
        return INSTANCE;
    }

    /** Adds one transfer of bytes taking millis; transfers without size or time are skipped. */
    public synchronized void addSample(long bytes, long millis) {
        if (bytes <= 0 || millis <= 0) {
            return;
        }
        double kbps = bytes * 8.0 / millis;
        bandwidth = hasSample ? bandwidth + NEW_SAMPLE_WEIGHT * (kbps - bandwidth) : kbps;
        hasSample = true;
    }

    public synchronized double getBandwidth() {
        return bandwidth;
    }
}
