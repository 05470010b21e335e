package com.dratafen.base.sdk.account.session;

import com.dratafen.base.sdk.account.model.LoginResult;

/**
 * The account session of this process: whether a user is logged in, who, and the session key
 * that account requests send back to the server.
 */
public class AccountSession {
    private static final AccountSession INSTANCE = new AccountSession();

    private volatile boolean login;
    private volatile long userId;
    private volatile String sessionKey;

    public static AccountSession getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the session of a user that just logged in.
     */
    public synchronized void login(LoginResult.UserInfo userInfo) {
        userId = userInfo.userId;
        sessionKey = userInfo.sessionKey;
        login = true;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * Setting false ends the session and forgets its user and key.
     */
    public synchronized void setLogin(boolean login) {
        this.login = login;
        if (!login) {
            userId = 0;
            sessionKey = null;
        }
    }

    public long getUserId() {
        return userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
