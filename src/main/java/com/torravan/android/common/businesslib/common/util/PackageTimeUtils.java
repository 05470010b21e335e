/*
 * Reads this app's first-install and last-update timestamps from the PackageManager and compares
 * them to tell whether the app has been updated since it was installed. Each getter returns 0 when
 * the package lookup throws.
 */
package com.torravan.android.common.businesslib.common.util;

import android.content.Context;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class PackageTimeUtils {
    /**
     * A non-null result from this hook, when set, supplies the return value in place of the
     * package lookup.
     */
    private static volatile IFixer __fixer_ly06__;

    public static boolean isNeverUpdated(Context ctx) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "(Landroid/content/Context;)Z", null, new Object[]{ctx}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        // Each getter makes its own PackageInfo lookup. On a first install the platform reports
        // equal times, so this is true. If both lookups fail, both return 0, which also reads as
        // true.
        return result != null ? ((Boolean) result.value).booleanValue() : getFirstInstallTime(ctx) == getLastUpdateTime(ctx);
    }

    public static long getFirstInstallTime(Context context) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("b", "(Landroid/content/Context;)J", null, new Object[]{context}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return ((Long) result.value).longValue();
        } else {
            String packageName = context.getPackageName();
            long time = 0L;

            try {
                // The value is in milliseconds since the epoch, as PackageInfo reports it. Flags 0
                // asks for no extra package details.
                time = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
            } catch (Exception e) {
            }

            return time;
        }
    }

    public static long getLastUpdateTime(Context context) {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("c", "(Landroid/content/Context;)J", null, new Object[]{context}) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }

        if (result != null) {
            return ((Long) result.value).longValue();
        } else {
            String packageName = context.getPackageName();
            long time = 0L;

            try {
                time = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
            } catch (Exception e) {
            }

            return time;
        }
    }
}
