/*
 * Describes a request target by its base URL and user agent string.
 */
package com.torravan.android.foundation.network;

public interface HttpRequestInfo {
    public String getBaseUrl();

    public String getUserAgent();

}
