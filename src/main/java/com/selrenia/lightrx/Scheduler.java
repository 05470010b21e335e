package com.selrenia.lightrx;

import com.selrenia.lightrx.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * Runs actions through the workers it creates.
 */
public abstract class Scheduler {

    public abstract Worker createWorker();

    /**
     * Runs actions for one subscription; unsubscribing it cancels what it still holds.
     */
    public abstract static class Worker implements Subscription {
        public abstract Subscription schedule(Action action);

        public abstract Subscription schedule(Action action, long delayTime, TimeUnit unit);
    }
}
