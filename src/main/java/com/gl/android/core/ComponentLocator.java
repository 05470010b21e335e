package com.gl.android.core;

import com.dratafen.base.sdk.account.ErrorHandler;
import com.gl.android.AppConfig;
import com.gl.android.config.ConfigCenter;

/**
 * Finds the components the app registered in ConfigCenter, such as the account error handler.
 */
public class ComponentLocator {
    private static final ComponentLocator INSTANCE = new ComponentLocator();

    public static ComponentLocator getInstance() {
        return INSTANCE;
    }

    /** The registered error handler, or null before the app registered its config. */
    public ErrorHandler getErrorHandler() {
        AppConfig config = ConfigCenter.getProvider();
        return config == null ? null : config.getAccountProvider();
    }
}
