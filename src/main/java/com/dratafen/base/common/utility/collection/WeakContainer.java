package com.dratafen.base.common.utility.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A set that holds its elements weakly: an element no longer used elsewhere drops out. The
 * iterator supports remove.
 */
public class WeakContainer<T> implements Iterable<T> {
    private final Map<T, Boolean> items = new WeakHashMap<>();

    public void add(T item) {
        if (item != null) {
            items.put(item, Boolean.TRUE);
        }
    }

    @Override
    public Iterator<T> iterator() {
        return items.keySet().iterator();
    }
}
