/*
 * Holds process-wide statics: an Application set from outside through setApplication, and a
 * main-thread Handler created on first request.
 */
package com.torravan.android.common.commonbase.lifecycle;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class AppContext {
    private static volatile IFixer __fixer_ly06__ = null;
    /**
     * Null until setApplication is called; getApplication returns it as stored.
     */
    protected static Application application = null;
    private static Handler mainHandler = null;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Handler getMainHandler() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "()Landroid/os/Handler;", null, new Object[0]);
            if (fixerResult != null) {
                return (Handler) fixerResult.value;
            }
        }
        // Checked again under the class lock so that concurrent first callers create only one
        // Handler bound to the main looper.
        if (mainHandler == null) {
            synchronized (AppContext.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
