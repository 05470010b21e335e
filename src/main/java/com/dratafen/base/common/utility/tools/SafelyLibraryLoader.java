package com.dratafen.base.common.utility.tools;

import android.content.Context;
import android.util.Log;

/**
 * Loads native libraries without letting a missing or broken library crash the caller.
 */
public final class SafelyLibraryLoader {
    private static final String TAG = "SafelyLibraryLoader";

    private SafelyLibraryLoader() {
    }

    /**
     * Loads lib&lt;name&gt;.so; false when it cannot be loaded.
     */
    public static boolean loadLibrary(Context context, String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable t) {
            Log.w(TAG, "cannot load " + name + ": " + t);
            return false;
        }
    }
}
