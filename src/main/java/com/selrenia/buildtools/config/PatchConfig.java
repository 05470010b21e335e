package com.selrenia.buildtools.config;

/**
 * Build settings of the hot-fix loader.
 */
public final class PatchConfig {
    /**
     * Whether a system update (a changed build fingerprint) clears the optimized patch dex, which
     * was compiled for the old system.
     */
    private static final boolean OTA_CHECK_ENABLED = true;

    private PatchConfig() {
    }

    public static boolean isOtaCheckEnabled() {
        return OTA_CHECK_ENABLED;
    }
}
