/*
 * Runnable with a TTPriority level, used as the element type of the executor queues, which poll
 * higher levels first. Each instance also gets an id built from a random UUID and the nanoTime at
 * creation.
 */
package com.dratafen.base.frameworks.core.thread;

import java.util.UUID;

/**
 * ClassName : PriorityRunnable
 * ClassPath : com.dratafen.base.frameworks.core.thread.PriorityRunnable
 */
public abstract class PriorityRunnable implements TTPriority, Comparable, Runnable {
    private TTPriority.Priority priority;
    private String id;

    public PriorityRunnable(TTPriority.Priority priority) {
        this.priority = priority == null ? TTPriority.Priority.NORMAL : priority;
        String taskId = UUID.randomUUID().toString();
        // compareTo ignores id, so equal priorities compare as 0, and PriorityBlockingQueue gives
        // no first-in-first-out order among them.
        this.id = taskId + "-" + String.valueOf(System.nanoTime());
    }

    public PriorityRunnable() {
        this.priority = TTPriority.Priority.NORMAL;
        String taskId = UUID.randomUUID().toString();
        this.id = taskId + "-" + String.valueOf(System.nanoTime());
    }

    public int compareTo(Object another) {
        return this.comparePriority((PriorityRunnable) another);
    }

    public TTPriority.Priority getPriority() {
        return this.priority;
    }

    /**
     * Same ordering as PriorityFutureTask: it returns -1 when this level is higher, for example
     * NORMAL (2) against LOW (1).
     */
    public int comparePriority(PriorityRunnable another) {
        if (getPriority().getValue() < another.getPriority().getValue()) {
            return 1;
        } else if (getPriority().getValue() > another.getPriority().getValue()) {
            return -1;
        } else {
            return 0;
        }
    }

}
