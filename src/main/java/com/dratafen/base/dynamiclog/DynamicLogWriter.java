/*
 * A background thread moves samples from MethodTraceMonitor into the dynamic log. In each pass,
 * while logging is enabled, it runs up to 7000 rounds. Each round writes one main-thread entry,
 * which it then keeps in the static pendingEntries queue, and drains all other-thread entries,
 * which it recycles after writing. Between passes it sleeps 2 ms. About every 1000 passes it
 * re-runs DynamicLogManager.init, so a permission granted later turns logging on. stopRunning ends
 * the loop after the current pass.
 */
package com.dratafen.base.dynamiclog;

import java.util.concurrent.LinkedBlockingQueue;

public class DynamicLogWriter extends Thread {
    public static final String TAG = "f";

    /**
     * Static, so all writer threads share it; nothing in this file removes the main-thread entries
     * it collects.
     */
    private static LinkedBlockingQueue<LogEntry> pendingEntries = new LinkedBlockingQueue<>();

    /**
     * Volatile so a stopRunning call from another thread is seen by the loop.
     */
    private volatile boolean running = true;
    private final int maxBatch = 7000;

    private int flushCounter = 0;

    public DynamicLogWriter() {
        super("DynamicLogStoreTask");
        // Initialising here lets logging start on the first pass if permission is already granted.
        if (MethodTraceMonitor.getAppContext() != null) {
            DynamicLogManager.init(MethodTraceMonitor.getAppContext());
        }
    }

    public static LinkedBlockingQueue<LogEntry> getPendingEntries() {
        return pendingEntries;
    }

    public boolean isRunning() {
        return running;
    }

    public void stopRunning() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {

            // 1. main线程数据立即写入
            int count = 0;
            // When logging is disabled the pass skips writing and only sleeps; the 7000 cap bounds
            // how long it runs before the next permission check.
            while (DynamicLogManager.isEnabled() && count < maxBatch) {
                writeNextEntry();
                flushPendingEntries();
                count++;
            }

            // 2. 定期重新检查存储权限
            try {
                flushCounter++;
                // The counter resets only when a context exists; without one it stays above 1000
                // and the check runs on every pass once a context appears.
                if (flushCounter > 1000) {
                    if (MethodTraceMonitor.getAppContext() != null) {
                        flushCounter = 0;
                        DynamicLogManager.init(MethodTraceMonitor.getAppContext());
                    }
                }
                // Interrupts are ignored, so only the running flag stops this thread.
                sleep(2);
            } catch (InterruptedException ignored) {}
        }
    }

    private void writeNextEntry() {
        try {
            // poll can still return null after the isEmpty check, and the null check covers that;
            // any exception drops this round.
            LogEntry entry = MethodTraceMonitor.getInstance().getMainSamples().isEmpty() ? null : (LogEntry) MethodTraceMonitor.getInstance().getMainSamples().poll();
            if (entry != null) {
                DynamicLogManager.getInstance().getBuffer().log(entry.toString());
                // The entry is kept rather than recycled, so it stays valid in pendingEntries.
                pendingEntries.offer(entry);
            }
        } catch (Exception e) {

        }
    }

    private void flushPendingEntries() {
        while (!MethodTraceMonitor.getInstance().getOtherSamples().isEmpty()) {
            LogEntry entry = (LogEntry) MethodTraceMonitor.getInstance().getOtherSamples().poll();
            if (entry != null) {
                DynamicLogManager.getInstance().getBuffer().log(entry.toString());
                // The string is rendered before recycle because the pool's reset clears the
                // fields.
                entry.recycle();
            }
        }
    }
}
