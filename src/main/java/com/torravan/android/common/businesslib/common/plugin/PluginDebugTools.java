package com.torravan.android.common.businesslib.common.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dratafen.base.frameworks.plugin.Mira;

/**
 * Debug-build help for plug-ins: turns on the plug-in framework's debug mode and tells the
 * developer (log and toast) each time a plug-in is installed or fails to install.
 */
public final class PluginDebugTools {
    private static final String TAG = "PluginDebugTools";
    private static boolean installed;

    private PluginDebugTools() {
    }

    public static synchronized void install(Context context) {
        if (installed || context == null) {
            return;
        }
        installed = true;
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Mira.setDebug(true);
        PluginInstallRegistry.register(new PluginInstallRegistry.PluginInstallListener() {
            @Override
            public void onPluginChanged(String pkg, boolean installedOk) {
                final String message = "plugin " + pkg + (installedOk ? " installed" : " install failed");
                Log.i(TAG, message);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
