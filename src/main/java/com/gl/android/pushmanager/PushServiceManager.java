package com.gl.android.pushmanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gl.android.message.push.app.DefaultPushApp;
import com.gl.android.message.push.app.PushAppManager;
import com.gl.android.pushmanager.setting.PushSettings;

/**
 * Runs the app's own push connection: keeps the registered push app (in PushSettings) and hands
 * it to a PushAppManager, which connects to the push server.
 */
public class PushServiceManager {
    private static final String TAG = "PushService";
    private static final PushServiceManager INSTANCE = new PushServiceManager();
    private PushAppManager appManager;

    public static PushServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the stored push app, which opens the connection; does nothing until the app's
     * ids are known or when push is not allowed.
     */
    public synchronized void init(Context context) {
        PushSettings.init(context);
        String stored = PushSettings.getInstance().getPushApps();
        if (TextUtils.isEmpty(stored)) {
            Log.i(TAG, "no push app registered yet");
            return;
        }
        DefaultPushApp app = new DefaultPushApp();
        app.parseFields(stored);
        if (app.appId == 0) {
            return;
        }
        register(context, app);
    }

    /** Stores app and (re)registers it on the connection. */
    public synchronized void register(Context context, DefaultPushApp app) {
        PushSettings.init(context);
        PushSettings.getInstance().setPushApps(app.toString());
        if (!PushSettings.getInstance().isAllowPushService()) {
            Log.i(TAG, "push service not allowed");
            return;
        }
        if (appManager == null) {
            appManager = new PushAppManager(app.appId, context);
        }
        appManager.register(app, context);
    }
}
