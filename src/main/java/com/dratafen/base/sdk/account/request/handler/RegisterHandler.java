/*
 * Abstract callback type binding ResultHandler to account responses whose payload is
 * SmsLoginParams, adding no members.
 */
package com.dratafen.base.sdk.account.request.handler;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.params.SmsLoginParams;

public abstract class RegisterHandler extends ResultHandler<AccountResponse<SmsLoginParams>, SmsLoginParams> {
  //注册回调
}
