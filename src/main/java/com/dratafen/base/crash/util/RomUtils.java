package com.dratafen.base.crash.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Tells which vendor ROM the device runs, from build properties.
 */
public class RomUtils {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase().contains("flyme");
    }

    /** The ROM's display name: ro.build.version.emui when set, else Build.DISPLAY. */
    public static String getRomName() {
        String emui = getSystemProperty("ro.build.version.emui");
        return TextUtils.isEmpty(emui) ? Build.DISPLAY : emui;
    }

    public static boolean isEmui(String romName) {
        return romName != null && romName.toLowerCase().contains("emotionui");
    }

    /** A system property read through getprop; null when it can't be read. */
    static String getSystemProperty(String name) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"getprop", name});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 256);
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (Throwable t) {
            return null;
        } finally {
            IoUtil.closeQuietly(reader);
        }
    }
}
