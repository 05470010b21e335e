/*
 * Runs as a started service that receives push message intents, decides what each one needs and
 * then stops itself. onStartCommand hands each start to processIntent, which reads the message
 * JSON from the intent. It skips pings and opens non-pass-through messages directly. Otherwise it
 * holds wake and Wi-Fi locks while handleMessageType or MessageShowHandler deals with the message,
 * and a runnable posted to the main handler ten seconds later releases the locks and stops that
 * start. Each method first offers its call to fixerRef and uses a non-null result in place of its
 * own body.
 */
package com.torravan.android.business.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.newmedia.message.PushMessageManager;
import com.gl.android.pushmanager.PushServiceManager;
import com.gl.android.pushmanager.client.MessageAppManager;
import com.gl.android.pushmanager.setting.PushSettings;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.util.DeviceUtils;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import org.json.JSONObject;

public class MessageHandler extends Service {
    private static volatile IFixer fixerRef;

    @Override
    public void onCreate() {
        if (fixerRef == null || fixerRef.fix("onCreate", "()V", this, new Object[0]) == null) {
            super.onCreate();
            // The push service manager is set up in onCreate, which runs before any start command
            // reaches this instance.
            PushServiceManager.getInstance().init(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("onStartCommand", "(Landroid/content/Intent;II)I", this, new Object[]{intent, Integer.valueOf(flags), Integer.valueOf(startId)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        super.onStartCommand(intent, flags, startId);
        try {
            // Errors from processIntent are swallowed so a bad message does not crash the service.
            processIntent(startId, intent);
        } catch (Throwable th) {
        }
        // Once killed, the service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * Every path ends in stopSelf(startId), at once or after 10 seconds, so the
     * service stops only after its latest start has been handled.
     */
    private void processIntent(int startId, Intent intent) {
        String messageJson;
        if (fixerRef == null || fixerRef.fix("a", "(ILandroid/content/Intent;)V", this, new Object[]{Integer.valueOf(startId), intent}) == null) {
            if (intent == null) {
                stopSelf(startId);
                return;
            }
            String action = intent.getAction();
            if (action != null) {
                Logger.d("MessageHandler", "action = " + action);
            }
            // Intents with this action carry the message in a form that MessageAppManager decodes;
            // other intents carry it ready-made in the message_obj extra.
            if ("com.gl.android.message".equals(action)) {
                messageJson = MessageAppManager.inst().handleMySelfPushIntent(intent);
            } else {
                messageJson = intent.getStringExtra("message_obj");
            }
            // -1 marks an intent without a message_from extra.
            int messageFrom = intent.getIntExtra("message_from", -1);
            String messageExtra = intent.getStringExtra("message_extra");
            // A missing message, or one that fails to parse, skips the ping and pass-through
            // checks and goes on to the notify check.
            if (!TextUtils.isEmpty(messageJson)) {
                try {
                    JSONObject jSONObject = new JSONObject(messageJson);
                    // is_ping defaults to 0 and pass_through to 1, so a message without these keys
                    // is neither dropped as a ping nor opened directly.
                    if (jSONObject.optInt("is_ping", 0) == 1) {
                        Logger.d("MessageHandler", "skip ping");
                        stopSelf(startId);
                        return;
                    } else if (jSONObject.optInt("pass_through", 1) == 0) {
                        // pass_through 0 means the message is opened at once through
                        // MessageClickHandler instead of being shown or handled below.
                        MessageClickHandler.startClickActivity(this, jSONObject, messageFrom, messageExtra);
                        stopSelf(startId);
                        return;
                    }
                } catch (Throwable th) {
                }
            }
            // With notifications turned off in PushSettings, the message is dropped before any
            // lock is taken.
            if (!PushSettings.getInstance().isNotifyEnabled()) {
                Logger.i("MessageHandler", "notify enable = " + PushSettings.getInstance().isNotifyEnabled());
                stopSelf(startId);
                return;
            }
            // PARTIAL_WAKE_LOCK keeps the CPU running while the message is
            // handled.
            PowerManager.WakeLock wakeLock = DeviceUtils.acquireWakeLock(this, PowerManager.PARTIAL_WAKE_LOCK, "MessageHandler");
            WifiManager.WifiLock wifiLock = DeviceUtils.acquireWifiLock(this, "MessageHandler");
            try {
                // Only these four actions are handled; any other action still holds the locks
                // until the delayed release.
                if ("com.gl.android.xiaomi.message".equals(action) || "com.gl.android.hw.message".equals(action) || "com.gl.android.umeng.message".equals(action) || "com.gl.android.aliyun.message".equals(action)) {
                    int messageType = intent.getIntExtra("message_type", -1);
                    // Types 0 and 2 are handled in code as alias and custom messages; every other
                    // type, including the -1 default, is shown through MessageShowHandler.
                    if (messageType == 0 || messageType == 2) {
                        handleMessageType(this, messageType, messageJson, messageFrom);
                    } else {
                        MessageShowHandler.showMessage(this, messageJson, ActivityHost.getPushDepend(), messageFrom, messageExtra);
                    }
                }
                // release the locks and stop the service after a delay
                AppContext.getMainHandler().postDelayed(new Runnable() {
                    private static volatile IFixer fixerRef;

                    @Override
                    public void run() {
                        if (fixerRef == null || fixerRef.fix("run", "()V", this, new Object[0]) == null) {
                            try {
                                DeviceUtils.releaseWakeLock(wakeLock);
                                DeviceUtils.releaseWifiLock(wifiLock);
                                MessageHandler.this.stopSelf(startId);
                                Logger.w("MessageHandler", "stop self delay, id: " + startId);
                            } catch (Throwable th) {
                            }
                        }
                    }
                }, 10000);
            } catch (Throwable th2) {
                // The same delayed release is posted when handling throws, so on both paths the
                // locks are freed and the start is stopped.
                AppContext.getMainHandler().postDelayed(new Runnable() {
                    private static volatile IFixer fixerRef;

                    @Override
                    public void run() {
                        if (fixerRef == null || fixerRef.fix("run", "()V", this, new Object[0]) == null) {
                            try {
                                DeviceUtils.releaseWakeLock(wakeLock);
                                DeviceUtils.releaseWifiLock(wifiLock);
                                MessageHandler.this.stopSelf(startId);
                                Logger.w("MessageHandler", "stop self delay, id: " + startId);
                            } catch (Throwable th) {
                            }
                        }
                    }
                }, 10000);
            }
        }
    }

    /**
     * Type 0 first sets the alias stored in PushSettings for this message source and then passes
     * the message on as an alias message; type 2 passes it on as a custom message. A null context
     * or any other type does nothing.
     */
    private static void handleMessageType(Context context, int messageType, String message, int messageFrom) {
        if (fixerRef == null || fixerRef.fix("a", "(Landroid/content/Context;ILjava/lang/String;I)V", null, new Object[]{context, Integer.valueOf(messageType), message, Integer.valueOf(messageFrom)}) == null) {
            if (context != null && (messageType == 0 || messageType == 2)) {
                switch (messageType) {
                    case 0:
                        MessageAppManager.inst().setAlias(context, PushSettings.getInstance().getAlias(), messageFrom);
                        PushMessageManager.getInstance().handleAliasMessage(context, messageFrom, message);
                        return;
                    case 2:
                        PushMessageManager.getInstance().handleCustomMessage(context, messageFrom, message);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("onBind", "(Landroid/content/Intent;)Landroid/os/IBinder;", this, new Object[]{intent});
            if (fix != null) {
                return (IBinder) fix.value;
            }
        }
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }
}
