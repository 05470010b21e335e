/*
 * Supplies the thread pool that download tasks run on. A DownloadExecutor made through its Builder
 * wraps a given ExecutorService, or one process-wide pool that getSharedExecutor creates lazily
 * when none is given. getSharedExecutor and build first consult a fix hook, and a non-null result
 * from it is returned in place of the normal work.
 */
package com.selrenia.downloader;

import com.dratafen.base.common.utility.concurrent.NamedThreadFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutor {

    private ExecutorService executorService;

    private static volatile ThreadPoolExecutor sharedPool = null;
    private static volatile IFixer __fixer_ly06__;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built pool,
     * and the class lock ensures one pool is created. The six core threads time out after 60 idle
     * seconds, so the pool can shrink to zero. The unbounded priority queue orders waiting tasks
     * by natural ordering, so anything queued while all six threads are busy must be Comparable.
     */
    static ExecutorService getSharedExecutor() {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "()Ljava/util/concurrent/ExecutorService;", null, new Object[0]);
            if(result != null) return (ExecutorService)result.value;
        }
        if (sharedPool == null) {
            synchronized (DownloadExecutor.class) {
                if (sharedPool == null) {
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(6, 6, 60L, TimeUnit.SECONDS,
                            new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory("downloader"));
                    pool.allowCoreThreadTimeOut(true);
                    sharedPool = pool;
                }
            }
        }
        return sharedPool;
    }

    private DownloadExecutor(ExecutorService executorService) {
        super();
        if (executorService != null) {
            this.executorService = executorService;
        } else {
            this.executorService = getSharedExecutor();
        }
    }

    ExecutorService getExecutor() {
        return executorService;
    }

    static class Builder {

        private ExecutorService executorService;
        private static volatile IFixer __fixer_ly06__;

        /**
         * A null executorService here makes the new instance fall back to the shared pool.
         */
        DownloadExecutor build() {
            IFixer hook = __fixer_ly06__;
            if (hook != null) {
                FixerResult result = hook.fix("a", "()Lcom/selrenia/downloader/e;", this, new Object[0]);
                if(result != null) return (DownloadExecutor)result.value;
            }
            return new DownloadExecutor(executorService);
        }
    }
}
