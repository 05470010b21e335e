package com.selrenia.resource.manager;

import android.util.Log;

import java.util.Map;

/**
 * Told when a fetched resource is on disk, on the main thread, with its local path and the
 * download's details (null when the resource was already there). Subclasses add their handling
 * and may call this base, which logs the result.
 */
public class ResourceCallback {
    private static final String TAG = "ResourceManager";

    public void onResult(ResourceRequest request, String path, Map<String, String> extra) {
        Log.d(TAG, "resource ready: " + request + " at " + path);
    }
}
