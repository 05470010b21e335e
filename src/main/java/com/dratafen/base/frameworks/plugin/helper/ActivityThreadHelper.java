package com.dratafen.base.frameworks.plugin.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;

import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.frameworks.plugin.reflect.MethodUtils;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

/**
 * The process's android.app.ActivityThread, and loading of plug-in APKs into it.
 */
public class ActivityThreadHelper {
    private static Object activityThread;

    /** The current ActivityThread; null if it can't be reached. */
    public static synchronized Object currentActivityThread() {
        if (activityThread == null) {
            try {
                activityThread = MethodUtils.invokeStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
            } catch (Exception e) {
                MiraLogger.e("ActivityThreadHelper currentActivityThread fail.", e);
            }
        }
        return activityThread;
    }

    /**
     * Loads the plug-in a component belongs to before the component starts; host components need
     * nothing.
     */
    public static void preLoadPluginApk(ApplicationInfo applicationInfo, ComponentInfo componentInfo) {
        String packageName = applicationInfo != null ? applicationInfo.packageName : componentInfo.packageName;
        if (PluginPackageManager.checkPluginInstalled(packageName)) {
            MiraLogger.d("preload plugin " + packageName + " for " + componentInfo.name);
            PluginPackageManager.preLoad(packageName);
        }
    }
}
