/*
 * Logs in with a mobile number and an SMS code. The constructor packs mobile, code and captcha
 * into SmsLoginParams aimed at AccountUrls.smsLoginUrl. buildParams turns them into form fields,
 * and parseData stores the LoginResultParser output in params.result. createResult wraps params
 * with 1011 and the success flag, and deliverResult sends that response toward the weakly held
 * RegisterHandler.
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
import com.dratafen.base.sdk.account.request.params.SmsLoginParams;
import com.dratafen.base.sdk.account.request.handler.RegisterHandler;
import com.dratafen.base.sdk.account.utils.NetUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A task for sms code login.
 */
public class SmsCodeLoginTask extends AccountHttpTask<SmsLoginParams, AccountResponse<SmsLoginParams>> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Weak, so the task does not keep the handler alive; ResultDispatcher receives the reference
     * itself.
     */
    WeakReference<RegisterHandler> listenerRef;

    /**
     * Adds nothing to the base error handling; errorCode, description, captchaUrl and alertText
     * are still read from the reply.
     */
    @Override
    protected void applyErrorExtras(SmsLoginParams smsLoginParams, JSONObject data, JSONObject response) {
    }

    public SmsCodeLoginTask(Context context, CollectionHelper callback, String mobile, String code, String captcha, RegisterHandler listener) {
        super(context, callback, AccountUrls.smsLoginUrl(), new SmsLoginParams(mobile, code, captcha));
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected Map<String, String> buildParams(SmsLoginParams paramSource) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Lcom/dratafen/base/sdk/account/c/a/a;)Ljava/util/Map;", this, new Object[]{paramSource});
            if (fix != null) {
                return (Map) fix.value;
            }
        }
        Map<String, String> map = new HashMap();
        // The captcha is added only when non-empty, while mobile and code always pass through
        // StringUtils.encryptWithXor.
        map.put("mobile", StringUtils.encryptWithXor(paramSource.mobile));
        if (!TextUtils.isEmpty(paramSource.captcha)) {
            map.put("captcha", paramSource.captcha);
        }
        // The code goes in directly, without the String.valueOf step the one-time code task uses.
        map.put("code", StringUtils.encryptWithXor(paramSource.code));
        map.put("mix_mode", "1");
        return map;
    }

    @Override
    protected void parseData(JSONObject response, JSONObject data, SmsLoginParams paramDest) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Lorg/json/JSONObject;Lorg/json/JSONObject;Lcom/dratafen/base/sdk/account/c/a/a;)V", this, new Object[]{response, data, paramDest});
            if (fix != null) {
                return;
            }
        }
        // A parser failure only sets errorCode here. The method returns normally, so sendRequest
        // still reports success with result left unset.
        try {
            paramDest.result = LoginResultParser.parse(response, data);
        } catch (Exception e) {
            paramDest.errorCode = NetUtils.getErrorCode(this.contextRef.get(), e);
        }
    }

    @Override
    public void deliverResult(AccountResponse<SmsLoginParams> resultSource) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{resultSource}) != null) {
            return;
        }
        // BaseTask.dispatch receives a ResultDispatcher holding the weak handler reference and the
        // response.
        dispatch(new ResultDispatcher(this.listenerRef, resultSource));
    }

    @Override
    public AccountResponse<SmsLoginParams> createResult(boolean success, SmsLoginParams paramDest) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(ZLcom/dratafen/base/sdk/account/c/a/a;)Lcom/dratafen/base/sdk/account/a/a/d;", this, new Object[]{Boolean.valueOf(success), paramDest});
            if (fix != null) {
                return (AccountResponse) fix.value;
            }
        }
        // 1011 is the fixed value this task passes to every AccountResponse it builds.
        return new AccountResponse<>(success, 1011, paramDest);
    }
}
