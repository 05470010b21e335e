/*
 * Bound service that builds the account authenticator once in onCreate and hands the system its
 * IBinder on every bind.
 */
package com.torravan.android.business.push.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class AuthenticatorService extends Service {
    private static volatile IFixer __fixer_ly06__;
    private PushAccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer.fix("onCreate", "()V", this, new Object[0]) != null) {
                return;
            }
        }
        // onBind reads this field, and the service lifecycle calls onCreate before any onBind; if
        // the fixer skips this line, the field stays null.
        this.authenticator = new PushAccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            FixerResult fixerResult = iFixer.fix("onBind", "(Landroid/content/Intent;)Landroid/os/IBinder;", this, new Object[]{intent});
            if (fixerResult != null) {
                return (IBinder) fixerResult.value;
            }
        }
        // The binder comes from AbstractAccountAuthenticator, which routes the system's requests
        // to the overridden methods of PushAccountAuthenticator.
        return this.authenticator.getIBinder();
    }
}
