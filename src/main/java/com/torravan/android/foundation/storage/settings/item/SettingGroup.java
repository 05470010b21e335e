/*
 * Groups several setting items under one JSON key so they load, save, match keys and take a change
 * listener together. In SharedPreferences each item keeps its own flat key, while JSON updates
 * come from a nested object named by the group key. A JSON update that changes any item notifies
 * the group's own observers once, with null old and new values, and the caller applies the editor.
 */
package com.torravan.android.foundation.storage.settings.item;

import android.content.SharedPreferences;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.storage.settings.SettingsStore;
import com.torravan.android.foundation.storage.observer.ObservableValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Class to represent a group of settings.
 */

public class SettingGroup extends ObservableValue {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Used only to find the nested JSON object; matches never compares it, so the group key itself
     * is not a known SharedPreferences key.
     */
    private String groupKey;
    /**
     * This is the live list that getItems and getValue return, so an item added to it directly
     * skips addItem and gets no listener.
     */
    private List<SettingItem> items = new ArrayList<>();
    /**
     * Kept so that items added after setListener still get the same listener.
     */
    private SettingsStore.ChangeListener listener;

    /**
     * Constructor a group of setting with json key.
     *
     * @param groupKey Key of the group in json.
     */
    public SettingGroup(String groupKey) {
        this.groupKey = groupKey;
    }

    /**
     * @return Settings in this group.
     */
    public List<SettingItem> getItems() {
        return this.items;
    }

    public String getKey() {
        return this.groupKey;
    }

    public Object getValue() {
        return getItems();
    }

    public void load(SharedPreferences prefs) {
        // When __fixer_ly06__ is set and its fix call returns non-null, the method returns at
        // once; the other methods open with the same check.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences;)V", this, new Object[]{prefs}) != null) {
            return;
        }
        for (Setting s : this.items) {
            s.load(prefs);
        }
    }

    public void save(SharedPreferences.Editor editor) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/SharedPreferences$Editor;)V", this, new Object[]{editor}) != null) {
            return;
        }
        for (Setting s : this.items) {
            s.save(editor);
        }
    }

    public boolean readJson(JSONObject obj, SharedPreferences.Editor prefs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lorg/json/JSONObject;Landroid/content/SharedPreferences$Editor;)Z", this, new Object[]{obj, prefs});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // With no JSON or no editor there is nothing to read or write into, so the group reports
        // no change.
        if (obj == null || prefs == null) {
            return false;
        }
        boolean isUpdate = false;
        // For example, with groupKey "grp" and input {"grp":{"a":true}}, each item reads from
        // {"a":true}; a missing or non-object "grp" ends here with false.
        JSONObject groupObj = obj.optJSONObject(this.groupKey);
        if (groupObj == null) {
            return false;
        }
        // Every item is asked, even after one has changed, so all changed values reach the editor.
        for (Setting s : this.items) {
            if (s.readJson(groupObj, prefs)) {
                isUpdate = true;
            }
        }
        // One notification covers the whole group, since any number of items may have changed.
        if (isUpdate && this.dispatcher != null) {
            this.dispatcher.dispatch(null, null);
        }
        return isUpdate;
    }

    public <T extends SettingItem> T addItem(T item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/foundation/storage/b/a/a;)Lcom/torravan/android/foundation/storage/b/a/a;", this, new Object[]{item});
            if (result != null) {
                return (T) result.value;
            }
        }
        this.items.add(item);
        // Attaching here makes the order of addItem and setListener calls irrelevant.
        if (this.listener != null) {
            item.setListener(this.listener);
        }
        return item;
    }

    public boolean matches(String key) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{key});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // True as soon as any item owns the key.
        for (Setting s : this.items) {
            if (s.matches(key)) {
                return true;
            }
        }
        return false;
    }

    public void setListener(SettingsStore.ChangeListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/foundation/storage/b/a$a;)V", this, new Object[]{listener}) != null) {
            return;
        }
        // Stored before the loop so that later addItem calls pick it up as well.
        this.listener = listener;
        for (Setting i : this.items) {
            i.setListener(listener);
        }
    }
}
