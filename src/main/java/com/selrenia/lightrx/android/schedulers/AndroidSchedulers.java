package com.selrenia.lightrx.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.selrenia.lightrx.Scheduler;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * Schedulers that run actions on the Android main looper.
 */
public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new LooperScheduler(Looper.getMainLooper());

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    private static final class LooperScheduler extends Scheduler {
        private final Handler handler;

        LooperScheduler(Looper looper) {
            handler = new Handler(looper);
        }

        @Override
        public Worker createWorker() {
            return new HandlerWorker(handler);
        }
    }

    /**
     * Posts actions to the handler with itself as token, so unsubscribing drops whatever is still
     * queued.
     */
    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private volatile boolean unsubscribed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Subscription schedule(Action action) {
            return schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(final Action action, long delayTime, TimeUnit unit) {
            final ScheduledAction scheduled = new ScheduledAction(action);
            if (unsubscribed) {
                scheduled.unsubscribe();
                return scheduled;
            }
            handler.postAtTime(scheduled, this, SystemClock.uptimeMillis() + Math.max(0L, unit.toMillis(delayTime)));
            if (unsubscribed) {
                handler.removeCallbacks(scheduled, this);
                scheduled.unsubscribe();
            }
            return scheduled;
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        private final class ScheduledAction implements Runnable, Subscription {
            private final Action action;
            private volatile boolean cancelled;

            ScheduledAction(Action action) {
                this.action = action;
            }

            @Override
            public void run() {
                if (!cancelled && !unsubscribed) {
                    action.call();
                }
            }

            @Override
            public void unsubscribe() {
                cancelled = true;
                handler.removeCallbacks(this, HandlerWorker.this);
            }

            @Override
            public boolean isUnsubscribed() {
                return cancelled;
            }
        }
    }
}
