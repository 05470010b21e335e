package com.gl.android.newmedia.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gl.android.message.MessageDispatcher;
import com.gl.android.pushmanager.client.MessageAppManager;

import org.json.JSONObject;

/**
 * Handles the non-notification messages of the vendor push channels: alias answers and custom
 * (pass-through) messages.
 */
public class PushMessageManager {
    private static final String TAG = "PushService";
    private static final PushMessageManager INSTANCE = new PushMessageManager();

    public static PushMessageManager getInstance() {
        return INSTANCE;
    }

    /** An alias answer: keeps the alias it names. */
    public void handleAliasMessage(Context context, int from, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            String alias = new JSONObject(message).optString("alias", "");
            MessageAppManager.inst().setAlias(context, alias, from);
        } catch (Exception e) {
            Log.w(TAG, "bad alias message from channel " + from, e);
        }
    }

    /** A custom message: a push message in JSON, handed to the message service. */
    public void handleCustomMessage(Context context, int from, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            MessageDispatcher.dispatch(context, new JSONObject(message), from, null);
        } catch (Exception e) {
            Log.w(TAG, "bad custom message from channel " + from, e);
        }
    }
}
