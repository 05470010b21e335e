/*
 * Service contract registered with ServiceContainer under the name "appdata"; it exposes the app's
 * SharedPreferences, the ActivityHost used during startup, and typed writers for int, long and
 * String values.
 */
package com.torravan.android.common.businesslib.common.startup;

import android.content.SharedPreferences;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "appdata")
public interface AppDataService {
    SharedPreferences getPreferences();

    ActivityHost getStartupManager();

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);
}
