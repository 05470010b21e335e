/*
 * Reports whether the user allows this app's notifications, read through
 * NotificationManagerCompat, and logs the current setting in debug builds.
 */
package com.torravan.android.common.businesslib.common.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class NotificationUtils {
    private static volatile IFixer __fixer_ly06__;

    public static boolean areNotificationsEnabled(Context context) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Landroid/content/Context;)Z", null, new Object[]{context}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return ((Boolean) result.value).booleanValue();
        } else {
            try {
                NotificationManagerCompat compat = NotificationManagerCompat.from(context);
                if (Logger.debug()) {
                    // In debug builds the setting is queried twice, once for the log and once for
                    // the return value.
                    Logger.d("NotificationUtils", "NotificationSettingSwitch: " + (compat.areNotificationsEnabled() ? "Open" : "Close"));
                }

                return compat.areNotificationsEnabled();
            } catch (Throwable e) {
                // Any failure while querying counts as enabled, so callers lean toward showing
                // notifications rather than suppressing them.
                return true;
            }
        }
    }
}
