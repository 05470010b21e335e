package com.dratafen.base.crash;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's crash parameters, read from its CrashParamsProvider each time they are needed.
 */
public class CommonParams {
    private final Context context;
    private final CrashParamsProvider provider;

    public CommonParams(Context context, CrashParamsProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    /** A fresh map each call; empty if the provider gives none. */
    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = provider.getCommonParams();
        return params == null ? new HashMap<String, Object>() : new HashMap<>(params);
    }

    public String getDeviceId() {
        return provider.getDeviceId();
    }

    /** The query of an upload URL: the common parameters with device_id. */
    public Map<String, Object> getParamMap() {
        Map<String, Object> params = getCommonParams();
        String deviceId = getDeviceId();
        if (deviceId != null && deviceId.length() > 0) {
            params.put("device_id", deviceId);
        }
        return params;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /** Values reports are filtered by: the version of each installed plug-in. */
    public Map<String, Integer> getFilterParams() {
        return provider.getPluginVersions();
    }

    /** The app's state when it crashed: who was signed in. */
    public Map<String, Object> getStateParams() {
        Map<String, Object> state = new HashMap<>();
        String userId = provider.getUserId();
        if (userId != null && userId.length() > 0) {
            state.put("user_id", userId);
        }
        return state;
    }

    public List<String> getExtraParams() {
        return provider.getExtraInfoList();
    }
}
