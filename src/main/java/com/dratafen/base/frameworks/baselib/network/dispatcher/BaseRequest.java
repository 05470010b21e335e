/*
 * Abstract request that hands itself once to a shared RequestScheduler, on the delayed path when
 * isDelayed is true and the normal path otherwise. Requests are ranked by priority first and then
 * by their order number. Each request owns a CollectionHelper built on the main looper that
 * carries two message codes, 0 for a check and 1 for a retry, and passes them to the scheduler's
 * timeout callbacks. Subclasses override run, isDelayed, isReady and isIdle, which by default do
 * nothing or return false.
 */
package com.dratafen.base.frameworks.baselib.network.dispatcher;

import android.os.Looper;
import android.os.Message;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * BaseRequest
 *
 * desc: base request
 * <p>
 */
public abstract class BaseRequest implements CollectionHelper.CollectionCallback, IRequest, Comparable, Runnable {

    private final String name;

    protected final IRequest.Priority priority;

    protected final AtomicBoolean enqueued = new AtomicBoolean(false);

    protected final AtomicBoolean canceled = new AtomicBoolean(false);

    /**
     * One scheduler reference shared by every request; enqueue fetches it again if it is null.
     */
    private static RequestScheduler dispatcher = RequestScheduler.getInstance();

    private int order;

    @Override
    public int compareTo(Object another) {
        // The argument must be an IRequest, or the cast throws ClassCastException.
        return comparePriority((IRequest) another);
    }

    private CollectionHelper handler = new CollectionHelper(Looper.getMainLooper(), this);

    protected BaseRequest(String tag, IRequest.Priority priority) {
        this.priority = priority;
        // An empty tag falls back to the class's simple name, so a subclass FooRequest built with
        // "" is named "FooRequest".
        this.name = StringUtils.isEmpty(tag) ? getClass().getSimpleName() : tag;
    }

    public boolean isCanceled() {
        return canceled.get();
    }

    public String getName() {
        return name;
    }

    public final void enqueue() {
        // Only the call that flips the flag from false to true submits the request; once it is
        // set, later calls return without submitting.
        if (!enqueued.compareAndSet(false, true)) {
            return;
        }
        if (dispatcher == null) {
            dispatcher = RequestScheduler.getInstance();
        }
        if (isDelayed()) {
            dispatcher.enqueueDelayed(this);
        } else {
            dispatcher.enqueue(this);
        }
    }

    @Override
    public IRequest.Priority getPriority() {
        return priority;
    }

    @Override
    public int getOrder() {
        return order;
    }

    public final BaseRequest setOrder(int order) {
        this.order = order;
        return this;
    }

    /**
     * 比较优先级
     *
     * @param other request
     * @return compare rst
     */
    public int comparePriority(IRequest other) {
        IRequest.Priority left = getPriority();
        IRequest.Priority right = other.getPriority();
        if (left == null)
            left = IRequest.Priority.NORMAL;
        if (right == null)
            right = IRequest.Priority.NORMAL;
        // Null priorities count as NORMAL. A negative result sorts this request first: HIGH (2)
        // against LOW (0) gives 0 - 2 = -2. With equal priorities, a lower order goes first: 3
        // against 5 gives -2.
        return (left == right ? getOrder() - other.getOrder() : right.ordinal() - left.ordinal());
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }
        try {
            // Codes other than 0 and 1 are ignored, and any Throwable from the scheduler is
            // swallowed.
            switch (msg.what) {
            case 0:
                dispatcher.onCheckTimeout();
                break;

            case 1:
                dispatcher.onRetryTimeout();
                break;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 延迟校验
     */
    public void scheduleCheck() {
        // Removing the old message first leaves at most one check pending, so calling this again
        // pushes the check back instead of adding a second one.
        cancelCheck();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void cancelCheck() {
        handler.removeMessages(0);
    }

    public void scheduleRetry() {
        cancelRetry();
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void cancelRetry() {
        handler.removeMessages(1);
    }

    public boolean isDelayed() {
        return false;
    }

    @Override
    public void run() {
    }

    /**
     * 是否准备好
     */
    public boolean isReady() {
        return false;
    }


    /**
     * 是否没有任务
     */
    public boolean isIdle() {
        return false;
    }
}
