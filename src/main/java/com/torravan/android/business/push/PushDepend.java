/*
 * Implements the push library's IPushDepend callbacks as a lazily created singleton. Each callback
 * is routed to an app-side service: a multi-process shared reader for registration ids, AppLog and
 * AppLog2 for events, MonitorReporter for push status, and PushMessageReceiver and
 * MessageClickHandler for messages and clicks. Every method first offers its call to
 * __fixer_ly06__. When that field is set and fix returns a non-null result, the method returns
 * that result's value, or skips its own body if it returns nothing. The default body runs only
 * when the field or the result is null.
 */
package com.torravan.android.business.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.common.businesslib.common.util.MultiProcessSharedProvider;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.gl.android.message.MessageListener;
import com.gl.android.pushmanager.IPushDepend;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.commonbase.lifecycle.AppHooks;

import org.json.JSONObject;

public class PushDepend implements IPushDepend {
    /**
     * Checked at the start of every method; while it is null, each method always runs its own
     * default code.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Volatile, so a thread that sees a non-null instance through the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile PushDepend instance;

    public static PushDepend getInstance() {
        FixerResult fix;
        if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("f", "()Lcom/torravan/android/business/push/c;", null, new Object[0])) == null)) {
            return (PushDepend) fix.value;
        }
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PushDepend.class) {
                if (instance == null) {
                    instance = new PushDepend();
                }
            }
        }
        return instance;
    }

    private PushDepend() {
    }

    @Override
    public void init(Context context) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) == null) {
            try {
                // Hands the context to whatever AppHooks context callback is registered, if any.
                // Any Throwable, including one thrown by the callback, is swallowed, so init never
                // throws.
                AppHooks.ContextCallback cb = AppHooks.getContextCallback();
                if (cb != null) {
                    cb.onContextReady(context);
                }
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public String getRegId(Context context, String channel) {
        FixerResult fix;
        if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "(Landroid/content/Context;Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{context, channel})) == null)) {
            return (String) fix.value;
        }
        // The channel name is the key, so each channel keeps its own id; the result is null when
        // nothing is stored under that key.
        return MultiProcessSharedProvider.getReader(context).getString(channel, null);
    }

    @Override
    public void logEvent(Context context, String category, String event, String label, long arg1, long duration, JSONObject object) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJLorg/json/JSONObject;)V", this, new Object[]{context, category, event, label, Long.valueOf(arg1), Long.valueOf(duration), object}) == null) {
            AppLog.onEvent(context, category, event, label, arg1, duration, object);
        }
    }

    @Override
    public Pair<String, String> getAppCredentials() {
        FixerResult fix;
        if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()Landroid/util/Pair;", this, new Object[0])) == null) {
            // Without a fixer result, the credentials are this constant pair, with the app id
            // first and the key second.
            return Pair.create("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
        }
        return (Pair) fix.value;
    }

    @Override
    public int handleError(Throwable tr, String[] extras) {
        FixerResult fix;
        if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "(Ljava/lang/Throwable;[Ljava/lang/String;)I", this, new Object[]{tr, extras})) == null) {
            // AppLog derives the status code from the throwable and the extra strings.
            return AppLog.getStatusCode(tr, extras);
        }
        return ((Integer) fix.value).intValue();
    }

    @Override
    public void addPushInfo(Context context, String service, JSONObject json) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;Ljava/lang/String;Lorg/json/JSONObject;)V", this, new Object[]{context, service, json}) == null) {
            try {
                // Mutates the caller's json in place, giving each key the AppLog.getPushStatus
                // value for a different numeric code, and then records it under the service name.
                // A null json makes put throw; the catch drops that, so nothing is recorded.
                json.put("myself_push", AppLog.getPushStatus(2));
                json.put("mi_push", AppLog.getPushStatus(1));
                json.put("umeng_push", AppLog.getPushStatus(6));
                json.put("mz_push", AppLog.getPushStatus(8));
                json.put("hw_push", AppLog.getPushStatus(7));
                MonitorReporter.recordJsonEvent(service, json);
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public MessageListener getMessageHandler() {
        FixerResult fix;
        if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("e", "()Lcom/gl/android/message/d;", this, new Object[0])) == null) {
            // The default handler is the shared PushMessageReceiver instance.
            return PushMessageReceiver.getInstance();
        }
        return (MessageListener) fix.value;
    }

    @Override
    public void onMessageClicked(Context context, int type, String content, int notifyId, String objectJson) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;ILjava/lang/String;ILjava/lang/String;)V", this, new Object[]{context, Integer.valueOf(type), content, Integer.valueOf(notifyId), objectJson}) == null) {
            try {
                // The debug string is built only when debug logging is on, so normal runs skip the
                // concatenation.
                if (Logger.debug()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("type: ");
                    sb.append(type);
                    sb.append(", from: ");
                    sb.append(notifyId);
                    sb.append(", extra: ");
                    sb.append(objectJson);
                    sb.append(", obj: ");
                    sb.append(content);
                    Logger.i("MessageDepend", sb.toString());
                }
                // Null or empty content opens nothing. Otherwise content must parse as a JSON
                // object. A parse failure or a failure while starting the activity falls to the
                // catch below, which logs it instead of propagating it.
                if (!TextUtils.isEmpty(content)) {
                    MessageClickHandler.startClickActivity(context, new JSONObject(content), notifyId, objectJson);
                }
            } catch (Throwable e) {
                // Errors end here, after being logged.
                Logger.debug();
                Log.e("MessageDepend", "handling notification click failed", e);
            }
        }
    }

    @Override
    public void onLog(String name, JSONObject extra) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;)V", this, new Object[]{name, extra}) == null) {
            // Forwards the named JSON log to AppLog2 unchanged.
            AppLog2.logJson(name, extra);
        }
    }

    @Override
    public Pair<String, String> getPushIdPair() {
        FixerResult fix;
        if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("b", "()Landroid/util/Pair;", this, new Object[0])) == null) {
            // Without a fixer result, this returns null, as do getSecondaryPair and getThirdPair,
            // so callers of all three must handle null.
            return null;
        }
        return (Pair) fix.value;
    }

    @Override
    public Pair<String, String> getSecondaryPair() {
        FixerResult fix;
        if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("c", "()Landroid/util/Pair;", this, new Object[0])) == null) {
            return null;
        }
        return (Pair) fix.value;
    }

    @Override
    public Pair<String, String> getThirdPair() {
        FixerResult fix;
        if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("d", "()Landroid/util/Pair;", this, new Object[0])) == null) {
            return null;
        }
        return (Pair) fix.value;
    }
}
