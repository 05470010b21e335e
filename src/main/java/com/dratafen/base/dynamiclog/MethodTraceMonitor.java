/*
 * Samples traced method calls into two in-memory queues, one for the main thread and one for all
 * others, while the PatchProxy trace callback points at this singleton. init stores the
 * application context, prepares DynamicLogManager and builds the instance. setPaused and
 * setEnabled then attach or detach the callback and start or stop a DynamicLogWriter. Because
 * paused starts as true, this code installs the callback only after setPaused(false), and only
 * when enabled and DynamicLogManager.isEnabled() also hold. Each queue is held near 5,001 entries
 * by recycling its oldest entry.
 */
package com.dratafen.base.dynamiclog;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.meituan.robust.IMethodTrace;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

// 监控代码执行频率
public class MethodTraceMonitor implements IMethodTrace {
    /**
     * Patch hook: when set and its fix call returns a non-null result, each method uses that
     * result instead of running its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Built once under the class lock in getInstance, and initialized turns true at the same
     * moment.
     */
    private static volatile MethodTraceMonitor instance = null;
    private static volatile boolean initialized = false;
    /**
     * Starts true; calling setPaused(false) before init only stores the flag, and the constructor
     * later reads it to decide whether to start tracing.
     */
    private static volatile boolean paused = true; // 是否暂停
    private static volatile boolean enabled = true; //是否使能
    private static Context appContext;
    /**
     * Calls on threads with exactly these names are dropped by shouldIgnore.
     */
    private static String[] ignoredThreads = new String[]{"TestThread",
            "DynamicLogStoreTask", "monitorlib", "SsHttpExecutor", "LogSender", "LogReaper", "ActionReaper"
    };

    @Deprecated
    private static String[] ignoredMethods = new String[]{
            "testFunc04"
    };

    //main线程插桩的采样计数器
    public int mainTraceCount = 0;
    //常规线程插桩的采样计数器
    public int otherTraceCount = 0;

    //常规线程采样结果队列
    private CountingQueue<LogEntry> otherSamples;
    //main线程采样结果队列
    private LinkedBlockingQueue<LogEntry> mainSamples;
    private Set<String> ignoredThreadNames;
    private Set ignoredMethodNames;
    /**
     * Writer thread started and stopped together with the trace callback; a new one replaces it
     * whenever it is missing or no longer running.
     */
    private DynamicLogWriter sampler;


    public static Context getAppContext() {
        return appContext;
    }

    /**
     * context must be non-null because getApplicationContext is called on it; the log file name is
     * updated from properties before DynamicLogManager is initialized, and the instance is built
     * last.
     */
    public static void init(final Context context, JSONObject properties) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Lorg/json/JSONObject;)V", null,
                new Object[]{context, properties}) != null) {
            return;
        }
        appContext = context.getApplicationContext();
        DynamicLogManager.updateLogFileName(properties);
        DynamicLogManager.init(appContext);
        getInstance(); // 创建实例
    }

    /**
     * Uses double-checked locking on the class, with instance volatile so no thread sees a
     * half-built object; every later call returns the existing instance.
     */
    public static MethodTraceMonitor getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Lcom/dratafen/base/a/a/a/d/b;", null, new Object[0]);
            if (result != null) {
                return (MethodTraceMonitor) result.value;
            }
        }
        if (instance == null) {
            synchronized (MethodTraceMonitor.class) {
                if (instance == null) {
                    instance = new MethodTraceMonitor();
                    initialized = true;
                }
            }
        }
        return instance;
    }

    /**
     * Has no effect before the instance exists, while paused, or when the value is unchanged.
     * Enabling installs this instance as the callback and starts a writer unless one is running;
     * disabling clears the callback and stops the current writer.
     */
    public static void setEnabled(boolean aEnabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Z)V", null, new Object[]{aEnabled}) != null) {
            return;
        }
        if(!initialized || paused) return;

        if(enabled != aEnabled) {
            enabled = aEnabled;

            PatchProxy.setMethodTraceCallback(enabled ? MethodTraceMonitor.getInstance() : null);

            if(enabled) {
                if(MethodTraceMonitor.getInstance().sampler == null || !MethodTraceMonitor.getInstance().sampler.isRunning()) {
                    MethodTraceMonitor.getInstance().sampler = new DynamicLogWriter();
                    MethodTraceMonitor.getInstance().sampler.start();
                }
            } else {
                if(MethodTraceMonitor.getInstance().sampler != null) {
                    MethodTraceMonitor.getInstance().sampler.stopRunning();
                }
            }
        }
    }

    /**
     * Acts only on a change, and before init only the flag changes. Pausing after init clears the
     * callback and stops a running writer; resuming after init also needs enabled and
     * DynamicLogManager.isEnabled() before it installs the callback and starts a writer.
     */
    public static void setPaused(boolean aPaused) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Z)V", null, new Object[]{aPaused}) != null) {
            return;
        }
        if(paused != aPaused) {
            paused = aPaused;

            if (initialized && paused) {
                PatchProxy.setMethodTraceCallback(null);

                if(MethodTraceMonitor.getInstance().sampler != null && MethodTraceMonitor.getInstance().sampler.isRunning()) {
                    MethodTraceMonitor.getInstance().sampler.stopRunning();
                }
            } else if(initialized && !paused && enabled && DynamicLogManager.isEnabled()) {
                DynamicLogManager.getInstance();
                PatchProxy.setMethodTraceCallback(MethodTraceMonitor.getInstance());
                if(MethodTraceMonitor.getInstance().sampler == null || !MethodTraceMonitor.getInstance().sampler.isRunning()) {
                    MethodTraceMonitor.getInstance().sampler = new DynamicLogWriter();
                    MethodTraceMonitor.getInstance().sampler.start();
                }
            }
        }
    }

    /**
     * Private, so getInstance is the only way to create one; tracing starts here only if
     * setPaused(false) already ran and both enable checks pass.
     */
    private MethodTraceMonitor() {
        otherSamples = new CountingQueue<>();
        mainSamples = new LinkedBlockingQueue<>();
        ignoredThreadNames = new HashSet<>(Arrays.asList(ignoredThreads));
        ignoredMethodNames = new HashSet<>(Arrays.asList(ignoredMethods));

        //开启采样线程
        if(enabled && !paused && DynamicLogManager.isEnabled()) {
            DynamicLogManager.getInstance();

            PatchProxy.setMethodTraceCallback(MethodTraceMonitor.this);
            sampler = new DynamicLogWriter();
            sampler.start();
        }
    }

    public LinkedBlockingQueue<LogEntry> getMainSamples() {
        return mainSamples;
    }

    public CountingQueue<LogEntry> getOtherSamples() {
        return otherSamples;
    }

    //过滤线程
    private boolean shouldIgnore(String threadName, String methodId) {
        // Checks the thread first, skipping an empty name or one in ignoredThreads; methodId
        // arrives as the decimal text of the traced id.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Z", this,
                    new Object[]{threadName, methodId});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (TextUtils.isEmpty(threadName) || ignoredThreadNames.contains(threadName)) {
            return true;
        }

        if (TextUtils.isEmpty(methodId) || ignoredMethodNames.contains(methodId)) {
            return true;
        }

        return false;
    }

    // 按调用计数对线程数据采样
    @Override
    public void methodTrace(boolean entry, Object obj, int methodId, Class[] paramClass, Object[] paramObj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("methodTrace", "(ZLjava/lang/Object;I[Ljava/lang/Class;[Ljava/lang/Object;)V",
                this, new Object[]{entry, obj, methodId, paramClass, paramObj}) != null) {
            return;
        }
        // Calls made on the main looper's thread are labelled main, and calls on every other
        // thread use that thread's own name.
        String threadName = "main";
        if (Looper.myLooper() != Looper.getMainLooper()) {
            threadName = Thread.currentThread().getName();
        }

        if(shouldIgnore(threadName, methodId + "")) {
            return;
        }
        // Samples by call count: the main thread keeps every 2nd call, and all other threads share
        // one counter that keeps every 3rd. Example: calls from threads A, B and C record only C's
        // call, then the counter resets to 0.
        if(threadName.equals("main")){
            mainTraceCount++;
            if (mainTraceCount %  2 == 0) {
                mainTraceCount = 0;
                recordMainSample(methodId);
            }
        } else  {
            otherTraceCount++;
            if(otherTraceCount % 3 == 0){
                otherTraceCount = 0;
                recordOtherSample(threadName, methodId);
            }
        }
    }

    /**
     * Reuses an entry before allocating one: first the oldest main sample when the queue holds
     * over 5,000, then one taken from DynamicLogWriter.getPendingEntries(), and otherwise a new
     * LogEntry. Errors while taking a reused entry are swallowed, and a new one is made.
     */
    private void recordMainSample(int methodId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{methodId}) != null) {
            return;
        }
        String threadName = "main";

        LogEntry entry = null;
        try {
            if (mainSamples.size() > 5000) {
                entry = mainSamples.poll();
            }
            if(!DynamicLogWriter.getPendingEntries().isEmpty() && entry == null) {
                entry = (LogEntry) DynamicLogWriter.getPendingEntries().poll();
            }
        } catch (Exception e) {
        }

        // The message carries the thread name and setLevel carries the method id; at size 5,001,
        // one poll and one offer leave the size at 5,001.
        if(entry == null) entry = new LogEntry();
        entry.setTimestamp(System.currentTimeMillis());
        entry.setMessage(threadName);
        entry.setLevel(methodId);
        mainSamples.offer(entry);
    }

    /**
     * Uses the same bound as the main queue: above 5,000 entries the head is polled, refilled with
     * this call's thread, time and method id, and offered back; at or below that, LogEntry.create
     * builds a fresh entry.
     */
    private void recordOtherSample(String threadName, int methodId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{threadName, methodId}) != null) {
            return;
        }
        LogEntry entry;
        // size here reads CountingQueue's counter, so the check does not walk the queue.
        if (otherSamples.size() > 5000) {
            entry = otherSamples.poll();
            entry.setMessage(threadName);
            entry.setTimestamp(System.currentTimeMillis());
            entry.setLevel(methodId);
        } else {
            entry = LogEntry.create(System.currentTimeMillis(), threadName, methodId);
        }

        otherSamples.offer(entry);
    }
}
