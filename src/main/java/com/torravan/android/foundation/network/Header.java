package com.torravan.android.foundation.network;

/**
 * One HTTP header or request parameter: a name and a value.
 */
public interface Header {
    String getName();

    String getValue();
}
