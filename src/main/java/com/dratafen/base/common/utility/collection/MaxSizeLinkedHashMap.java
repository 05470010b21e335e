package com.dratafen.base.common.utility.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LinkedHashMap that drops its oldest entry once it holds more than maxSize entries.
 */
public class MaxSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public MaxSizeLinkedHashMap(int initialCapacity, int maxSize) {
        super(initialCapacity);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
