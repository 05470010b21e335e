package com.torravan.android.foundation.network.model;

import com.torravan.android.foundation.network.Header;

/**
 * A name and value pair, used for request headers and URL or form parameters.
 */
public class HeaderEntry implements Header {
    private final String name;
    private final String value;

    public HeaderEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
