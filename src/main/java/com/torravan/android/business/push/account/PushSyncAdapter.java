/*
 * Sync adapter that moves no data. Each sync the framework runs for the account calls
 * startMessageHandler. That method passes the adapter's context to the callback registered in
 * AppHooks, or starts the MessageHandler service by class name when no callback is registered.
 * Errors in that step are caught and dropped, so a sync never fails because of it.
 */
package com.torravan.android.business.push.account;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.lifecycle.AppHooks;

public class PushSyncAdapter extends AbstractThreadedSyncAdapter {
    private static volatile IFixer __fixer_ly06__;

    public PushSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        // AbstractThreadedSyncAdapter calls this on its own worker thread, so the callback and
        // startService run off the main thread.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onPerformSync", "(Landroid/accounts/Account;Landroid/os/Bundle;Ljava/lang/String;Landroid/content/ContentProviderClient;Landroid/content/SyncResult;)V", this, new Object[]{account, bundle, authority, contentProviderClient, syncResult}) == null) {
            startMessageHandler();
        }
    }

    // Hands the context to the registered callback, or starts the message handler service directly.
    private void startMessageHandler() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            if (getContext() != null) {
                try {
                    // A registered callback takes priority; starting the service is only the
                    // fallback when getContextCallback returns null.
                    AppHooks.ContextCallback contextCallback = AppHooks.getContextCallback();
                    if (contextCallback != null) {
                        contextCallback.onContextReady(getContext());
                    } else {
                        // The service class is loaded by name at run time: a
                        // ClassNotFoundException, or a startService refusal while the app is in
                        // the background, is caught below and nothing starts.
                        getContext().startService(new Intent(getContext(), Class.forName("com.torravan.android.business.push.MessageHandler")));
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
