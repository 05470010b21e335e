package com.dratafen.base.common.utility.collection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered collection that holds its elements weakly. Collected elements are left out of
 * size() and of iteration, which walks a snapshot in insertion order.
 */
public class ObjectContainer<T> implements Iterable<T> {
    private final List<WeakReference<T>> items = new ArrayList<>();

    public synchronized void add(T item) {
        if (item != null) {
            items.add(new WeakReference<>(item));
        }
    }

    /**
     * Removes the element and any references already cleared.
     */
    public synchronized void remove(T item) {
        Iterator<WeakReference<T>> it = items.iterator();
        while (it.hasNext()) {
            T value = it.next().get();
            if (value == null || value == item) {
                it.remove();
            }
        }
    }

    public synchronized int size() {
        return snapshot().size();
    }

    public synchronized boolean isEmpty() {
        return snapshot().isEmpty();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return snapshot().iterator();
    }

    private List<T> snapshot() {
        List<T> live = new ArrayList<>(items.size());
        Iterator<WeakReference<T>> it = items.iterator();
        while (it.hasNext()) {
            T value = it.next().get();
            if (value == null) {
                it.remove();
            } else {
                live.add(value);
            }
        }
        return live;
    }
}
