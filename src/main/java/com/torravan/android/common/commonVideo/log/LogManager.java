/*
 * Static logging front end that forwards each message to one pluggable LogWriter. Nothing is
 * written until setWriter installs a writer, and the one-argument log asks the writer to cache the
 * line as well.
 */
package com.torravan.android.common.commonVideo.log;

import com.selrenia.buildtools.fixer.IFixer;

public class LogManager {
    // Patch hook: a non-null result from fix() replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Shared by all callers; while null, messages are dropped silently, so setWriter(null) turns
     * logging off again.
     */
    private static LogWriter writer;

    public interface LogWriter {
        void write(String msg, boolean fileCache);
    }

    public static void setWriter(LogWriter logWriter) {
        writer = logWriter;
    }

    public static void log(String msg) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", null, new Object[]{msg}) != null) {
            return;
        }
        // The one-argument form always requests caching by passing fileCache as true.
        log(msg, true);
    }

    public static void log(String msg, boolean fileCache) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Z)V", null, new Object[]{msg, fileCache}) != null) {
            return;
        }
        if (writer != null) {
            writer.write(msg, fileCache);
        }
    }
}
