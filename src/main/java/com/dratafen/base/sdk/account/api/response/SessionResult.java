package com.dratafen.base.sdk.account.api.response;

/**
 * The outcome of a session request; on success it carries the session key.
 */
public class SessionResult extends AccountResult {
    public String sessionKey;

    public SessionResult(boolean success, int type) {
        super(success, type);
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
