/*
 * Combines the base URL and user agent of HttpRequestInfo with a NetworkConfig.
 */
package com.torravan.android.foundation.network;

import com.dratafen.base.net.config.NetworkConfig;

public interface HttpRequestConfig extends HttpRequestInfo {
    NetworkConfig getConfig();
}
