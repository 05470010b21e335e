/*
 * Builds lightrx schedulers. In sync mode they run actions on one shared thread pool whose queue
 * orders tasks by an integer priority. newScheduler and newDefaultScheduler name each scheduler
 * after the method that called them and go through createScheduler, which otherwise returns the
 * library's default scheduler. An ExecutorScheduler hands out ExecutorWorkers. Each schedule call
 * wraps the action in a PriorityTask, submits it to threadPool at once or after a delay on
 * delayExecutor, and returns a Subscription that cancels that task. Most methods first call fix on
 * their __fixer_ly06__ field, and a non-null result replaces the method's own work.
 */
package com.torravan.android.common.commonbase.scheduler;

import android.annotation.SuppressLint;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Scheduler;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.functions.Action;
import com.selrenia.lightrx.subscriptions.Subscriptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityTaskSchedulers {
    private static volatile IFixer __fixer_ly06__;

    /**
     * When true, the queue logs each PriorityTask's offer and take times. Each task also logs its
     * thread, start time and run duration, followed by the pool counters.
     */
    static boolean debugEnabled;
    /**
     * Only when true does createScheduler build a priority scheduler; while false, every new
     * scheduler is the library's default one.
     */
    private static boolean syncMode;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Always 3 or 4 threads. With 8 CPUs, min(7, 4) = 4 and max(3, 4) = 4. With 2 CPUs, min(1, 4)
     * = 1, which max raises to 3.
     */
    private final static int corePoolSize = Math.max(3, Math.min(cpuCount - 1, 4));
    /**
     * With 8 CPUs this is 8 * 2 + 1 = 17.
     */
    private final static int maxPoolSize = (cpuCount * 2) + 1;
    /**
     * Shared by threadPool and delayExecutor, so all their threads draw from one counter and are
     * named PriorityTaskSchedulers_1, _2 and so on.
     */
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private static volatile IFixer __fixer_ly06__;
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        @Override
        @SuppressLint("GGLThreadDetector")
        public Thread newThread(Runnable r) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("newThread", "(Ljava/lang/Runnable;)Ljava/lang/Thread;", this,
                        new Object[]{r});
                if (result != null) {
                    return (Thread) result.value;
                }
            }
            return new Thread(r, "PriorityTaskSchedulers_"+threadCounter.getAndIncrement());
        }
    };

    /**
     * Unbounded and ordered by each element's compareTo, so pool threads take the lowest priority
     * value first. Elements must be comparable with each other, which is why newTaskFor queues a
     * PriorityTask unwrapped.
     */
    private final static PriorityBlockingQueue<Runnable> taskQueue = new PriorityBlockingQueue<Runnable>() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public boolean offer(Runnable runnable) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("offer", "(Ljava/lang/Runnable;)Z", this, new Object[]{runnable});
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            // Only a PriorityTask is logged, since only it carries a name.
            if (runnable instanceof  PriorityTask && debugEnabled) {
                Logger.v("PriorityTaskSchedulers",
                        ((PriorityTask)runnable).name + " offerIn at:[" + System.currentTimeMillis() + "].");
            }
            return super.offer(runnable);
        }

        @Override
        public Runnable take() throws InterruptedException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("take", "()Ljava/lang/Runnable;", this, new Object[0]);
                if (result != null) {
                    return (Runnable) result.value;
                }
            }
            // Blocks until a task is present; idle core threads wait here.
            Runnable runnable = super.take();
            if (runnable instanceof  PriorityTask && debugEnabled) {
                Logger.v("PriorityTaskSchedulers",
                        ((PriorityTask)runnable).name + " takeOut at:[" + System.currentTimeMillis() + "].");
            }
            return runnable;
        }
    };

    /**
     * Threads above corePoolSize are kept for 30 seconds when idle. Tasks arrive through submit,
     * which calls newTaskFor, so the queued object is the PriorityTask itself and its priority
     * decides the order.
     */
    private static final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30, TimeUnit.SECONDS,
                    taskQueue, threadFactory, new TaskRejectionHandler()) {
                private static volatile IFixer __fixer_ly06__;

                @Override
                protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("newTaskFor",
                                "(Ljava/lang/Runnable;Ljava/lang/Object;)Ljava/util/concurrent/RunnableFuture;", this,
                                new Object[]{runnable, value});
                        if (result != null) {
                            return (RunnableFuture<T>) result.value;
                        }
                    }
                    if(runnable instanceof PriorityTask) {
                        // A PriorityTask is already a RunnableFuture, so it is queued as is and keeps its priority.
                        return (RunnableFuture<T>) runnable;
                    }else {
                        // In debug builds a submission that is not a PriorityTask fails at once,
                        // because the default FutureTask wrapper is not Comparable and the
                        // priority queue could not order it. Otherwise it is wrapped as usual.
                        if (Logger.debug()) {
                            throw new IllegalArgumentException("runnable should cast to priorityTask");
                        }
                        return super.newTaskFor(runnable, value);
                    }
                }
            };

    /**
     * Holds delayed tasks until their delay has passed, then hands them to threadPool.
     */
    private static final ScheduledExecutorService delayExecutor =
            Executors.newSingleThreadScheduledExecutor(threadFactory);

    /**
     * Affects only schedulers created after this call; a scheduler already returned keeps its
     * kind.
     */
    public static void setSyncMode(boolean syncMode) {
        PriorityTaskSchedulers.syncMode = syncMode;
    }

    /**
     * Lower priority values run first. callerMethodName(2) skips its own frame and this method's
     * frame, so the scheduler is named after whoever called newScheduler.
     */
    public static Scheduler newScheduler(int priority) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(I)Lcom/selrenia/lightrx/c;", null, new Object[]{priority});
            if (result != null) {
                return (Scheduler) result.value;
            }
        }
        return createScheduler(priority, callerMethodName(2));
    }

    /**
     * Same as newScheduler with priority 5. The scheduler is again named after this method's
     * caller.
     */
    public static Scheduler newDefaultScheduler() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/selrenia/lightrx/c;", null, new Object[0]);
            if (result != null) {
                return (Scheduler) result.value;
            }
        }
        return createScheduler(5, callerMethodName(2));
    }

    // Returns the name of the method depthInMethod frames above the frame named "callerMethodName",
    // or the default name when no such frame is found.
    private static String callerMethodName(int depthInMethod) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(I)Ljava/lang/String;", null, new Object[]{depthInMethod});
            if (result != null) {
                return (String) result.value;
            }
        }
        String markerMethodName = "callerMethodName";
        String defaultName = "PriorityTaskSchedulers";
        // Frames run from innermost outward, so the marker frame plus one is the method that
        // called callerMethodName and plus two is that method's caller. Example: load() calls
        // newScheduler(3), which calls callerMethodName(2). With the marker at index i, i + 1 is
        // newScheduler and i + 2 is load, so the name is load.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        int index = -1;
        for (int i = 0, length = elements.length; i < length; i++) {
            if (markerMethodName.equals(elements[i].getMethodName())) {
                index = i;
                break;
            }
        }
        // The default name covers a missing marker or a stack too short for the requested depth.
        return index < 0 || index + depthInMethod >= elements.length ?
                defaultName : elements[index + depthInMethod].getMethodName();
    }

    private static Scheduler createScheduler(int priority, String name) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(ILjava/lang/String;)Lcom/selrenia/lightrx/c;", null,
                    new Object[]{priority, name});
            if (result != null) {
                return (Scheduler) result.value;
            }
        }
        // Outside sync mode the priority and name are dropped, and the shared default scheduler is
        // returned.
        if (!syncMode) {
            return SchedulerProvider.defaultScheduler();
        }

        // All priority schedulers share threadPool, so priorities compare across schedulers, not
        // only within one.
        return new ExecutorScheduler(priority, name, threadPool);
    }

    /**
     * Logged after each task when debugEnabled is set, and skipped once the pool is shut down.
     */
    static void logPoolStatus() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", null, new Object[0]) != null) {
            return;
        }
        if (threadPool.isShutdown()) {
            return;
        }
        Logger.v("PriorityTaskSchedulers",
                "ThreadPool Info: activeCount :["+threadPool.getActiveCount()+"], taskCount :[" +
                        threadPool.getTaskCount()+"], completedTaskCount :"+threadPool.getCompletedTaskCount()+
                        "], poolSize :["+threadPool.getPoolSize()+"].");
    }

    /**
     * Called when threadPool will not accept a task, for example after shutdown. A rejected
     * PriorityTask is reported through Logger.throwException with its name; any other runnable is
     * ignored here.
     */
    private static final class TaskRejectionHandler implements RejectedExecutionHandler {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("rejectedExecution",
                    "(Ljava/lang/Runnable;Ljava/util/concurrent/ThreadPoolExecutor;)V", this,
                    new Object[]{runnable, threadPoolExecutor}) != null) {
                return;
            }
            if (runnable instanceof PriorityTask) {
                Logger.throwException(new RejectedExecutionException("Task "+((PriorityTask) runnable).name
                        +" rejected from "+threadPoolExecutor.toString()));
            }
        }
    }

    /**
     * Serves both as the queued element and as the future a subscription cancels. Order comes from
     * priority alone, so tasks with equal priority have no set order between them in the queue.
     */
    private static final class PriorityTask extends FutureTask implements Comparable {
        private static volatile IFixer __fixer_ly06__;

        private final int priority;
        final String name;

        @Override
        public int compareTo(Object o) {
            // Called by the queue; the cast expects the other element to be a PriorityTask too.
            return this.comparePriority((PriorityTask)o);
        }

        PriorityTask(Runnable runnable, Object result, int priority, String name) {
            super(runnable, result);
            this.priority = priority;
            this.name = name;
        }

        public int comparePriority(PriorityTask other) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "(Lcom/torravan/android/common/commonbase/scheduler/a$b;)I",
                        this, new Object[]{other});
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            // Example: priorities 2 and 7 give -1, so the task with 2 sits nearer the head and
            // runs first. Comparisons are used rather than subtraction, so extreme values cannot
            // overflow.
            return this.priority < other.priority ? -1 : (this.priority == other.priority ? 0 : 1);
        }

        /**
         * Stores the failure first so that isDone and get see it, then reports it with the task
         * name. The pool thread itself never sees the action's exception.
         */
        @Override
        protected void setException(Throwable t) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("setException", "(Ljava/lang/Throwable;)V", this,
                    new Object[]{t}) != null) {
                return;
            }
            super.setException(t);
            Logger.throwException(new RuntimeException("Task " + name + " failed", t));
        }

        @Override
        public void run() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                return;
            }
            // super.run stores any exception from the action in the future, and setException
            // reports it. A task cancelled while queued is still taken from the
            // queue, and super.run then returns without running the action.
            final long runAt = System.currentTimeMillis();
            super.run();
            // The logged duration covers only the run, not the time spent waiting in the queue.
            if (debugEnabled) {
                Logger.d("PriorityTaskSchedulers", "["+name+"], ThreadName :["+
                        Thread.currentThread().getName()+"], runAt :["+
                        runAt+"], duration :["+(System.currentTimeMillis()-runAt)+"].");
                logPoolStatus();
            }
        }
    }

    /**
     * Holds one priority and name, and gives every worker it creates the same shared executor.
     */
    private static final class ExecutorScheduler extends Scheduler {
        private static volatile IFixer __fixer_ly06__;

        private final int priority;
        private final String name;
        private final ExecutorService executor;

        private ExecutorScheduler(int priority, String name, ExecutorService executor) {
            this.priority = priority;
            this.name = name;
            this.executor = executor;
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
            return new ExecutorWorker(executor, name, priority);
        }
    }

    /**
     * Tracks the subscriptions of tasks it scheduled, so that unsubscribe() can cancel those not
     * yet done. The list is read and changed only under this worker's lock.
     */
    private static final class ExecutorWorker extends Scheduler.Worker {
        private static volatile IFixer __fixer_ly06__;
        private final ExecutorService executor;
        private final String name;
        private final int priority;
        /**
         * Set once and never cleared. It is volatile so schedule can check it without taking the
         * lock.
         */
        private volatile boolean unsubscribed;
        private List<Subscription> subscriptions = new ArrayList<>();

        private ExecutorWorker(ExecutorService executor, String name, int priority) {
            this.executor = executor;
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Subscription schedule(final Action action) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "(Lcom/selrenia/lightrx/b/a;)Lcom/selrenia/lightrx/f;", this,
                        new Object[]{action});
                if (result != null) {
                    return (Subscription) result.value;
                }
            }
            // A zero delay takes the immediate-submit path in the overload below.
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(final Action action, long delayTime, TimeUnit unit) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a",
                        "(Lcom/selrenia/lightrx/b/a;JLjava/util/concurrent/TimeUnit;)Lcom/selrenia/lightrx/f;", this,
                        new Object[]{action, delayTime, unit});
                if (result != null) {
                    return (Subscription) result.value;
                }
            }
            // A worker already unsubscribed submits nothing.
            if (this.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            Runnable runnable = new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer1 = __fixer_ly06__;
                    if (fixer1 != null && fixer1.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    action.call();
                }
            };
            // The result "" is never read; only the future's state matters. All actions of one
            // worker share its priority and name.
            final PriorityTask task = new PriorityTask(runnable, "", this.priority, name);
            // Delayed tasks wait on the single delayExecutor thread and enter the priority queue
            // only when due, so a waiting task holds no pool thread. Example: priority 1 with a
            // 500 ms delay competes with other tasks only after 500 ms.
            if (delayTime > 0) {
                delayExecutor.schedule(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer fixer1 = __fixer_ly06__;
                        if (fixer1 != null && fixer1.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        // Unsubscribing does not stop this wait. The cancelled task is still
                        // submitted when due, and its run then does nothing.
                        executor.submit(task);
                    }
                }, delayTime, unit);
            } else {
                executor.submit(task);
            }
            // The subscription cancels the PriorityTask itself, which covers both paths because
            // the delayed path submits that same object.
            final Future future = task;
            Subscription subscription = new Subscription() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void unsubscribe() {
                    IFixer fixer1 = __fixer_ly06__;
                    if (fixer1 != null && fixer1.fix("unsubscribe", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    // cancel(true) also interrupts the pool thread if the action is already
                    // running.
                    future.cancel(true);
                }

                @Override
                public boolean isUnsubscribed() {
                    IFixer fixer1 = __fixer_ly06__;
                    if (fixer1 != null) {
                        FixerResult result1 = fixer1.fix("isUnsubscribed", "()Z", this, new Object[0]);
                        if (result1 != null) {
                            return (Boolean) result1.value;
                        }
                    }
                    // This reports cancellation and completion, so a finished task reads as
                    // unsubscribed.
                    return future.isDone();
                }
            };
            // The check outside and the recheck inside the lock pair with unsubscribe(), which
            // sets the flag before it locks. Either this subscription is added before the list is
            // cleared, or it is cancelled below.
            if (!isUnsubscribed()) {
                synchronized (this) {
                    if (!isUnsubscribed()) {
                        // Pruning finished subscriptions on each add keeps the list from filling
                        // up with done tasks.
                        for (Iterator<Subscription> it = subscriptions.iterator(); it.hasNext(); ) {
                            if (it.next().isUnsubscribed()) {
                                it.remove();
                            }
                        }
                        subscriptions.add(subscription);
                        return subscription;
                    }
                }
            }
            // Reached only when the worker was unsubscribed while this call ran. The task is
            // already submitted, so it is cancelled here.
            subscription.unsubscribe();
            return Subscriptions.unsubscribed();
        }

        @Override
        public void unsubscribe() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("unsubscribe", "()V", this, new Object[0]) != null) {
                return;
            }
            // Set before locking, so a schedule call that takes the lock afterwards sees it and
            // cancels its own task.
            unsubscribed = true;
            synchronized (this) {
                // Finished subscriptions are pruned in schedule; the rest are removed here.
                for (Subscription subscription : new ArrayList<>(subscriptions)) {
                    subscription.unsubscribe();
                }
                subscriptions.clear();
            }
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
