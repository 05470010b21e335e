package com.torravan.android.common.businesslib.common.holder;

/**
 * Base of the holders that keep one value of type V for a key; subclasses decide how the value
 * is referenced. set(V) stores it, clear() drops it and get() returns it (null when none is held).
 */
abstract class ValueHolder<K, T, E, V, R, H, S extends ValueHolder<K, T, E, V, R, H, S>> {

    abstract void set(V value);

    abstract void clear();

    abstract V get();
}
