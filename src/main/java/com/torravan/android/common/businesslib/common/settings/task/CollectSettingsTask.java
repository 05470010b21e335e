/*
 * Uploads a settings string, sent as a "data" header, to the collect_settings endpoint and reports
 * the outcome to the handler. On success it sends message 10005 carrying the data; on failure it
 * sends 10006 with an error code in arg1. run checks its input and connectivity first, then makes
 * one request, or two when retryOnFailure is set. A successful reply also marks ActivityHost as
 * having collected settings. A null handler gets no message, but the work still runs.
 */
package com.torravan.android.common.businesslib.common.settings.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.commonbase.api.ApiHost;
import com.torravan.android.foundation.network.model.HeaderEntry;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class CollectSettingsTask extends ApiResponse {

    private static volatile IFixer __fixer_ly06__;

    final Context context;
    final Handler handler;
    final String data;
    final boolean retryOnFailure;

    public CollectSettingsTask(Context context, Handler handler, String data, boolean retryOnFailure) {
        this.context = context;
        this.handler = handler;
        this.data = data;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public void run() {
        Message msg;
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("run", "()V", this, new Object[0]) != null) {
            return;
        }
        // Empty data never reaches the network and is reported with code 18.
        if (StringUtils.isEmpty(this.data)) {
            if (this.handler != null) {
                msg = this.handler.obtainMessage(10006, 18, 0);
                this.handler.sendMessage(msg);
                return;
            }
            return;
        } else if (this.context != null && !NetworkStateManager.isConnected()) {
            if (this.handler != null) {
                msg = this.handler.obtainMessage(10006, 12, 0);
                this.handler.sendMessage(msg);
                return;
            }
            return;
        } else {
            // errCode starts at 18, but every path to the final message overwrites it: 17 for an
            // empty or unsuccessful reply, or HttpUtils' code for a thrown error. A reply that
            // fails isSuccess ends the loop at once. For example, with retry on, a throw followed
            // by a failed reply gives 17, and two throws give the code for the second throwable.
            int attempts = this.retryOnFailure ? 2 : 1;
            int errCode = 18;
            int attempt = 0;
            while (attempt < attempts) {
                try {
                    List<HeaderEntry> heads = new ArrayList<>();
                    heads.add(new HeaderEntry("data", this.data));
                    String resp = NetworkStateManager.requestWithBody(8192, ApiHost.host("http://settings.example") + "/service/1/collect_settings/", heads);
                    if (StringUtils.isEmpty(resp) || !isSuccess(new JSONObject(resp))) {
                        errCode = 17;
                    } else {
                        // The flag is set before the handler check, so it is recorded even when
                        // nobody is told.
                        ActivityHost.getInstance().setSettingsCollected(true);
                        if (this.handler != null) {
                            msg = this.handler.obtainMessage(10005, this.data);
                            this.handler.sendMessage(msg);
                            return;
                        }
                        return;
                    }
                } catch (Throwable th) {
                    errCode = HttpUtils.getErrorCode(this.context, th);
                    // only a request that threw is tried again
                    attempt++;
                    continue;
                }
                break;
            }
            if (this.handler != null) {
                msg = this.handler.obtainMessage(10006, errCode, 0);
                this.handler.sendMessage(msg);
                return;
            }
            return;
        }
    }
}
