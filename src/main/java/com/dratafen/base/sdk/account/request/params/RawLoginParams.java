/*
 * Holds a username, secret and extra value under type 15; unlike the login params here, it holds
 * no LoginResult.
 */
package com.dratafen.base.sdk.account.request.params;

public class RawLoginParams extends BaseLoginParams {
    public String username;
    public String secret;
    public String extra;

    public RawLoginParams(String username, String secret, String extra) {
        super(15);
        this.username = username;
        this.secret = secret;
        this.extra = extra;
    }
}
