/*
 * Passes WeChat results to an ActionCallback held only weakly and tags each call with the share's
 * config data. notifyStatus forwards a status to onActionChanged, and onResult forwards a status
 * plus JSON detail to onActionReport. Both do nothing when ActionUtils.getReferent yields no
 * callback.
 */
package com.torravan.android.common.commonaction.weixin;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonaction.helper.ActionUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WeixinWeakCallback<DATA extends ShareConfig> implements WeixinCallback {
    private static volatile IFixer fixerRef = null;
    /**
     * Weak, so a pending share does not keep the caller reachable; if the caller is collected, its
     * results are dropped.
     */
    public WeakReference<ActionCallback> callbackRef;
    private DATA data;

    public WeixinWeakCallback(ActionCallback<DATA> cb, DATA data) {
        this.callbackRef = new WeakReference<>(cb);
        this.data = data;
    }

    public void notifyStatus(int status) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(status)}) == null) {
            ActionCallback callback = ActionUtils.getReferent(this.callbackRef);
            if (callback != null) {
                callback.onActionChanged(this.data, status);
            }
        }
    }

    @Override
    public void onResult(int status, JSONObject data) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("a", "(ILorg/json/JSONObject;)V", this, new Object[]{Integer.valueOf(status), data}) == null) {
            ActionCallback callback = ActionUtils.getReferent(this.callbackRef);
            if (callback != null) {
                callback.onActionReport(this.data, status, data);
            }
        }
    }
}
