package com.gl.android.deviceregister.core;

/**
 * Build facts the device register sends with every registration, such as the release build tag.
 */
public class DeviceRegisterConfig {
    private static volatile String releaseBuild = "";

    public static void setReleaseBuild(String build) {
        releaseBuild = build == null ? "" : build;
    }

    public static String getReleaseBuild() {
        return releaseBuild;
    }
}
