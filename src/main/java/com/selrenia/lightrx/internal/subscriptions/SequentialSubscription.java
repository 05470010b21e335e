package com.selrenia.lightrx.internal.subscriptions;

import com.selrenia.lightrx.Subscription;

/**
 * Holds one current subscription that can be replaced; unsubscribing reaches whichever one is
 * current, and anything set afterwards is unsubscribed at once.
 */
public final class SequentialSubscription implements Subscription {
    private Subscription current;
    private boolean unsubscribed;

    /**
     * Points this handle at next without unsubscribing the previous one.
     */
    public void replace(Subscription next) {
        synchronized (this) {
            if (!unsubscribed) {
                current = next;
                return;
            }
        }
        if (next != null) {
            next.unsubscribe();
        }
    }

    @Override
    public void unsubscribe() {
        Subscription toCancel;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            toCancel = current;
            current = null;
        }
        if (toCancel != null) {
            toCancel.unsubscribe();
        }
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }
}
