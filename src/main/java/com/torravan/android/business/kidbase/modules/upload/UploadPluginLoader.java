/*
 * Loads the uploader plugin's native library "mediauploader" under a class-level lock, so
 * concurrent callers never load it twice. The plugin is preloaded first, and only if it is
 * installed. When the static fixer field is set and its fix call returns a non-null result, the
 * body is skipped. isPluginLoaded reports whether a load has succeeded.
 */
package com.torravan.android.business.kidbase.modules.upload;

import com.dratafen.base.frameworks.plugin.core.SafelyLibraryLoader;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.selrenia.buildtools.fixer.IFixer;

public class UploadPluginLoader {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set only by a successful library load. It is volatile so isPluginLoaded can read it without
     * taking the lock.
     */
    private static volatile boolean pluginLoaded;

    public static void loadUploaderPlugin() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", null, new Object[0]) == null) {
            synchronized (UploadPluginLoader.class) {
                // Checked inside the lock so a caller that waited on another caller's load does
                // not repeat it. A failed load or a missing plugin leaves the flag false, so a
                // later call tries again.
                if (!pluginLoaded) {
                    if (PluginPackageManager.checkPluginInstalled("com.dratafen.plugin.uploader")) {
                        PluginPackageManager.preLoad("com.dratafen.plugin.uploader");
                        pluginLoaded = SafelyLibraryLoader.loadLibrary("com.dratafen.plugin.uploader", "mediauploader");
                    }
                }
            }
        }
    }

    public static boolean isPluginLoaded() {
        return pluginLoaded;
    }
}
