package com.torravan.android.common.businesslib.common.network;

/**
 * Whether the Cronet network stack is available to the app: it comes as a plug-in, and once
 * installed its engine class can be loaded.
 */
public final class CronetPluginManager {
    private static final String CRONET_ENGINE_CLASS = "org.chromium.net.CronetEngine";
    private static final CronetPluginManager INSTANCE = new CronetPluginManager();

    private CronetPluginManager() {
    }

    public static CronetPluginManager getInstance() {
        return INSTANCE;
    }

    public boolean isPluginInstalled() {
        try {
            Class.forName(CRONET_ENGINE_CLASS, false, CronetPluginManager.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
