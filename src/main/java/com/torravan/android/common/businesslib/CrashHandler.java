/*
 * Installs a process-wide uncaught exception handler that wraps whichever handler was set before.
 * A TimeoutException is recorded to MonitorReporter with the foreground state and stack trace and
 * is not passed on. Any other throwable goes to the previous handler, and is dropped if there was
 * none. The context is read once at install time and reused for every later exception.
 */
package com.torravan.android.common.businesslib;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.crash.util.ProcessUtil;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.DeviceUtils;

import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class CrashHandler {
    private static volatile IFixer __fixer_ly06__;

    public static void install() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", null, new Object[0]) == null) {
            final Context context = BaseApplication.getInstance();
            // Captured before the replacement so non-timeout throwables can be forwarded; calling
            // install twice makes the second handler forward to the first.
            final Thread.UncaughtExceptionHandler preHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (Logger.debug()) {
                Logger.w("UncaughtExceptionHandler", ProcessUtil.getProcessName(context) + ", GGLCrashHandler set UncaughtExceptionHandler, preUncaughtExceptionHandler: " + preHandler);
            }
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null && iFixer.fix("uncaughtException", "(Ljava/lang/Thread;Ljava/lang/Throwable;)V", this, new Object[]{t, e}) != null) {
                        return;
                    }
                    // Timeouts are reported instead of being passed on; on the main thread the process is killed.
                    if (e instanceof TimeoutException) {
                        // Reporting is wrapped so a failure while building or sending the report
                        // never stops the kill step below.
                        try {
                            boolean isForeground = DeviceUtils.isAppInForeground(context);
                            String stackString = Log.getStackTraceString(e);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("isForeground", isForeground);
                                jsonObject.put("stackTrace", stackString);
                            } catch (Throwable ignored) {
                            }
                            MonitorReporter.recordIntEvent("TimeoutException", 0, jsonObject);
                            if (Logger.debug()) {
                                Logger.e("UncaughtExceptionHandler", stackString);
                            }
                        } catch (Throwable ignored) {
                        }
                        try {
                            if (Looper.getMainLooper().getThread() == t) {
                                try {
                                    // Waits one second before killing; if the sleep fails, the
                                    // kill still happens.
                                    Thread.sleep(1000);
                                } catch (Throwable ignored) {
                                }
                                // Timeouts on other threads are only reported, so the process
                                // keeps running and the previous handler never sees them.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        } catch (Throwable ignored) {
                            if (Logger.debug()) {
                            }
                            // If checking the main looper throws, the process is killed whatever
                            // the thread was.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    } else if (preHandler != null) {
                        preHandler.uncaughtException(t, e);
                    }
                }
            });
        }
    }
}
