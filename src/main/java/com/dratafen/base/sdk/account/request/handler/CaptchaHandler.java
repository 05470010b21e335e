/*
 * Binds ResultHandler to account responses carrying TokenLoginParams; CaptchaRequest holds one
 * weakly and dispatches to it.
 */
package com.dratafen.base.sdk.account.request.handler;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.params.TokenLoginParams;

public abstract class CaptchaHandler extends ResultHandler<AccountResponse<TokenLoginParams>, TokenLoginParams> {//验证码回调

}
