package com.dratafen.base.frameworks.plugin.refactor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.frameworks.plugin.dependency.PluginAttribute;
import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dalvik.system.DexClassLoader;

/**
 * Installs, loads and deletes plug-in APKs. init installs the APKs waiting in the download folder.
 * An installed plug-in is copied to its version folder with its native libraries; loading gives
 * it a class loader.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final Map<String, ClassLoader> classLoaders = new HashMap<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        File[] pending = new File(PluginDirHelper.getDownloadDir()).listFiles();
        if (pending == null) {
            return;
        }
        for (File apk : pending) {
            if (apk.isFile() && (apk.getName().endsWith(".apk") || apk.getName().endsWith(".jar"))) {
                if (install(apk)) {
                    apk.delete();
                }
            }
        }
    }

    /**
     * Installs apk when it is newer than the installed version. Answers whether it was installed.
     */
    public boolean install(File apk) {
        Context context = PluginApplication.getAppContext();
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (info == null) {
            MiraLogger.e("PluginManager install: not a package " + apk);
            return false;
        }
        PluginAttribute installed = PluginAttributeManager.getInstance().get(info.packageName);
        if (installed != null && installed.mVersionCode >= info.versionCode
                && installed.mLifeCycle.getIndex() >= PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
            MiraLogger.d("PluginManager install: " + info.packageName + " " + info.versionCode + " not newer");
            return false;
        }
        File target = new File(PluginDirHelper.getSourceFile(info.packageName, info.versionCode));
        try {
            target.getParentFile().mkdirs();
            copy(apk, target);
            extractNativeLibraries(target, new File(PluginDirHelper.getNativeLibraryDir(info.packageName, info.versionCode)));
        } catch (IOException e) {
            MiraLogger.e("PluginManager install: copy failed " + apk, e);
            return false;
        }
        PluginAttribute attribute = new PluginAttribute();
        attribute.mPackageName = info.packageName;
        attribute.mVersionCode = info.versionCode;
        attribute.mStandalone = installed != null && installed.mStandalone;
        attribute.mLifeCycle = PluginAttribute.LifeCycle.INSTALLED;
        PluginAttributeManager.getInstance().put(attribute);
        MiraLogger.d("PluginManager installed " + info.packageName + " " + info.versionCode);
        return true;
    }

    /** Gives an installed plug-in its class loader, once. */
    public synchronized void preload(String packageName) {
        PluginAttribute attribute = PluginAttributeManager.getInstance().get(packageName);
        if (attribute == null || attribute.mLifeCycle.getIndex() < PluginAttribute.LifeCycle.INSTALLED.getIndex()
                || classLoaders.containsKey(packageName)) {
            return;
        }
        String source = PluginDirHelper.getSourceFile(packageName, attribute.mVersionCode);
        ClassLoader loader = new DexClassLoader(source, PluginDirHelper.getDexOptDir(packageName, attribute.mVersionCode),
                PluginDirHelper.getNativeLibraryDir(packageName, attribute.mVersionCode), PluginManager.class.getClassLoader());
        classLoaders.put(packageName, loader);
    }

    public synchronized void delete(String packageName) {
        classLoaders.remove(packageName);
        PluginAttributeManager.getInstance().remove(packageName);
        deleteRecursively(new File(PluginDirHelper.getPackageDir(packageName)));
    }

    /** Takes the .so files of the device's first supported ABI the APK has out of lib/<abi>/. */
    private static void extractNativeLibraries(File apk, File libDir) throws IOException {
        ZipFile zip = new ZipFile(apk);
        try {
            for (String abi : Build.SUPPORTED_ABIS) {
                String prefix = "lib/" + abi + "/";
                boolean found = false;
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String name = entry.getName();
                    if (name.startsWith(prefix) && name.endsWith(".so") && name.indexOf('/', prefix.length()) < 0) {
                        libDir.mkdirs();
                        InputStream in = zip.getInputStream(entry);
                        OutputStream out = new FileOutputStream(new File(libDir, name.substring(prefix.length())));
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            in.close();
                            out.close();
                        }
                        found = true;
                    }
                }
                if (found) {
                    return;
                }
            }
        } finally {
            zip.close();
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
