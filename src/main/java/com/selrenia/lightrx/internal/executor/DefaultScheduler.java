/*
 * Supplies workers that each own a private single-thread scheduled executor: every createWorker
 * call builds a fresh ScheduledWorker. The exception is when the static __fixer_ly06__ is set and
 * its fix call returns a result; that result is returned instead.
 */
package com.selrenia.lightrx.internal.executor;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Scheduler;

public final class DefaultScheduler extends Scheduler {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public Scheduler.Worker createWorker() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/selrenia/lightrx/c$a;", this, new Object[0]);
            if (result != null) {
                return (Scheduler.Worker) result.value;
            }
        }
        return new ScheduledWorker();
    }

}
