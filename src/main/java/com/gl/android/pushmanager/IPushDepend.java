package com.gl.android.pushmanager;

import android.content.Context;
import android.util.Pair;

import com.gl.android.message.MessageListener;

import org.json.JSONObject;

/**
 * What push needs from the app: logging, error handling, credentials of the vendor channels and
 * handling of clicked messages.
 */
public interface IPushDepend {

    void init(Context context);

    String getRegId(Context context, String channel);

    void logEvent(Context context, String category, String event, String label, long arg1, long duration, JSONObject object);

    Pair<String, String> getAppCredentials();

    int handleError(Throwable tr, String[] extras);

    void addPushInfo(Context context, String service, JSONObject json);

    MessageListener getMessageHandler();

    void onMessageClicked(Context context, int type, String content, int notifyId, String objectJson);

    void onLog(String name, JSONObject extra);

    Pair<String, String> getPushIdPair();

    Pair<String, String> getSecondaryPair();

    Pair<String, String> getThirdPair();
}
