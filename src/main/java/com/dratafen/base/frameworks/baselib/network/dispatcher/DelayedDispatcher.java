/*
 * Dispatcher for delayed requests: scheduleDelayed posts message code 1 with a delay of 2000, and
 * handling that code calls the scheduler's onDelayedTimeout.
 */
package com.dratafen.base.frameworks.baselib.network.dispatcher;

import android.os.Message;

import java.util.concurrent.BlockingQueue;

/**
 * DelayedDispatcher
 *
 * desc: delayed dispatcher
 * <p>
 */
public class DelayedDispatcher extends BaseDispatcher {

    public DelayedDispatcher(BlockingQueue<IRequest> queue, String tag, String creator) {
        super(queue, tag, creator);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }
        try {
            // Other codes are ignored, and exceptions are swallowed.
            if (msg.what == 1) {
                dispatcher.onDelayedTimeout();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void removeRequest(BaseRequest req) {
        if (req == null) {
            return;
        }
        // Removing a request here only cancels its pending retry message.
        req.cancelRetry();
    }

    @Override
    public void scheduleDelayed() {
        // Cancelling first keeps a single delayed message pending, so each call restarts the wait.
        cancelDelayed();
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void cancelDelayed() {
        handler.removeMessages(1);
    }
}
