/*
 * Collects the Java stack of the thread that matches a given thread name, appends it to a log
 * file, and hands the log's earlier content to registered listeners. getJavaStack picks the
 * thread: the main Looper thread for "main", otherwise a live thread with that exact name, falling
 * back to the main thread. It writes a header line containing "below is" and then the frames, and
 * calls handleCallBack. handleCallBack uses readStackLog to read the file only up to that header,
 * so listeners get what the file held before the Java dump. The static listener list is shared by
 * all of these calls.
 */
package com.dratafen.base.bu.common.nativecrash;

import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JniToJava {

    /**
     * Gets the log path and the text read back before the Java stack header, with lines joined and
     * no separators.
     */
    public interface CrashCallBack {
        void onStackLogReady(String logPath, String stackLog);
    }

    /**
     * Keeps listeners in the order they were registered; readers iterate it on every dump.
     */
    private static final List<CrashCallBack> sAllCallBak = new ArrayList<CrashCallBack>();

    /**
     * A null listener is ignored, and one already present by equals() is not added again.
     */
    public static void registerCallBack(CrashCallBack callBack) {
        if (callBack != null && !sAllCallBak.contains(callBack)) {
            sAllCallBak.add(callBack);
        }
    }

    /**
     * Does nothing if either argument is null or empty. Each branch builds the same layout: a
     * header line, then one "at  " line per frame (two spaces), appended to logPath, followed by
     * the listener pass.
     */
    public static void getJavaStack(String threadName, String logPath) {
        if (!TextUtils.isEmpty(threadName) && !TextUtils.isEmpty(logPath)) {
            // Compared ignoring case here but exactly below, so "MAIN" also selects the main
            // Looper thread.
            if ("main".equalsIgnoreCase(threadName)) {
                Thread thread = Looper.getMainLooper().getThread();
                StackTraceElement[] stackElements = thread.getStackTrace();
                StringBuilder log = new StringBuilder();
                log.append("below is native thread corresponding java thread stack:\n");
                StackTraceElement[] elements = stackElements;
                int length = stackElements.length;

                int index;
                StackTraceElement stackTraceElement;
                for (index = 0; index < length; ++index) {
                    stackTraceElement = elements[index];
                    log.append("at  " + stackTraceElement.toString() + "\n");
                }

                if (!TextUtils.isEmpty(logPath)) {
                    File logFile = new File(logPath);

                    try {
                        // An IOException from the write is swallowed and listeners are still
                        // called, so they may only see what the file already held.
                        writeLogToFile(logFile, log.toString());
                    } catch (IOException e) {
                    }

                    log.toString();
                }

                handleCallBack(logPath);
            } else {
                // getAllStackTraces gives a snapshot of live threads; if several share the name,
                // the first in the map's iteration order wins.
                Iterator<Thread> threadIterator = Thread.getAllStackTraces().keySet().iterator();
                Thread javaThread = null;

                Thread candidate;
                while (threadIterator.hasNext()) {
                    candidate = threadIterator.next();
                    if (candidate.getName().equals(threadName)) {
                        javaThread = candidate;
                        break;
                    }
                }

                StackTraceElement[] threadStack;
                int index;
                StringBuilder log;
                int length;
                StackTraceElement stackTraceElement;
                if (javaThread != null) {
                    threadStack = javaThread.getStackTrace();
                    log = new StringBuilder();
                    log.append("below is native thread corresponding java thread stack:\n");
                    length = threadStack.length;

                    for (index = 0; index < length; ++index) {
                        stackTraceElement = threadStack[index];
                        log.append("at  " + stackTraceElement.toString() + "\n");
                    }

                    if (!TextUtils.isEmpty(logPath)) {
                        File logFile = new File(logPath);

                        try {
                            writeLogToFile(logFile, log.toString());
                        } catch (IOException e) {
                        }

                        log.toString();
                    }

                    handleCallBack(logPath);
                } else {
                    // No Java thread matches the native one: dump the main thread instead
                    Thread mainThread = Looper.getMainLooper().getThread();
                    threadStack = mainThread.getStackTrace();
                    log = new StringBuilder();
                    // This header differs but still contains "below is", so readStackLog stops at
                    // it just as at the other header.
                    log.append("native thread has no java thread below is the main thread stack when native crash:\n");
                    length = threadStack.length;

                    for (index = 0; index < length; ++index) {
                        stackTraceElement = threadStack[index];
                        log.append("at  " + stackTraceElement.toString() + "\n");
                    }

                    if (!TextUtils.isEmpty(logPath)) {
                        File logFile = new File(logPath);

                        try {
                            writeLogToFile(logFile, log.toString());
                        } catch (IOException e1) {
                        }

                        log.toString();
                    }

                    handleCallBack(logPath);
                }
            }

        }
    }

    /**
     * Skipped when no listener is registered. Listeners run only when the text read back is
     * non-empty; a read error or a missing file means none are called.
     */
    private static void handleCallBack(String logPath) {
        if (!sAllCallBak.isEmpty() && !TextUtils.isEmpty(logPath)) {
            File log = new File(logPath);

            String crashLog;
            try {
                crashLog = readStackLog(log);
                if (!TextUtils.isEmpty(crashLog)) {
                    Iterator<CrashCallBack> iterator = sAllCallBak.iterator();

                    while (iterator.hasNext()) {
                        CrashCallBack callBack = (CrashCallBack) iterator.next();
                        if (callBack != null) {
                            callBack.onStackLogReady(logPath, crashLog);
                        }
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                ;
            }

        }
    }

    /**
     * Opens in append mode, so earlier content stays ahead of the dump. One extra "\n" is added
     * after the content, and the bytes use the platform default charset.
     */
    private static void writeLogToFile(File file, String content) throws IOException {
        if (file != null) {
            if (!TextUtils.isEmpty(content)) {
                FileOutputStream outputStream = null;

                try {
                    outputStream = new FileOutputStream(file, true);
                    outputStream.write((content + "\n").getBytes());
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }

                }

            }
        }
    }

    /**
     * Returns the whole file with "\n" after each line. Any read error, including a missing file,
     * is swallowed and yields what was read so far, possibly "". Null comes back only for a null
     * path.
     */
    public static String getLogFileContent(String filePath) {
        if (filePath != null) {
            File logFile = new File(filePath);
            StringBuilder logBuilder = new StringBuilder();
            BufferedReader bufferedReader = null;

            String content;
            try {
                bufferedReader = new BufferedReader(new FileReader(logFile));

                while ((content = bufferedReader.readLine()) != null) {
                    logBuilder.append(content).append("\n");
                }
            } catch (Throwable e) {
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        ;
                    }
                }

            }

            if (logBuilder != null) {
                return logBuilder.toString();
            }
        }

        return null;
    }

    /**
     * A missing file throws IllegalArgumentException rather than IOException; handleCallBack
     * catches both.
     */
    private static String readStackLog(File log) throws IOException {
        if (log != null && log.exists()) {
            FileReader fileReader = new FileReader(log);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            try {
                // Reading stops at the first line containing "below is", the header getJavaStack
                // writes. Lines containing "ttnativecrash" are dropped, and kept lines are joined
                // with no newline, so "a\nb\n" becomes "ab".
                while ((line = bufferedReader.readLine()) != null && !line.contains("below is")) {
                    if (!line.contains("ttnativecrash")) {
                        stringBuilder.append(line);
                    }
                }
            } finally {
                bufferedReader.close();
            }

            return stringBuilder.toString();
        } else {
            throw new IllegalArgumentException("file is not exit");
        }
    }
}
