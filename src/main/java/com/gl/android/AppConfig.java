package com.gl.android;

import android.content.Context;

import com.dratafen.base.sdk.account.ErrorHandler;

/**
 * What the app supplies to the in-house libraries: its context, the account error handler and
 * the API host.
 */
public interface AppConfig {

    Context getContext();

    ErrorHandler getAccountProvider();

    String getHost();
}
