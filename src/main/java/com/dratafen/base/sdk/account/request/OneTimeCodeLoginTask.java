/*
 * Logs in with a mobile number and a one-time code. The constructor packs mobile, code and captcha
 * into OneTimeCodeParams aimed at AccountUrls.oneTimeCodeLoginUrl. buildParams turns them into
 * form fields, and parseData stores the LoginResultParser output in params.result. createResult
 * wraps params with 1006 and the success flag, and deliverResult sends that response toward the
 * weakly held QuickLoginHandler.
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
import com.dratafen.base.sdk.account.request.params.OneTimeCodeParams;
import com.dratafen.base.sdk.account.request.handler.QuickLoginHandler;
import com.dratafen.base.sdk.account.utils.NetUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A task for one time code login.
 */
public class OneTimeCodeLoginTask extends AccountHttpTask<OneTimeCodeParams, AccountResponse<OneTimeCodeParams>> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Weak, so the task does not keep the handler alive; ResultDispatcher receives the reference
     * itself, not the handler.
     */
    WeakReference<QuickLoginHandler> listenerRef;

    /**
     * Adds nothing to the base error handling; errorCode, description, captchaUrl and alertText
     * are still read from the reply.
     */
    @Override
    protected void applyErrorExtras(OneTimeCodeParams oneTimeCodeParams, JSONObject data, JSONObject response) {
    }

    public OneTimeCodeLoginTask(Context context, CollectionHelper callback, String mobile, String code, String captcha, QuickLoginHandler listener) {
        super(context, callback, AccountUrls.oneTimeCodeLoginUrl(), new OneTimeCodeParams(mobile, code, captcha));
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    protected Map<String, String> buildParams(OneTimeCodeParams paramSource) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Lcom/dratafen/base/sdk/account/c/a/f;)Ljava/util/Map;", this, new Object[]{paramSource});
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
        // String.valueOf turns a null code into the text "null", which the empty-entry filter in
        // AccountHttpTask does not drop.
        map.put("code", StringUtils.encryptWithXor(String.valueOf(paramSource.code)));
        map.put("mix_mode", "1");
        return map;
    }

    @Override
    protected void parseData(JSONObject response, JSONObject data, OneTimeCodeParams paramDest) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Lorg/json/JSONObject;Lorg/json/JSONObject;Lcom/dratafen/base/sdk/account/c/a/f;)V", this, new Object[]{response, data, paramDest});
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
    public void deliverResult(AccountResponse<OneTimeCodeParams> resultSource) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{resultSource}) != null) {
            return;
        }
        // BaseTask.dispatch receives a ResultDispatcher holding the weak handler reference and the
        // response.
        dispatch(new ResultDispatcher(this.listenerRef, resultSource));
    }

    @Override
    public AccountResponse<OneTimeCodeParams> createResult(boolean success, OneTimeCodeParams paramDest) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(ZLcom/dratafen/base/sdk/account/c/a/f;)Lcom/dratafen/base/sdk/account/a/a/d;", this, new Object[]{Boolean.valueOf(success), paramDest});
            if (fix != null) {
                return (AccountResponse) fix.value;
            }
        }
        // 1006 is the fixed value this task passes to every AccountResponse it builds.
        return new AccountResponse<>(success, 1006, paramDest);
    }
}
