package com.torravan.android.common.businesslib.common.settings.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dratafen.base.common.utility.StringUtils;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.common.commonbase.api.ApiHost;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import org.json.JSONObject;

/**
 * Fetches the app's settings from the settings service on a background thread and posts the
 * outcome to the handler: 10008 with a Result on success, 10009 on failure. defaultRequest asks
 * for the default settings as well (the first fetch after install).
 */
public class SettingsRequestTask extends ApiResponse {
    static final String SETTINGS_PATH = "/service/settings/v2/";

    private final Context context;
    private final Handler handler;
    private final boolean defaultRequest;

    /** What the service answered. */
    public static class Result {
        /** The "settings" object: the host's own settings (ActivityHost, stores). */
        public JSONObject settingsJson;
        /** The "app_settings" object: values of the app's setting items. */
        public JSONObject appSettingsJson;
        /** The defaults were asked for, so they count as loaded now. */
        public boolean forceEnable;
    }

    public SettingsRequestTask(Context context, Handler handler, boolean defaultRequest) {
        this.context = context;
        this.handler = handler;
        this.defaultRequest = defaultRequest;
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage(10009);
        try {
            if (NetworkStateManager.isConnected()) {
                String url = ApiHost.host("http://settings.example") + SETTINGS_PATH + (defaultRequest ? "?default=1" : "");
                String resp = NetworkStateManager.request(-1, url);
                if (!StringUtils.isEmpty(resp)) {
                    JSONObject json = new JSONObject(resp);
                    if (isSuccess(json)) {
                        JSONObject data = json.optJSONObject("data");
                        Result result = new Result();
                        result.settingsJson = data == null ? null : data.optJSONObject("settings");
                        result.appSettingsJson = data == null ? null : data.optJSONObject("app_settings");
                        result.forceEnable = defaultRequest;
                        msg = handler.obtainMessage(10008, result);
                    }
                }
            }
        } catch (Throwable ignored) {
            // A failed or malformed answer is reported as 10009.
        }
        handler.sendMessage(msg);
    }
}
