/*
 * Logs in with a mobile number and a password. The constructor packs them and an optional captcha
 * into PasswordLoginParams aimed at AccountUrls.passwordLoginUrl. buildParams turns them into form
 * fields, and parseData stores the LoginResultParser output in params.result. createResult wraps
 * params with 1007 and the success flag, and deliverResult sends that response toward the weakly
 * held SmsCodeHandler.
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
import com.dratafen.base.sdk.account.request.params.PasswordLoginParams;
import com.dratafen.base.sdk.account.request.handler.SmsCodeHandler;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task for password login.
 */
public class PasswordLoginTask extends AccountHttpTask<PasswordLoginParams, AccountResponse<PasswordLoginParams>> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Weak, so the task does not keep the handler alive; ResultDispatcher receives the reference
     * itself.
     */
    WeakReference<SmsCodeHandler> listenerRef;

    /**
     * Adds nothing to the base error handling; errorCode, description, captchaUrl and alertText
     * are still read from the reply.
     */
    @Override
    protected void applyErrorExtras(PasswordLoginParams passwordLoginParams, JSONObject data, JSONObject response) {
    }

    public PasswordLoginTask(Context context, CollectionHelper callback, String mobile, String password, String captcha, SmsCodeHandler listener) {
        super(context, callback, AccountUrls.passwordLoginUrl(), new PasswordLoginParams(mobile, password, captcha));
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected Map<String, String> buildParams(PasswordLoginParams paramSource) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Lcom/dratafen/base/sdk/account/c/a/d;)Ljava/util/Map;", this, new Object[]{paramSource});
            if (fix != null) {
                return (Map) fix.value;
            }
        }
        Map<String, String> map = new HashMap();
        // The captcha is added only when non-empty, while mobile and password always pass through
        // StringUtils.encryptWithXor.
        map.put("mobile", StringUtils.encryptWithXor(paramSource.mobile));
        if (!TextUtils.isEmpty(paramSource.captcha)) {
            map.put("captcha", paramSource.captcha);
        }
        map.put("password", StringUtils.encryptWithXor(paramSource.password));
        map.put("mix_mode", "1");
        return map;
    }

    @Override
    protected void parseData(JSONObject response, JSONObject data, PasswordLoginParams paramDest) throws JSONException {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Lorg/json/JSONObject;Lorg/json/JSONObject;Lcom/dratafen/base/sdk/account/c/a/d;)V", this, new Object[]{response, data, paramDest});
            if (fix != null) {
                return;
            }
        }
        // No try here, unlike the code-based tasks: a JSONException from the parser reaches
        // performRequest, which sets errorCode and marks the login as failed.
        paramDest.result = LoginResultParser.parse(response, data);
    }

    @Override
    public AccountResponse<PasswordLoginParams> createResult(boolean success, PasswordLoginParams paramDest) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(ZLcom/dratafen/base/sdk/account/c/a/d;)Lcom/dratafen/base/sdk/account/a/a/d;", this, new Object[]{Boolean.valueOf(success), paramDest});
            if (fix != null) {
                return (AccountResponse) fix.value;
            }
        }
        // 1007 is the fixed value this task passes to every AccountResponse it builds.
        return new AccountResponse<>(success, 1007, paramDest);
    }

    @Override
    public void deliverResult(AccountResponse<PasswordLoginParams> resultSource) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{resultSource}) != null) {
            return;
        }
        // BaseTask.dispatch receives a ResultDispatcher holding the weak handler reference and the
        // response.
        dispatch(new ResultDispatcher(this.listenerRef, resultSource));
    }
}
