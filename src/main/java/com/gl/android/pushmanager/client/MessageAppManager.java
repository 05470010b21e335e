package com.gl.android.pushmanager.client;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.gl.android.common.applog.AppLog;
import com.gl.android.message.MessageDispatcher;
import com.gl.android.message.push.app.DefaultPushApp;
import com.gl.android.pushmanager.PushContextProvider;
import com.gl.android.pushmanager.PushServiceManager;
import com.gl.android.pushmanager.setting.PushSettings;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/**
 * The app side of push: set up at start, told the app log's ids so the push connection can
 * register, and reading the messages the push connection hands to the message service.
 */
public class MessageAppManager {
    private static final String TAG = "PushService";
    /** Push channel type of the app's own connection, as AppLog.getPushStatus counts it. */
    private static final int SELF_PUSH_TYPE = 2;
    /** How many message ids are remembered to drop repeats. */
    private static final int RECENT_IDS = 100;
    private static final MessageAppManager INSTANCE = new MessageAppManager();
    private volatile PushContextProvider provider;
    private final Deque<String> recentIds = new ArrayDeque<>();

    public static MessageAppManager inst() {
        return INSTANCE;
    }

    public void initOnApplication(Context context, PushContextProvider contextProvider) {
        this.provider = contextProvider;
        PushSettings.init(context);
        boolean allowed = PushSettings.getInstance().isAllowPushService();
        AppLog.setPushStatus(SELF_PUSH_TYPE, allowed ? 1 : 0);
        if (allowed) {
            PushServiceManager.getInstance().init(context);
        }
    }

    /**
     * Registers the app on the push connection with the ids from the app log's common
     * parameters (device_id, iid, clientudid, aid).
     */
    public void handleAppLogUpdate(Context context, Map<String, String> params) {
        if (params == null) {
            return;
        }
        DefaultPushApp app = new DefaultPushApp();
        app.deviceId = params.get("device_id");
        app.installId = params.get("iid");
        app.clientUdid = params.containsKey("clientudid") ? params.get("clientudid") : params.get("openudid");
        PushContextProvider contextProvider = provider;
        String aid = params.get("aid");
        app.appId = contextProvider != null ? contextProvider.getAppId() : (TextUtils.isEmpty(aid) ? 0 : Long.parseLong(aid));
        PushSettings.init(context);
        app.enabled = PushSettings.getInstance().isNotifyEnabled();
        if (TextUtils.isEmpty(app.deviceId) || app.appId == 0) {
            Log.i(TAG, "app log ids not ready, push app not registered");
            return;
        }
        PushServiceManager.getInstance().register(context, app);
    }

    /**
     * The message JSON (EXTRA_MESSAGE_BODY) of an intent of the "com.gl.android.message" action;
     * null when absent or when the same message id came before.
     */
    public String handleMySelfPushIntent(Intent intent) {
        String body = intent.getStringExtra(MessageDispatcher.EXTRA_MESSAGE_BODY);
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        String id;
        try {
            id = new JSONObject(body).optString("id", null);
        } catch (Exception e) {
            return body;
        }
        if (id != null) {
            synchronized (recentIds) {
                if (recentIds.contains(id)) {
                    Log.i(TAG, "repeated push message " + id + " dropped");
                    return null;
                }
                recentIds.addLast(id);
                if (recentIds.size() > RECENT_IDS) {
                    recentIds.removeFirst();
                }
            }
        }
        return body;
    }

    /** Keeps alias as the push alias; from is the push channel that asked. */
    public void setAlias(Context context, String alias, int from) {
        PushSettings.init(context);
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        PushSettings.getInstance().setAlias(alias);
        Log.i(TAG, "push alias " + alias + " set for channel " + from);
    }
}
