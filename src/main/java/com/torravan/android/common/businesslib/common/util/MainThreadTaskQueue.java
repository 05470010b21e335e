/*
 * Collects Runnables and later releases them together to the handler from
 * AppContext.getMainHandler(), either at once or after a delay. Tasks may be added or withdrawn
 * from any thread. The pendingTasks list is guarded by locking on itself, and flush posts and
 * clears it inside one lock. A task added at the same time is therefore either posted in this
 * round or kept for the next.
 */
package com.torravan.android.common.businesslib.common.util;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import java.util.ArrayList;
import java.util.List;

public class MainThreadTaskQueue {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Post order follows insertion order. Duplicates are kept, so a Runnable enqueued twice is
     * posted twice.
     */
    private final List<Runnable> pendingTasks = new ArrayList();

    public void enqueue(Runnable task) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Runnable;)V", this, new Object[]{task}) != null) {
            return;
        }
        if (task != null) {
            synchronized (this.pendingTasks) {
                this.pendingTasks.add(task);
            }
        }
    }

    public void remove(Runnable task) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Ljava/lang/Runnable;)V", this, new Object[]{task}) != null) {
            return;
        }
        if (task != null) {
            synchronized (this.pendingTasks) {
                // Removes only the first matching entry. A task that flush has already posted is
                // no longer here and cannot be withdrawn.
                this.pendingTasks.remove(task);
            }
        }
    }

    public void flush(long millis) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(J)V", this, new Object[]{millis}) != null) {
            return;
        }
        // A positive delay only schedules a later flush(0), so tasks enqueued before that timer
        // fires are released too. Zero or a negative value flushes right away.
        if (millis > 0) {
            AppContext.getMainHandler().postDelayed(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    MainThreadTaskQueue.this.flush(0);
                }
            }, millis);
            return;
        }
        synchronized (this.pendingTasks) {
            if (!this.pendingTasks.isEmpty()) {
                for (Runnable pendingTask : this.pendingTasks) {
                    AppContext.getMainHandler().post(pendingTask);
                }
                this.pendingTasks.clear();
            }
        }
    }
}
