package com.dratafen.base.log.collect;

import com.dratafen.base.monitor.sdk.core.model.LogItem;
import com.dratafen.base.framwork.core.monitor.MonitorManager;
import com.dratafen.base.frameworks.core.thread.ExecutorManager;
import com.dratafen.base.frameworks.core.thread.PriorityRunnable;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.LinkedList;

/**
 * Class that defines a buffer to hold all logs entries till the time to flush.
 */
public class LogBuffer2 {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Once closed, adds go on to the collector. When the size is over MAX_SIZE, the oldest entry is
     * dropped before adding. That keeps at most 41 entries: at 41, one is removed and one added.
     */
    void add(final String key, final String json) {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{key, json}) != null) {
            return;
        }
        synchronized (entries) {
            if(!closed) {
                if(entries.size() > MAX_SIZE) {
                    entries.poll();
                }
                entries.add(new LogItem(key, json));
                return;
            }
        }
        // Closed while the caller still saw no manager: the manager exists now, so the log goes
        // to the collector as the drained entries do.
        LogCollector.getInstance().recordLog(key, json, null, false);
    }

    /**
     * This class buffers logs only until the monitor manager exists. Closing happens only when it
     * does. Otherwise the entries stay and a later call tries again.
     */
    void flush() {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        if(closed) {
            return;
        }
        if(MonitorManager.getInstance() != null) {
            synchronized (entries) {
                closed = true;
            }
        }
        ExecutorManager.getInstance().execute(new PriorityRunnable() {
            private static volatile IFixer __fixer_ly06__;
            @Override
            public void run() {
                IFixer iFixer = __fixer_ly06__;
                if(iFixer != null && iFixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                try {
                    if(MonitorManager.getInstance() != null) {
                        LinkedList<LogItem> logItems = new LinkedList<LogItem>();
                        // The entries are copied and cleared under the lock, so recordLog runs
                        // without holding it. Adds made meanwhile are not lost.
                        synchronized (entries) {
                            logItems.addAll(entries);
                            entries.clear();
                        }
                        while (!logItems.isEmpty()) {
                            LogItem logItem = logItems.poll();
                            if(logItem != null ) {
                                // Once the manager exists, recordLog sends items to the pending
                                // queue rather than back into this buffer.
                                LogCollector.getInstance().recordLog(logItem.key, logItem.json, null, false);
                            }
                        }
                    }
                } catch (Throwable e) {

                }
            }
        });
    }

    final LinkedList<LogItem> entries = new LinkedList<LogItem>();
    private volatile boolean closed = false;
    private static final int MAX_SIZE = 40;
}
