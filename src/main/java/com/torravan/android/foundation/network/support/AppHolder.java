/*
 * Holds one process-wide Application statically; setApplication must run before readers such as
 * CronetConfigPrefs, or they get null.
 */
package com.torravan.android.foundation.network.support;

import android.app.Application;

public class AppHolder {
    protected static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(final Application app) {
        application = app;
    }
}
