package com.selrenia.lightrx;

import com.selrenia.lightrx.internal.executor.DefaultScheduler;
import com.selrenia.lightrx.internal.executor.ThreadPoolScheduler;

/**
 * The library's shared schedulers. io and background are pools whose workers run actions in
 * parallel; defaultScheduler gives every worker its own thread, so one worker's actions run in
 * order.
 */
public final class SchedulerProvider {
    private static volatile Scheduler io;
    private static volatile Scheduler background;
    private static volatile Scheduler defaultScheduler;

    private SchedulerProvider() {
    }

    /**
     * For blocking work such as network requests and file or database access.
     */
    public static Scheduler io() {
        if (io == null) {
            synchronized (SchedulerProvider.class) {
                if (io == null) {
                    io = new ThreadPoolScheduler("light_rx_io_");
                }
            }
        }
        return io;
    }

    /**
     * For other work that must stay off the main thread.
     */
    public static Scheduler background() {
        if (background == null) {
            synchronized (SchedulerProvider.class) {
                if (background == null) {
                    background = new ThreadPoolScheduler("light_rx_background_");
                }
            }
        }
        return background;
    }

    public static Scheduler defaultScheduler() {
        if (defaultScheduler == null) {
            synchronized (SchedulerProvider.class) {
                if (defaultScheduler == null) {
                    defaultScheduler = new DefaultScheduler();
                }
            }
        }
        return defaultScheduler;
    }
}
