/*
 * Tracks objects that should have become unreachable by holding them in keyed weak references
 * registered with a shared ReferenceQueue. Objects still reachable after a forced collection are
 * marked as leaked. `install` must run first on a debuggable build: it creates the queue and the
 * watch set, and it watches every destroyed activity. Each `watch` adds a reference and
 * reschedules one check on a lazily started worker thread. Both `checkLeaks` and
 * `getRetainedObjects` first prune the references the queue reports as collected, and all access
 * to the watch set happens under the class lock.
 */
package com.torravan.android.common.businesslib.common.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.commonbase.lifecycle.ActivityLifecycleAdapter;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 内存泄漏检查工具，本工具仅检查本应该被回收的对象是否没有被回收，触发检查方式：
 * <ul>
 *     <li>自动检查：监听 Activity 销毁，销毁的 Activity 自动加入检查</li>
 *     <li>手动添加：调用 {@link ReferenceMonitor#watch(Object, String)}，{@link ReferenceMonitor#watch(Object)}</li>
 *     <li>获取泄漏对象：调用 {@link ReferenceMonitor#getRetainedObjects()}</li>
 * </ul>
 * 注意：
 * <ol>
 *     <li>仅在调试版本中执行检查</li>
 *     <li>按照 6 秒的时间间隔，批量执行检查</li>
 *     <li>检查后仍未被回收的对象认为是泄漏，可以使用过滤器过滤</li>
 * </ol>
 */
public final class ReferenceMonitor {
    private static volatile IFixer __fixer_ly06__;
    static final boolean debug = Logger.debug();
    /**
     * Set to true only by install on a debuggable build; watch, setRetainedFilter,
     * getRetainedObjects, ensureWorker and checkLeaks all do nothing while it is false.
     */
    private static final AtomicBoolean installed = new AtomicBoolean(false);

    public static void install(Application application) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Application;)V", null, new Object[]{application}) != null) {
            return;
        }
        // On a non-debuggable build, monitoring is switched off and the queue and set are left
        // untouched.
        if (!DebugUtils.isDebuggable()) {
            installed.set(false);
        } else if (!installed.get()) {
            refQueue = new ReferenceQueue<>();
            watches = new HashSet<>();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("onActivityDestroyed", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
                            return;
                        }
                        ReferenceMonitor.watch(activity);
                    }
                });
            }

            // Set only after refQueue and watches are assigned, so any caller that sees installed
            // as true also finds both collections created.
            installed.set(true);
        }
    }

    public static void watch(Object object) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Object;)V", null, new Object[]{object}) != null) {
            return;
        }
        if (object != null) {
            // A null key makes the two-argument overload generate one from the object's class and
            // hash code.
            watch(object, null);
        }
    }

    public static void watch(Object object, String refKey) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Object;Ljava/lang/String;)V", null, new Object[]{object, refKey}) != null) {
            return;
        }
        if (object != null && installed.get()) {
            // The worker thread is created on the first watch; false is returned only when
            // monitoring is not installed.
            if (!ensureWorker()) {
                return;
            }

            String tempRefKey = refKey;
            if (TextUtils.isEmpty(refKey)) {
                // Example: an instance of class com.foo.Bar whose hashCode is 255 gets the key
                // com.foo.Bar@ff.
                tempRefKey = object.getClass().getName() + "@" + Integer.toHexString(object.hashCode());
            }

            // Pruning first means the limit of 30 counts only references whose objects have not
            // been reported as collected.
            removeCollectedRefs();
            KeyedWeakReference ref = new KeyedWeakReference(object, tempRefKey, refQueue);
            synchronized (ReferenceMonitor.class) {
                // keep at most 30 watched references, dropping the oldest one
                if (watches.size() >= 30) {
                    Iterator<KeyedWeakReference> iterator = watches.iterator();
                    if (iterator.hasNext()) {
                        KeyedWeakReference oldRef = iterator.next();
                        // The evicted reference is cleared, which also keeps it from ever being
                        // enqueued.
                        oldRef.clear();
                        iterator.remove();
                    }
                }

                // The set compares entries by key, so if a reference with an equal key is already
                // watched, add keeps that entry and this new reference is not tracked.
                watches.add(ref);
            }

            // Replacing the pending message makes the check run 6 s after the last watch; for
            // example, watches at 0 s and 4 s produce a single check at about 10 s.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 6000L);
            if (debug) {
                Logger.d("ReferenceMonitor", "add watch: " + ref);
            }

        }
    }

    public static void setRetainedFilter(RetainedFilter filter) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/h/h$b;)V", null, new Object[]{filter}) != null) {
            return;
        }
        if (installed.get()) {
            // The filter is held weakly, so the caller must keep it reachable or it stops being
            // applied; a call made before install is ignored.
            filterRef = new WeakReference<>(filter);
        }
    }

    public static Pair<Boolean, String> dumpHeap() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("a", "()Landroid/support/v4/util/Pair;", null, new Object[0])) != null) {
            return (Pair) fix.value;
        } else {
            String path;
            boolean success;
            // The file name is fixed, so every dump replaces the previous one.
            path = StorageDirs.getExternalStoragePath() + "/reference_monitor.hprof";

            try {
                File hiprofFile = new File(path);
                if (hiprofFile.exists()) {
                    hiprofFile.delete();
                }

                Debug.dumpHprofData(path);
                success = true;
            } catch (Throwable e) {
                // Any Throwable from deleting or dumping yields false, but the path is returned
                // either way.
                success = false;
            }

            return Pair.create(success, path);
        }
    }

    public static List<Object> getRetainedObjects() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("b", "()Ljava/util/List;", null, new Object[0])) != null) {
            return (List) fix.value;
        } else {
            List<Object> result = new ArrayList<>();
            // When monitoring is not installed, the result is an empty list, never null.
            if (installed.get()) {
                removeCollectedRefs();
                synchronized (ReferenceMonitor.class) {
                    for (KeyedWeakReference ref : watches) {
                        Object retained = ref.get();
                        // Only references that survived at least one checkLeaks pass are returned;
                        // watches added after the last check are left out.
                        if (retained != null && ref.leaked) {
                            result.add(retained);
                        }
                    }
                }
            }

            return result;
        }
    }

    /**
     * Creates the worker HandlerThread once; after that, every call returns true without building
     * anything new.
     */
    static synchronized boolean ensureWorker() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("c", "()Z", null, new Object[0])) != null) {
            return ((Boolean) fix.value).booleanValue();
        } else if (!installed.get()) {
            return false;
        } else if (workerThread != null) {
            return true;
        } else {
            synchronized (ReferenceMonitor.class) {
                if (workerThread != null) {
                    return true;
                } else {
                    HandlerThread thread = new HandlerThread("ReferenceMonitor-Thread");
                    thread.start();
                    // The handler runs on the worker looper, so the gc calls and the sleeps in
                    // checkLeaks stay off the calling thread.
                    handler = new Handler(thread.getLooper()) {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void handleMessage(Message msg) {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer != null && fixer.fix("handleMessage", "(Landroid/os/Message;)V", this, new Object[]{msg}) != null) {
                                return;
                            }
                            super.handleMessage(msg);
                            switch (msg.what) {
                                // Only message 1, sent by watch, triggers a leak check.
                                case 1:
                                    checkLeaks();
                                default:
                            }
                        }
                    };
                    workerThread = thread;
                    return true;
                }
            }
        }
    }

    static void checkLeaks() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", null, new Object[0]) != null) {
            return;
        }
        if (installed.get()) {
            // A gc, a wait, finalization and another wait give the collector a chance to clear and
            // enqueue weak references before the set is pruned.
            Runtime.getRuntime().gc();

            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
            }

            System.runFinalization();

            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
            }

            removeCollectedRefs();
            synchronized (ReferenceMonitor.class) {
                if (!watches.isEmpty()) {
                    RetainedFilter filter = filterRef != null ? filterRef.get() : null;
                    Iterator<KeyedWeakReference> iterator = watches.iterator();

                    KeyedWeakReference ref;
                    while (iterator.hasNext()) {
                        ref = iterator.next();
                        // Every reference still in the set is marked as leaked; the ones whose
                        // objects are gone or accepted by the filter are dropped right after.
                        ref.leaked = true;
                        Object retained = ref.get();
                        // This also removes references that were cleared but not yet seen in the
                        // queue, together with objects the filter marks as expected to stay alive.
                        if (retained == null || filter != null && filter.isExpected(retained)) {
                            iterator.remove();
                        }
                    }

                    if (debug) {
                        Logger.d("ReferenceMonitor", "==========================================");
                        Logger.d("ReferenceMonitor", "leak analysis, leak refs: " + watches);
                    }
                }

            }
        }
    }

    /**
     * Drains the queue until poll returns null; it does nothing before install, while both
     * collections are still null.
     */
    static synchronized void removeCollectedRefs() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", null, new Object[0]) != null) {
            return;
        }
        if (refQueue != null && watches != null) {
            while (true) {
                KeyedWeakReference ref = (KeyedWeakReference) refQueue.poll();
                if (ref == null) {
                    return;
                }
                // The removal matches by key, through the reference's equals and hashCode.
                watches.remove(ref);

                if (debug) {
                    Logger.d("ReferenceMonitor", "remove weak ref: " + ref);
                }
            }
        }
    }

    /**
     * Receives each reference once its object has been collected; created by install.
     */
    static ReferenceQueue<Object> refQueue;
    /**
     * Holds at most 30 references and is read and changed under the class lock.
     */
    static Set<KeyedWeakReference> watches;
    private static volatile HandlerThread workerThread;
    private static volatile Handler handler;
    private static WeakReference<RetainedFilter> filterRef;

    /**
     * Return true for an object that is allowed to stay alive; checkLeaks then stops watching it.
     */
    public interface RetainedFilter {
        boolean isExpected(Object object);
    }

    /**
     * Compares and hashes by key alone, so two references with equal keys count as the same entry
     * in the watch set.
     */
    static final class KeyedWeakReference extends WeakReference<Object> {
        private static volatile IFixer __fixer_ly06__;
        public final String key;
        /**
         * Set by checkLeaks; getRetainedObjects reports only references with this flag.
         */
        public boolean leaked;

        KeyedWeakReference(Object referent, String key, ReferenceQueue<Object> queue) {
            super(referent, queue);
            // A null key is replaced so that hashCode and equals never dereference null.
            this.key = key == null ? "" : key;
        }

        @Override
        public int hashCode() {
            IFixer fixer = __fixer_ly06__;
            FixerResult fix;
            return (fixer != null && (fix = fixer.fix("hashCode", "()I", this, new Object[0])) != null) ? ((Integer) fix.value).intValue() : this.key.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            IFixer fixer = __fixer_ly06__;
            FixerResult fix;
            if (fixer != null && (fix = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{obj})) != null) {
                return ((Boolean) fix.value).booleanValue();
            } else {
                return obj != null && obj instanceof KeyedWeakReference ? TextUtils.equals(((KeyedWeakReference) obj).key, this.key) : false;
            }
        }

        @Override
        public String toString() {
            IFixer fixer = __fixer_ly06__;
            FixerResult fix;
            return (fixer == null || (fix = fixer.fix("toString", "()Ljava/lang/String;", this, new Object[0])) == null)
                ? "KeyedWeakReference{key = " +
                this.key + ", ref = " + this.get() + "}"
                : (String) fix.value;
        }
    }
}
