/*
 * Keeps one shared switch object, registered with PluginRegistry as the SettingsStore, that reads
 * the monitor_switch flag from the global settings JSON and calls a single SwitchCallback when the
 * flag is true. setCallback stores the callback and, if no config has been taken yet, calls clear,
 * which passes GlobalSettingService's JSON through isValid. configLoaded records that a config has
 * been consumed. getInstance, isValid, clear and setCallback first defer to a non-null FixerResult
 * when an IFixer is installed.
 */
package com.torravan.android.common.businesslib.common.monitor;

import android.content.SharedPreferences;

import com.dratafen.base.frameworks.core.registry.PluginRegistry;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.service.GlobalSettingService;
import com.torravan.android.common.businesslib.service.SettingsStore;

import org.json.JSONObject;

public class MonitorSwitchManager implements SettingsStore {
    private static volatile IFixer __fixer_ly06__;

    private static MonitorSwitchManager instance;
    public boolean configLoaded;

    private SwitchCallback callback;

    /**
     * Registration happens before clear(), so the store is in PluginRegistry even when
     * GlobalSettingService is not yet available.
     */
    private MonitorSwitchManager() {
        PluginRegistry.register(SettingsStore.class, this);
        clear();
    }

    public static synchronized MonitorSwitchManager getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "()Lcom/torravan/android/common/businesslib/common/h/d;", null, new Object[0]);
            if (fr != null) return (MonitorSwitchManager) fr.value;
        }
        if (instance == null) {
            instance = new MonitorSwitchManager();
        }
        return instance;
    }

    @Override
    public void migrate(SharedPreferences sp) {

    }

    /**
     * On this path the result is false whatever the input, so callers get nothing from the return
     * value; the call matters only for its effect on the callback.
     */
    @Override
    public boolean isValid(JSONObject jsonObject) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("b", "(Lorg/json/JSONObject;)Z", this, new Object[]{jsonObject});
            if (fr != null) return (boolean) fr.value;
        }
        // Only the first non-null config read while a callback is set counts, and configLoaded is
        // set before the switch is checked, so later configs are ignored. The constructor calls
        // clear() before any setCallback can run, so setCallback reads the global settings again
        // and a callback set later still fires.
        if (jsonObject != null && !configLoaded && callback != null) {
            configLoaded = true;
            // A missing key, or a value optBoolean does not read as true, counts as off, and
            // onEnabled is not called.
            boolean enable = jsonObject.optBoolean("monitor_switch", false);
            if (enable) {
                if (callback != null) {
                    callback.onEnabled();
                }
            }
        }
        return false;
    }

    @Override
    public void load(JSONObject jsonObject) {
    }

    @Override
    public void clear() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("d", "()V", this, new Object[0]);
            if (fr != null) return;
        }
        // When the service is missing nothing happens and configLoaded stays false, so a later
        // clear() call can still deliver the switch.
        GlobalSettingService globalSetting = ServiceContainer.getService(GlobalSettingService.class, new Object[0]);
        if (globalSetting != null) {
            isValid(globalSetting.toJson());
        }
    }

    @Override
    public void setFlag(boolean f) {
    }

    @Override
    public void save() {
    }

    @Override
    public void applyEditor(SharedPreferences.Editor editor) {
    }

    public interface SwitchCallback {
        void onEnabled();
    }

    public void setCallback(SwitchCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/h/d$a;)V", this, new Object[]{callback});
            if (fr != null) return;
        }
        // Only a call that finds no stored callback takes effect; a null argument leaves the slot
        // open for later, and onEnabled may run synchronously inside this call through clear().
        if (this.callback == null) {
            this.callback = callback;
            if (!configLoaded) {
                clear();
            }
        }
    }
}
