package com.torravan.android.common.businesslib.common.plugin;

import android.content.Context;

import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.gl.android.saveu.PluginInstaller;

import java.io.File;

/**
 * Loads the app's plug-ins: preloads the installed ones at start, and installs downloaded
 * plug-ins (packageName_yyyyMMddHHmm.jar in the download folder) once the app goes to the
 * background, so no plug-in changes under a visible screen.
 */
public final class PluginLoader {
    /** Level the host reports when its last screen is hidden. */
    private static final int LEVEL_BACKGROUND = 0;

    private PluginLoader() {
    }

    public static void preload() {
        for (String packageName : PluginPackageManager.getInstalledPackageNames()) {
            PluginPackageManager.preLoad(packageName);
        }
    }

    public static void update(int appId, int versionCode, int level) {
        if (level != LEVEL_BACKGROUND) {
            return;
        }
        Context context = PluginApplication.getAppContext();
        String dir = PluginInstaller.getDownloadDir();
        File[] files = dir != null ? new File(dir).listFiles() : null;
        if (context == null || files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.matches(".+_\\d{12}\\.jar")) {
                PluginInstaller.installAsync(context, name.substring(0, name.lastIndexOf('_')), file.getPath());
            }
        }
    }
}
