/*
 * Keeps one process-wide reporter that owns a CrashCollector and passes report calls on to it.
 * getInstance creates the instance on first use with double-checked locking over a volatile field,
 * and both methods defer to the static fixer hook when it returns a result.
 */
package com.dratafen.base.crash.reporter;

import android.content.Context;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class CrashReporter {
    private static volatile IFixer __fixer_ly06__;
    private final CrashCollector collector;

    private CrashReporter(Context context) {
        collector = new CrashCollector(context);
    }

    //私有实例
    private volatile static CrashReporter instance = null;

    /**
     * 获取唯一实例对象
     *
     * @return 返回唯一实例
     */
    public static CrashReporter getInstance(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Lcom/dratafen/base/crash/a/f;", null, new Object[]{context});
            if (result != null) {
                return (CrashReporter) result.value;
            }
        }
        // Only the first call's context reaches the collector; contexts passed in later calls are
        // ignored.
        if (instance == null) {
            //获取唯一锁
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter(context);
                }
            }
        }
        return instance;
    }

    public void report() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        collector.report();
    }
}
