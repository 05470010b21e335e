package com.torravan.android.foundation.network;

import com.torravan.android.foundation.network.config.NetworkConfig;

/**
 * Through HttpRequestInfo, implementers must also supply the base URL and user agent.
 */
public interface HttpRequestConfig extends HttpRequestInfo {
    NetworkConfig getConfig();
}
