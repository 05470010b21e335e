package com.selrenia.lightrx;

/**
 * A handle on running work or a subscription that can be cancelled.
 */
public interface Subscription {
    void unsubscribe();

    boolean isUnsubscribed();
}
