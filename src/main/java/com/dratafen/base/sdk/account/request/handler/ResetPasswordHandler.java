/*
 * Abstract callback type binding ResultHandler to account responses whose payload is
 * RawLoginParams, adding no members.
 */
package com.dratafen.base.sdk.account.request.handler;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.params.RawLoginParams;

public abstract class ResetPasswordHandler extends ResultHandler<AccountResponse<RawLoginParams>, RawLoginParams> {
  //重置密码回调
}
