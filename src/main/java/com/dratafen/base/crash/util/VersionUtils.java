package com.dratafen.base.crash.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * The vendor ROM's own version string.
 */
public class VersionUtils {

    /** MIUI, EMUI or Flyme version when the ROM is one of them, else the build's incremental. */
    public static String getRomVersion() {
        if (RomUtils.isMiui()) {
            return RomUtils.getSystemProperty("ro.miui.ui.version.name");
        }
        String emui = RomUtils.getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(emui)) {
            return emui;
        }
        if (RomUtils.isFlyme()) {
            return Build.DISPLAY;
        }
        return Build.VERSION.INCREMENTAL;
    }
}
