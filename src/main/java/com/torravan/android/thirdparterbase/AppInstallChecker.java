/*
 * Reports whether at least one package named in a string-array resource is installed on the
 * device.
 */
package com.torravan.android.thirdparterbase;

import android.content.Context;

import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.R;

public class AppInstallChecker {

    public static boolean hasAnyInstalled(Context context) {
        return hasAnyInstalledIn(context, context.getResources().getStringArray(R.array.b));
    }

    private static boolean hasAnyInstalledIn(Context context, String... pkgs) {
        // Stops at the first installed package; an empty array yields false.
        for (String pkg : pkgs) {
            if (AppToolUtils.isPackageInstalled(context, pkg)) {
                return true;
            }
        }
        return false;
    }
}
