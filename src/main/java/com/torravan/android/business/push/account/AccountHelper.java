/*
 * Registers, on a background task, a device account named after the app's label with the package
 * name as its type. It then marks the account syncable for one fixed authority and turns on
 * automatic and periodic syncs for it. A null context is ignored, and any failure during
 * registration is caught and dropped.
 */
package com.torravan.android.business.push.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.IFixer;

public class AccountHelper {
    private static volatile IFixer __fixer_ly06__;

    @SuppressLint({"NewApi"})
    public static void createAccount(Context context) {
        if (__fixer_ly06__ != null) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer.fix("a", "(Landroid/content/Context;)V", null, new Object[]{context}) != null) {
                return;
            }
        }
        if (context != null) {
            // The application context is captured so the task holds no reference to a short-lived
            // context such as an Activity.
            final Context appContext = context.getApplicationContext();
            new BackgroundTask() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.dratafen.base.common.utility.task.BackgroundTask
                public void run() {
                    // The body runs only when no fixer is set or the fixer returned null.
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                        super.run();
                        try {
                            String packageName = appContext.getPackageName();
                            // labelRes is a string resource id; if it is 0 or unresolvable,
                            // getString throws and the catch below swallows it.
                            String string = appContext.getString(appContext.getApplicationInfo().labelRes);
                            // Both names must be non-empty, since Account throws
                            // IllegalArgumentException for an empty name or type.
                            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(packageName)) {
                                Account account = new Account(string, packageName);
                                // With a null password and no extras, this returns false if the
                                // account already exists, but the sync settings below are still
                                // reapplied, so repeated calls just set them again.
                                AccountManager.get(appContext).addAccountExplicitly(account, null, null);
                                ContentResolver.setIsSyncable(account, "com.torravan.android.business.push.account.AccountProvider1291", 1);
                                ContentResolver.setSyncAutomatically(account, "com.torravan.android.business.push.account.AccountProvider1291", true);
                                // The period is in seconds, so 900L asks for a sync about every 15
                                // minutes; the empty Bundle carries no extras.
                                ContentResolver.addPeriodicSync(account, "com.torravan.android.business.push.account.AccountProvider1291", new Bundle(), 900L);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }.start();
        }
    }
}
