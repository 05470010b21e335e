/*
 * Abstract callback type binding ResultHandler to account responses whose payload is
 * OneTimeCodeParams, adding no members.
 */
package com.dratafen.base.sdk.account.request.handler;

import com.dratafen.base.sdk.account.ResultHandler;
import com.dratafen.base.sdk.account.api.model.AccountResponse;
import com.dratafen.base.sdk.account.request.params.OneTimeCodeParams;

public abstract class QuickLoginHandler extends ResultHandler<AccountResponse<OneTimeCodeParams>, OneTimeCodeParams> {

}
