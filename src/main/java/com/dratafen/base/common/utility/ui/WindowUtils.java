package com.dratafen.base.common.utility.ui;

import android.app.Activity;
import android.view.Window;

/**
 * Window helpers.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * Adds the WindowManager.LayoutParams flags to the activity's window.
     */
    public static void setWindowFlags(Activity activity, int flags) {
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            window.addFlags(flags);
        }
    }
}
