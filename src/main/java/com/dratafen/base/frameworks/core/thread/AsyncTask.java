/*
 * Runs background work through a priority-aware executor and delivers the outcome on the Android
 * main thread. The constructor wraps doInBackground in a WorkerCallable inside a
 * PriorityFutureTask. When the worker runs, it sets taskInvoked, computes the result and posts it
 * to a main-looper Handler, which calls finish and then onPostExecute or onCancelled. If the
 * future completes before the worker starts, done posts the value instead, or null on
 * cancellation. SERIAL_EXECUTOR, the default, runs at most one task at a time per queue.
 */
package com.dratafen.base.frameworks.core.thread;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> {
    private static final BlockingQueue<Runnable> workQueue = new PriorityBlockingQueue();
    /**
     * Created on first use by getHandler under the class lock and bound to the main looper, so
     * posted results are handled on the UI thread.
     */
    private static InternalHandler internalHandler;
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    private static volatile Executor sDefaultExecutor;
    private volatile Status status;
    private final AtomicBoolean cancelled;
    /**
     * Records that the worker started, so done skips its fallback post and a result is not posted
     * a second time.
     */
    final AtomicBoolean taskInvoked;
    private final WorkerCallable<Params, Result> worker;
    private final PriorityFutureTask<Result> future;

    static {
        sDefaultExecutor = SERIAL_EXECUTOR;
    }

    private static Handler getHandler() {
        synchronized (AsyncTask.class) {
            if (internalHandler == null) {
                internalHandler = new InternalHandler();
            }

            return internalHandler;
        }
    }

    /**
     * Fallback used by done: it posts only when the worker never ran, for example after
     * cancellation before execution, when no result would otherwise reach the main thread.
     */
    void postResultIfNotInvoked(Result result) {
        boolean wasTaskInvoked = taskInvoked.get();
        if (!wasTaskInvoked) {
            this.postResult(result);
        }

    }

    Result postResult(Result result) {
        Handler handler = getHandler();
        // what = 1 selects the finish branch of InternalHandler, and the result travels as a
        // one-element array inside AsyncTaskResult.
        Message message = handler.obtainMessage(1, new AsyncTaskResult(this, new Object[]{result}));
        message.sendToTarget();
        return result;
    }

    public AsyncTask() {
        this.status = Status.PENDING;
        this.cancelled = new AtomicBoolean();
        this.taskInvoked = new AtomicBoolean();
        this.worker = new WorkerCallable<Params, Result>() {
            public Result call() throws Exception {
                // Set before any work begins, so done, which runs only after completion, sees it
                // and skips its fallback.
                AsyncTask.this.taskInvoked.set(true);
                // 10 is Android's background thread priority, which lowers this worker below
                // interactive threads.
                android.os.Process.setThreadPriority(10);
                Result result = doInBackground(params);
                // Flushes any binder commands pending on this thread to the kernel driver before
                // the thread goes back to its pool.
                Binder.flushPendingCommands();
                // postResult returns its argument, so the future's value is the same result that
                // was posted.
                return postResult(result);
            }
        };
        // Each task is created at NORMAL priority and DEFAULT type, so SerialExecutor would put it
        // on its default queue.
        this.future = new PriorityFutureTask<Result>(this.worker, TTPriority.Priority.NORMAL, TTPriority.ThreadType.DEFAULT) {
            protected void done() {
                try {
                    // get does not block here, because done is called only after the future has
                    // completed.
                    postResultIfNotInvoked(this.get());
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                    // The cause from doInBackground is rethrown as unchecked on the completing
                    // thread.
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    // A cancelled future has no value, so null is posted, and only if the worker
                    // never started.
                    postResultIfNotInvoked(null);
                }

            }
        };
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * The default ignores the result and forwards to the no-argument callback.
     */
    protected void onCancelled(Result result) {
        this.onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    /**
     * Called on the main thread by InternalHandler. status becomes FINISHED only after the
     * callback returns, so the callback still sees the earlier status.
     */
    void finish(Result result) {
        if (this.isCancelled()) {
            this.onCancelled(result);
        } else {
            this.onPostExecute(result);
        }

        this.status = Status.FINISHED;
    }

    public static enum Status {
        PENDING,
        RUNNING,
        FINISHED;

        private Status() {
        }
    }

    /**
     * Pairs a task with the data a message carries: one result for what 1, or an array of progress
     * values for what 2.
     */
    private static class AsyncTaskResult<Data> {
        final AsyncTask task;
        final Data[] data;

        AsyncTaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * call in the constructor's worker reads params and passes them to doInBackground.
     */
    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;

        private WorkerCallable() {
        }
    }

    private static class InternalHandler extends Handler {
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * what 1 finishes the task with the single posted result, what 2 passes the whole array to
         * onProgressUpdate, and other codes are ignored.
         */
        public void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case 1:
                    result.task.finish(result.data[0]);
                    break;
                case 2:
                    result.task.onProgressUpdate(result.data);
            }

        }
    }

    /**
     * Splits work into an API queue and a default queue, each ordered by priority, and keeps at
     * most one task active per queue. The API queue feeds ExecutorManager.execute and the default
     * queue feeds executeBackground; execute and scheduleNext share this object's lock.
     */
    private static class SerialExecutor implements Executor {
        final PriorityBlockingQueue<PriorityRunnable> defaultQueue;
        final PriorityBlockingQueue<PriorityRunnable> apiQueue;

        PriorityRunnable activeApi;
        PriorityRunnable activeDefault;

        private SerialExecutor() {
            this.defaultQueue = new PriorityBlockingQueue();
            this.apiQueue = new PriorityBlockingQueue();
        }

        /**
         * Plain Runnables default to NORMAL priority on the DEFAULT queue; only a
         * PriorityFutureTask can choose its own priority and thread type.
         */
        public synchronized void execute(Runnable r) {
            TTPriority.Priority priority = TTPriority.Priority.NORMAL;
            TTPriority.ThreadType threadType = TTPriority.ThreadType.DEFAULT;
            if(r != null && (r instanceof PriorityFutureTask)) {
                priority = ((PriorityFutureTask) r).getPriority();
                threadType = ((PriorityFutureTask) r).getThreadType();
            }
            // A null thread type also lands on the default queue.
            if(threadType != null && threadType.getValue() == TTPriority.ThreadType.API.getValue()) {
                this.apiQueue.offer(new PriorityRunnable(priority) {
                    public void run() {
                        try {
                            r.run();
                        } finally {
                            // Runs in finally, so the next queued task starts even if this one
                            // throws and the queue does not stall.
                            scheduleNext(TTPriority.ThreadType.API);
                        }
                    }
                });
                // A task starts at once only when the queue is idle; otherwise it waits until the
                // active task's finally calls scheduleNext.
                if(this.activeApi == null) {
                    this.scheduleNext(TTPriority.ThreadType.API);
                }
            } else {
                this.defaultQueue.offer(new PriorityRunnable(priority) {
                    public void run() {
                        try {
                            r.run();
                        } finally {
                            scheduleNext(TTPriority.ThreadType.DEFAULT);
                        }
                    }
                });
                if(this.activeDefault == null) {
                    this.scheduleNext(TTPriority.ThreadType.DEFAULT);
                }
            }
        }

        /**
         * Polls the highest-priority wrapper and records it as active. An empty queue sets the
         * active slot back to null, so the next execute call restarts the chain. Example: with
         * HIGHT and LOW waiting, HIGHT is polled first because its compareTo gives -1.
         */
        protected synchronized void scheduleNext(TTPriority.ThreadType threadype) {
            if(threadype != null && threadype.getValue() == TTPriority.ThreadType.API.getValue()) {
                if((this.activeApi = this.apiQueue.poll()) != null) {
                    ExecutorManager.getInstance().execute(this.activeApi);
                }
            } else if((this.activeDefault = this.defaultQueue.poll()) != null) {
                ExecutorManager.getInstance().executeBackground(this.activeDefault);
            }
        }
    }
}
