package com.dratafen.base.net.config;

import com.dratafen.base.net.NetworkManager;

/**
 * Start-up of the network layer's client, so the first request does not pay for building it.
 */
public class NetworkConfig {
    public static void init() {
        NetworkManager.getClient();
    }
}
