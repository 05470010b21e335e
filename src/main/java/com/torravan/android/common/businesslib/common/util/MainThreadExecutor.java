/*
 * Provides one shared ExecutorService that runs work on the main thread. A call made on the main
 * thread runs the task at once; calls from other threads post it to the handler from
 * AppContext.getMainHandler(). The submit helpers inherited from AbstractExecutorService wrap
 * tasks and route them through execute. Its own lifecycle bodies keep no state, so it reports
 * itself as running and cannot be shut down.
 */
package com.torravan.android.common.businesslib.common.util;

import android.os.Looper;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

public class MainThreadExecutor extends AbstractExecutorService {
    private static volatile MainThreadExecutor instance;
    /**
     * When set and returning a non-null result for a call, this hook's value is used instead of
     * the method body below. shutdown does not consult it.
     */
    private static volatile IFixer __fixer_ly06__;

    public static MainThreadExecutor getInstance() {
        FixerResult result = null;
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("a", "()Lcom/torravan/android/common/businesslib/common/util/k;", null, new Object[0]) : null;
        if (fixerResult != null) {
            result = fixerResult;
        }
        if (result != null) {
            return (MainThreadExecutor) result.value;
        } else {
            // Double-checked locking: the volatile field makes a fully built instance visible to
            // threads that skip the synchronized block, and the second check stops two racing
            // threads from both creating one.
            if (instance == null) {
                synchronized (MainThreadExecutor.class) {
                    if (instance == null) {
                        instance = new MainThreadExecutor();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Private so that getInstance is the only way to get an executor.
     */
    private MainThreadExecutor() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("shutdownNow", "()Ljava/util/List;", this, new Object[0]) : null;
        if (fixerResult != null) {
            return (List) fixerResult.value;
        }
        // Posted tasks sit in the handler's queue, not in this class, so none can be handed back
        // or cancelled here.
        return Collections.emptyList();
    }

    /**
     * Does nothing, so tasks passed to execute afterwards still run.
     */
    @Override
    public void shutdown() {
    }

    @Override
    public void execute(Runnable command) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("execute", "(Ljava/lang/Runnable;)V", this, new Object[]{command}) != null) {
            return;
        }
        // Inline execution means the task has finished before execute returns. A posted task runs
        // later, in the handler's queue order.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            command.run();
        } else {
            AppContext.getMainHandler().post(command);
        }
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("awaitTermination", "(JLjava/util/concurrent/TimeUnit;)Z", this, new Object[]{Long.valueOf(timeout), unit}) : null;
        if (fixerResult != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        // Returns false at once without waiting, because nothing here ever terminates.
        return false;
    }

    @Override
    public boolean isShutdown() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("isShutdown", "()Z", this, new Object[0]) : null;
        if (fixerResult != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        return false;
    }

    @Override
    public boolean isTerminated() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fixerResult = fixer != null ? fixer.fix("isTerminated", "()Z", this, new Object[0]) : null;
        if (fixerResult != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        return false;
    }
}
