/*
 * A per-class object pool. Recycled instances form a linked stack through nextPooled; the head is
 * stored in pools and the count in poolSizes, both keyed by class name and guarded by poolLock.
 * obtain pops the head or creates an instance by reflection, and recycle pushes one back.
 * poolState 1 marks an object that has been recycled, and 0 marks one handed out.
 */
package com.dratafen.base.dynamiclog;

import java.util.HashMap;

public abstract class Recyclable<T extends Recyclable> {

    private static final Object poolLock = new Object();
    private static HashMap<String, Recyclable> pools = new HashMap<>();
    private static HashMap<String, Integer> poolSizes = new HashMap<>();

    /**
     * A recycle beyond this count per class is not stored, but its poolState stays 1.
     */
    private static final int MAX_POOL_SIZE = 5000;

    int poolState;

    Recyclable nextPooled;

    /**
     * 归还缓存池
     */

    public void recycle() {
        // Recycling the same object twice throws, because the first recycle already set poolState
        // to 1.
        if (poolState == 1) {
            throw new IllegalStateException("This item cannot be recycled because it is still in use by cache pool.");
        } else {
            pushToPool();
        }
    }

    /**
     * 放到缓存池里
     */

    void pushToPool() {
        poolState = 1;
        synchronized (poolLock) {
            Recyclable parent = pools.get(this.getClass().getName());
            int childPoolSize = 0;
            if (poolSizes.containsKey(this.getClass().getName()))
                childPoolSize = poolSizes.get(this.getClass().getName());
            if (childPoolSize < MAX_POOL_SIZE) {
                // With head A and count 2, recycling B sets B.nextPooled to A, the head to B and
                // the count to 3.
                nextPooled = parent;
                reset();
                pools.put(this.getClass().getName(), this);
                poolSizes.put(this.getClass().getName(), childPoolSize + 1);
            }
        }
    }

    /**
     * 清空字段以便复用
     */

    protected abstract void reset();

    /**
     * Returns null for a null class; otherwise pops the head, clearing its link so the rest of the
     * chain is not kept alive through it.
     */
    protected static Recyclable obtain(Class cla) {
        if (cla == null) {
            return null;
        } else {
            synchronized (poolLock) {
                String className = cla.getName();
                Recyclable parent = pools.get(className);
                int poolSize = 0;
                if (poolSizes.containsKey(className)) poolSize = poolSizes.get(className);
                if (parent != null) {
                    Recyclable instance = parent;
                    parent = parent.nextPooled;
                    instance.nextPooled = null;
                    instance.poolState = 0;
                    --poolSize;
                    pools.put(className, parent);
                    poolSizes.put(className, poolSize);
                    return instance;
                } else {
                    Recyclable instance = null;
                    try {
                        // This needs an accessible no-argument constructor; on failure the method
                        // returns null.
                        instance = (Recyclable) cla.newInstance();
                    } catch (IllegalAccessException | InstantiationException e) {
                        instance = null;
                    }
                    return instance;
                }
            }
        }
    }

}
