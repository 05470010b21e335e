package com.gl.android.config;

import com.gl.android.AppConfig;

/**
 * Holds the AppConfig the app registers at start, for the libraries to read.
 */
public class ConfigCenter {
    private static volatile AppConfig provider;

    public static void setProvider(AppConfig appConfig) {
        provider = appConfig;
    }

    public static AppConfig getProvider() {
        return provider;
    }
}
