package com.dratafen.base.crash.util;

import com.selrenia.buildtools.fixer.IFixer;

import java.io.Closeable;

public final class IoUtil {
    // Hotfix hook: when set and it returns a result, that result replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;

    /**
     * Ignores null and swallows every Throwable from close(), so it can run in finally blocks
     * without replacing an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/io/Closeable;)V", null, new Object[]{closeable}) != null) {
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }
}
