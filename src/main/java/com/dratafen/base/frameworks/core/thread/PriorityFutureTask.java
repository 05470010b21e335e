/*
 * FutureTask that carries a TTPriority level and a thread type, so SerialExecutor can route it and
 * priority queues can order it. A null priority becomes NORMAL, while a null thread type is kept
 * and SerialExecutor treats it as DEFAULT.
 */
package com.dratafen.base.frameworks.core.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * ClassName : PriorityFutureTask
 * ClassPath : com.dratafen.base.frameworks.core.thread.PriorityFutureTask
 */
public class PriorityFutureTask<V> extends FutureTask<V> implements TTPriority, Comparable {
    private Priority priority;
    private ThreadType threadType;

    public PriorityFutureTask(Callable<V> callable, Priority priority, ThreadType threadType) {
        super(callable);
        this.priority = priority == null ? Priority.NORMAL : priority;
        this.threadType = threadType;
    }

    @Override
    public int compareTo(Object another) {
        // The cast means comparing against any other type throws ClassCastException.
        return this.comparePriority((PriorityFutureTask) another);
    }

    public Priority getPriority() {
        return this.priority;
    }

    public ThreadType getThreadType() {
        return this.threadType;
    }

    /**
     * Reverses natural order so higher values sort first: HIGHT (3) against LOW (1) returns -1,
     * which puts HIGHT at the head of a PriorityBlockingQueue.
     */
    public int comparePriority(PriorityFutureTask another) {
        if (getPriority().getValue() < another.getPriority().getValue()) {
            return 1;
        } else if (getPriority().getValue() > another.getPriority().getValue()) {
            return -1;
        } else {
            return 0;
        }
    }

}
