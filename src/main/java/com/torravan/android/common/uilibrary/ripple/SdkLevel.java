/*
 * Caches the device API level in a static field and answers minimum-level checks against it:
 * isAtLeastLollipop means level 21 or higher, isAtLeastKitKat means 19 or higher. Each check
 * returns the fixerOverride result instead when that is non-null.
 */
package com.torravan.android.common.uilibrary.ripple;

import android.os.Build;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

class SdkLevel {
    /**
     * Public and non-final, so assigning it changes the answers of both checks.
     */
    public static int sdkVersion = Build.VERSION.SDK_INT;
    private static volatile IFixer fixerOverride;

    SdkLevel() {
    }

    public static boolean isAtLeastLollipop() {
        FixerResult fixerResult;
        if (!(fixerOverride == null || (fixerResult = fixerOverride.fix("a", "()Z", null, new Object[0])) == null)) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        if (sdkVersion < 21) {
            return false;
        }
        return true;
    }

    public static boolean isAtLeastKitKat() {
        FixerResult fixerResult;
        if (!(fixerOverride == null || (fixerResult = fixerOverride.fix("b", "()Z", null, new Object[0])) == null)) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        if (sdkVersion < 19) {
            return false;
        }
        return true;
    }
}
