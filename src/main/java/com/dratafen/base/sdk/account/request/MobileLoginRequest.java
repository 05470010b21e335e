/*
 * Performs a mobile-number login against the mobile login URL and reports the outcome to a
 * LoginHandler. buildParams turns the ThirdPartyLoginParams into form fields: it XOR-encrypts the
 * mobile, code and password values and adds the captcha only when one is present. parseData stores
 * the LoginResultParser output on the params, or stores an error code if parsing throws.
 * createResult and deliverResult then wrap the params and post the response. Every overridden
 * method except applyErrorExtras first consults the static fixer and yields to it when the fixer
 * returns a non-null result.
 */
package com.dratafen.base.sdk.account.request;

import android.content.Context;
import android.text.TextUtils;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.api.url.AccountUrls;
import com.dratafen.base.sdk.account.base.ResultDispatcher;
import com.dratafen.base.sdk.account.core.parser.LoginResultParser;
import com.dratafen.base.sdk.account.request.params.ThirdPartyLoginParams;
import com.dratafen.base.sdk.account.request.handler.LoginHandler;
import com.dratafen.base.sdk.account.utils.NetUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MobileLoginRequest extends AccountHttpTask<ThirdPartyLoginParams, AccountResponse<ThirdPartyLoginParams>> {//手机登录请求
    /**
     * Static and volatile, so one patch applies to all instances and is visible across threads on
     * the next call.
     */
    private static volatile IFixer __fixer_ly06__;//热修复补丁入口，非空时由补丁接管方法

    /**
     * Weak so the request never keeps the handler alive, which means the handler can be gone
     * before delivery.
     */
    WeakReference<LoginHandler> listenerRef;//接口回调弱引用，用于存储LoginHandler

    public MobileLoginRequest(Context context, CollectionHelper configfile, String mobileNumber, String token, String password, String verifyCode, LoginHandler listener) {//构造函数
        super(context, configfile, AccountUrls.mobileLoginUrl(), new ThirdPartyLoginParams(mobileNumber, token, password, verifyCode));//创建请求

        listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected Map<String, String> buildParams(ThirdPartyLoginParams thirdPartyLoginParams) {//构建请求参数
        // Copied to a local so the check and the call use the same patch even if the field is
        // swapped concurrently.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/dratafen/base/sdk/account/c/a/h;)Ljava/util/Map;", this,
                    new Object[]{thirdPartyLoginParams});
            if (result != null) {
                return (Map) result.value;
            }
        }
        Map<String, String> params = new HashMap<>();
        // StringUtils.encryptWithXor is applied to the mobile, code and password values, but the
        // captcha is sent as given.
        params.put("mobile", StringUtils.encryptWithXor(thirdPartyLoginParams.mobile));//加密手机号
        // TextUtils.isEmpty is true for both null and "", so in either case the captcha field is
        // left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(thirdPartyLoginParams.verifyCode)) {//验证码
            params.put("captcha", thirdPartyLoginParams.verifyCode);//验证码入参captcha
        }
        params.put("code", StringUtils.encryptWithXor(thirdPartyLoginParams.token));
        params.put("password", StringUtils.encryptWithXor(thirdPartyLoginParams.captcha));
        // In this default path mix_mode is the constant "1", independent of the params.
        params.put("mix_mode", "1");

        return params;
    }

    @Override
    protected void parseData(JSONObject data, JSONObject result, ThirdPartyLoginParams thirdPartyLoginParams) {//解析返回的结果
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lorg/json/JSONObject;Lorg/json/JSONObject;Lcom/dratafen/base/sdk/account/c/a/h;)V", this,
                new Object[]{data, result, thirdPartyLoginParams}) != null) {
            return;
        }
        // Any exception from the parser is caught here rather than propagating, and in that case
        // result keeps whatever value it had before.
        try {
            thirdPartyLoginParams.result = LoginResultParser.parse(data, result);//解析返回的结果
        } catch (Exception e) {
            // The error code is derived from the exception using the task's context, so parse
            // failures are reported through the params instead of being thrown.
            thirdPartyLoginParams.errorCode = NetUtils.getErrorCode(contextRef.get(), e);
        }
    }

    //请求之后处理
    @Override
    public void deliverResult(AccountResponse<ThirdPartyLoginParams> accountResponse) {
        IFixer fixer = __fixer_ly06__;
        // A non-null fixer result means the patch delivered the response itself, so the default
        // dispatch is skipped.
        if (fixer != null && fixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this,
                new Object[]{accountResponse}) != null) {
            return;
        }
        // The weak reference itself is handed over, so the listener is looked up only when the
        // dispatcher runs.
        dispatch(new ResultDispatcher<>(listenerRef, accountResponse));//分发结果
    }

    /**
     * Error responses add nothing extra to the params for mobile login.
     */
    @Override
    protected void applyErrorExtras(ThirdPartyLoginParams result, JSONObject data, JSONObject params) {

    }

    @Override
    public AccountResponse<ThirdPartyLoginParams> createResult(boolean isCache, ThirdPartyLoginParams params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(ZLcom/dratafen/base/sdk/account/c/a/h;)Lcom/dratafen/base/sdk/account/a/a/d;",
                    this, new Object[]{isCache, params});
            if (result != null) {
                return (AccountResponse) result.value;
            }
        }
        // Wraps the cache flag, the fixed code 1003 and the params; CaptchaRequest passes 1000 in
        // that position.
        return new AccountResponse<>(isCache, 1003, params);
    }
}
