/*
 * Wraps an array of SecondaryFilter items, keeping the reference given.
 */
package com.torravan.android.business.filter;

public class SecondaryFilterList {
    public SecondaryFilter[] items;

    public SecondaryFilterList(SecondaryFilter[] items) {
        this.items = items;
    }
}
