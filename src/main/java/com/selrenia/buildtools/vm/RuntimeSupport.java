/*
 * Reports support when the device runs API 21 or later, or when java.vm.version reads as 2.1 or
 * higher.
 */
package com.selrenia.buildtools.vm;

import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RuntimeSupport {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || vmSupported;
    }

    /**
     * Computed once during class initialization, before isSupported can run.
     */
    private final static boolean vmSupported = parseVmVersion(System.getProperty("java.vm.version"));

    private static boolean parseVmVersion(String vmVersion) {
        boolean vmSupported = false;
        if (vmVersion != null) {
            // The whole string must match; "2.1.0" gives major 2 and minor 1, so it is supported,
            // while "1.6.0" and "2.1-x" give false.
            Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(vmVersion);
            if (matcher.matches()) {
                try {
                    int major = Integer.parseInt(matcher.group(1));
                    int minor = Integer.parseInt(matcher.group(2));
                    // Digits too long for an int throw NumberFormatException and leave the result
                    // false.
                    vmSupported = major > 2 || (major == 2 && minor >= 1);
                } catch (NumberFormatException e) {
                    // Do nothing.
                }
            }
        }
        return vmSupported;
    }
}
