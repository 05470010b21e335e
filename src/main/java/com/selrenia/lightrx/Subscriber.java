package com.selrenia.lightrx;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the items of an Observable, then at most one onError or onCompleted. Unsubscribing
 * also unsubscribes every subscription added to it, which is how a chain's upstream work and
 * workers are cancelled.
 */
public abstract class Subscriber<T> implements Subscription {
    private List<Subscription> subscriptions;
    private boolean unsubscribed;

    public abstract void onNext(T t);

    public abstract void onError(Throwable e);

    public abstract void onCompleted();

    /**
     * Ties s to this subscriber: it is unsubscribed together with it, or at once if this
     * subscriber is already unsubscribed.
     */
    public final void add(Subscription s) {
        if (s == null) {
            return;
        }
        synchronized (this) {
            if (!unsubscribed) {
                if (subscriptions == null) {
                    subscriptions = new ArrayList<>(2);
                }
                subscriptions.add(s);
                return;
            }
        }
        s.unsubscribe();
    }

    @Override
    public void unsubscribe() {
        List<Subscription> toCancel;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            toCancel = subscriptions;
            subscriptions = null;
        }
        if (toCancel != null) {
            for (Subscription s : toCancel) {
                s.unsubscribe();
            }
        }
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }
}
