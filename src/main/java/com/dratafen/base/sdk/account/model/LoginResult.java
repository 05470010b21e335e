package com.dratafen.base.sdk.account.model;

/**
 * What a successful login answers: the user that is now logged in.
 */
public class LoginResult {
    private final UserInfo userInfo;

    public LoginResult(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The logged-in user and the key of the session the server opened for it.
     */
    public static class UserInfo {
        public long userId;
        public String mobile;
        public String sessionKey;
        /** True when this login created the account. */
        public boolean newUser;
    }
}
