package com.dratafen.base.sdk.account.api.model;

import com.dratafen.base.sdk.account.api.response.AccountResult;
import com.dratafen.base.sdk.account.request.params.BaseLoginParams;

/**
 * The result of an account request together with its params, which hold what the response
 * filled in. A failure takes its error code and description from the params.
 */
public class AccountResponse<T extends BaseLoginParams> extends AccountResult {
    public final T data;

    public AccountResponse(boolean success, int type, T data) {
        super(success, type);
        this.data = data;
        if (!success && data != null) {
            this.errorCode = data.errorCode;
            this.errorMessage = data.description;
        }
    }
}
