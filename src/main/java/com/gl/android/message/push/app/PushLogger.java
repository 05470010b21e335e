/*
 * Holds static logging settings — a log file name, a path, a date format and an executor.
 * shutdownExecutor is synchronized on the class. It shuts the executor down if one is set,
 * swallows any exception and does not use its text. The fixer hook gets null as its instance,
 * because the method is static.
 */
package com.gl.android.message.push.app;

import android.annotation.SuppressLint;
import android.content.Context;

import com.selrenia.buildtools.fixer.IFixer;

import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;

public class PushLogger {
    private static volatile IFixer __fixer_ly06__;
    private static String logFileName = "notify.log";
    private static String logPath;
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static ExecutorService executor;

    public static synchronized void shutdownExecutor(Context context, String text) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)V", null, new Object[]{context, text}) != null) {
            return;
        }
        try {
            if (executor != null) {
                executor.shutdown();
            }
        } catch (Exception e) {
        }
    }
}
