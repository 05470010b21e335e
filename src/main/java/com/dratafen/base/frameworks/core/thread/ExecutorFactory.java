package com.dratafen.base.frameworks.core.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds ExecutorManager's pools. The two task pools queue PriorityRunnables by priority, so
 * higher-priority work is taken first once all threads are busy.
 */
final class ExecutorFactory {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private ExecutorFactory() {
    }

    /**
     * For foreground work: normal-priority threads, up to one per core plus one.
     */
    static ThreadPoolExecutor createPrimaryExecutor() {
        int threads = CPU_COUNT + 1;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(TTPriority.Priority.NORMAL, "tt-primary"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * For background work: two low-priority threads.
     */
    static ThreadPoolExecutor createSecondaryExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(TTPriority.Priority.LOW, "tt-background"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    static ScheduledExecutorService createScheduledExecutor() {
        return Executors.newScheduledThreadPool(1, new NamedThreadFactory(TTPriority.Priority.NORMAL, "tt-scheduled"));
    }
}
