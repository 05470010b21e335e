/*
 * Buffers monitoring records of six kinds in bounded in-memory queues, then flushes them once to
 * MonitorReporter after a manager exists. Callers get the shared instance through getInstance and
 * enqueue records through the add methods. Each queue is guarded by locking on that queue. When a
 * queue is over its limit, the oldest record is dropped, and the drop is reported only while
 * MonitorManager has no instance. startFlushThread starts one background pass that drains the
 * queues in a fixed order and routes each record through the dispatch methods. Each method of the
 * outer class first offers the call to fixerState, and a non-null result takes the place of the
 * method's own work.
 */
package com.dratafen.base.framwork.core.monitor;

import android.text.TextUtils;

import com.dratafen.base.common.util.report.error.ErrorReporter;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONObject;

public class MonitorCache {
    /**
     * Read at the start of every outer method. When it is non-null, fix is called with the
     * method's name and signature strings. A non-null FixerResult makes the method skip its own
     * body; getInstance instead returns that result's value.
     */
    private static volatile IFixer fixerState;

    /**
     * There is one FIFO queue per record kind. Each queue is touched only while holding its own
     * monitor, so producers of different kinds never block each other. The flush pass copies and
     * clears each queue under that same lock.
     */
    final LinkedList<MetricEntry> metricQueue = new LinkedList<>();
    final LinkedList<ServiceEntry> serviceQueue = new LinkedList<>();
    final LinkedList<LogTypeEntry> logTypeQueue = new LinkedList<>();
    final LinkedList<ApiEntry> apiQueue = new LinkedList<>();
    final LinkedList<LogEntry> logQueue = new LinkedList<>();
    final LinkedList<PerformanceEntry> performanceQueue = new LinkedList<>();
    /**
     * Checked before each add. Because the test is size() > maxSize, a queue grows to 301 entries.
     * Once it holds 301, every further add drops the oldest entry and the size stays at 301.
     */
    private int maxSize = 300;
    /**
     * Set by startFlushThread so that a later call does not start a second flush thread.
     */
    private boolean started;
    private static volatile MonitorCache instance;

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked first check see a fully
     * built object. The second check, inside the class lock, stops two racing threads from each
     * creating one.
     */
    public static MonitorCache getInstance() {
        IFixer fixer = fixerState;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/framwork/core/monitor/a;", null, new Object[0]);
            if (result != null) {
                return (MonitorCache) result.value;
            }
        }

        if (instance == null) {
            synchronized(MonitorCache.class) {
                if (instance == null) {
                    instance = new MonitorCache();
                }
            }
        }

        return instance;
    }

    /**
     * Null entries are ignored. For example, with 301 metrics queued, adding one polls the oldest,
     * reports "metrics" as full, then appends the new entry, all under the queue lock.
     */
    public void addMetric(MetricEntry entry) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("a", "(Lcom/dratafen/base/framwork/core/monitor/a$c;)V", this, new Object[]{entry}) == null) {
            if (entry != null) {
                synchronized (this.metricQueue) {
                    if (this.metricQueue.size() > this.maxSize) {
                        this.metricQueue.poll();
                        this.reportCacheFull("metrics");
                    }

                    this.metricQueue.add(entry);
                }
            }

        }
    }

    /**
     * The same bounded add as addMetric, applied to the service queue. Overflow is reported under
     * the hint "servicemonitor", and null entries are ignored.
     */
    public void addService(ServiceEntry service) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("a", "(Lcom/dratafen/base/framwork/core/monitor/a$e;)V", this, new Object[]{service}) == null) {
            if (service != null) {
                synchronized (this.serviceQueue) {
                    if (this.serviceQueue.size() > this.maxSize) {
                        this.serviceQueue.poll();
                        this.reportCacheFull("servicemonitor");
                    }

                    this.serviceQueue.add(service);
                }
            }

        }
    }

    /**
     * The same bounded add for common log records, reporting overflow as "logtype". Null entries
     * are ignored.
     */
    public void addLogType(LogTypeEntry type) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("a", "(Lcom/dratafen/base/framwork/core/monitor/a$b;)V", this, new Object[]{type}) == null) {
            if (type != null) {
                synchronized (this.logTypeQueue) {
                    if (this.logTypeQueue.size() > this.maxSize) {
                        this.logTypeQueue.poll();
                        this.reportCacheFull("logtype");
                    }

                    this.logTypeQueue.add(type);
                }
            }

        }
    }

    /**
     * The null test here is on the queue field, not the argument, so a null log is still enqueued
     * and takes a slot toward the limit. dispatchLog drops it at flush time. Overflow is reported
     * as "log".
     */
    public void addLog(LogEntry log) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("a", "(Lcom/dratafen/base/framwork/core/monitor/a$f;)V", this, new Object[]{log}) == null) {
            if (this.logQueue != null) {
                synchronized (this.logQueue) {
                    if (this.logQueue.size() > this.maxSize) {
                        this.logQueue.poll();
                        this.reportCacheFull("log");
                    }

                    this.logQueue.add(log);
                }
            }

        }
    }

    /**
     * As with addLog, the null test is on the queue field, so a null entry is enqueued. The flush
     * loop skips it by its own null check. Overflow is reported as "performance".
     */
    public void addPerformance(PerformanceEntry performance) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("a", "(Lcom/dratafen/base/framwork/core/monitor/a$d;)V", this, new Object[]{performance}) == null) {
            if (this.performanceQueue != null) {
                synchronized (this.performanceQueue) {
                    if (this.performanceQueue.size() > this.maxSize) {
                        this.performanceQueue.poll();
                        this.reportCacheFull("performance");
                    }

                    this.performanceQueue.add(performance);
                }
            }

        }
    }

    /**
     * The same bounded add for API records, reporting overflow as "apidata". Null entries are
     * ignored.
     */
    public void addApi(ApiEntry api) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("a", "(Lcom/dratafen/base/framwork/core/monitor/a$a;)V", this, new Object[]{api}) == null) {
            if (api != null) {
                synchronized (this.apiQueue) {
                    if (this.apiQueue.size() > this.maxSize) {
                        this.apiQueue.poll();
                        this.reportCacheFull("apidata");
                    }

                    this.apiQueue.add(api);
                }
            }

        }
    }

    /**
     * Sends "cache_full_still_not_inited_" plus the hint to ErrorReporter, for example
     * "cache_full_still_not_inited_log". It does so only while MonitorManager.getInstance()
     * returns null, so drops after the manager exists are not reported. It runs while the caller
     * still holds the queue lock.
     */
    private void reportCacheFull(String hint) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{hint}) == null) {
            if (MonitorManager.getInstance() == null) {
                ErrorReporter.report("cache_full_still_not_inited_" + hint);
            }

        }
    }

    /**
     * Does nothing while MonitorManager has no instance, so records stay queued until a later call
     * finds one. The started flag limits this to one thread. That thread makes a single pass and
     * ends, so records added after their queue was drained stay queued.
     */
    public void startFlushThread() {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            MonitorManager instance = MonitorManager.getInstance();
            if (instance != null) {
                if (!this.started) {
                    this.started = true;
                    (new Thread("handle_cache_monitor_data") {
                        // The thread's own fixer hook, separate from MonitorCache.fixerState,
                        // checked once when run starts.
                        private static volatile IFixer fixerState;

                        @Override
                        public void run() {
                            IFixer fixer = fixerState;
                            if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                                // The whole pass sits in one try. A Throwable from any dispatch is
                                // swallowed and ends the pass. The rest of the current copy is
                                // discarded, and the queues not yet reached keep their records.
                                try {
                                    LinkedList queue;
                                    // The queue is copied and cleared under its lock, then
                                    // dispatched after the lock is released, so producers can keep
                                    // adding during reporting. Queues are drained in this order:
                                    // metrics, service, log type, api, log, performance.
                                    synchronized (MonitorCache.this.metricQueue) {
                                        queue = new LinkedList(MonitorCache.this.metricQueue);
                                        MonitorCache.this.metricQueue.clear();
                                    }

                                    Iterator iterator = queue.iterator();

                                    MetricEntry metricEntry;
                                    while (iterator.hasNext()) {
                                        metricEntry = (MetricEntry) iterator.next();
                                        MonitorCache.this.dispatchMetric(metricEntry);
                                    }

                                    LinkedList queue2;
                                    Iterator queueIterator;
                                    // 加锁同步操作确保可操作到最新数据
                                    synchronized (MonitorCache.this.serviceQueue) {
                                        queue2 = new LinkedList(MonitorCache.this.serviceQueue);
                                        MonitorCache.this.serviceQueue.clear();
                                    }

                                    queueIterator = queue2.iterator();

                                    ServiceEntry serviceEntry;
                                    while (queueIterator.hasNext()) {
                                        serviceEntry = (ServiceEntry) queueIterator.next();
                                        MonitorCache.this.dispatchService(serviceEntry);
                                    }

                                    // 加锁同步操作确保可操作到最新数据
                                    synchronized (MonitorCache.this.logTypeQueue) {
                                        queue2 = new LinkedList(MonitorCache.this.logTypeQueue);
                                        MonitorCache.this.logTypeQueue.clear();
                                    }

                                    queueIterator = queue2.iterator();

                                    LogTypeEntry logTypeEntry;
                                    while (queueIterator.hasNext()) {
                                        logTypeEntry = (LogTypeEntry) queueIterator.next();
                                        MonitorCache.this.dispatchLogType(logTypeEntry);
                                    }

                                    // 加锁同步操作确保可操作到最新数据
                                    synchronized (MonitorCache.this.apiQueue) {
                                        queue2 = new LinkedList(MonitorCache.this.apiQueue);
                                        MonitorCache.this.apiQueue.clear();
                                    }

                                    queueIterator = queue2.iterator();

                                    ApiEntry apiEntry;
                                    while (queueIterator.hasNext()) {
                                        apiEntry = (ApiEntry) queueIterator.next();
                                        MonitorCache.this.dispatchApi(apiEntry);
                                    }

                                    // 加锁同步操作确保可操作到最新数据
                                    synchronized (MonitorCache.this.logQueue) {
                                        queue2 = new LinkedList(MonitorCache.this.logQueue);
                                        MonitorCache.this.logQueue.clear();
                                    }

                                    queueIterator = queue2.iterator();

                                    LogEntry logEntry;
                                    while (queueIterator.hasNext()) {
                                        logEntry = (LogEntry) queueIterator.next();
                                        MonitorCache.this.dispatchLog(logEntry);
                                    }

                                    // 加锁同步操作确保可操作到最新数据
                                    synchronized (MonitorCache.this.performanceQueue) {
                                        queue2 = new LinkedList(MonitorCache.this.performanceQueue);
                                        MonitorCache.this.performanceQueue.clear();
                                    }

                                    queueIterator = queue2.iterator();

                                    // Performance records go straight to
                                    // MonitorReporter.recordPerformanceDetail here rather than
                                    // through a dispatch method. Null entries are skipped.
                                    while (queueIterator.hasNext()) {
                                        PerformanceEntry p = (PerformanceEntry) queueIterator.next();
                                        if (p != null) {
                                            MonitorReporter.recordPerformanceDetail(p.module, p.event, p.params, p.extras, p.tags);
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }

                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Forwards to MonitorReporter.recordUiActionDetail. Null logs are dropped, but unlike the
     * other dispatch methods, no field has to be non-empty.
     */
    void dispatchLog(LogEntry log) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("b", "(Lcom/dratafen/base/framwork/core/monitor/a$f;)V", this, new Object[]{log}) == null) {
            if (log != null) {
                MonitorReporter.recordUiActionDetail(log.module, log.category, log.payload, log.extra);
            }

        }
    }

    /**
     * Routes by exact apiName: "api_error" goes to recordApiError and "api_all" goes to
     * recordApiAll, each with the same seven fields. A null, empty or other name is dropped
     * without any report.
     */
    void dispatchApi(ApiEntry api) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("b", "(Lcom/dratafen/base/framwork/core/monitor/a$a;)V", this, new Object[]{api}) == null) {
            if (api != null && !TextUtils.isEmpty(api.apiName)) {
                if (api.apiName.equals("api_error")) {
                    MonitorReporter.recordApiError(api.startTime, api.endTime, api.url, api.method, api.errorMessage, api.statusCode, api.data);
                } else if (api.apiName.equals("api_all")) {
                    MonitorReporter.recordApiAll(api.startTime, api.endTime, api.url, api.method, api.errorMessage, api.statusCode, api.data);
                }

            }
        }
    }

    /**
     * Needs a non-empty type. The payload is forwarded without a null check.
     */
    void dispatchLogType(LogTypeEntry type) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("b", "(Lcom/dratafen/base/framwork/core/monitor/a$b;)V", this, new Object[]{type}) == null) {
            if (type != null && !TextUtils.isEmpty(type.type)) {
                MonitorReporter.recordCommonLog(type.type, type.payload);
            }

        }
    }

    /**
     * Needs a non-empty service name. The count, tags and extra are forwarded unchecked.
     */
    void dispatchService(ServiceEntry entry) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("b", "(Lcom/dratafen/base/framwork/core/monitor/a$e;)V", this, new Object[]{entry}) == null) {
            if (entry != null && !TextUtils.isEmpty(entry.service)) {
                MonitorReporter.recordService(entry.service, entry.count, entry.tags, entry.extra);
            }

        }
    }

    /**
     * Module, metric and type must all be non-empty. "timer" is matched ignoring case but
     * "counter" must match exactly. So type "Timer" with isTimer false goes to recordDuration,
     * while "Counter" matches neither branch and is dropped. For counters, isTimer chooses
     * recordDirectCounter over recordCounter.
     */
    void dispatchMetric(MetricEntry entry) {
        IFixer fixer = fixerState;
        if (fixer == null || fixer.fix("b", "(Lcom/dratafen/base/framwork/core/monitor/a$c;)V", this, new Object[]{entry}) == null) {
            if (entry != null && !TextUtils.isEmpty(entry.module) && !TextUtils.isEmpty(entry.metric) && !TextUtils.isEmpty(entry.type)) {
                if (entry.type.equalsIgnoreCase("timer")) {
                    // For timers, isTimer chooses between recordTimer and recordDuration.
                    if (entry.isTimer) {
                        MonitorReporter.recordTimer(entry.module, entry.metric, entry.value);
                    } else {
                        MonitorReporter.recordDuration(entry.module, entry.metric, entry.value);
                    }
                } else if (entry.type.equals("counter")) {
                    if (entry.isTimer) {
                        MonitorReporter.recordDirectCounter(entry.module, entry.metric, entry.value);
                    } else {
                        MonitorReporter.recordCounter(entry.module, entry.metric, entry.value);
                    }
                }

            }
        }
    }

    /**
     * Holds the five arguments for one recordPerformanceDetail call, queued until the flush pass.
     */
    static class PerformanceEntry {
        String module;
        String event;
        JSONObject params;
        JSONObject extras;
        JSONObject tags;

        public PerformanceEntry(String module, String event, JSONObject params, JSONObject extras, JSONObject tags) {
            this.module = module;
            this.event = event;
            this.params = params;
            this.extras = extras;
            this.tags = tags;
        }
    }

    /**
     * One API call record. apiName selects the reporter method in dispatchApi, and the other seven
     * fields are passed through in constructor order.
     */
    static class ApiEntry {
        String apiName;
        long startTime;
        long endTime;
        String url;
        String method;
        String errorMessage;
        int statusCode;
        JSONObject data;

        public ApiEntry(String apiName, long startTime, long endTime, String url, String method, String errorMessage, int statusCode, JSONObject data) {
            this.apiName = apiName;
            this.startTime = startTime;
            this.endTime = endTime;
            this.url = url;
            this.method = method;
            this.errorMessage = errorMessage;
            this.statusCode = statusCode;
            this.data = data;
        }
    }

    /**
     * Holds the four arguments of one recordUiActionDetail call.
     */
    static class LogEntry {
        String module;
        String category;
        JSONObject payload;
        JSONObject extra;

        public LogEntry(String module, String category, JSONObject payload, JSONObject extra) {
            this.module = module;
            this.category = category;
            this.payload = payload;
            this.extra = extra;
        }
    }

    /**
     * One common log record; it is dispatched only when type is non-empty.
     */
    static class LogTypeEntry {
        String type;
        JSONObject payload;

        public LogTypeEntry(String type, JSONObject payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    /**
     * One service record forwarded to recordService; service must be non-empty to be dispatched.
     */
    static class ServiceEntry {
        String service;
        int count;
        JSONObject tags;
        JSONObject extra;

        public ServiceEntry(String service, int count, JSONObject tags, JSONObject extra) {
            this.service = service;
            this.count = count;
            this.tags = tags;
            this.extra = extra;
        }
    }

    /**
     * One metric record. type ("timer" or "counter") and isTimer together select one of four
     * MonitorReporter methods, and value is forwarded as a float.
     */
    static class MetricEntry {
        String module;
        String metric;
        float value;
        boolean isTimer;
        String type;

        public MetricEntry(String module, String metric, float value, boolean isTimer, String type) {
            this.module = module;
            this.metric = metric;
            this.value = value;
            this.isTimer = isTimer;
            this.type = type;
        }
    }
}
