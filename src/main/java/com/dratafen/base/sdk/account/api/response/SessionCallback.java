package com.dratafen.base.sdk.account.api.response;

/**
 * Listener for the results of session requests.
 */
public interface SessionCallback<T extends SessionResult> {
    void onSessionResult(T sessionResult);
}
