package com.torravan.android.business.kidbase.shareddata;

import android.util.SparseArray;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;

/**
 * ShareDataStore held in memory. serviceFactory gives the same factory, and so the same store,
 * on every call: the app registers it on each activity create, and an object put by one activity
 * must still be there when the next one is created.
 */
public class ShareDataStoreImpl implements ShareDataStore {
    private static SingletonModuleFactory<ShareDataStore> factory;

    private final SparseArray<Object> slots = new SparseArray<>();

    public static synchronized ModuleFactory<ShareDataStore> serviceFactory() {
        if (factory == null) {
            factory = new SingletonModuleFactory<>(new ModuleFactory<ShareDataStore>() {
                @Override
                public Class<ShareDataStore> getModuleClass() {
                    return ShareDataStore.class;
                }

                @Override
                public ShareDataStore create(Object... args) {
                    return new ShareDataStoreImpl();
                }
            });
        }
        return factory;
    }

    @Override
    public synchronized void put(int key, Object value) {
        slots.put(key, value);
    }

    @Override
    public synchronized boolean contains(int key) {
        return slots.indexOfKey(key) >= 0;
    }

    @Override
    public synchronized Object remove(int key) {
        Object value = slots.get(key);
        slots.remove(key);
        return value;
    }
}
