/*
 * Abstract callback type binding ResultHandler to account responses whose payload is
 * RiskVerifyParams, adding no members.
 */
package com.dratafen.base.sdk.account.request.handler;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.params.RiskVerifyParams;

public abstract class ThirdPartyLoginHandler extends ResultHandler<AccountResponse<RiskVerifyParams>, RiskVerifyParams> {

}
