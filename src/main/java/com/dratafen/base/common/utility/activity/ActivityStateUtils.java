package com.dratafen.base.common.utility.activity;

import android.app.Activity;

/**
 * Activity state checks.
 */
public final class ActivityStateUtils {
    private ActivityStateUtils() {
    }

    /**
     * True when the activity can no longer be used for UI work: null, finishing or destroyed.
     */
    public static boolean isActivityRestricted(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
