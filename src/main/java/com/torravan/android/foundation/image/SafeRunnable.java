/*
 * Wraps a task so a Throwable it throws is handed to Logger.throwException. After a run that
 * returns, the reference is dropped, so later calls, like a null task, do nothing.
 */
package com.torravan.android.foundation.image;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.IFixer;

public class SafeRunnable implements Runnable {
    private static volatile IFixer __fixer_ly06__;
    private Runnable task;

    public SafeRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) && this.task != null) {
            try {
                this.task.run();
            } catch (Throwable th) {
                Logger.throwException(th);
            }
            this.task = null;
        }
    }
}
