package com.gl.android.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

/**
 * Hands a received push message to the app's message service (MessageHandler) as an intent with
 * the action ACTION_MESSAGE, one of those it shows (from 1 is the channel it counts as xiaomi's),
 * the message JSON in "message_obj", where it came from and its extra.
 */
public class MessageDispatcher {
    public static final String ACTION_MESSAGE = "com.gl.android.xiaomi.message";
    public static final String EXTRA_MESSAGE_BODY = "message_body";

    /** from: the push channel (1 own push connection). */
    public static void dispatch(Context context, JSONObject message, int from, String extra) {
        if (context == null || message == null) {
            return;
        }
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message_obj", message.toString());
        intent.putExtra("message_from", from);
        intent.putExtra("message_extra", extra);
        try {
            context.startService(intent);
        } catch (Exception e) {
            Log.w("PushService", "message service not started", e);
        }
    }
}
