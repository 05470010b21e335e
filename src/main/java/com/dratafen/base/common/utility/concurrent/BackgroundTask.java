package com.dratafen.base.common.utility.concurrent;

import android.os.Process;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Work run on a shared background pool: either the given Runnable or an overridden run().
 * start() hands it to the pool; a named task renames its pool thread while it runs, and a
 * low-priority task runs at background thread priority.
 */
public class BackgroundTask implements Runnable {
    private static final ExecutorService POOL = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), new NamedThreadFactory("BackgroundTask"));

    private final Runnable target;
    private final String name;
    private final boolean lowPriority;

    public BackgroundTask() {
        this(null, null, false);
    }

    public BackgroundTask(boolean lowPriority) {
        this(null, null, lowPriority);
    }

    public BackgroundTask(String name) {
        this(null, name, false);
    }

    public BackgroundTask(Runnable target) {
        this(target, null, false);
    }

    public BackgroundTask(Runnable target, String name, boolean lowPriority) {
        this.target = target;
        this.name = name;
        this.lowPriority = lowPriority;
    }

    /**
     * Runs runnable on the shared pool.
     */
    public static void submit(Runnable runnable) {
        POOL.execute(runnable);
    }

    public void start() {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                int oldPriority = Process.getThreadPriority(Process.myTid());
                if (!TextUtils.isEmpty(name)) {
                    thread.setName(name);
                }
                if (lowPriority) {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                }
                try {
                    BackgroundTask.this.run();
                } finally {
                    thread.setName(oldName);
                    if (lowPriority) {
                        Process.setThreadPriority(oldPriority);
                    }
                }
            }
        });
    }

    @Override
    public void run() {
        if (target != null) {
            target.run();
        }
    }
}
