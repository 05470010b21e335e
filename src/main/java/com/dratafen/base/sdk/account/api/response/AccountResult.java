package com.dratafen.base.sdk.account.api.response;

/**
 * The outcome of one account API call: whether it succeeded, the call's type number, and for a
 * failure its error code and message.
 */
public class AccountResult {
    public final boolean success;
    public final int type;
    public int errorCode;
    public String errorMessage;

    public AccountResult(boolean success, int type) {
        this.success = success;
        this.type = type;
    }
}
