/*
 * Lazily creates one process-wide collector bound to a Context and starts native crash monitoring.
 * It hands NativeCrashMonitor the absolute path of the native crash directory and the sdcard flag
 * from CrashConfig. Each public method first asks the static patchFixer hook, and a non-null
 * result takes the place of the rest of the method.
 */
package com.dratafen.base.crash.nativecrash;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dratafen.base.crash.CrashConfig;
import com.dratafen.base.crash.util.CrashPathUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class NativeCrashCollector {

    private static volatile IFixer patchFixer;

    @SuppressLint("StaticFieldLeak")
    private static NativeCrashCollector instance;

    private Context context;

    public static NativeCrashCollector getInstance(Context context) {
        IFixer fixer = patchFixer;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Lcom/dratafen/base/crash/nativecrash/a;", null, new Object[] { context });
            if (result != null) {
                return (NativeCrashCollector) result.value;
            }
        }
        // Only the first Context passed is stored, and later arguments are ignored once the
        // instance exists.
        if (instance == null) {
            instance = new NativeCrashCollector(context);
        }
        return instance;
    }

    private NativeCrashCollector(Context ctx) {
        context = ctx;
    }

    public void startMonitor() {
        IFixer fixer = patchFixer;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()V", this, new Object[0]);
            if (result != null) {
                return;
            }
        }
        // The flag is read from CrashConfig each time startMonitor runs, not when the collector is
        // created.
        boolean isSdcardCrashFile = CrashConfig.getInstance().isSdcardCrashFile();
        NativeCrashMonitor.start(CrashPathUtils.getNativeCrashDir(context).getAbsolutePath(), isSdcardCrashFile);
    }
}
