package com.torravan.android.foundation.storage.settings.item;

import android.content.SharedPreferences;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.storage.settings.SettingsStore;
import com.torravan.android.foundation.storage.observer.ObservableValue;

import org.json.JSONObject;

/**
 * Base implementation of {@link Setting}.
 */
public abstract class SettingItem<T> extends ObservableValue<T> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * key names the SharedPreferences entry and jsonKey the json field. Only key is used by
     * matches and hashCode.
     */
    protected final String key;
    protected final String jsonKey;
    protected volatile T value;
    private SettingsStore.ChangeListener listener;
    private final boolean jsonEnabled;
    private int notifyDepth = 0;

    /**
     * @param key          Key in SharedPreference and json.
     * @param defaultValue Default value
     * @param reserved     Not used.
     */
    SettingItem(String key, T defaultValue, boolean jsonEnabled, int reserved) {
        // This constructor uses one key for both SharedPreferences and json.
        this.key = key;
        this.jsonKey = key;
        this.value = defaultValue;
        this.jsonEnabled = jsonEnabled;
    }

    /**
     * @param key      Key in SharedPreference.
     * @param jsonKey  Key in json.
     * @param defValue Default value
     * @param reserved Not used.
     */
    SettingItem(String key, String jsonKey, T defValue, int reserved) {
        // This constructor always enables json merging.
        this.key = key;
        this.jsonKey = jsonKey;
        this.value = defValue;
        this.jsonEnabled = true;
    }

    /**
     * Get the value
     *
     * @return Value of setting
     */
    public T getValue() {
        return value;
    }

    /**
     * The short form the settings' callers use; same as getValue.
     */
    public T get() {
        return getValue();
    }

    /**
     * The short form the settings' callers use; same as setValue.
     */
    public boolean set(T value) {
        return setValue(value);
    }

    public String getKey() {
        return key;
    }

    /**
     * Load the value from SharedPreferences
     *
     * @param prefs SharedPreferences to read.
     */
    public void load(SharedPreferences prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences;)V", this, new Object[]{prefs}) != null) {
            return;
        }
        if (prefs == null) {
            return;
        }
        try {
            // read falls back to the current value, so a missing key keeps the default.
            value = read(prefs);
        } catch (ClassCastException e) {
            // A stored value of another type throws ClassCastException. When Logger.debug() is
            // true it is rethrown; otherwise the current value is kept.
            if (Logger.debug()) {
                throw e;
            }
        }
    }

    /**
     * Store setting to SharedPreference
     *
     * @param prefs SharedPreferences to write.
     */
    public void save(SharedPreferences.Editor prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences$Editor;)V", this, new Object[]{prefs}) != null) {
            return;
        }

        if (prefs == null) {
            return;
        }
        write(prefs, this.value);
    }

    /**
     * Set the value of setting
     *
     * @param value Value
     * @return whether the values is really changed.
     */
    public boolean setValue(T value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/Object;)Z", this, new Object[]{value});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Null is rejected and equal values are ignored, so the result is true only for a real
        // change.
        if (value == null || value.equals(this.value)) {
            return false;
        }
        final T oldValue = this.value;
        // The new value is assigned before observers and the store listener run, so both see it
        // through getValue.
        this.value = value;
        if (dispatcher != null) {
            dispatcher.dispatch(oldValue, value);
        }
        if (listener != null) {
            listener.onChanged(this);
        }
        return true;
    }

    /**
     * Write the value to prefs. Subclass must implement it.
     *
     * @param prefs Prefs to save the value.
     * @param v     Value to write.
     */
    protected abstract void write(SharedPreferences.Editor prefs, T v);

    /**
     * Read the value
     *
     * @param prefs SharedPreferences.
     * @return Value in prefs.
     */
    protected abstract T read(SharedPreferences prefs);

    public boolean readJson(JSONObject obj, SharedPreferences.Editor editor) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lorg/json/JSONObject;Landroid/content/SharedPreferences$Editor;)Z", this, new Object[]{obj, editor});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        if (!this.jsonEnabled || obj == null || editor == null) {
            return false;
        }
        try {
            T value = parseJson(obj);
            // Comparing with == first lets two nulls count as unchanged.
            if (this.value == value || (this.value != null && this.value.equals(value))) {
                return false;
            }
            // Unlike setValue, observers are dispatched before the assignment, so getValue inside
            // the dispatch still returns the old value.
            if (this.notifyDepth == 0) {
                T oldValue = this.value;
                if (this.dispatcher != null) {
                    this.dispatcher.dispatch(oldValue, value);
                }
                this.value = value;
            }
            // Written into the caller's editor, which the caller must apply. The store listener is
            // not called here.
            write(editor, value);
            return true;
        } catch (ClassCastException e) {
            // A json value of the wrong type is rethrown in debug and otherwise reported as no
            // change.
            if (Logger.debug()) {
                throw e;
            }
            return false;
        }
    }

    /**
     * Parse the value from json. Subclass must implement it.
     *
     * @param obj Json object.
     * @return Value in json.
     * @throws ClassCastException
     */
    protected abstract T parseJson(JSONObject obj);

    @Override
    public boolean matches(String key) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{key});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Matches only the SharedPreferences key, never jsonKey.
        return this.key.equals(key);
    }

    @Override
    public int hashCode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("hashCode", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        return this.key.hashCode();
    }


    public void setListener(SettingsStore.ChangeListener l) {
        this.listener = l;
    }
}
