package com.dratafen.base.sdk.account.service;

import android.content.Context;

import com.dratafen.base.sdk.account.api.AccountService;

/**
 * Hands out the account service.
 */
public class AccountServiceFactory {
    private static volatile AccountService service;

    /**
     * Returns the one service of the process, made on the first call with the application
     * context.
     */
    public static AccountService create(Context context) {
        if (service == null) {
            synchronized (AccountServiceFactory.class) {
                if (service == null) {
                    service = new AccountServiceImpl(context.getApplicationContext());
                }
            }
        }
        return service;
    }
}
