package com.dratafen.base.frameworks.plugin.core;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Makes the Resources the host uses once plug-ins share its resources: over the given assets, with
 * the original display metrics and configuration.
 */
public class ResourcesManager {
    private static final ResourcesManager REF = new ResourcesManager();

    public static ResourcesManager getRef() {
        return REF;
    }

    @SuppressWarnings("deprecation")
    public Resources createResources(Resources origin, AssetManager assets) {
        return new Resources(assets, origin.getDisplayMetrics(), origin.getConfiguration());
    }
}
