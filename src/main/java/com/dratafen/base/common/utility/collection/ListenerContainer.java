package com.dratafen.base.common.utility.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A thread-safe set of listeners in the order they were added. iterator() walks a snapshot, so
 * listeners may add or remove themselves while being notified.
 */
public class ListenerContainer<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<>();

    /**
     * Adds the listener unless it is null or already present.
     */
    public synchronized void add(T item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public synchronized void remove(T item) {
        items.remove(item);
    }

    public synchronized boolean contains(T item) {
        return items.contains(item);
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
