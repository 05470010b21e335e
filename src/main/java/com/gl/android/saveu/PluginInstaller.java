package com.gl.android.saveu;

import android.content.Context;
import android.util.Log;

import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManagerNative;

/**
 * Installs downloaded plug-ins through the plug-in package service. Downloads wait in the plug-in
 * download folder; what can't be installed now is installed when the service starts.
 */
public class PluginInstaller {
    private static final String TAG = "PluginInstaller";

    public static String getDownloadDir() {
        return PluginDirHelper.getDownloadDir();
    }

    /** Installs the APK at path on a background thread and deletes it once installed. */
    public static void installAsync(Context context, final String packageName, final String path) {
        new Thread("plugin-install") {
            @Override
            public void run() {
                PluginPackageManagerNative service = PluginPackageManagerNative.getDefault();
                if (service == null) {
                    Log.w(TAG, "no plug-in package service, " + packageName + " waits in " + path);
                    return;
                }
                service.installPackage(path, false, 0);
                if (service.checkPluginInstalled(packageName)) {
                    new java.io.File(path).delete();
                    Log.i(TAG, "installed " + packageName);
                } else {
                    Log.w(TAG, packageName + " not installed from " + path);
                }
            }
        }.start();
    }
}
