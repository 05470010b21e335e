package com.dratafen.base.frameworks.baselib.network.connectionclass;

/**
 * The measured bandwidth of file downloads (images and other CDN files), like NetBandwidthManager
 * for API responses.
 */
public class CdnBandwidthManager extends NetBandwidthManager {
    private static final CdnBandwidthManager INSTANCE = new CdnBandwidthManager();

    public static CdnBandwidthManager getInstance() {
        return INSTANCE;
    }
}
