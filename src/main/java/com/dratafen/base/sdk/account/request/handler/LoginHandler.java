/*
 * Binds ResultHandler to account responses carrying ThirdPartyLoginParams; MobileLoginRequest
 * holds one weakly for delivery.
 */
package com.dratafen.base.sdk.account.request.handler;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.params.ThirdPartyLoginParams;

public abstract class LoginHandler extends ResultHandler<AccountResponse<ThirdPartyLoginParams>, ThirdPartyLoginParams> {//登录回调

}
