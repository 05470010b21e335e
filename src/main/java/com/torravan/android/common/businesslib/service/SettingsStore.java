/*
 * Contract for a settings holder that loads and validates JSON, saves, clears, and works with
 * SharedPreferences through migrate and applyEditor.
 */
package com.torravan.android.common.businesslib.service;

import android.content.SharedPreferences;

import org.json.JSONObject;

public interface SettingsStore {
    void load(JSONObject json);

    boolean isValid(JSONObject json);

    void setFlag(boolean enabled);

    void save();

    void clear();

    void migrate(SharedPreferences preferences);

    void applyEditor(SharedPreferences.Editor editor);
}
