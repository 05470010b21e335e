/*
 * Stores one string under a SharedPreferences key and reads updates from the JSON key. Reads from
 * preferences and from JSON both fall back to the current value, so a missing key leaves the
 * setting unchanged.
 */
package com.torravan.android.foundation.storage.settings.item;

import android.content.SharedPreferences;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

/**
 * Implementation of setting for String setting.
 */
public class StringSetting extends SettingItem<String> {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Constructor
     *
     * @param key          Key in SharedPreference and json.
     * @param defaultValue Default value
     */
    public StringSetting(String key, String defaultValue, boolean jsonEnabled, int reserved) {
        super(key, defaultValue, jsonEnabled, reserved);
    }

    @Override
    public void write(SharedPreferences.Editor prefs, String v) {
        writeString(prefs, v);
    }


    @Override
    public String read(SharedPreferences prefs) {
        return readString(prefs);
    }

    @Override
    protected String parseJson(JSONObject obj) {
        return parseString(obj);
    }

    public String readString(SharedPreferences prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/content/SharedPreferences;)Ljava/lang/String;", this, new Object[]{prefs});
            if (result != null) {
                return (String) result.value;
            }
        }
        // The current value serves as the default when the key is not stored.
        return prefs.getString(this.key, this.value);
    }

    /**
     * Read a string from json.
     *
     * @param obj Json object.
     * @return Value of the jsonKey from obj.
     */
    protected String parseString(JSONObject obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lorg/json/JSONObject;)Ljava/lang/String;", this, new Object[]{obj});
            if (result != null) {
                return (String) result.value;
            }
        }
        // Returning the current value itself makes readJson treat the setting as unchanged and
        // skip the write.
        if (!obj.has(this.jsonKey)) {
            return this.value;
        }
        // optString turns non-string values into text, so {"k":5} yields "5".
        return obj.optString(this.jsonKey, this.value);
    }

    public void writeString(SharedPreferences.Editor prefs, String v) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences$Editor;Ljava/lang/String;)V", this, new Object[]{prefs, v}) != null) {
            return;
        }
        // Used by save with the current value and by readJson with the parsed one; a null v is
        // passed on, which SharedPreferences treats as removing the key.
        prefs.putString(this.key, v);
    }
}
