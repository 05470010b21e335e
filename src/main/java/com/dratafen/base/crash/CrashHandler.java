package com.dratafen.base.crash;

import android.util.Log;

import com.dratafen.base.crash.context.CrashContextWatcher;
import com.dratafen.base.crash.info.CrashBody;
import com.dratafen.base.crash.upload.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The uncaught exception handler of the crash monitor: writes a report of the crash (kept on disk
 * until it is uploaded), tells the registered callbacks, then passes the crash on to the handler
 * that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /** A crash this soon after start counts as a launch crash, when those are reported. */
    private static final long LAUNCH_WINDOW_MILLIS = 10 * 1000L;
    private static final Map<CrashType, List<CrashCallback>> callbacks = new HashMap<>();
    private static volatile CrashHandler installed;
    private static volatile boolean launchCrashEnabled;

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /**
     * Calls callback for crashes of type; ALL means every type.
     */
    public static void register(CrashCallback callback, CrashType type) {
        if (callback == null || type == null) {
            return;
        }
        synchronized (callbacks) {
            List<CrashCallback> list = callbacks.get(type);
            if (list == null) {
                list = new ArrayList<>();
                callbacks.put(type, list);
            }
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }
    }

    /** Becomes the default uncaught exception handler, once. */
    static synchronized void install() {
        if (installed != null && Thread.getDefaultUncaughtExceptionHandler() == installed) {
            return;
        }
        installed = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(installed);
    }

    static void setLaunchCrashEnabled(boolean enabled) {
        launchCrashEnabled = enabled;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashType type = launchCrashEnabled && CrashConfig.getRunTime() < LAUNCH_WINDOW_MILLIS ? CrashType.LAUNCH : CrashType.JAVA;
        String stack = CrashBody.getStackTrace(throwable);
        try {
            CrashBody body = CrashBody.forThrowable(throwable, thread, System.currentTimeMillis());
            CrashContextWatcher watcher = CrashContextWatcher.getInstance();
            body = type == CrashType.LAUNCH ? watcher.fillLaunchInfo(body) : watcher.fillJavaCrash(body);
            CrashReporter.getInstance().reportCrashInfo(body.getJson(), false);
        } catch (Throwable t) {
            Log.e(TAG, "crash report not written", t);
        }
        notifyCallbacks(type, stack, thread);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    /** Tells the callbacks of type and of ALL; one failing doesn't stop the others. */
    static void notifyCallbacks(CrashType type, String message, Thread thread) {
        List<CrashCallback> targets = new ArrayList<>();
        synchronized (callbacks) {
            if (callbacks.get(type) != null) {
                targets.addAll(callbacks.get(type));
            }
            if (callbacks.get(CrashType.ALL) != null) {
                targets.addAll(callbacks.get(CrashType.ALL));
            }
        }
        for (CrashCallback callback : targets) {
            try {
                callback.onCrash(type, message, thread);
            } catch (Throwable t) {
                Log.e(TAG, "crash callback failed", t);
            }
        }
    }
}
