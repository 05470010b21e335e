/*
 * Process-wide account helper reached through a lazily created singleton. It keeps a locally set
 * login flag, forwards live login and user-id queries and logout to the AccountSession singleton,
 * and pushes login changes to observers through loginLiveData. Every method except the plain flag
 * getter and setter first offers its work to the patch hook.
 */
package com.torravan.android.common.commonAccount;

import android.arch.lifecycle.MutableLiveData;

import com.dratafen.base.sdk.account.session.AccountSession;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class AccountManager2 {
    // Patch hook: a non-null result from fix() replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Static, so every AccountManager2 shares one flag; it starts false and changes only through
     * setLoggedIn, never from AccountSession.
     */
    private static boolean loggedIn;
    /**
     * Volatile, so a thread that sees a non-null value also sees a fully built object.
     */
    private static volatile AccountManager2 instance = null;
    public  MutableLiveData<Boolean> loginLiveData = new MutableLiveData<>();

    public static AccountManager2 getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // getInstance is static, so the hook gets null as its receiver.
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/common/commonAccount/a;", null,
                    new Object[0]);
            if (result != null) {
                return (AccountManager2) result.value;
            }
        }
        if (instance == null) {
            synchronized (AccountManager2.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new AccountManager2();
                }
            }
        }
        return instance;
    }

    public void setLoggedIn(boolean loggedIn) {
        AccountManager2.loggedIn = loggedIn;
    }

    /**
     * Returns only the cached flag, which can differ from queryLoginState until a caller syncs
     * them with setLoggedIn.
     */
    public boolean getLoggedIn() {
        return loggedIn;
    }

    public boolean queryLoginState() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return AccountSession.getInstance().isLogin();
    }

    public void postLoginState(Boolean result) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) != null) {
            return;
        }
        // MutableLiveData.setValue must run on the main thread, so callers must post from it.
        this.loginLiveData.setValue(result);
    }

    public long getUserId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        return AccountSession.getInstance().getUserId();
    }

    public void logout() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        // Only the session flag is cleared; loggedIn and loginLiveData are untouched, so observers
        // are not notified by this call.
        AccountSession.getInstance().setLogin(false);
    }
}
