/*
 * Requests a captcha of a given type from the account captcha URL and reports the outcome to a
 * CaptchaHandler. The constructor stores the type in a TokenLoginParams. buildParams sends that
 * type as the "type" field, and parseData copies the returned "captcha" value into the params'
 * token. createResult wraps the params in an AccountResponse, and deliverResult posts it through a
 * ResultDispatcher. Each overridden method with a body first asks the static fixer, and uses the
 * fixer's outcome instead of its own body when that outcome is non-null.
 */
package com.dratafen.base.sdk.account.request;

import android.content.Context;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.api.url.AccountUrls;
import com.dratafen.base.sdk.account.base.ResultDispatcher;
import com.dratafen.base.sdk.account.request.params.TokenLoginParams;
import com.dratafen.base.sdk.account.request.handler.CaptchaHandler;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CaptchaRequest extends AccountHttpTask<TokenLoginParams, AccountResponse<TokenLoginParams>> {
    /**
     * Being static and volatile, one patch covers every instance, and a newly set patch is seen by
     * all threads on their next call.
     */
    private static volatile IFixer __fixer_ly06__;//热修复补丁入口，非空时由补丁接管方法

    /**
     * Held weakly so a pending request does not keep the handler alive, which means it may already
     * be cleared when deliverResult runs.
     */
    WeakReference<CaptchaHandler> listenerRef;//接口回调弱引用

    public CaptchaRequest(Context context, CollectionHelper configfile, int type, CaptchaHandler listener) {
        super(context, configfile, AccountUrls.captchaUrl(), new TokenLoginParams(type));//创建请求

        listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected Map<String, String> buildParams(TokenLoginParams tokenLoginParams) {//构建请求参数
        // Read once into a local so the null check and the fix call see the same patch even if the
        // volatile field changes in between.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/dratafen/base/sdk/account/c/a/g;)Ljava/util/Map;", this,
                    new Object[]{tokenLoginParams});
            // A null FixerResult means the patch did not take over, so the default map below is
            // built.
            if (result != null) {
                return (Map) result.value;
            }
        }
        Map<String, String> params = new HashMap<>();
        // The int type is sent as its decimal string, so type 2 becomes "2".
        params.put("type", String.valueOf(tokenLoginParams.type));//请求验证码的类型

        return params;
    }

    @Override
    protected void parseData(JSONObject data, JSONObject result, TokenLoginParams tokenLoginParams) {//解析返回的结果
        IFixer fixer = __fixer_ly06__;
        // A non-null result means the patch already handled parsing, so the default assignment is
        // skipped.
        if (fixer != null && fixer.fix("a",
                "(Lorg/json/JSONObject;Lorg/json/JSONObject;Lcom/dratafen/base/sdk/account/c/a/g;)V", this,
                new Object[]{data, result, tokenLoginParams}) != null) {
            return;
        }
        // optString does not throw on a missing key, so a response without "captcha" still
        // finishes parsing.
        tokenLoginParams.token = result.optString("captcha");//解析验证码
    }

    //请求之后处理
    @Override
    public void deliverResult(AccountResponse<TokenLoginParams> accountResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this,
                new Object[]{accountResponse}) != null) {
            return;
        }
        // The dispatcher gets the weak reference rather than the handler, so the listener is
        // resolved only at dispatch time.
        dispatch(new ResultDispatcher<>(listenerRef, accountResponse));//分发结果
    }

    /**
     * No error fields are copied onto the params for this request.
     */
    @Override
    protected void applyErrorExtras(TokenLoginParams tokenLoginParams, JSONObject data, JSONObject result) {

    }

    @Override
    public AccountResponse<TokenLoginParams> createResult(boolean isCache, TokenLoginParams params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(ZLcom/dratafen/base/sdk/account/c/a/g;)Lcom/dratafen/base/sdk/account/a/a/d;",
                    this, new Object[]{isCache, params});
            if (result != null) {
                return (AccountResponse) result.value;
            }
        }
        // Carries the cache flag, the fixed code 1000 and the params, where MobileLoginRequest
        // passes 1003 in the same position.
        return new AccountResponse<>(isCache, 1000, params);
    }
}
