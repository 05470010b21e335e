/*
 * Turns a push message JSON into an Intent and starts it when a notification is clicked.
 * buildClickIntent opens the message's open_url as a VIEW intent, rewriting local schemes first,
 * or falls back to the app's launch intent, and then attaches the message details as extras.
 * startClickActivity builds that intent and starts it.
 */
package com.torravan.android.business.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;

import org.json.JSONObject;

public class MessageClickHandler {
    /**
     * When set, each method first offers its call to this object and, on a non-null result, uses
     * that result instead of running its own body.
     */
    private static volatile IFixer fixerRef;

    public static void startClickActivity(Context context, JSONObject jSONObject, int messageFrom, String messageExtra) {
        // Any exception from startActivity is swallowed, so a target that cannot be started fails
        // silently; only a null intent is logged.
        if (fixerRef == null || fixerRef.fix("a", "(Landroid/content/Context;Lorg/json/JSONObject;ILjava/lang/String;)V", null, new Object[]{context, jSONObject, Integer.valueOf(messageFrom), messageExtra}) == null) {
            Intent intent = buildClickIntent(context, jSONObject, messageFrom, messageExtra);
            if (intent != null) {
                try {
                    context.startActivity(intent);
                } catch (Throwable th) {
                }
            } else {
                Logger.e("MessageClickHandler", "start activity error, intent null !!!");
            }
        }
    }

    /**
     * Returns null only from the catch, for example when jSONObject is null, or when the fallback
     * launch intent is null and addFlags throws.
     */
    public static Intent buildClickIntent(Context context, JSONObject jSONObject, int messageFrom, String messageExtra) {
        Intent intent;
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("b", "(Landroid/content/Context;Lorg/json/JSONObject;ILjava/lang/String;)Landroid/content/Intent;", null, new Object[]{context, jSONObject, Integer.valueOf(messageFrom), messageExtra});
            if (fix != null) {
                return (Intent) fix.value;
            }
        }
        try {
            String openUrl = jSONObject.optString("open_url");
            if (!TextUtils.isEmpty(openUrl)) {
                Uri uri = Uri.parse(openUrl);
                String scheme = uri.getScheme();
                if ("ggllocal".equals(scheme) || "localsdk".equals(scheme)) {
                    // map the local scheme to the app's own protocol scheme
                    String protoScheme = "gglproto" + ActivityHost.getProtoSuffix();
                    if ("ggllocal".equals(scheme) || "localsdk".equals(scheme)) {
                        openUrl = openUrl.replaceFirst(scheme, protoScheme);
                    }
                    uri = Uri.parse(openUrl);
                }
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                intent.addCategory("android.intent.category.DEFAULT");
            } else {
                intent = null;
            }
            // A missing or empty open_url leaves intent null, so the app's own launch intent is
            // used instead.
            if (intent == null) {
                intent = AppToolUtils.getLaunchIntent(context, context.getPackageName());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK is required because the caller may pass a non-Activity context such as a
            // service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from_notification", true);
            // msg_from is always 1 here, while message_from carries the caller's value.
            intent.putExtra("msg_from", 1);
            intent.putExtra("msg_id", jSONObject.optInt("id", 0));
            intent.putExtra("message_from", messageFrom);
            if (!TextUtils.isEmpty(messageExtra)) {
                intent.putExtra("message_extra", messageExtra);
            }
            // The whole message travels as a string so the receiver can rebuild the JSONObject;
            // post_back becomes an empty string when absent.
            intent.putExtra("message_obj", jSONObject.toString());
            intent.putExtra("msg_post_back", jSONObject.optString("post_back"));
            return intent;
        } catch (Throwable th) {
            return null;
        }
    }
}
