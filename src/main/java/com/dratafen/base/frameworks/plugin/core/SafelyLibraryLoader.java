package com.dratafen.base.frameworks.plugin.core;

import android.content.Context;
import android.util.Log;

import com.dratafen.base.frameworks.plugin.dependency.PluginAttribute;
import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;
import com.dratafen.base.frameworks.plugin.refactor.PluginAttributeManager;

import java.io.File;

/**
 * Loads a native library without throwing: the app's own (by name, then from its native library
 * directory) or an installed plug-in's. Answers whether it loaded.
 */
public class SafelyLibraryLoader {

    public static boolean loadLibrary(Context context, String libraryName) {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (Throwable t) {
            // fall through to the app's own library directory
        }
        try {
            String dir = context.getApplicationInfo().nativeLibraryDir;
            File file = new File(dir, System.mapLibraryName(libraryName));
            if (file.isFile()) {
                System.load(file.getAbsolutePath());
                return true;
            }
        } catch (Throwable t) {
            Log.w("SafelyLibraryLoader", "loading " + libraryName + " failed", t);
        }
        return false;
    }

    /** Loads a native library of an installed plug-in, from the libraries taken out at install. */
    public static boolean loadLibrary(String pluginPackage, String libraryName) {
        PluginAttribute attribute = PluginAttributeManager.getInstance().get(pluginPackage);
        if (attribute == null || attribute.mLifeCycle.getIndex() < PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
            return false;
        }
        File file = new File(PluginDirHelper.getNativeLibraryDir(pluginPackage, attribute.mVersionCode), System.mapLibraryName(libraryName));
        try {
            if (file.isFile()) {
                System.load(file.getAbsolutePath());
                return true;
            }
        } catch (Throwable t) {
            Log.w("SafelyLibraryLoader", "loading " + libraryName + " of " + pluginPackage + " failed", t);
        }
        return false;
    }
}
