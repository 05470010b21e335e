/*
 * Captures recent logcat output for crash reports. readLogcat launches the logcat command and
 * starts one thread per output stream to drain lines into a shared list, while a third thread
 * destroys the process after five seconds. The calling thread waits for the process, destroys it
 * and returns the list. The reader threads are not joined, so lines may still be appended after
 * return, which the copy-on-write list permits alongside concurrent reads.
 */
package com.dratafen.base.crash.context;

import android.os.Build;

import com.dratafen.base.crash.util.IoUtil;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class LogcatCollector {
    private static volatile IFixer __fixer_ly06__;

    public static List<String> readLogcat(int maxLine, int level) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(II)Ljava/util/List;", null, new Object[]{Integer.valueOf(maxLine), Integer.valueOf(level)});
            if (result != null) {
                return (List) result.value;
            }
        }
        List<String> list = new CopyOnWriteArrayList<>();
        // "-t" with maxLine asks logcat for its last maxLine lines and then exit; the filter sets
        // the minimum priority.
        String[] command = new String[]{"logcat", "-t", String.valueOf(maxLine), levelToFilter(level)};
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            new StreamReaderThread(process.getInputStream(), list).start();
            new StreamReaderThread(process.getErrorStream(), list).start();
            // Before API 26 waitFor has no timeout, so this killer thread is what bounds the wait
            // there.
            new ProcessTimeoutKiller(process, 5000).start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                process.waitFor(5000, TimeUnit.MILLISECONDS);
            } else {
                process.waitFor();
            }
            if (process != null) {
                process.destroy();
            }
        } catch (Throwable th) {
            // Any failure, including a failed exec, returns the list as filled so far, possibly
            // empty.
            if (process != null) {
                process.destroy();
            }
        }
        return list;
    }

    private static String levelToFilter(int level) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(I)Ljava/lang/String;", null, new Object[]{Integer.valueOf(level)});
            if (result != null) {
                return (String) result.value;
            }
        }
        String[] levels = new String[]{"*:V", "*:D", "*:I", "*:W", "*:E", "*:F"};
        // Indexes 0–5 map verbose through fatal, e.g. 3 gives "*:W"; an out-of-range level such as
        // 7 or -1 falls back to "*:V".
        if (level < 0 || level >= levels.length) {
            return levels[0];
        }
        return levels[level];
    }

    private static class ProcessTimeoutKiller extends Thread {
        private static volatile IFixer __fixer_ly06__;
        private Process process;
        private long timeoutMillis;

        public ProcessTimeoutKiller(Process process, long timeoutMillis) {
            this.process = process;
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public void run() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                return;
            }
            try {
                // An interrupt only ends the sleep early; the process is destroyed either way.
                sleep(this.timeoutMillis);
            } catch (InterruptedException e) {
            }
            if (this.process != null) {
                this.process.destroy();
            }
        }
    }

    private static class StreamReaderThread extends Thread {
        private static volatile IFixer __fixer_ly06__;
        private List<String> lines;
        private InputStream stream;

        StreamReaderThread(InputStream stream, List<String> lines) {
            this.stream = stream;
            this.lines = lines;
        }

        @Override
        public void run() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                return;
            }
            // Each reader has its own 32768-byte budget counted in UTF-8 bytes, so the two streams
            // together can add up to 64 KiB.
            int maxBytes = 32768;
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.stream));
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    } else if (line.startsWith("---------")) {
                        continue;
                    } else {
                        maxBytes -= line.getBytes("UTF-8").length;
                        // The first line that overruns is dropped and reading stops. For example,
                        // with 100 bytes left, a 60-byte line is kept and a following 50-byte line
                        // ends the read; finally still closes the reader.
                        if (maxBytes >= 0) {
                            this.lines.add(line);
                        } else {
                            return;
                        }
                    }
                }
            } catch (IOException e) {
            } finally {
                IoUtil.closeQuietly(reader);
            }
        }
    }
}
