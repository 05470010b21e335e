package com.dratafen.base.frameworks.baselib.network.dispatcher;

import android.os.Looper;
import android.os.Message;

import com.dratafen.base.common.utility.collection.CollectionHelper;

import java.util.concurrent.BlockingQueue;

/**
 * A worker thread of the RequestScheduler: it takes requests from its queue, highest priority
 * first, and runs them. A worker that stays without work for the idle delay leaves the pool
 * (the scheduler keeps at least one).
 */
public class BaseDispatcher extends Thread implements CollectionHelper.CollectionCallback {
    private static final long IDLE_DELAY_MILLIS = 30000;

    protected final BlockingQueue<IRequest> queue;
    protected final RequestScheduler dispatcher = RequestScheduler.getInstance();
    protected final CollectionHelper handler = new CollectionHelper(Looper.getMainLooper(), this);
    private volatile boolean quit;

    public BaseDispatcher(BlockingQueue<IRequest> queue, String tag, String creator) {
        super(tag + "-" + creator);
        this.queue = queue;
    }

    @Override
    public void run() {
        while (!quit) {
            IRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                continue;
            }
            cancelDelayed();
            if (request instanceof BaseRequest && !((BaseRequest) request).isCanceled()) {
                BaseRequest baseRequest = (BaseRequest) request;
                try {
                    baseRequest.run();
                    dispatcher.onRequestDone(baseRequest);
                } catch (Throwable t) {
                    dispatcher.onRequestFailed(baseRequest);
                }
            }
            if (queue.isEmpty()) {
                scheduleDelayed();
            }
        }
    }

    /** Code 1: the idle delay passed. */
    @Override
    public void handleMsg(Message msg) {
        if (msg != null && msg.what == 1 && queue.isEmpty() && dispatcher.onDispatcherIdle(this)) {
            quit = true;
            interrupt();
        }
    }

    /** Takes req out of the queue, so it does not run. */
    public void removeRequest(BaseRequest req) {
        queue.remove(req);
    }

    public void scheduleDelayed() {
        cancelDelayed();
        handler.sendEmptyMessageDelayed(1, IDLE_DELAY_MILLIS);
    }

    public void cancelDelayed() {
        handler.removeMessages(1);
    }
}
