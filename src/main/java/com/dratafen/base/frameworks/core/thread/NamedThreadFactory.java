/*
 * Creates non-daemon threads named from a per-factory prefix and a running counter, and sets their
 * Java priority from the factory's TTPriority. Example: if the second factory created in the
 * process gets an empty prefix, its threads are named ttdefault-2-thread-1, ttdefault-2-thread-2
 * and so on.
 */
package com.dratafen.base.frameworks.core.thread;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ClassName : NamedThreadFactory
 * ClassPath : com.dratafen.base.frameworks.core.thread.NamedThreadFactory
 */
public class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber;
    private final String namePrefix;
    private final TTPriority.Priority priority;

    NamedThreadFactory(TTPriority.Priority priority, String namePrefix) {
        this.threadNumber = new AtomicInteger(1);
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        // Threads join the security manager's group when one is installed, and otherwise the
        // creating thread's group.
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if(TextUtils.isEmpty(namePrefix)) {
            this.namePrefix = "ttdefault-" + poolNumber.getAndIncrement() + "-thread-";
        } else {
            this.namePrefix = namePrefix + poolNumber.getAndIncrement() + "-thread-";
        }

    }

    public Thread newThread(Runnable r) {
        // A stack size of 0 lets the runtime choose its default.
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if(t.isDaemon()) {
            t.setDaemon(false);
        }

        // LOW maps to MIN_PRIORITY (1); otherwise a thread that inherited a priority other than 5
        // is set to 3, and one that inherited 5 keeps NORM_PRIORITY.
        if(this.priority != null && this.priority.getValue() == TTPriority.Priority.LOW.getValue()) {
            t.setPriority(Thread.MIN_PRIORITY);
        } else if(t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(3);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }

        return t;
    }
}
