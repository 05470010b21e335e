/*
 * Runs actions for one worker on executors it shares with other workers. Immediate actions go
 * straight to the thread pool, while delayed ones first wait on the scheduled executor and then
 * pass through the immediate path. Each pending action's cancel handle is kept in the
 * subscriptions list under the worker's lock, and unsubscribe cancels all of them at once. Every
 * method first asks the static __fixer_ly06__ and uses a non-null result from its fix call in
 * place of its own work. The worker never shuts down the executors it is given.
 */
package com.selrenia.lightrx.internal.executor;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Scheduler;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.functions.Action;
import com.selrenia.lightrx.internal.subscriptions.SequentialSubscription;
import com.selrenia.lightrx.subscriptions.Subscriptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutorWorker extends Scheduler.Worker implements Subscription {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Runs the actions themselves; it is passed in, so unsubscribe only cancels futures and never
     * stops it.
     */
    private final ExecutorService executor;

    /**
     * Used only to wait out delays; the delayed action itself still runs on executor.
     */
    private final ScheduledExecutorService scheduledExecutor;

    /**
     * Set only by unsubscribe and never cleared; volatile so pool threads see it without taking
     * the lock.
     */
    private volatile boolean unsubscribed;

    /**
     * Guarded by this. Entries are removed when their task finishes or by unsubscribe, so the list
     * keeps one entry per pending action.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    public ExecutorWorker(ExecutorService executor, ScheduledExecutorService scheduledExecutor) {
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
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
        // After unsubscribe nothing is submitted, and an empty subscription is returned.
        if (isUnsubscribed()) {
            return Subscriptions.empty();
        }
        // One-slot array shared by the task and this method under the worker's lock. Null means
        // neither side has acted yet. The task's finally writes the empty subscription, so a task
        // that finishes before registration stops its handle from being added and left in the
        // list.
        final Subscription[] entry = new Subscription[1];
        // If the pool rejects the task, submit throws RejectedExecutionException; it is not caught
        // here and reaches the caller.
        final Future<?> future = executor.submit(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer runFixer = __fixer_ly06__;
                if (runFixer != null && runFixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                try {
                    // Checked again on the pool thread, because unsubscribe may happen after
                    // submit but before the task starts.
                    if (isUnsubscribed()) {
                        return;
                    }
                    action.call();
                } finally {
                    synchronized (ExecutorWorker.this) {
                        if (entry[0] != null) {
                            subscriptions.remove(entry[0]);
                        }
                        entry[0] = Subscriptions.empty();
                    }
                }
            }
        });
        // Handle returned to the caller; cancel(true) also interrupts the pool thread if the
        // action is running. After normal completion isUnsubscribed stays false, since the future
        // is done but not cancelled.
        final Subscription subscription = new Subscription() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void unsubscribe() {
                IFixer subscriptionFixer = __fixer_ly06__;
                if (subscriptionFixer != null
                        && subscriptionFixer.fix("unsubscribe", "()V", this, new Object[0]) != null) {
                    return;
                }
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
                return future.isCancelled();
            }
        };
        // Checked outside the lock for the common case, then again inside it. An unsubscribe that
        // clears the list between the two checks would otherwise miss this handle.
        if (!isUnsubscribed()) {
            synchronized (this) {
                if (!isUnsubscribed()) {
                    if (entry[0] == null) {
                        entry[0] = subscription;
                        subscriptions.add(subscription);
                    }
                    return subscription;
                }
            }
        }
        // The worker was unsubscribed while the task was being submitted, so its future is
        // cancelled here instead of being tracked.
        subscription.unsubscribe();
        return Subscriptions.empty();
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
        // A zero or negative delay, for example 0 ms, skips the timer and takes the immediate
        // path.
        if (delayTime <= 0) {
            return schedule(action);
        }
        if (isUnsubscribed()) {
            return Subscriptions.empty();
        }
        // Holder returned to the caller. It first holds the timer's handle and, once the delay
        // ends, the handle from the immediate schedule call.
        final SequentialSubscription subscription = new SequentialSubscription();
        final Subscription[] entry = new Subscription[1];
        // after the delay the action is handed over to the thread pool
        final Future<?> future = scheduledExecutor.schedule(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer runFixer = __fixer_ly06__;
                if (runFixer != null && runFixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                try {
                    // Skips the hand-over when the worker or this delayed action was unsubscribed
                    // during the delay.
                    if (isUnsubscribed() || subscription.isUnsubscribed()) {
                        return;
                    }
                    // The inner schedule registers its own entry, and the finally below removes
                    // this delayed entry, so after the hand-over only the immediate entry remains
                    // tracked.
                    subscription.replace(schedule(action));
                } finally {
                    synchronized (ExecutorWorker.this) {
                        if (entry[0] != null) {
                            subscriptions.remove(entry[0]);
                        }
                        entry[0] = Subscriptions.empty();
                    }
                }
            }
        }, delayTime, unit);

        // Cancelling this future stops the timer; true also interrupts the scheduled thread if the
        // hand-over is running.
        subscription.replace(new Subscription() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void unsubscribe() {
                IFixer subscriptionFixer = __fixer_ly06__;
                if (subscriptionFixer != null
                        && subscriptionFixer.fix("unsubscribe", "()V", this, new Object[0]) != null) {
                    return;
                }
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
                return future.isCancelled();
            }
        });
        if (!isUnsubscribed()) {
            synchronized (this) {
                if (!isUnsubscribed()) {
                    if (entry[0] == null) {
                        entry[0] = subscription;
                        subscriptions.add(subscription);
                    }
                    return subscription;
                }
            }
        }
        subscription.unsubscribe();
        return Subscriptions.empty();
    }

    @Override
    public void unsubscribe() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("unsubscribe", "()V", this, new Object[0]) != null) {
            return;
        }
        // Set before taking the lock, so schedule calls racing with this one see it at their inner
        // check and cancel their own futures.
        unsubscribed = true;
        synchronized (this) {
            // Cancels each pending handle, then empties the list so later task completions find
            // nothing left to remove.
            final List<Subscription> copy = new ArrayList<>(subscriptions);
            for (final Subscription s : copy) {
                s.unsubscribe();
            }
            subscriptions.clear();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }
}
