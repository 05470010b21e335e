/*
 * Runs lightrx actions on a single thread per SingleThreadScheduler, and getInstance returns one
 * shared instance. Every worker from a scheduler schedules onto that scheduler's
 * ScheduledExecutorService and keeps a list of subscriptions for tasks that have not finished, so
 * unsubscribing the worker cancels them. Each task removes its own subscription from that list
 * when it ends, under the worker's lock. As in the other methods, a non-null result from fix on
 * __fixer_ly06__ replaces a method's own work.
 */
package com.torravan.android.common.commonbase.scheduler;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Scheduler;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.functions.Action;
import com.selrenia.lightrx.subscriptions.Subscriptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Each instance owns one thread. Tasks from all of its workers run one at a time in the order they
 * fall due (submission order for equal delays), with no priority.
 */
public class SingleThreadScheduler extends Scheduler {
    private static volatile IFixer __fixer_ly06__;

    private final ScheduledExecutorService executor;

    /**
     * Each instance creates its own executor, so separate instances do not order tasks against
     * each other.
     */
    public SingleThreadScheduler() {
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public Scheduler.Worker createWorker() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/selrenia/lightrx/c$a;", this, new Object[0]);
            if (result != null) {
                return (Scheduler.Worker) result.value;
            }
        }
        // Workers share the executor but keep separate subscription lists.
        return new SingleThreadWorker(executor);
    }

    /**
     * Created when the class is first initialized.
     */
    private static final SingleThreadScheduler instance = new SingleThreadScheduler();

    public static Scheduler getInstance() {
        return instance;
    }


    static class SingleThreadWorker extends Scheduler.Worker {
        private static volatile IFixer __fixer_ly06__;
        private volatile boolean unsubscribed;
        private List<Subscription> subscriptions = new ArrayList<>();
        private ScheduledExecutorService executor;

        public SingleThreadWorker(ScheduledExecutorService executor) {
            this.executor = executor;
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
            return schedule(action, 0, TimeUnit.MILLISECONDS);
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

            // A worker already unsubscribed schedules nothing.
            if (this.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }

            // One-element arrays let the task and this method share state, and both are touched
            // only under the worker's lock. finished covers a task that ends before its
            // subscription exists, so the subscription is not added afterwards.
            final boolean[] finished = new boolean[1];
            final Subscription[] recorded = new Subscription[1];
            final Future future = executor.schedule(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer1 = __fixer_ly06__;
                    if (fixer1 != null && fixer1.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    // The finally block runs even when the action throws, so a failed task still
                    // leaves the list.
                    try {
                        action.call();
                    } finally {
                        // recorded[0] is still null if the task ended before it was recorded;
                        // removing null then changes nothing.
                        synchronized (SingleThreadWorker.this) {
                            finished[0] = true;
                            subscriptions.remove(recorded[0]);
                        }
                    }
                }
            }, delayTime, unit);
            Subscription subscription = new Subscription() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void unsubscribe() {
                    IFixer fixer1 = __fixer_ly06__;
                    if (fixer1 != null && fixer1.fix("unsubscribe", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    // Cancelling a task that has not started keeps it from running; cancelling one
                    // already running interrupts its thread.
                    future.cancel(true);
                }

                @Override
                public boolean isUnsubscribed() {
                    IFixer fixer1 = __fixer_ly06__;
                    if (fixer1 != null) {
                        FixerResult result1 = fixer1.fix("isUnsubscribed", "()Z", this, new Object[0]);
                        if (result1 != null) {
                            return (Boolean) result1.value;
                        }
                    }

                    // Only cancellation counts, so a task that ran to completion still reads as
                    // subscribed.
                    return future.isCancelled();
                }
            };

            // The recheck under the lock pairs with unsubscribe(), so a subscription is either
            // added before the list is cleared, already finished, or cancelled right below.
            if (!isUnsubscribed()) {
                synchronized (this) {
                    if (!isUnsubscribed()) {
                        // Example: with zero delay the action may already have run on the executor
                        // thread by now. finished[0] is then true, and the subscription is
                        // returned without being stored.
                        if (!finished[0]) {
                            recorded[0] = subscription;
                            subscriptions.add(subscription);
                        }
                        return subscription;
                    }
                }
            }

            // The worker was unsubscribed while scheduling, so the task already handed to the
            // executor is cancelled.
            subscription.unsubscribe();
            return Subscriptions.unsubscribed();
        }

        @Override
        public void unsubscribe() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("unsubscribe", "()V", this, new Object[0]) != null) {
                return;
            }

            // Set before locking so that schedule's recheck under the lock sees it.
            unsubscribed = true;
            synchronized (this) {
                // Cancels every task still recorded; tasks that already ended removed themselves.
                for (Subscription subscription : new ArrayList<>(subscriptions)) {
                    subscription.unsubscribe();
                }

                subscriptions.clear();
            }
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }

}
