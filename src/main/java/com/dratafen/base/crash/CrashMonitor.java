package com.dratafen.base.crash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dratafen.base.bu.common.nativecrash.NativeCrashInit;
import com.dratafen.base.crash.context.CrashContextWatcher;
import com.dratafen.base.crash.info.CrashBody;
import com.dratafen.base.crash.reporter.CrashReporter;

/**
 * Sets up crash reporting and turns on its capture modes: Java crashes, launch crashes, native
 * crashes and ANRs. Reports left on disk by earlier runs are uploaded at set-up.
 */
public class CrashMonitor {
    private static final String TAG = "CrashMonitor";
    /** The main thread counts as not responding when it hasn't run a posted task for this long. */
    private static final long ANR_TIMEOUT_MILLIS = 5000L;
    private static volatile Context context;
    private static volatile Thread anrWatchdog;

    public static void init(Context ctx, CrashParamsProvider provider, boolean javaCrash, boolean launchCrash, boolean nativeCrash) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        CommonParams commonParams = new CommonParams(context, provider);
        CrashConfig.init(context, commonParams);
        CrashContextWatcher.init(context, commonParams);
        if (javaCrash) {
            enableJavaCrash();
        }
        if (launchCrash) {
            CrashHandler.setLaunchCrashEnabled(true);
            CrashHandler.install();
        }
        if (nativeCrash) {
            enableNativeCrash();
        }
        CrashReporter.getInstance(context).report();
    }

    public static void enableJavaCrash() {
        CrashHandler.install();
    }

    /** Registers the native signal handler, which writes dumps under the cache dir. */
    public static void enableNativeCrash() {
        Context ctx = context;
        if (ctx != null) {
            NativeCrashInit.init(ctx, "native_crash", "crash_", ctx.getPackageName());
        }
    }

    /**
     * Starts a watchdog that reports an ANR, with the main thread's stack, when the main thread
     * stays blocked for ANR_TIMEOUT_MILLIS.
     */
    public static synchronized void enableAnr() {
        if (anrWatchdog != null) {
            return;
        }
        anrWatchdog = new Thread("anr-watchdog") {
            @Override
            public void run() {
                watchMainThread();
            }
        };
        anrWatchdog.setDaemon(true);
        anrWatchdog.start();
    }

    private static void watchMainThread() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        boolean reported = false;
        while (true) {
            final boolean[] ran = new boolean[1];
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ran[0] = true;
                }
            });
            try {
                Thread.sleep(ANR_TIMEOUT_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            if (ran[0]) {
                reported = false;
            } else if (!reported) {
                // One report per blocked stretch.
                reported = true;
                reportAnr(Looper.getMainLooper().getThread());
            }
        }
    }

    private static void reportAnr(Thread mainThread) {
        StringBuilder stack = new StringBuilder("ANR: main thread blocked\n");
        for (StackTraceElement element : mainThread.getStackTrace()) {
            stack.append("\tat ").append(element).append('\n');
        }
        try {
            CrashBody body = new CrashBody();
            body.put("data", stack.toString());
            body.put("timestamp", System.currentTimeMillis());
            body = CrashContextWatcher.getInstance().fillAnrInfo(body);
            com.dratafen.base.crash.upload.CrashReporter.getInstance().reportCrashInfo(body.getJson(), false);
        } catch (Throwable t) {
            Log.e(TAG, "ANR report not written", t);
        }
        CrashHandler.notifyCallbacks(CrashType.ANR, stack.toString(), mainThread);
    }
}
