package com.dratafen.base.frameworks.plugin.pm;

import com.dratafen.base.frameworks.plugin.dependency.BaseAttribute;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Static facade over PluginPackageManagerNative.getDefault(). Without the service, or when a call
 * fails, answers as if no plug-in were installed (and logs the failure).
 */
public final class PluginPackageManager {

    private static PluginPackageManagerNative service() {
        PluginPackageManagerNative service = PluginPackageManagerNative.getDefault();
        if (service == null) {
            MiraLogger.d("PluginPackageManager: no plug-in package service in this process.");
        }
        return service;
    }

    public static boolean checkPluginInstalled(String packageName) {
        try {
            PluginPackageManagerNative service = service();
            return service != null && service.checkPluginInstalled(packageName);
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager checkPluginInstalled fail.", e);
        }
        return false;
    }

    public static List<String> getInstalledPackageNames() {
        try {
            PluginPackageManagerNative service = service();
            if (service != null) {
                return service.getInstalledPackageNames();
            }
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager getInstalledPackageNames fail.", e);
        }
        return new ArrayList<>();
    }

    public static int getInstalledPluginVersion(String packageName) {
        try {
            PluginPackageManagerNative service = service();
            if (service != null) {
                return service.getInstalledPluginVersion(packageName);
            }
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager getInstalledPluginVersion fail.", e);
        }
        return 0;
    }

    public static BaseAttribute getPluginBaseAttribute(String packageName) {
        try {
            PluginPackageManagerNative service = service();
            if (service != null) {
                return service.getPluginBaseAttribute(packageName);
            }
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager getPluginBaseAttribute fail.", e);
        }
        return null;
    }

    public static List<BaseAttribute> getAllPluginBaseAttribute() {
        try {
            PluginPackageManagerNative service = service();
            if (service != null) {
                return service.getAllPluginBaseAttribute();
            }
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager getAllPluginBaseAttribute fail.", e);
        }
        return new ArrayList<>();
    }

    public static List<String> getExistedPluginPackageNames() {
        try {
            PluginPackageManagerNative service = service();
            if (service != null) {
                return service.getExistedPluginPackageNames();
            }
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager getExistedPluginPackageNames fail.", e);
        }
        return new ArrayList<>();
    }

    @Deprecated
    public static String getKingPluginPackageName() {
        try {
            PluginPackageManagerNative service = service();
            if (service != null) {
                return service.getKingPluginPackageName();
            }
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager getKingPluginPackageName fail.", e);
        }
        return null;
    }

    /** Loads an installed plug-in ahead of its first use. */
    public static void preLoad(String packageName) {
        try {
            PluginPackageManagerNative service = service();
            if (service != null) {
                service.tryLoad(packageName);
            }
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager preLoad fail.", e);
        }
    }

    public static boolean isStandalone(String packageName) {
        try {
            PluginPackageManagerNative service = service();
            return service != null && service.isStandalone(packageName);
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager isStandalone fail.", e);
        }
        return false;
    }

    public static boolean shareResources(String packageName) {
        try {
            PluginPackageManagerNative service = service();
            return service != null && service.shareResources(packageName);
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager shareResources fail.", e);
        }
        return false;
    }

    /** The package name a plug-in's components run under; the plug-in's own when it is unknown. */
    public static String generateContextPackageName(String packageName) {
        try {
            PluginPackageManagerNative service = service();
            if (service != null) {
                return service.generateContextPackageName(packageName);
            }
        } catch (Exception e) {
            MiraLogger.e("PluginPackageManager generateContextPackageName fail.", e);
        }
        return packageName;
    }
}
