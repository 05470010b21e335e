/*
 * Runs a worker's actions on a single-thread scheduled executor that the worker creates and owns,
 * so its actions run one at a time in order of their due times. Immediate schedule calls go
 * through the delayed path with a zero delay, and each scheduled action gets a handle that cancels
 * its future. Unsubscribe shuts the executor down for good. Every method first asks the static
 * __fixer_ly06__ and uses a non-null result from its fix call instead of its own work.
 */
package com.selrenia.lightrx.internal.executor;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Scheduler;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.functions.Action;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends Scheduler.Worker implements Subscription {
    private static volatile IFixer __fixer_ly06__;

    private final ScheduledExecutorService executor;
    private volatile boolean unsubscribed;


    public ScheduledWorker() {
        // One thread per worker; the executor is not shared, so shutting it down affects only this
        // worker.
        executor = Executors.newScheduledThreadPool(1);
    }

    @Override
    public Subscription schedule(final Action action) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/selrenia/lightrx/b/a;)Lcom/selrenia/lightrx/f;", this,
                    new Object[]{action});
            if (result != null) {
                return (Subscription) result.value;
            }
        }
        // A 0 ms delay makes the task eligible at once, keeping one code path for both overloads.
        return schedule(action, 0L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Subscription schedule(final Action action, long delayTime, TimeUnit unit) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Lcom/selrenia/lightrx/b/a;JLjava/util/concurrent/TimeUnit;)Lcom/selrenia/lightrx/f;", this,
                    new Object[]{action, delayTime, unit});
            if (result != null) {
                return (Subscription) result.value;
            }
        }
        // After unsubscribe the executor is shut down and rejects the action, so the worker itself
        // is returned as an already unsubscribed subscription.
        final Future future;
        try {
            future = executor.schedule(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer runFixer = __fixer_ly06__;
                if (runFixer != null && runFixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                // An exception thrown by the action is not caught here; the executor records it in
                // the future, and the thread stays available for later actions.
                action.call();
            }
        }, delayTime, unit);
        } catch (RejectedExecutionException e) {
            return this;
        }
        return new Subscription() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void unsubscribe() {
                IFixer subscriptionFixer = __fixer_ly06__;
                if (subscriptionFixer != null
                        && subscriptionFixer.fix("unsubscribe", "()V", this, new Object[0]) != null) {
                    return;
                }
                // true interrupts the executor thread if this action is running.
                future.cancel(true);
            }

            @Override
            public boolean isUnsubscribed() {
                IFixer subscriptionFixer = __fixer_ly06__;
                if (subscriptionFixer != null) {
                    FixerResult result = subscriptionFixer.fix("isUnsubscribed", "()Z", this, new Object[0]);
                    if (result != null) {
                        return (Boolean) result.value;
                    }
                }
                // Stays false after the action completes normally, since only cancellation makes
                // this true.
                return future.isCancelled();
            }
        };
    }

    @Override
    public void unsubscribe() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("unsubscribe", "()V", this, new Object[0]) != null) {
            return;
        }
        unsubscribed = true;
        // shutdownNow interrupts a running action and drops every queued one. Any later schedule
        // call is rejected and gets the worker itself back.
        executor.shutdownNow();
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }
}
