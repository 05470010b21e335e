package com.torravan.android.foundation.storage.settings.item;

import android.content.SharedPreferences;

import com.torravan.android.foundation.storage.settings.SettingsStore;

import org.json.JSONObject;

/**
 * User setting item.
 * The value of a setting is stored in SharedPreferences and can be updated from json.
 * Always register settings in {@link SettingsStore} to ensure the values are loaded automatically.
 */
public interface Setting<T> {
    public T getValue();

    /**
     * Key of the SharedPreferences entry; register uses it to detect duplicates.
     */
    public String getKey();

    /**
     * Load the value from SharedPreferences
     * @param prefs SharedPreferences to read.
     */
    public void load(SharedPreferences prefs);

    /**
     * Store setting to SharedPreference
     * @param prefs SharedPreferences to write.
     */
    public void save(SharedPreferences.Editor prefs);

    /**
     * Parse the setting from json
     * @param obj Object
     * @param editor Editor to store value to disk
     * @return Whether the settings is really updated.
     */
    public boolean readJson(JSONObject obj, SharedPreferences.Editor editor);

    /**
     * SettingsStore.register sets this before adding the setting. Implementations report changes
     * to it so they get saved.
     */
    public void setListener(SettingsStore.ChangeListener listener);

    /**
     * Whether this setting maps the key
     * @param key Key to check.
     * @return True if the key is for this setting.
     */
    public boolean matches(String key);
}
