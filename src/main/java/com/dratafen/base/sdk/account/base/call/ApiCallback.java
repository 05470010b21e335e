package com.dratafen.base.sdk.account.base.call;

/**
 * Receives the result of an account request on the main thread. Once cancelled, results are no
 * longer delivered to it.
 */
public abstract class ApiCallback<T> {
    private volatile boolean cancelled;

    public abstract void handleResult(T result);

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
