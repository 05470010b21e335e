/*
 * Abstract callback type binding ResultHandler to account responses whose payload is
 * PasswordLoginParams, adding no members.
 */
package com.dratafen.base.sdk.account.request.handler;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.params.PasswordLoginParams;

public abstract class SmsCodeHandler extends ResultHandler<AccountResponse<PasswordLoginParams>, PasswordLoginParams> {//发送短信验证码回调

}
