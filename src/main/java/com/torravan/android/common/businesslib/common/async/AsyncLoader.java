package com.torravan.android.common.businesslib.common.async;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Loads things by key on a few background threads and hands each result back on the main
 * thread: loadData queues (key, a, b, c); a worker thread runs doInBackground(key, a, b) and
 * onLoaded(key, a, b, c, result) follows on the main thread. The queue keeps the newest requests:
 * a key asked again moves to the front with its new arguments, and when the queue is full the
 * oldest request is dropped. pause stops the threads from taking requests until resume.
 *
 * @param <K> the key
 * @param <A> the first argument, passed to both callbacks
 * @param <B> the second argument, passed to both callbacks
 * @param <C> an argument only onLoaded gets (e.g. the view to fill)
 * @param <R> the result
 */
public class AsyncLoader<K, A, B, C, R> {
    private static final int DEFAULT_CAPACITY = 16;
    private static final int DEFAULT_THREADS = 2;

    /** The work and its delivery. */
    public interface Worker<K, A, B, C, R> {
        R doInBackground(K key, A a, B b);

        void onLoaded(K key, A a, B b, C c, R result);
    }

    private static final class Request<K, A, B, C> {
        final K key;
        final A a;
        final B b;
        final C c;

        Request(K key, A a, B b, C c) {
            this.key = key;
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    private final int capacity;
    private final Worker<K, A, B, C, R> worker;
    private final LinkedList<Request<K, A, B, C>> queue = new LinkedList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean paused;
    private boolean stopped;

    public AsyncLoader(Worker<K, A, B, C, R> worker) {
        this(DEFAULT_CAPACITY, DEFAULT_THREADS, worker);
    }

    public AsyncLoader(int capacity, int threadCount, Worker<K, A, B, C, R> worker) {
        this.capacity = Math.max(1, capacity);
        this.worker = worker;
        for (int i = 0; i < Math.max(1, threadCount); i++) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            }, "AsyncLoader-" + i);
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void loadData(K key, A a, B b, C c) {
        if (key == null) {
            return;
        }
        synchronized (queue) {
            Iterator<Request<K, A, B, C>> it = queue.iterator();
            while (it.hasNext()) {
                if (it.next().key.equals(key)) {
                    it.remove();
                }
            }
            queue.addFirst(new Request<>(key, a, b, c));
            while (queue.size() > capacity) {
                queue.removeLast();
            }
            queue.notifyAll();
        }
    }

    public void pause() {
        synchronized (queue) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (queue) {
            paused = false;
            queue.notifyAll();
        }
    }

    /** Drops the waiting requests and ends the threads. */
    public void stop() {
        synchronized (queue) {
            stopped = true;
            queue.clear();
            queue.notifyAll();
        }
    }

    private void loop() {
        while (true) {
            final Request<K, A, B, C> request;
            synchronized (queue) {
                while (!stopped && (paused || queue.isEmpty())) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) {
                    return;
                }
                request = queue.removeFirst();
            }
            R result = null;
            try {
                result = worker.doInBackground(request.key, request.a, request.b);
            } catch (Throwable ignored) {
                // A failed load is delivered as a null result.
            }
            final R delivered = result;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    worker.onLoaded(request.key, request.a, request.b, request.c, delivered);
                }
            });
        }
    }
}
