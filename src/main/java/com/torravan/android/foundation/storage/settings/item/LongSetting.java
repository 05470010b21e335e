package com.torravan.android.foundation.storage.settings.item;

import android.content.SharedPreferences;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

/**
 * Class to store long
 */
public class LongSetting extends SettingItem<Long> {
    private static volatile IFixer __fixer_ly06__;

    /**
     * @param key          Key in SharedPreference and json.
     * @param defaultValue Default value
     */
    public LongSetting(String key, long defaultValue, boolean jsonEnabled, int reserved) {
        // key is used for both SharedPreferences and json.
        super(key, defaultValue, jsonEnabled, reserved);
    }


    @Override
    public void write(SharedPreferences.Editor prefs, Long v) {
        writeLong(prefs, v);
    }

    @Override
    public Long read(SharedPreferences prefs) {
        return this.readLong(prefs);
    }

    @Override
    protected Long parseJson(JSONObject obj) {
        return parseLong(obj);
    }
    /**
     * Read long value from SharedPreferences under key. This method is a utility method for subclass. It should have no side effects.
     *
     * @param prefs SharedPreferences.
     * @return Value in prefs.
     */
    public Long readLong(SharedPreferences prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/content/SharedPreferences;)Ljava/lang/Long;", this, new Object[]{prefs});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // SharedPreferences.getLong throws ClassCastException when the key holds another type,
        // such as an int; load catches it and keeps the current value outside debug.
        return Long.valueOf(prefs.getLong(this.key, this.value.longValue()));
    }

    /**
     * Parse long value from json. This method is a utility method for subclass. It should have no side effect.
     *
     * @param obj Json object.
     * @return Value in json.
     * @throws ClassCastException
     */
    protected Long parseLong(JSONObject obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lorg/json/JSONObject;)Ljava/lang/Long;", this, new Object[]{obj});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // A missing or non-numeric field keeps the current value, so readJson reports no change.
        // The current value is unboxed, so it must be non-null.
        return Long.valueOf(obj.optLong(this.jsonKey, this.value.longValue()));
    }

    /**
     * Write the long value into editor. This method is a utility method for subclass. It should have no side effect.
     *
     * @param prefs Prefs to save the value.
     * @param v     Value to write.
     */
    public void writeLong(SharedPreferences.Editor prefs, Long v) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences$Editor;Ljava/lang/Long;)V", this, new Object[]{prefs, v}) != null) {
            return;
        }
        // A null value writes nothing.
        if (v == null) {
            return;
        }
        prefs.putLong(this.key, v.longValue());
    }
}
