package com.torravan.android.common.businesslib.legacy.jsbridge;

import android.content.Context;
import android.content.SharedPreferences;

import com.torravan.android.common.businesslib.legacy.model.DownloadTaskInfo;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Keeps the last JS bridge permissions fetched for each partner (domain and client id) on disk:
 * the methods a page may call, the info it may read and the events it may hear, with the time
 * they were fetched. A failed fetch (null) removes the saved entry.
 */
final class ConfigStore {
    private static final String PREFS_NAME = "js_bridge_config";

    private ConfigStore() {
    }

    static void save(String key, DownloadTaskInfo entry, String domain) {
        SharedPreferences prefs = AppContext.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (entry == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("domain", domain);
            json.put("call", toArray(entry.queuedItems));
            json.put("info", toArray(entry.failedItems));
            json.put("event", toArray(entry.completedItems));
            json.put("time", entry.size);
            prefs.edit().putString(key, json.toString()).apply();
        } catch (Exception ignored) {
            // Only fixed keys and strings are written, so this does not happen.
        }
    }

    private static JSONArray toArray(List<String> items) {
        JSONArray array = new JSONArray();
        for (String item : items) {
            array.put(item);
        }
        return array;
    }
}
