/*
 * Busy-wait lock held by one thread at a time; it is not reentrant.
 */
package com.selrenia.buildtools.lock;

import java.util.concurrent.atomic.AtomicReference;

public class SpinLock {
    private final AtomicReference<Thread> owner = new AtomicReference<>();

    public void lock() {
        Thread currentThread = Thread.currentThread();
        // Spins until the owner slot changes from null to this thread; a second lock() by the
        // owner never returns.
        while (!owner.compareAndSet(null, currentThread)) {
        }
    }

    public void unlock() {
        Thread currentThread = Thread.currentThread();
        // Clears the owner only if the caller holds the lock; otherwise does nothing.
        owner.compareAndSet(currentThread, null);
    }
}
