/*
 * Collects tagged JSON log entries and posts them in batches to a collection endpoint. recordLog
 * sends entries to a LogBuffer2 while MonitorManager has no instance, and otherwise queues allowed
 * tags in a pending list guarded by the static lock. flushPending empties that list on
 * ExecutorManager, wraps the entries with a cached config header, and sends them gzip-compressed
 * through post. report flushes the buffer, flushes the pending list when it is full or twenty
 * minutes have passed, and lifts the throttle that a 5xx response sets after thirty minutes.
 */
package com.dratafen.base.log.collect;

import android.text.TextUtils;

import com.dratafen.base.monitor.sdk.core.model.LogItem;
import com.dratafen.base.framwork.core.monitor.MonitorManager;
import com.dratafen.base.framwork.core.monitor.MonitorNetUtil;
import com.dratafen.base.framwork.core.monitor.MonitorReporter;
import com.dratafen.base.framwork.core.monitor.Reporter;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.frameworks.core.thread.ExecutorManager;
import com.dratafen.base.frameworks.core.thread.PriorityRunnable;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class that defines log collector for different metrics.
 */
public class LogCollector implements Reporter {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Registers this collector as a listener with MonitorManager and creates the buffer that holds
     * entries until a manager instance exists.
     */
    private LogCollector() {
        MonitorManager.registerListener(this);
        buffer = new LogBuffer2();
    }

    /**
     * Lazy singleton with double-checked locking on the shared lock; the volatile instance field
     * lets the unlocked first check see a fully built object.
     */
    static LogCollector getInstance() {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null) {
            FixerResult result = iFixer.fix("b", "()Lcom/dratafen/base/a/a/a/h/c;", null, new Object[0]);
            if(result != null) {
                return (LogCollector) result.value;
            }
        }

        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new LogCollector();
                }
            }
        }
        return instance;
    }

    boolean isAllowed(String tag) {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{tag});
            if(result != null) {
                return (Boolean)result.value;
            }
        }
        // A tag is allowed only if MonitorReporter tracks it; dropped entries are not queued.
        return MonitorReporter.isTracked(tag);
    }

    void recordLog(String tag, String dataJson, String extraMsg, boolean isException) {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V", this, new Object[]{tag, dataJson, extraMsg, isException}) != null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(dataJson)) {
                return;
            }
            // For an exception log, a copy of the JSON gets log_type and the extra message and
            // goes to the sink only; the plain dataJson still follows the normal path below.
            if (isException) {
                JSONObject jsonObject = new JSONObject(dataJson);
                jsonObject.put("log_type", "log_exception");
                if (extraMsg != null) {
                    // Messages longer than 10240 characters are cut to their first 10240.
                    if (extraMsg.length() > 10240) {
                        jsonObject.put("extraMessage", extraMsg.substring(0, 10240));
                    } else {
                        jsonObject.put("extraMessage", extraMsg);
                    }
                }
                if (sink != null) {
                    sink.write(jsonObject.toString());
                }
            }
            if (MonitorManager.getInstance() == null) {
                if (buffer != null) {
                    buffer.add(tag, dataJson);
                }
                return;
            }
            // While throttled, every entry is dropped rather than queued.
            if (!isAllowed(tag) || throttled) {
                return;
            }

            boolean notify;
            synchronized (lock) {
                // The size is checked before adding, so with a limit of 20 the 21st entry triggers
                // the flush.
                notify = pending.size() >= MAX_PENDING_SIZE;
                pending.add(new LogItem(tag, dataJson));
                // pendingCount mirrors the list size so report can read it without taking the
                // lock.
                pendingCount = pending.size();
            }
            if (notify) {
                flushPending();
            }
        } catch (Throwable e) {

        }
    }

    private void flushPending() {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null && iFixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // The flush time is set when the flush is scheduled, before the batch is sent.
        lastFlushTime = System.currentTimeMillis();

        ExecutorManager.getInstance().execute(new PriorityRunnable() {
            private static volatile IFixer __fixer_ly06__;
            @Override
            public void run() {
                IFixer iFixer = __fixer_ly06__;
                if(iFixer != null && iFixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                try {
                    LinkedList<LogItem> items = new LinkedList<LogItem>();
                    synchronized (lock) {
                        // The list is copied and cleared under the lock, so entries added during
                        // the upload go into the next batch.
                        items.addAll(pending);
                        pending.clear();
                        pendingCount = 0;
                    }

                    if(items.isEmpty()) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();

                    while(!items.isEmpty()) {
                        LogItem item = items.poll();
                        if(item != null) {
                            jsonArray.put(new JSONObject(item.json));
                        }
                    }
                    jsonObject.put("data", jsonArray);
                    // The header is fetched from the manager once and then reused for every later
                    // batch.
                    if(header == null) {
                        header = MonitorManager.getInstance().copyConfig();
                    }
                    jsonObject.put("header", header);
                    post(POST_LOG_URL, jsonObject.toString());
                } catch (Throwable e) {

                }
            }
        });
    }

    void post(final String url, String content) {
        IFixer iFixer = __fixer_ly06__;
            if(iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{url, content}) != null) {
                return;
            }
        try {
            if(MonitorManager.getInstance() != null) {
                String urlStr = MonitorManager.getInstance().appendCommonParams(url);
                // Sends the body gzip-compressed as JSON, with the manager's common parameters
                // added to the URL; with no manager instance nothing is sent.
                MonitorNetUtil.send(1048576L, urlStr, content.getBytes(), MonitorNetUtil.CompressType.GZIP, "application/json; charset=utf-8", true);
            }
        } catch (Throwable e) {
            // A failure that is not an HttpResponseException keeps status -1 and does not
            // throttle.
            int statusCode = -1;
            if(e instanceof HttpResponseException) {
                statusCode = ((HttpResponseException) e).getStatusCode();
            }
            // Any status from 500 to 600 stops queuing until report lifts the throttle thirty
            // minutes later.
            if(statusCode >= 500 && statusCode <= 600) {
                throttledAt = System.currentTimeMillis();
                throttled = true;
            }
        }
    }

    @Override
    public void report() {
        IFixer iFixer = __fixer_ly06__;
        if(iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        try {
            if(buffer != null) {
                // Flushing the buffer first closes it once a manager exists, so later early
                // entries go straight to this collector.
                buffer.flush();
            }
            long now = System.currentTimeMillis();
            // Example: the last flush was 25 minutes ago with 3 entries pending, so 25 exceeds 20
            // and a flush runs; at 10 minutes, only more than 20 pending entries would force one.
            boolean ready = (now - lastFlushTime) > BATCH_FLUSH_INTERVAL;
            boolean full = pendingCount > MAX_PENDING_SIZE;
            if((ready && pendingCount > 0) || full) {
                flushPending();
            }
            // Thirty minutes after a server error the throttle lifts and entries are accepted
            // again.
            if(throttled && (now - throttledAt) > 30 * 60 * 1000) {
                throttled = false;
            }
        } catch (Throwable e) {

        }

    }

    public interface LogSink {
        void write(String log);
    }

    private volatile LogBuffer2 buffer;
    /**
     * One lock guards both singleton creation and the pending list.
     */
    static final Object lock = new Object();
    private volatile long lastFlushTime;
    volatile int pendingCount;
    volatile JSONObject header;
    private volatile static LogCollector instance;
    final LinkedList<LogItem> pending = new LinkedList<LogItem>();
    private static final String POST_LOG_URL = "https://abapi.apm-service.example/collect/";
    private static final long BATCH_FLUSH_INTERVAL = 20 * 60 * 1000;
    private static final int MAX_PENDING_SIZE = 20;
    private volatile boolean throttled; // whether logs are disabled for a while due to server error
    private volatile long throttledAt;

    /**
     * Receives exception logs when set; while it is null they are not written anywhere.
     */
    private static volatile LogCollector.LogSink sink;
}
