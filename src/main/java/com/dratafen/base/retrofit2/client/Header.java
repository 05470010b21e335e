package com.dratafen.base.retrofit2.client;

/**
 * One HTTP header: a name and a value.
 */
public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return (name != null ? name : "") + ": " + (value != null ? value : "");
    }
}
