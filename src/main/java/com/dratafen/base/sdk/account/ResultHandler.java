/*
 * Routes an AccountResponse to one of three abstract callbacks: success, a captcha challenge
 * carrying the captcha URL, or a plain failure carrying the error code.
 */
package com.dratafen.base.sdk.account;

import com.dratafen.base.sdk.account.base.call.ApiCallback;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.params.BaseLoginParams;
import com.selrenia.buildtools.fixer.IFixer;

public abstract class ResultHandler<T extends AccountResponse<K>,K extends BaseLoginParams> extends ApiCallback<T> {

    private static volatile IFixer __fixer_ly06__ = null;

    @Override
    public void handleResult(T result) {
        // When __fixer_ly06__ is set and its fix call returns non-null, handleResult returns at
        // once and none of the callbacks below run.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/dratafen/base/sdk/account/a/a/d;)V", this, new Object[]{result}) != null) {
            return;
        }
        if (result.success) {
            this.onSuccess(result);
        } else if (result.data.needsCaptcha()) {
            onFailureMessage(result, result.data.captchaUrl);
        } else {
            onFailureCode(result, result.errorCode);
        }
    }

    /**
     * Called when the request succeeded.
     */
    public abstract void onSuccess(T result);

    /**
     * Called on failure with the error code.
     */
    public abstract void onFailureCode(T result, int errorCode);

    /**
     * Called on failure when a captcha is needed, with the captcha URL.
     */
    public abstract void onFailureMessage(T result, String failureMessage);
}
