package com.torravan.android.foundation.storage.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.storage.settings.item.Setting;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base class for managing persistent settings.
 * <p>
 * Subclasses create their settings in {@link #defineSettings()} and pass each of them to
 * {@link #register(Setting)}. Registered values are loaded from SharedPreferences when the store is created
 * and saved automatically whenever they change.
 */
public abstract class SettingsStore {
    /**
     * When __fixer_ly06__ is set and its fix call returns a result, that result replaces the body
     * of the method in every class here.
     */
    private static volatile IFixer __fixer_ly06__;
    protected final SharedPreferences preferences;
    /**
     * Scanned in registration order by loadValues, isKnownKey and mergeJson. Nothing in this class
     * ever removes an entry.
     */
    protected final List<Setting<?>> registeredSettings = new ArrayList<>();
    public Context context;
    /**
     * Saves a setting to SharedPreferences when its value changes.
     */
    private final ChangeListener changeListener = new ChangeListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onChanged(Setting setting) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/foundation/storage/b/a/c;)V", this, new Object[]{setting}) != null) {
                return;
            }
            // Each change gets its own editor and apply, so every real setValue on a registered
            // setting is written on its own.
            SharedPreferences.Editor editor = preferences.edit();
            setting.save(editor);
            editor.apply();
        }
    };

    /**
     * Constructor
     *
     * @param context       Context.
     * @param prefsName     Name of the store preference file.
     * @param removeUnusage Whether the unused keys should be clean.
     */
    public SettingsStore(Context context, String prefsName, boolean removeUnusage) {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences(prefsName, 0);
        this.context = context;
        // Order matters: settings must be registered before loadValues reads them, and stored
        // values loaded after defineDefaults override those defaults. removeUnusedKeys also needs
        // the full list, or it would delete the keys of settings not yet registered. Both abstract
        // methods run before subclass field initializers, so a subclass field with its own
        // initializer would overwrite what defineSettings assigned.
        defineSettings();
        defineDefaults();
        loadValues();

        if (removeUnusage) {
            removeUnusedKeys();
        }
    }

    /**
     * Subclasses must define all settings they needs here.
     */
    protected abstract void defineSettings();

    /**
     * Subclasses should set default value for all defined settings.
     */
    protected abstract void defineDefaults();

    /**
     * Register setting. Once a setting is registered, then the value will be stored automatically in SharedPreferences upon updating.
     *
     * @param setting Setting to register
     */
    protected <T extends Setting> T register(T setting) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/foundation/storage/b/a/c;)Lcom/torravan/android/foundation/storage/b/a/c;", this, new Object[]{setting});
            if (result != null) {
                return (T) result.value;
            }
        }
        // A null setting is returned unchanged and is not registered.
        if (setting != null) {
            // The duplicate check runs only when Logger.debug() is true. Otherwise a second
            // setting with the same key is added too, and both are loaded and merged.
            if (Logger.debug() && isKnownKey(setting.getKey())) {
                throw new IllegalStateException("Duplicate setting key: " + setting.getKey());
            }
            setting.setListener(changeListener);
            registeredSettings.add(setting);
        }
        return setting;
    }

    /**
     * Removes the keys that belong to no registered setting, on a background thread.
     */
    private void removeUnusedKeys() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        new BackgroundTask("settings-clean-unused-key-thread") {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                // Any failure is swallowed and the cleanup is skipped; it runs again for the next
                // store created with removeUnusage.
                try {
                    SharedPreferences.Editor edit = preferences.edit();
                    Map<String, ?> allPrefs = preferences.getAll();
                    boolean dirty = false;
                    // Iterates over a copy of the key set, so the loop does not depend on the map
                    // returned by getAll.
                    for (String key : new HashSet<>(allPrefs.keySet())) {
                        // A key is kept only if some registered setting matches it. SettingGroup
                        // matches the keys of its items, never its group key.
                        if (!isKnownKey(key)) {
                            edit.remove(key);
                            dirty = true;
                        }
                    }

                    // Applies only when at least one key was removed.
                    if (dirty) {
                        edit.apply();
                    }
                } catch (Throwable throwable) {
                    //NO OP
                }
            }
        }.start();
    }

    /**
     * Load setting values form SharedPreferences
     */
    private void loadValues() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // load assigns values directly, so no listener or observer fires and nothing is written
        // back while loading.
        for (Setting<?> setting : registeredSettings) {
            setting.load(preferences);
        }
    }

    /**
     * Check whether the key is registered.
     *
     * @param key Key to check
     * @return True when the key is stored by this store.
     */
    boolean isKnownKey(String key) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{key});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Linear scan; the cleanup calls this once for every stored key.
        for (Setting<?> setting : registeredSettings) {
            if (setting.matches(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Import data from setting json.
     *
     * @param settings The updated settings.
     */
    public void mergeJson(JSONObject settings) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lorg/json/JSONObject;)V", this, new Object[]{settings}) != null) {
            return;
        }
        // Null or empty json does nothing and opens no editor.
        if (settings == null || settings.length() <= 0) {
            return;
        }
        // One shared editor and one apply for all settings. readJson writes into it directly and
        // does not call changeListener.
        final SharedPreferences.Editor editor = preferences.edit();
        boolean dirty = false;
        for (Setting<?> setting : registeredSettings) {
            if (setting.readJson(settings, editor)) {
                dirty = true;
            }
        }

        if (dirty) {
            editor.apply();
        }
    }

    public interface ChangeListener {

        void onChanged(Setting setting);
    }
}
