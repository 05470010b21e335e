package com.dratafen.base.frameworks.plugin.helper;

import com.dratafen.base.frameworks.plugin.PluginApplication;

import java.io.File;

/**
 * Where plug-ins live: each installed version under files/plugins/<package>/<version>/ (base.apk,
 * lib/ and dalvik-cache/), downloads waiting to be installed under files/plugins/download.
 */
public class PluginDirHelper {

    private static File getBaseDir() {
        return new File(PluginApplication.getAppContext().getFilesDir(), "plugins");
    }

    public static String getSourceFile(String packageName, int versionCode) {
        return new File(new File(new File(getBaseDir(), packageName), String.valueOf(versionCode)), "base.apk").getAbsolutePath();
    }

    /** The folder of a plug-in's optimised dex files. */
    public static String getDexOptDir(String packageName, int versionCode) {
        File dir = new File(new File(new File(getBaseDir(), packageName), String.valueOf(versionCode)), "dalvik-cache");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The folder of a plug-in version's native libraries, taken out of its APK at install. */
    public static String getNativeLibraryDir(String packageName, int versionCode) {
        return new File(new File(new File(getBaseDir(), packageName), String.valueOf(versionCode)), "lib").getAbsolutePath();
    }

    public static String getPackageDir(String packageName) {
        return new File(getBaseDir(), packageName).getAbsolutePath();
    }

    public static String getDownloadDir() {
        File dir = new File(getBaseDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
