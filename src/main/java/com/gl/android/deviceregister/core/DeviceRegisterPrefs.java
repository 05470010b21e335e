package com.gl.android.deviceregister.core;

/**
 * Names the shared preferences file where the device register keeps the ids the server gave
 * (device_id, install_id) and the locally made openudid and clientudid.
 */
public class DeviceRegisterPrefs {
    private static final String NAME = "applog_stats";

    public static String getName() {
        return NAME;
    }
}
