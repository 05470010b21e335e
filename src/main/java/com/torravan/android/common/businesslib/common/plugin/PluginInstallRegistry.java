package com.torravan.android.common.businesslib.common.plugin;

import com.dratafen.base.frameworks.plugin.Mira;
import com.dratafen.base.frameworks.plugin.MiraPluginEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells screens when a plug-in package becomes available or fails to install. Listens to the
 * plug-in framework (Mira) from the first register on; a plug-in that was installed or loaded
 * is reported as installed, a failed install as not installed.
 */
public class PluginInstallRegistry {
    private static final CopyOnWriteArrayList<PluginInstallListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean attached;

    // Mira holds its listeners weakly, so this one is kept here.
    private static final MiraPluginEventListener miraListener = new MiraPluginEventListener() {
        @Override
        public void onPluginLoaded(String packageName) {
            notifyListeners(packageName, true);
        }

        @Override
        public void onPluginInstallResult(String packageName, boolean result) {
            notifyListeners(packageName, result);
        }
    };

    public interface PluginInstallListener {
        void onPluginChanged(String pkg, boolean installed);
    }

    public static synchronized void register(PluginInstallListener listener) {
        if (!attached) {
            attached = true;
            Mira.registerMiraPluginEventListener(miraListener);
        }
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public static void unregister(PluginInstallListener listener) {
        listeners.remove(listener);
    }

    static void notifyListeners(String pkg, boolean installed) {
        for (PluginInstallListener listener : listeners) {
            listener.onPluginChanged(pkg, installed);
        }
    }
}
