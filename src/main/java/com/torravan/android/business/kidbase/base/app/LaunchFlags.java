/*
 * Extends LegacyConfig with five extra flags. It forwards the remaining constructor arguments to
 * the superclass in a different order than they arrive here.
 */
package com.torravan.android.business.kidbase.base.app;

import com.torravan.android.common.businesslib.legacy.ConfirmWelcomeType;
import com.torravan.android.common.businesslib.legacy.LegacyConfig;

public class LaunchFlags extends LegacyConfig {

    protected static boolean firstFlag;
    protected static boolean secondFlag;
    protected static boolean thirdFlag;
    protected static boolean fourthFlag;
    protected static boolean fifthFlag;

    /**
     * Callers pass arguments in this order, but super receives them reordered. splash moves after
     * asyncCheckNetwork, and location moves ahead of imageViewer. Keep both lists in step when
     * adding a flag.
     */
    public LaunchFlags(
            boolean log,
            boolean firstFlag,
            boolean splash,
            boolean secondFlag,
            boolean thirdFlag,
            boolean showWelcome,

            ConfirmWelcomeType confirmWelcomeType,
            boolean statusBar,
            boolean asyncCheckNetwork,

            boolean toolbar,
            boolean backButton,
            boolean shareButton,
            boolean refresh,
            boolean progress,
            boolean title,

            boolean fourthFlag,
            boolean local_cache_control,
            boolean cookies,
            boolean fifthFlag,
            boolean imageViewer,
            boolean download,
            boolean location,
            boolean offline,
            boolean history) {
        super(log, confirmWelcomeType, statusBar, asyncCheckNetwork,
                splash, showWelcome, toolbar, backButton, shareButton, refresh, progress, title, local_cache_control,
                cookies, location, imageViewer, download, offline, history);
        // The extra flags are static, so each new LaunchFlags overwrites them for all instances
        // and readers.
        LaunchFlags.firstFlag = firstFlag;
        LaunchFlags.secondFlag = secondFlag;
        LaunchFlags.thirdFlag = thirdFlag;
        LaunchFlags.fourthFlag = fourthFlag;
        LaunchFlags.fifthFlag = fifthFlag;
    }
}
