/*
 * Represents one request parameter as a pair of string key and value.
 */
package com.torravan.android.foundation.network;

public interface HttpRequestParams {
    public String getKey();

    public String getValue();
}
