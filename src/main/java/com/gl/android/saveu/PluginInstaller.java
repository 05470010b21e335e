package com.gl.android.saveu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dratafen.base.frameworks.plugin.Mira;
import com.dratafen.base.frameworks.plugin.MiraPluginEventListener;
import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManagerNative;

import java.lang.ref.WeakReference;

/**
 * Installs downloaded plug-ins through the plug-in package service. Downloads wait in the plug-in
 * download folder; what can't be installed now is installed when the service starts. Mira's
 * plug-in event listeners are told each install's result on the main thread.
 */
public class PluginInstaller {
    private static final String TAG = "PluginInstaller";

    public static String getDownloadDir() {
        return PluginDirHelper.getDownloadDir();
    }

    /** Installs the APK at path on a background thread, deletes it once installed and tells the result. */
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
                final boolean installed = service.checkPluginInstalled(packageName);
                if (installed) {
                    new java.io.File(path).delete();
                    Log.i(TAG, "installed " + packageName);
                } else {
                    Log.w(TAG, packageName + " not installed from " + path);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (Mira.miraPluginEventListeners) {
                            for (WeakReference<MiraPluginEventListener> reference : Mira.miraPluginEventListeners) {
                                MiraPluginEventListener listener = reference.get();
                                if (listener != null) {
                                    listener.onPluginInstallResult(packageName, installed);
                                }
                            }
                        }
                    }
                });
            }
        }.start();
    }
}
