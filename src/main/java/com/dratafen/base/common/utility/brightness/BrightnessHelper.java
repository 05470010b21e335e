package com.dratafen.base.common.utility.brightness;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system brightness settings.
 */
public final class BrightnessHelper {
    private BrightnessHelper() {
    }

    /**
     * True when the system adjusts the screen brightness automatically.
     */
    public static boolean isBrightnessAuto(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }
}
