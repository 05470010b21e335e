package com.dratafen.base.frameworks.baselib.network.dispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Runs BaseRequests on a small pool of worker threads, highest priority first. Delayed requests
 * wait for the delayed dispatcher's timer. A request still waiting a second after it was queued
 * gets another worker started (up to MAX_DISPATCHERS); a request whose run throws is queued once
 * more after a second.
 */
public class RequestScheduler {
    private static final int MAX_DISPATCHERS = 4;
    private static volatile RequestScheduler instance;

    private final PriorityBlockingQueue<IRequest> queue = new PriorityBlockingQueue<>();
    private final PriorityBlockingQueue<IRequest> delayedQueue = new PriorityBlockingQueue<>();
    private final List<BaseDispatcher> dispatchers = new ArrayList<>();
    private final List<BaseRequest> failed = new ArrayList<>();
    private final Set<BaseRequest> retried = new HashSet<>();
    private DelayedDispatcher delayedDispatcher;
    private int created;

    private RequestScheduler() {
    }

    public static RequestScheduler getInstance() {
        if (instance == null) {
            synchronized (RequestScheduler.class) {
                if (instance == null) {
                    instance = new RequestScheduler();
                }
            }
        }
        return instance;
    }

    public void enqueue(BaseRequest request) {
        queue.add(request);
        synchronized (this) {
            if (dispatchers.isEmpty()) {
                startDispatcher();
            }
        }
        request.scheduleCheck();
    }

    public void enqueueDelayed(BaseRequest request) {
        delayedQueue.add(request);
        synchronized (this) {
            if (delayedDispatcher == null) {
                delayedDispatcher = new DelayedDispatcher(delayedQueue, "DelayedDispatcher", "RequestScheduler");
            }
        }
        delayedDispatcher.scheduleDelayed();
    }

    /** The delay of the delayed requests passed: they join the run queue. */
    public void onDelayedTimeout() {
        List<IRequest> due = new ArrayList<>();
        delayedQueue.drainTo(due);
        for (IRequest request : due) {
            enqueue((BaseRequest) request);
        }
    }

    /** A request queued a second ago: if requests still wait, another worker is started. */
    public synchronized void onCheckTimeout() {
        if (!queue.isEmpty() && dispatchers.size() < MAX_DISPATCHERS) {
            startDispatcher();
        }
    }

    /** Requests that failed once go back into the queue. */
    public void onRetryTimeout() {
        List<BaseRequest> due;
        synchronized (failed) {
            due = new ArrayList<>(failed);
            failed.clear();
        }
        for (BaseRequest request : due) {
            if (!request.isCanceled()) {
                enqueue(request);
            }
        }
    }

    void onRequestFailed(BaseRequest request) {
        synchronized (failed) {
            if (!retried.add(request)) {
                retried.remove(request);
                return;
            }
            failed.add(request);
        }
        request.scheduleRetry();
    }

    /** A run that did not throw ends the request's retry: a later failure is retried again. */
    void onRequestDone(BaseRequest request) {
        synchronized (failed) {
            retried.remove(request);
        }
    }

    /** True when the idle dispatcher may leave; the last one stays. */
    synchronized boolean onDispatcherIdle(BaseDispatcher dispatcher) {
        if (dispatchers.size() <= 1) {
            return false;
        }
        return dispatchers.remove(dispatcher);
    }

    private void startDispatcher() {
        BaseDispatcher dispatcher = new BaseDispatcher(queue, "RequestDispatcher" + (++created), "RequestScheduler");
        dispatchers.add(dispatcher);
        dispatcher.start();
    }
}
