package com.dratafen.base.common.utility.prefs;

import android.content.SharedPreferences;

/**
 * SharedPreferences helpers.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    /**
     * Writes the editor's changes asynchronously.
     */
    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
