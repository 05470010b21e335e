package com.torravan.android.common.commonAccount;

import com.dratafen.base.sdk.account.model.LoginResult;
import com.dratafen.base.sdk.account.session.AccountSession;

/**
 * The app's side of the account login state: a login of the account SDK opens its session here,
 * and the state change reaches the observers of AccountManager2's login state.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records the user of a login that just succeeded. AccountManager2's flag tells whether this
     * login created the account.
     */
    public void postLoginState(LoginResult.UserInfo userInfo) {
        AccountSession.getInstance().login(userInfo);
        AccountManager2.getInstance().setLoggedIn(userInfo.newUser);
    }

    /**
     * Sets the session's login flag and tells the login-state observers. Must run on the main
     * thread.
     */
    public void setLoginState(boolean login) {
        AccountSession.getInstance().setLogin(login);
        AccountManager2.getInstance().postLoginState(login);
    }
}
