/*
 * Short-lived activity that receives the WeChat SDK's callback intent, hands it to the SDK for
 * dispatch, and closes itself. onCreate builds an IWXAPI from the configured app id and calls
 * handleIntent, which routes the incoming request or response back to onReq or onResp on this same
 * activity. An authorization response is passed to WeChatAuthHandler along with authCallback,
 * whose error branch also finishes the activity. Each overridable method first offers its
 * arguments to a static IFixer, and when that call returns non-null the method's own body is
 * skipped.
 */
package com.torravan.android.common.commonaction.weixin;

import android.os.Bundle;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonaction.helper.ActionUtils;
import com.torravan.android.common.commonbase.activity.BaseActivity;
import com.torravan.android.thirdparterbase.WeChatAuthHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeixinEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static volatile IFixer fixerRef = null;
    /**
     * Success needs no action here; on error the activity finishes, but only when isDestroyedState
     * reports it is not already torn down.
     */
    WeChatAuthHandler.AuthListener authCallback = new WeChatAuthHandler.AuthListener() {
        private static volatile IFixer fixerRef2 = null;
        @Override
        public void onSuccess(String code) {
        }

        @Override
        public void onError(int errCode, String errMsg) {
            IFixer iFixer = fixerRef2;
            if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(errCode), errMsg}) == null) {
                if (!WeixinEntryActivity.this.isDestroyedState()) {
                    WeixinEntryActivity.this.finish();
                }
            }
        }
    };

    /**
     * onCreate方法，注册微信api，并处理微信请求
     *
     * @param bundle bundle
     */
    @Override
    protected void onCreate(Bundle bundle) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            super.onCreate(bundle);
            IWXAPI api = null;
            String wxAppId = ActionUtils.getWxAppId();
            // With an empty app id no API object is built, so handleIntent is skipped and the
            // activity just finishes.
            if (!StringUtils.isEmpty(wxAppId)) {
                //绑定微信API
                api = WXAPIFactory.createWXAPI(this, wxAppId, true);
            }
            //处理intent
            if (api != null) {
                api.handleIntent(getIntent(), this);
            }
            // Every default path reaches finish, including the one where no API could be built.
            finish();
        }
    }

    /**
     * WxEventHandler中对微信请求的处理
     *
     * @param baseReq baseReq
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    //微信授权登录反馈
    @Override
    public void onResp(BaseResp baseResp) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("onResp", "(Lcom/tencent/mm/opensdk/modelbase/BaseResp;)V", this, new Object[]{baseResp}) == null) {
            // Only responses of type 1 that are also SendAuth.Resp are handled and finish the
            // activity here; any other response returns without finishing, and subclasses such as
            // WeixinResultActivity pick it up after calling super.
            if (1 == baseResp.getType() && (baseResp instanceof SendAuth.Resp)) {
                WeChatAuthHandler.handleAuthResponse((SendAuth.Resp) baseResp, authCallback);
                finish();
            }
        }
    }
}
