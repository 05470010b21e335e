package com.torravan.android.common.businesslib.common.settings.registry;

import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.foundation.storage.settings.item.SettingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's settings as the developer panel lists them: every item AppSettings registered, and
 * the description of each key.
 */
public class SettingsRegistry {
    private static final SettingsRegistry INSTANCE = new SettingsRegistry();

    public static SettingsRegistry getInstance() {
        return INSTANCE;
    }

    /** A new list on each call, in registration order. */
    public List<SettingItem<?>> getSettings() {
        List<SettingItem<?>> items = new ArrayList<>();
        for (Object setting : AppSettings.getInstance().loadValues()) {
            if (setting instanceof SettingItem) {
                items.add((SettingItem<?>) setting);
            }
        }
        return items;
    }

    public Map<String, String> getDescriptions() {
        return AppSettings.getInstance().getSettingDescriptions();
    }
}
