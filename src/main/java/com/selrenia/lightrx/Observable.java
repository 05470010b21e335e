package com.selrenia.lightrx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selrenia.lightrx.functions.Action;
import com.selrenia.lightrx.functions.Action1;
import com.selrenia.lightrx.functions.Func1;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A source of items that starts its work when subscribed: the OnSubscribe is called with the
 * subscriber, and the operators below wrap it in new Observables.
 */
public class Observable<T> {

    /**
     * Called for each subscriber; emits to it through onNext, then onError or onCompleted.
     */
    public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {
    }

    final OnSubscribe<T> onSubscribe;

    protected Observable(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public static <T> Observable<T> create(OnSubscribe<T> onSubscribe) {
        return new Observable<>(onSubscribe);
    }

    /**
     * An Observable that signals only the given error.
     */
    public static <T> Observable<T> error(final Throwable throwable) {
        return create(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                subscriber.onError(throwable);
            }
        });
    }

    /**
     * Emits 0 once after the delay, then completes. The wait runs on a worker of
     * SchedulerProvider.defaultScheduler().
     */
    public static Observable<Long> timer(final long delay, final TimeUnit unit) {
        return create(new OnSubscribe<Long>() {
            @Override
            public void call(final Subscriber<? super Long> subscriber) {
                Scheduler.Worker worker = SchedulerProvider.defaultScheduler().createWorker();
                subscriber.add(worker);
                worker.schedule(new Action() {
                    @Override
                    public void call() {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        subscriber.onNext(0L);
                        subscriber.onCompleted();
                    }
                }, delay, unit);
            }
        });
    }

    /**
     * Emits 0, 1, 2... one every period, starting one period after subscribing, until
     * unsubscribed. The ticks run on a worker of SchedulerProvider.defaultScheduler().
     */
    public static Observable<Long> interval(final long period, final TimeUnit unit) {
        return create(new OnSubscribe<Long>() {
            @Override
            public void call(final Subscriber<? super Long> subscriber) {
                final Scheduler.Worker worker = SchedulerProvider.defaultScheduler().createWorker();
                subscriber.add(worker);
                worker.schedule(new Action() {
                    private long count;

                    @Override
                    public void call() {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        subscriber.onNext(count++);
                        if (!subscriber.isUnsubscribed() && !worker.isUnsubscribed()) {
                            worker.schedule(this, period, unit);
                        }
                    }
                }, period, unit);
            }
        });
    }

    /**
     * Subscribes and returns the subscriber as the handle. Nothing reaches the subscriber after
     * its first onError or onCompleted or after it is unsubscribed; a terminal event also
     * unsubscribes it, which cancels the chain's work.
     */
    public final Subscription subscribe(final Subscriber<? super T> subscriber) {
        SafeSubscriber<T> safe = new SafeSubscriber<>(subscriber);
        subscriber.add(safe);
        unsafeSubscribe(safe);
        return subscriber;
    }

    /**
     * Like subscribe(subscriber), and the subscriber is also unsubscribed when the activity is
     * destroyed.
     */
    public final Subscription subscribe(final Activity activity, final Subscriber<? super T> subscriber) {
        if (activity != null) {
            final Application application = activity.getApplication();
            final Application.ActivityLifecycleCallbacks callbacks = new ActivityDestroyWatcher(activity, subscriber);
            application.registerActivityLifecycleCallbacks(callbacks);
            subscriber.add(new Subscription() {
                private volatile boolean done;

                @Override
                public void unsubscribe() {
                    done = true;
                    application.unregisterActivityLifecycleCallbacks(callbacks);
                }

                @Override
                public boolean isUnsubscribed() {
                    return done;
                }
            });
        }
        return subscribe(subscriber);
    }

    /**
     * Subscribes to this Observable on a worker of the given scheduler.
     */
    public final Observable<T> subscribeOn(final Scheduler scheduler) {
        final Observable<T> source = this;
        return create(new OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                Scheduler.Worker worker = scheduler.createWorker();
                subscriber.add(worker);
                worker.schedule(new Action() {
                    @Override
                    public void call() {
                        if (!subscriber.isUnsubscribed()) {
                            source.unsafeSubscribe(subscriber);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delivers the items and the terminal event on a worker of the given scheduler, one at a
     * time and in the order they were emitted.
     */
    public final Observable<T> observeOn(final Scheduler scheduler) {
        final Observable<T> source = this;
        return create(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Scheduler.Worker worker = scheduler.createWorker();
                ObserveOnSubscriber<T> parent = new ObserveOnSubscriber<>(subscriber, worker);
                subscriber.add(worker);
                subscriber.add(parent);
                source.unsafeSubscribe(parent);
            }
        });
    }

    /**
     * Passes on only the items for which predicate returns true.
     */
    public final Observable<T> filter(final Func1<? super T, Boolean> predicate) {
        final Observable<T> source = this;
        return create(new OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                Subscriber<T> parent = new Subscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        boolean pass;
                        try {
                            pass = Boolean.TRUE.equals(predicate.call(t));
                        } catch (Throwable e) {
                            unsubscribe();
                            subscriber.onError(e);
                            return;
                        }
                        if (pass) {
                            subscriber.onNext(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }
                };
                subscriber.add(parent);
                source.unsafeSubscribe(parent);
            }
        });
    }

    /**
     * Passes on every item; after the first item for which stopPredicate returns true it
     * completes and unsubscribes from this Observable.
     */
    public final Observable<T> takeUntil(final Func1<? super T, Boolean> stopPredicate) {
        final Observable<T> source = this;
        return create(new OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                Subscriber<T> parent = new Subscriber<T>() {
                    private boolean done;

                    @Override
                    public void onNext(T t) {
                        if (done) {
                            return;
                        }
                        subscriber.onNext(t);
                        boolean stop;
                        try {
                            stop = Boolean.TRUE.equals(stopPredicate.call(t));
                        } catch (Throwable e) {
                            done = true;
                            unsubscribe();
                            subscriber.onError(e);
                            return;
                        }
                        if (stop) {
                            done = true;
                            unsubscribe();
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!done) {
                            done = true;
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (!done) {
                            done = true;
                            subscriber.onCompleted();
                        }
                    }
                };
                subscriber.add(parent);
                source.unsafeSubscribe(parent);
            }
        });
    }

    /**
     * On an error, continues with the Observable that resumeFunction returns for it. Items of
     * this Observable are passed on unchanged.
     */
    @SuppressWarnings("unchecked")
    public final <R> Observable<R> onErrorResumeNext(final Func1<? super Throwable, ? extends Observable<? extends R>> resumeFunction) {
        final Observable<T> source = this;
        return create(new OnSubscribe<R>() {
            @Override
            public void call(final Subscriber<? super R> subscriber) {
                Subscriber<T> parent = new Subscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        subscriber.onNext((R) t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Observable<? extends R> next;
                        try {
                            next = resumeFunction.call(e);
                        } catch (Throwable t) {
                            subscriber.onError(t);
                            return;
                        }
                        ((Observable<R>) next).unsafeSubscribe(new ForwardingSubscriber<>(subscriber));
                    }

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }
                };
                subscriber.add(parent);
                source.unsafeSubscribe(parent);
            }
        });
    }

    /**
     * On an error, asks handler for an Observable given one that signals that error: its first
     * item subscribes to this Observable again, its error is passed on, and completing without an
     * item completes the result.
     */
    public final Observable<T> retryWhen(final Func1<? super Observable<? extends Throwable>, ? extends Observable<?>> handler) {
        final Observable<T> source = this;
        return create(new OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                new RetryAttempt<>(source, handler, subscriber).start();
            }
        });
    }

    /**
     * Calls the OnSubscribe directly; an exception it throws becomes onError.
     */
    final void unsafeSubscribe(Subscriber<? super T> subscriber) {
        try {
            onSubscribe.call(subscriber);
        } catch (Throwable e) {
            subscriber.onError(e);
        }
    }

    private static final class RetryAttempt<T> {
        private final Observable<T> source;
        private final Func1<? super Observable<? extends Throwable>, ? extends Observable<?>> handler;
        private final Subscriber<? super T> subscriber;

        RetryAttempt(Observable<T> source, Func1<? super Observable<? extends Throwable>, ? extends Observable<?>> handler,
                     Subscriber<? super T> subscriber) {
            this.source = source;
            this.handler = handler;
            this.subscriber = subscriber;
        }

        void start() {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            Subscriber<T> attempt = new Subscriber<T>() {
                @Override
                public void onNext(T t) {
                    subscriber.onNext(t);
                }

                @Override
                public void onError(Throwable e) {
                    unsubscribe();
                    Observable<?> signal;
                    try {
                        signal = handler.call(Observable.<Throwable>error(e));
                    } catch (Throwable t) {
                        subscriber.onError(t);
                        return;
                    }
                    Subscriber<Object> signalSubscriber = new Subscriber<Object>() {
                        private boolean retried;

                        @Override
                        public void onNext(Object o) {
                            if (!retried) {
                                retried = true;
                                start();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!retried) {
                                subscriber.onError(e);
                            }
                            unsubscribe();
                        }

                        @Override
                        public void onCompleted() {
                            if (!retried) {
                                subscriber.onCompleted();
                            }
                            // Unsubscribed only here, after the new attempt has been started on
                            // this thread, so the signal's worker is released without
                            // disturbing it.
                            unsubscribe();
                        }
                    };
                    subscriber.add(signalSubscriber);
                    ((Observable<Object>) signal).unsafeSubscribe(signalSubscriber);
                }

                @Override
                public void onCompleted() {
                    subscriber.onCompleted();
                }
            };
            subscriber.add(attempt);
            source.unsafeSubscribe(attempt);
        }
    }

    private static final class ForwardingSubscriber<T> extends Subscriber<T> {
        private final Subscriber<? super T> actual;

        ForwardingSubscriber(Subscriber<? super T> actual) {
            this.actual = actual;
            actual.add(this);
        }

        @Override
        public void onNext(T t) {
            actual.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            actual.onError(e);
        }

        @Override
        public void onCompleted() {
            actual.onCompleted();
        }
    }

    /**
     * The end of every chain: drops events after a terminal event or unsubscribe, turns an
     * exception thrown by onNext into onError, and unsubscribes the subscriber once it is done.
     */
    private static final class SafeSubscriber<T> extends Subscriber<T> {
        private final Subscriber<? super T> actual;
        private boolean done;

        SafeSubscriber(Subscriber<? super T> actual) {
            this.actual = actual;
        }

        @Override
        public void onNext(T t) {
            if (done || actual.isUnsubscribed()) {
                return;
            }
            try {
                actual.onNext(t);
            } catch (Throwable e) {
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done || actual.isUnsubscribed()) {
                return;
            }
            done = true;
            try {
                actual.onError(e);
            } finally {
                actual.unsubscribe();
            }
        }

        @Override
        public void onCompleted() {
            if (done || actual.isUnsubscribed()) {
                return;
            }
            done = true;
            try {
                actual.onCompleted();
            } finally {
                actual.unsubscribe();
            }
        }
    }

    /**
     * Queues events and drains them on the worker; only one drain runs at a time.
     */
    private static final class ObserveOnSubscriber<T> extends Subscriber<T> {
        private static final Object COMPLETED = new Object();
        private static final Object NULL = new Object();

        private final Subscriber<? super T> child;
        private final Scheduler.Worker worker;
        private final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
        private final AtomicInteger pending = new AtomicInteger();
        private final Action drain = new Action() {
            @Override
            public void call() {
                drain();
            }
        };

        ObserveOnSubscriber(Subscriber<? super T> child, Scheduler.Worker worker) {
            this.child = child;
            this.worker = worker;
        }

        @Override
        public void onNext(T t) {
            enqueue(t == null ? NULL : t);
        }

        @Override
        public void onError(Throwable e) {
            enqueue(new ErrorEvent(e));
        }

        @Override
        public void onCompleted() {
            enqueue(COMPLETED);
        }

        private void enqueue(Object event) {
            queue.offer(event);
            if (pending.getAndIncrement() == 0) {
                worker.schedule(drain);
            }
        }

        @SuppressWarnings("unchecked")
        private void drain() {
            // Every counted event is already queued, because enqueue offers before it counts.
            int missed = pending.get();
            while (true) {
                for (int i = 0; i < missed; i++) {
                    Object event = queue.poll();
                    if (child.isUnsubscribed()) {
                        continue;
                    }
                    if (event == COMPLETED) {
                        child.onCompleted();
                    } else if (event instanceof ErrorEvent) {
                        child.onError(((ErrorEvent) event).error);
                    } else {
                        child.onNext(event == NULL ? null : (T) event);
                    }
                }
                missed = pending.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        private static final class ErrorEvent {
            final Throwable error;

            ErrorEvent(Throwable error) {
                this.error = error;
            }
        }
    }

    private static final class ActivityDestroyWatcher implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Subscription subscription;

        ActivityDestroyWatcher(Activity activity, Subscription subscription) {
            this.activity = activity;
            this.subscription = subscription;
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                subscription.unsubscribe();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
