/*
 * Service contract named "globalsetting" around a SharedPreferences store, with reset, JSON export
 * and an enable switch.
 */
package com.torravan.android.common.businesslib.service;

import android.content.SharedPreferences;

import com.dratafen.base.module.container.ServiceContainer;

import org.json.JSONObject;

@ServiceContainer.ServiceInfo(name = "globalsetting")
public interface GlobalSettingService {
    SharedPreferences getPreferences();

    void reset();

    JSONObject toJson();

    void setEnabled(boolean enable);
}
