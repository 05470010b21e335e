package com.dratafen.base.sdk.account.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An account request that runs on a background thread and hands its result back on the main
 * thread.
 */
public abstract class BaseTask implements Runnable {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Runs this task on the background executor.
     */
    public void start() {
        EXECUTOR.execute(this);
    }

    /**
     * Runs the delivery on the main thread.
     */
    protected void dispatch(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }
}
