/*
 * Unlike the other params, the caller supplies the type; token starts null.
 */
package com.dratafen.base.sdk.account.request.params;

public class TokenLoginParams extends BaseLoginParams {
    public String token;

    public TokenLoginParams(int type) {
        super(type);
    }
}
