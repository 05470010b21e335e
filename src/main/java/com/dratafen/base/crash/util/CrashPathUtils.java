package com.dratafen.base.crash.util;

import android.content.Context;

import java.io.File;

/**
 * Where crash reports are kept: Java and launch reports in files/crash, native ones in
 * files/native_crash, named by time.
 */
public class CrashPathUtils {

    public static File getCrashDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    public static File getNativeCrashDir(Context context) {
        return new File(context.getFilesDir(), "native_crash");
    }

    public static String getCrashFileName() {
        return "crash_" + System.currentTimeMillis() + ".json";
    }

    public static String getBackupCrashFileName() {
        return "crash_backup_" + System.currentTimeMillis() + ".json";
    }

    /** The report beside a dump: the dump's name with .json. */
    public static String getNativeCrashFileName(String dumpFilePath) {
        return new File(dumpFilePath).getName() + ".json";
    }

    /** The native handler's temporary file for a dump, deleted once the dump is reported. */
    public static String getNativeCrashTempFile(String dumpFilePath) {
        return dumpFilePath + ".tmp";
    }
}
