/*
 * Extends the entry activity to handle show-message requests and share responses coming back from
 * WeChat. Share results are matched against the single static WeixinShareSdk.pendingEntry. Its
 * callback is told the outcome, and the entry is then cleared, so each pending share gets at most
 * one answer.
 */
package com.torravan.android.common.commonaction.weixin;

import com.selrenia.buildtools.fixer.IFixer;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public class WeixinResultActivity extends WeixinEntryActivity {
    private static volatile IFixer fixerRef = null;

    /**
     * @param req 请求
     */
    @Override
    public void onReq(BaseReq req) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("onReq", "(Lcom/tencent/mm/opensdk/modelbase/BaseReq;)V", this, new Object[]{req}) == null) {
            // Null requests are dropped before they reach the parent or the cast below.
            if (req == null) {
                return;
            }
            super.onReq(req);
            // The type check guards the cast to ShowMessageFromWX.Req; handleShowMessage is an
            // empty hook that subclasses can override.
            if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
                ShowMessageFromWX.Req sReq = (ShowMessageFromWX.Req) req;
                handleShowMessage(sReq);
            }
        }
    }

    public void handleShowMessage(ShowMessageFromWX.Req sReq) {
    }

    /**
     * @param resp 反馈
     */
    @Override
    public void onResp(BaseResp resp) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("onResp", "(Lcom/tencent/mm/opensdk/modelbase/BaseResp;)V", this, new Object[]{resp}) == null) {
            if (resp == null) {
                return;
            }
            super.onResp(resp);
            int type = resp.getType();
            // super.onResp has already dealt with authorization responses; without a pending entry
            // there is nothing to report.
            WeixinShareEntry entry = WeixinShareSdk.pendingEntry;
            if (entry == null) {
                return;
            }
            if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                WeixinWeakCallback callback = entry.callback;
                boolean actionSuccess = resp.errCode == 0;
                if (callback != null) {
                    // Scene 0 reports status 2 and any other scene reports 1; errCode 0 goes to
                    // notifyStatus, while any other code goes to onResult with no JSON detail.
                    int status = entry.scene == 0 ? 2 : 1;
                    if (actionSuccess) {
                        callback.notifyStatus(status);
                    } else {
                        callback.onResult(status, null);
                    }
                }
            }
            // Cleared for every response type once an entry exists, not only for send-message
            // responses.
            WeixinShareSdk.pendingEntry = null;
        }
    }
}
