package com.dratafen.base.frameworks.plugin.am;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dratafen.base.frameworks.plugin.PluginApplication;

/**
 * Keeps the host's main process (which runs the plug-in activity manager) from being reclaimed
 * while plug-in activities run in stub processes: a started service holds it up until stop().
 */
final class KeepAlive {
    private static boolean running;

    private KeepAlive() {
    }

    static synchronized void start() {
        Context context = PluginApplication.getAppContext();
        if (running || context == null) {
            return;
        }
        running = context.startService(new Intent(context, KeepAliveService.class)) != null;
    }

    static synchronized void stop() {
        Context context = PluginApplication.getAppContext();
        if (!running || context == null) {
            return;
        }
        running = false;
        context.stopService(new Intent(context, KeepAliveService.class));
    }

    /** The started service that raises the main process's priority; declared in the manifest. */
    public static class KeepAliveService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
