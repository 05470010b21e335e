package com.torravan.android.foundation.storage.settings.item;

import android.content.SharedPreferences;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

/**
 * Class to store boolean
 */
public class BooleanSetting extends SettingItem<Boolean> {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public void write(SharedPreferences.Editor prefs, Boolean v) {
        writeBoolean(prefs, v);
    }

    @Override
    public Boolean read(SharedPreferences prefs) {
        return readBoolean(prefs);
    }

    @Override
    protected Boolean parseJson(JSONObject obj) {
        return parseBoolean(obj);
    }

    /**
     * @param defaultValue Default value
     */
    public BooleanSetting(String key, boolean defaultValue, boolean jsonEnabled, int reserved) {
        // key is used for both SharedPreferences and json.
        super(key, defaultValue, jsonEnabled, reserved);
    }

    /**
     * @param key          Key in SharedPreference.
     * @param jsonKey      Key in json.
     * @param defaultValue Default value
     */
    public BooleanSetting(String key, String jsonKey, boolean defaultValue, int reserved) {
        // This constructor always enables json merging.
        super(key, jsonKey, defaultValue, reserved);
    }

    /**
     * Read boolean value from SharedPreferences under key. This method is a utility method for subclass. It should have no side effects.
     *
     * @param prefs SharedPreferences.
     * @return Value in prefs.
     */
    public Boolean readBoolean(SharedPreferences prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/content/SharedPreferences;)Ljava/lang/Boolean;", this, new Object[]{prefs});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // The current value is the fallback for a missing key, so a key never written keeps the
        // default, e.g. default true stays true.
        return prefs.getBoolean(key, value);
    }

    /**
     * Parse boolean value from json. This method is a utility method for subclass. It should have no side effect.
     *
     * @param obj Json object.
     * @return Value in json.
     * @throws ClassCastException
     */
    protected Boolean parseBoolean(JSONObject obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lorg/json/JSONObject;)Ljava/lang/Boolean;", this, new Object[]{obj});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // A missing or non-boolean field falls back to the current value, which readJson treats as
        // no change. The current value is unboxed, so it must be non-null here.
        return obj.optBoolean(this.jsonKey, this.value.booleanValue());
    }

    /**
     * Write the boolean value into editor. This method is a utility method for subclass. It should have no side effect.
     *
     * @param prefs Prefs to save the value.
     * @param v     Value to write.
     */
    public void writeBoolean(SharedPreferences.Editor prefs, Boolean v) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences$Editor;Ljava/lang/Boolean;)V", this, new Object[]{prefs, v}) != null) {
            return;
        }
        // A null value writes nothing and leaves any stored entry in place.
        if (v == null) {
            return;
        }
        prefs.putBoolean(this.key, v);
    }
}
