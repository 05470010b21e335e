package com.dratafen.base.frameworks.baselib.network.http.client.config;

/**
 * Which HTTP client mode the app runs the network layer in. The app sets it once at start.
 */
public class ClientConfig {
    private static volatile int mode;

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public static int getMode() {
        return mode;
    }
}
