/*
 * Fans lifecycle events out to registered LifecycleListener objects, skipping null entries. A
 * paused flag records whether the last pause-type event was a pause, so pauseIfNotPaused and
 * resumeIfPaused deliver onPause and onResume only on a real change. stop and destroy also clear
 * the flag, and destroy may drop every listener afterwards. The listener container is created
 * lazily by addListener and stays null until then, which every dispatch checks.
 */
package com.torravan.android.common.commonbase.lifecycle;

import com.dratafen.base.common.utility.collection.ListenerContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Iterator;

public class LifecycleDispatcher implements ListenerRegistry {
    /**
     * Every method asks this hook first when it is set; a non-null result replaces the method's
     * own work.
     */
    private static volatile IFixer __fixer_ly06__ = null;
    /**
     * Null until the first non-null addListener; destroy may empty it but never sets it back to
     * null.
     */
    protected ListenerContainer<LifecycleListener> listeners;
    /**
     * True only between a pauseListeners call and the next resumeListeners, stop or destroy.
     */
    private boolean paused;

    public void dispatchCreate() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.listeners != null && !this.listeners.isEmpty()) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                LifecycleListener next = (LifecycleListener) it.next();
                if (next != null) {
                    next.onCreate();
                }
            }
        }
    }

    public void dispatchStart() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.listeners != null && !this.listeners.isEmpty()) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                LifecycleListener next = (LifecycleListener) it.next();
                if (next != null) {
                    next.onStart();
                }
            }
        }
    }

    public void pause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // Goes through the final pauseListeners, which pauseIfNotPaused also calls directly, so
        // overriding pause does not change what pauseIfNotPaused delivers.
        pauseListeners();
    }

    protected final void pauseListeners() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // Set before notifying, so a listener calling pauseIfNotPaused from onPause gets no second
        // onPause.
        this.paused = true;
        if (this.listeners != null && !this.listeners.isEmpty()) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                LifecycleListener next = (LifecycleListener) it.next();
                if (next != null) {
                    next.onPause();
                }
            }
        }
    }

    public void pauseIfNotPaused() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        if (!this.paused) {
            pauseListeners();
        }
    }

    public void resume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        resumeListeners();
    }

    protected final void resumeListeners() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("g", "()V", this, new Object[0]) != null) {
            return;
        }
        this.paused = false;
        if (this.listeners != null && !this.listeners.isEmpty()) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                LifecycleListener next = (LifecycleListener) it.next();
                if (next != null) {
                    next.onResume();
                }
            }
        }
    }

    public void resumeIfPaused() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("h", "()V", this, new Object[0]) != null) {
            return;
        }
        // Example: pause then resumeIfPaused gives one onResume and clears the flag, and a second
        // resumeIfPaused does nothing. Before any pause it does nothing, since the flag starts
        // false.
        if (this.paused) {
            resumeListeners();
        }
    }

    public void stop() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("i", "()V", this, new Object[0]) != null) {
            return;
        }
        // Clearing the flag means a resumeIfPaused after stop sends no onResume.
        this.paused = false;
        if (this.listeners != null && !this.listeners.isEmpty()) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                LifecycleListener next = (LifecycleListener) it.next();
                if (next != null) {
                    next.onStop();
                }
            }
        }
    }

    public void destroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("j", "()V", this, new Object[0]) != null) {
            return;
        }
        this.paused = false;
        if (this.listeners != null && !this.listeners.isEmpty()) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                LifecycleListener next = (LifecycleListener) it.next();
                if (next != null) {
                    next.onDestroy();
                }
            }
            // The default true releases every listener after onDestroy, while a subclass returning
            // false keeps them registered; the clear runs only when the container was non-empty.
            if (shouldReleaseListeners()) {
                this.listeners.clear();
            }
        }
    }

    protected boolean shouldReleaseListeners() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("k", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        return true;
    }

    @Override // com.torravan.android.common.commonbase.lifecycle.ListenerRegistry
    public void addListener(LifecycleListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/commonbase/a/g;)V", this,
                new Object[]{listener}) != null) {
            return;
        }
        // Null is ignored; unlike ActivityTracker.addListener, no contains check is made here, so
        // duplicates depend on the container.
        if (listener != null) {
            if (this.listeners == null) {
                this.listeners = new ListenerContainer<>();
            }
            this.listeners.add(listener);
        }
    }

    @Override // com.torravan.android.common.commonbase.lifecycle.ListenerRegistry
    public void removeListener(LifecycleListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lcom/torravan/android/common/commonbase/a/g;)V", this,
                new Object[]{listener}) != null) {
            return;
        }
        // A null listener or a never-created container makes this a no-op.
        if (listener != null && this.listeners != null) {
            this.listeners.remove(listener);
        }
    }
}
