/*
 * Builds one pair of executors per scheduler and shares it with every worker it creates. One is a
 * bounded thread pool that runs actions; the other is a single-thread scheduled executor that only
 * times delayed ones. Pool sizes come from the processor count when the class loads, and pool
 * threads are named from the prefix given to the constructor. createWorker and the thread
 * factories first ask their static __fixer_ly06__ and use a non-null result from its fix call
 * instead.
 */
package com.selrenia.lightrx.internal.executor;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolScheduler extends Scheduler {
    private static volatile IFixer __fixer_ly06__;

    private final static int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Core size is kept between 2 and 4. With 8 processors, min(7, 4) gives 4; with 1 processor,
     * min(0, 4) gives 0 and max lifts it to 2.
     */
    private final static int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));

    /**
     * With 8 processors this allows 17 threads, used only once the queue is full.
     */
    private final static int maxPoolSize = cpuCount * 2 + 1;

    /**
     * Each ThreadPoolScheduler instance has its own queue with 128 slots.
     * Threads beyond the core count start only once the queue is full. When it is full and
     * maxPoolSize threads are busy, AbortPolicy makes submit throw RejectedExecutionException.
     */
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    /**
     * Read each time a pool thread is created, not copied when the factory is built.
     */
    String threadNamePrefix = "";

    private final ThreadFactory threadFactory = new ThreadFactory() {
        private static volatile IFixer __fixer_ly06__;
        // Starts at 1 and is shared by all pool threads of this instance, so the prefix io gives
        // io1, io2 and so on.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("newThread", "(Ljava/lang/Runnable;)Ljava/lang/Thread;", this,
                        new Object[]{r});
                if (result != null) {
                    return (Thread) result.value;
                }
            }
            return new Thread(r, threadNamePrefix + threadNumber.getAndIncrement());
        }
    };

    private ExecutorService executorService;
    private ScheduledExecutorService scheduledExecutor;


    public ThreadPoolScheduler(final String firstName) {
        threadNamePrefix = firstName;
        ThreadPoolExecutor threadPoolExcutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                30L, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.AbortPolicy());
        // Lets core threads also exit after 30 s idle, so an idle pool drops to zero threads.
        threadPoolExcutor.allowCoreThreadTimeOut(true);
        executorService = threadPoolExcutor;
        // Its one thread is shared by all workers of this scheduler and only hands delayed actions
        // to the pool, so a slow action does not hold up other timers.
        scheduledExecutor = Executors.newScheduledThreadPool(1, new ThreadFactory() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Thread newThread(Runnable r) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("newThread", "(Ljava/lang/Runnable;)Ljava/lang/Thread;", this,
                            new Object[]{r});
                    if (result != null) {
                        return (Thread) result.value;
                    }
                }
                return new Thread(r, "light_rx_scheduled_Thread");
            }
        });
    }

    @Override
    public Scheduler.Worker createWorker() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/selrenia/lightrx/c$a;", this, new Object[0]);
            if (result != null) {
                return (Scheduler.Worker) result.value;
            }
        }
        // Every worker gets the same two executors. Unsubscribing a worker cancels only its own
        // actions and leaves the executors running for the other workers.
        return new ExecutorWorker(executorService, scheduledExecutor);
    }


}
