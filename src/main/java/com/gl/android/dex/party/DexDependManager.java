package com.gl.android.dex.party;

import android.util.Log;

import com.gl.android.common.applog.AppLog;

import org.json.JSONObject;

/**
 * Watches the native libraries third-party parts depend on: each load result goes to the app log
 * as a so_load event, and a failed load is also logged.
 */
public class DexDependManager {
    private static final DexDependManager INSTANCE = new DexDependManager();

    public static DexDependManager inst() {
        return INSTANCE;
    }

    public void monitorSoLoad(String libraryName, boolean loaded) {
        if (!loaded) {
            Log.w("DexDependManager", "native library " + libraryName + " not loaded");
        }
        JSONObject params = new JSONObject();
        try {
            params.put("so_name", libraryName);
            params.put("success", loaded ? 1 : 0);
        } catch (Exception ignored) {
        }
        AppLog.onEventV3(null, "so_load", params);
    }
}
