/*
 * Stores a set of strings under one SharedPreferences key and reads updates from a JSON array
 * under the JSON key. Both reads fall back to the current value when their key is absent.
 */
package com.torravan.android.foundation.storage.settings.item;

import android.content.SharedPreferences;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementation of setting for String set setting.
 */
public class StringSetSetting extends SettingItem<Set<String>> {
    private static volatile IFixer __fixer_ly06__;

    public StringSetSetting(String key, Set<String> defaultValue, boolean jsonEnabled, int reserved) {
        super(key, defaultValue, jsonEnabled, reserved);
    }


    /**
     * Called by save with the current value and by readJson with the newly parsed set.
     */
    public void write(SharedPreferences.Editor prefs, Set<String> v) {
        writeStringSet(prefs, v);
    }

    @Override
    public Set<String> read(SharedPreferences prefs) {
        return readStringSet(prefs);
    }

    @Override
    protected Set<String> parseJson(JSONObject obj) {
        return parseStringSet(obj);
    }

    public Set<String> readStringSet(SharedPreferences prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/content/SharedPreferences;)Ljava/util/Set;", this, new Object[]{prefs});
            if (result != null) {
                return (Set) result.value;
            }
        }
        // The current value serves as the default, so a missing key leaves the value as it is.
        return prefs.getStringSet(this.key, (Set) this.value);
    }

    protected Set<String> parseStringSet(JSONObject obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lorg/json/JSONObject;)Ljava/util/Set;", this, new Object[]{obj});
            if (result != null) {
                return (Set) result.value;
            }
        }
        // Returning the same set object makes readJson see no change and skip the write.
        if (!obj.has(this.jsonKey)) {
            return (Set) this.value;
        }
        // A present key that is not an array, e.g. {"tags":"x"}, yields null here and so an empty
        // set, which replaces the current value.
        JSONArray jsonArray = obj.optJSONArray(this.jsonKey);
        Set<String> entries = new HashSet();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // The HashSet drops duplicates and order: ["a","a","b"] becomes a set of two
                // entries.
                entries.add(jsonArray.optString(i));
            }
        }
        return entries;
    }

    public void writeStringSet(SharedPreferences.Editor prefs, Set<String> v) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences$Editor;Ljava/util/Set;)V", this, new Object[]{prefs, v}) != null) {
            return;
        }
        // v is passed on as is; SharedPreferences treats a null set as removing the key.
        prefs.putStringSet(this.key, v);
    }
}
