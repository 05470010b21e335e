package com.torravan.android.foundation.storage.settings.item;

import android.content.SharedPreferences;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Class to store integer
 */
public class IntSetting extends SettingItem<Integer> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Held weakly, so the setting does not keep the callback alive. The caller must keep its own
     * reference or the callback stops firing.
     */
    private WeakReference<Callback> callbackRef;

    /**
     * @param key          Key in SharedPreference and json.
     * @param defaultValue Default value
     */
    public IntSetting(String key, int defaultValue, boolean jsonEnabled, int reserved) {
        // key is used for both SharedPreferences and json.
        super(key, defaultValue, jsonEnabled, reserved);
    }

    @Override
    public void write(SharedPreferences.Editor prefs, Integer v) {
        writeInt(prefs, v);
    }

    @Override
    public Integer read(SharedPreferences prefs) {
        return readInt(prefs);
    }

    @Override
    public Integer parseJson(JSONObject obj) {
        return parseInt(obj);
    }

    public interface Callback {
        void onParsed(JSONObject jsonObject, String key, Integer value);
    }
    /**
     * Read integer value from SharedPreferences under key. This method is a utility method for subclass. It should have no side effects.
     *
     * @param prefs SharedPreferences.
     * @return Value in prefs.
     */
    public Integer readInt(SharedPreferences prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Landroid/content/SharedPreferences;)Ljava/lang/Integer;", this, new Object[]{prefs});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // A missing key keeps the current value, e.g. default 3 stays 3. The current value is
        // unboxed, so it must be non-null.
        return Integer.valueOf(prefs.getInt(this.key, this.value.intValue()));
    }


    /**
     * Parse integer value from json. This method is a utility method for subclass.
     *
     * @param obj Json object.
     * @return Value in json.
     * @throws ClassCastException
     */
    public Integer parseInt(JSONObject obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lorg/json/JSONObject;)Ljava/lang/Integer;", this, new Object[]{obj});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        if (this.callbackRef != null) {
            Callback callback = this.callbackRef.get();
            if (callback != null) {
                // Fires on every parse with the value from before parsing, even when jsonKey is
                // absent from obj.
                callback.onParsed(obj, this.jsonKey, this.value);
            }
        }
        // A missing or non-numeric field keeps the current value, so readJson reports no change.
        return Integer.valueOf(obj.optInt(this.jsonKey, this.value.intValue()));
    }

    /**
     * Write the integer value into editor. This method is a utility method for subclass. It should have no side effect.
     *
     * @param prefs Prefs to save the value.
     * @param v     Value to write.
     */
    public void writeInt(SharedPreferences.Editor prefs, Integer v) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences$Editor;Ljava/lang/Integer;)V", this, new Object[]{prefs, v}) != null) {
            return;
        }
        if (v == null) {
            return;
        }
        prefs.putInt(this.key, v.intValue());
    }

    /**
     * @return Whether the value is positive.
     */
    public boolean isPositive() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Zero and negatives count as false; any positive value, not just 1, counts as true.
        return this.value.intValue() > 0;
    }

    /**
     * The value read as a switch, as the settings' callers use it: on when positive.
     */
    public boolean isEnabled() {
        return isPositive();
    }

    /**
     * Update the integer as flag. 1 means true, otherwise false.
     *
     * @param flag Whether the flag is set.
     * @return whether the values is really changed.
     */
    public boolean setFlag(boolean flag) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Z)Z", this, new Object[]{Boolean.valueOf(flag)});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // true stores 1 and false stores 0. Setting the same flag again returns false and saves
        // nothing.
        return setValue(Integer.valueOf(flag ? 1 : 0));
    }

    /**
     * Set callback to notify when parsing json.
     *
     * @param callback Callback
     */
    public void setCallback(Callback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/foundation/storage/b/a/d$a;)V", this, new Object[]{callback}) != null) {
            return;
        }
        // Replaces any earlier callback. A null callback leaves a reference whose get returns
        // null, so nothing fires.
        this.callbackRef = new WeakReference<>(callback);
    }
}
