/*
 * Authenticator for the app's account type. Every operation the framework can ask of it is refused
 * with UnsupportedOperationException, unless the static IFixer returns a non-null result for that
 * call, in which case that value is returned instead. AccountHelper creates its account with
 * addAccountExplicitly, which does not call into these methods, so the account exists even though
 * addAccount below refuses. The fixer's value is cast to the method's return type, so a
 * replacement must supply a Bundle, or a String for getAuthTokenLabel, or null.
 */
package com.torravan.android.business.push.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class PushAccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * While this is null, every override below goes straight to its throw.
     */
    private static volatile IFixer __fixer_ly06__;

    public PushAccountAuthenticator(Context context) {
        // The base class keeps this context and uses it when building the binder returned by
        // getIBinder.
        super(context);
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("editProperties", "(Landroid/accounts/AccountAuthenticatorResponse;Ljava/lang/String;)Landroid/os/Bundle;", this, new Object[]{accountAuthenticatorResponse, accountType});
            if (fixerResult != null) {
                return (Bundle) fixerResult.value;
            }
        }
        // Requests that arrive through the binder have this exception caught by the base class,
        // which reports it to the caller's response as an unsupported-operation error instead of
        // crashing the process.
        throw new UnsupportedOperationException();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle bundle) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("addAccount", "(Landroid/accounts/AccountAuthenticatorResponse;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Landroid/os/Bundle;)Landroid/os/Bundle;", this, new Object[]{accountAuthenticatorResponse, accountType, authTokenType, requiredFeatures, bundle});
            if (fixerResult != null) {
                return (Bundle) fixerResult.value;
            }
        }
        // Adding an account through AccountManager.addAccount or the system account settings
        // therefore ends in an error for this type.
        throw new UnsupportedOperationException();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("confirmCredentials", "(Landroid/accounts/AccountAuthenticatorResponse;Landroid/accounts/Account;Landroid/os/Bundle;)Landroid/os/Bundle;", this, new Object[]{accountAuthenticatorResponse, account, bundle});
            if (fixerResult != null) {
                return (Bundle) fixerResult.value;
            }
        }
        // No password or credential check is supported, so confirming credentials for this account
        // always fails unless the fixer supplies a result.
        throw new UnsupportedOperationException();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("getAuthToken", "(Landroid/accounts/AccountAuthenticatorResponse;Landroid/accounts/Account;Ljava/lang/String;Landroid/os/Bundle;)Landroid/os/Bundle;", this, new Object[]{accountAuthenticatorResponse, account, authTokenType, bundle});
            if (fixerResult != null) {
                return (Bundle) fixerResult.value;
            }
        }
        // No auth tokens are issued, so AccountManager.getAuthToken for this account type ends in
        // an error unless the fixer supplies a Bundle.
        throw new UnsupportedOperationException();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public String getAuthTokenLabel(String authTokenType) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("getAuthTokenLabel", "(Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{authTokenType});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // The label lookup is refused in the same way, so no token type has a display label.
        throw new UnsupportedOperationException();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("updateCredentials", "(Landroid/accounts/AccountAuthenticatorResponse;Landroid/accounts/Account;Ljava/lang/String;Landroid/os/Bundle;)Landroid/os/Bundle;", this, new Object[]{accountAuthenticatorResponse, account, authTokenType, bundle});
            if (fixerResult != null) {
                return (Bundle) fixerResult.value;
            }
        }
        // Credentials cannot be updated; any update request is refused the same way.
        throw new UnsupportedOperationException();
    }

    @Override // android.accounts.AbstractAccountAuthenticator
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] features) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("hasFeatures", "(Landroid/accounts/AccountAuthenticatorResponse;Landroid/accounts/Account;[Ljava/lang/String;)Landroid/os/Bundle;", this, new Object[]{accountAuthenticatorResponse, account, features});
            if (fixerResult != null) {
                return (Bundle) fixerResult.value;
            }
        }
        // Feature queries are refused too, so callers cannot filter these accounts by feature.
        throw new UnsupportedOperationException();
    }
}
