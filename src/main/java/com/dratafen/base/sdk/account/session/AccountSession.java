package com.dratafen.base.sdk.account.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratafen.base.sdk.account.model.LoginResult;
import com.gl.android.AppConfig;
import com.gl.android.config.ConfigCenter;

/**
 * The account session of this process: whether a user is logged in, who, and the session key
 * that account requests send back to the server. It is kept in the app's preferences
 * (account_session), so a login lasts from one start to the next until logout.
 */
public class AccountSession {
    private static final AccountSession INSTANCE = new AccountSession();

    private volatile boolean login;
    private volatile long userId;
    private volatile String sessionKey;
    private boolean restored;

    public static AccountSession getInstance() {
        INSTANCE.restore();
        return INSTANCE;
    }

    /** The preferences of the app's context, or null before the app registered its config. */
    private static SharedPreferences preferences() {
        AppConfig config = ConfigCenter.getProvider();
        return config == null ? null : config.getContext().getSharedPreferences("account_session", Context.MODE_PRIVATE);
    }

    /** Reads the session an earlier start kept, once the app's context is there. */
    private synchronized void restore() {
        SharedPreferences preferences = restored ? null : preferences();
        if (preferences != null) {
            restored = true;
            login = preferences.getBoolean("login", false);
            userId = preferences.getLong("user_id", 0);
            sessionKey = preferences.getString("session_key", null);
        }
    }

    /** Keeps the session; it is newer than any kept before. */
    private void save() {
        restored = true;
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putBoolean("login", login).putLong("user_id", userId).putString("session_key", sessionKey).apply();
        }
    }

    /**
     * Opens the session of a user that just logged in.
     */
    public synchronized void login(LoginResult.UserInfo userInfo) {
        userId = userInfo.userId;
        sessionKey = userInfo.sessionKey;
        login = true;
        save();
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
        save();
    }

    public long getUserId() {
        return userId;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
