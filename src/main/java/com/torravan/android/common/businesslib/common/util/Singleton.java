package com.torravan.android.common.businesslib.common.util;

/**
 * A lazily made single instance: the first getValue call runs create with its arguments, and
 * every later call returns that same object.
 */
public abstract class Singleton<T> {
    private volatile T instance;

    protected abstract T create(Object... params);

    public final T getValue(Object... params) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(params);
                }
            }
        }
        return instance;
    }
}
