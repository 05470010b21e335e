package com.dratafen.base.common.utility;

/**
 * Holds the NetworkClient the app installed at start-up.
 */
public final class RequestClientHolder {
    private static volatile NetworkClient client;

    private RequestClientHolder() {
    }

    public static void setClient(NetworkClient networkClient) {
        client = networkClient;
    }
}
