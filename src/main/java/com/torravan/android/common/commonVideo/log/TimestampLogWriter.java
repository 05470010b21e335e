/*
 * LogWriter that prints each message to the debug log under the VideoLogger tag and, when asked,
 * stores a timestamped copy in PushLogCache.
 */
package com.torravan.android.common.commonVideo.log;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.utils.PushLogCache;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampLogWriter implements LogManager.LogWriter {
    // Patch hook: a non-null result from fix() replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;
    /**
     * SimpleDateFormat is not thread-safe, so this single shared instance is used only inside
     * synchronized(timeFormat). The pattern gives 24-hour time with zero-padded milliseconds, so 7
     * ms past a second prints as .007.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    @Override
    public void write(String msg, boolean fileCache) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Z)V", this, new Object[]{msg, fileCache}) != null) {
            return;
        }
        String timeStampMsg;
        synchronized (timeFormat) {
            timeStampMsg = timeFormat.format(new Date()) + " GGL " + msg;
        }
        // The console line gets the raw message; only the cached copy carries the timestamp and
        // the GGL marker.
        printLog(msg);
        if (fileCache) {
            PushLogCache.addStringLog(timeStampMsg);
        }
    }

    private static void printLog(String msg) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", null, new Object[]{msg}) != null) {
            return;
        }
        Logger.d("VideoLogger", msg);
    }
}
