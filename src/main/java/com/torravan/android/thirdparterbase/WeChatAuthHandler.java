/*
 * Turns a WeChat SendAuth response into a call on an AuthListener and then one result on the
 * pending AuthResultCallback. The listener hears either onSuccess with the code or onError, and
 * must not be null since it is called without a check.
 */
package com.torravan.android.thirdparterbase;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;

public class WeChatAuthHandler {

  private static WeakReference<AuthResultCallback> pendingCallback;

  public static void handleAuthResponse(SendAuth.Resp authResp, AuthListener listener) {
        if (authResp == null) {
          listener.onError(-4, "unknown");
            onResult(false, "");
            return;
        }
        String code = "";
        if (authResp.errCode == 0) {
            String respCode = authResp.code;
            code = respCode;
            if (!TextUtils.isEmpty(respCode)) {
                // An exception thrown by the listener is only logged, so the success result below
                // is still delivered.
                try {
                  listener.onSuccess(respCode);
                } catch (Exception e) {
                    Log.w("WeChatAuthHandler", "com.torravan.android.business.share.weixin sso exception: " + e, e);
                }
                onResult(true, respCode);
                return;
            }
          listener.onError(authResp.errCode, "invalid_reponse");
            onResult(false, code);
            return;
        }
      listener.onError(authResp.errCode, authResp.errStr);
        onResult(false, "");
    }

    public interface AuthListener {

      void onError(int errCode, String errMsg);

      void onSuccess(String code);
    }

    public interface AuthResultCallback {

      void onResult(boolean succeed, String code);
    }

    private static void onResult(boolean succeed, String code) {
        // The callback is held weakly, so one that has been collected is skipped; the field is
        // cleared either way, so a registered callback gets at most one result.
        if (pendingCallback != null && pendingCallback.get() != null) {
          pendingCallback.get().onResult(succeed, code);
        }
      pendingCallback = null;
    }

}
