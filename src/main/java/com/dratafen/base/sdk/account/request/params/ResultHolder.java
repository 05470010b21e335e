/*
 * Lets callers read the LoginResult from any params type implementing it.
 */
package com.dratafen.base.sdk.account.request.params;

import com.dratafen.base.sdk.account.model.LoginResult;

public interface ResultHolder {
    LoginResult getResult();
}
