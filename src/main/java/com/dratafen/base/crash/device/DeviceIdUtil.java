package com.dratafen.base.crash.device;

import android.content.Context;

import com.gl.android.deviceregister.core.DeviceRegisterPrefs;

/**
 * The device id kept by the device register, for launch crash reports made before the app log
 * is up.
 */
public class DeviceIdUtil {

    /** Empty when the device was never registered. */
    public static String getDeviceId(Context context) {
        return context.getSharedPreferences(DeviceRegisterPrefs.getName(), 0).getString("device_id", "");
    }
}
