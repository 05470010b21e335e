package com.selrenia.lightrx.subscriptions;

import com.selrenia.lightrx.Subscription;

/**
 * Factory of plain subscriptions that hold no work.
 */
public final class Subscriptions {
    private static final Subscription UNSUBSCRIBED = new BooleanSubscription(true);

    private Subscriptions() {
    }

    /**
     * A new subscription that is not yet unsubscribed.
     */
    public static Subscription empty() {
        return new BooleanSubscription(false);
    }

    /**
     * A shared subscription that is already unsubscribed.
     */
    public static Subscription unsubscribed() {
        return UNSUBSCRIBED;
    }

    private static final class BooleanSubscription implements Subscription {
        private volatile boolean unsubscribed;

        BooleanSubscription(boolean unsubscribed) {
            this.unsubscribed = unsubscribed;
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
