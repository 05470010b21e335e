package com.dratafen.base.sdk.account.base;

import com.dratafen.base.sdk.account.base.call.ApiCallback;

import java.lang.ref.WeakReference;

/**
 * Hands a result to a weakly held callback, unless the callback is gone or was cancelled.
 */
public class ResultDispatcher<R> implements Runnable {
    private final WeakReference<? extends ApiCallback<R>> callbackRef;
    private final R result;

    public ResultDispatcher(WeakReference<? extends ApiCallback<R>> callbackRef, R result) {
        this.callbackRef = callbackRef;
        this.result = result;
    }

    @Override
    public void run() {
        ApiCallback<R> callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null && !callback.isCancelled()) {
            callback.handleResult(result);
        }
    }
}
