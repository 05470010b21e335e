/*
 * Downloads settings from the given URL when run and posts the result to the handler. Success
 * sends message 106 with the response text in obj. Failure sends 107, with arg1 set to 12 when
 * offline and to 17 for an empty URL, an empty reply or any thrown error.
 */
package com.torravan.android.common.businesslib.common.settings.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.foundation.network.support.NetworkStateManager;

public class FetchSettingsTask extends ApiResponse {

    private static volatile IFixer __fixer_ly06__;

    private final Handler handler;
    private final Context context;
    private final String url;

    public FetchSettingsTask(Context context, Handler handler, String url) {
        this.context = context;
        this.handler = handler;
        this.url = url;
    }

    /**
     * The handler must be non-null, because it is used without a check. An errorCode of 0 or a
     * null o leaves arg1 or obj at the obtained message's defaults, so success messages carry no
     * error code.
     */
    private void postMessage(final int messageCode, final int errorCode, final Object o) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(IILjava/lang/Object;)V", this, new Object[]{Integer.valueOf(messageCode), Integer.valueOf(errorCode), o}) == null) {
            Message msg = this.handler.obtainMessage(messageCode);
            if (errorCode != 0) {
                msg.arg1 = errorCode;
            }
            if (o != null) {
                msg.obj = o;
            }
            this.handler.sendMessage(msg);
        }
    }

    @Override
    public void run() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("run", "()V", this, new Object[0]) != null) {
            return;
        }
        if (StringUtils.isEmpty(this.url)) {
            postMessage(107, 17, null);
            return;
        }
        try {
            if (NetworkStateManager.isConnected()) {
                String resp = NetworkStateManager.request(-1, this.url + "");
                if (StringUtils.isEmpty(resp)) {
                    postMessage(107, 17, null);
                } else {
                    postMessage(106, 0, resp);
                }
            } else {
                postMessage(107, 12, null);
            }
        } catch (Throwable th) {
            postMessage(107, 17, null);
        }
    }
}
