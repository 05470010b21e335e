/*
 * Collects image request results and batches them before reporting. Each call to record first
 * forwards the request to MonitorManager's API report, then, if the URL is allowed, merges it into
 * pendingRequests under a key built from scheme, host and status code, and calls flushIfDue.
 * flushIfDue starts a clock on its first call; once the interval has passed, it queues a task on
 * ExecutorManager that empties pendingRequests into a snapshot and sends one image_monitor JSON
 * log per key through reportRecord. The single instance registers itself with MonitorManager, and
 * its report callback runs the same due check. Every method first offers its call to the fixer
 * hook, and a non-null result ends the method there.
 */
package com.dratafen.base.image.monitor;

import android.net.Uri;
import android.text.TextUtils;

import com.dratafen.base.framwork.core.monitor.MonitorManager;
import com.dratafen.base.framwork.core.monitor.Reporter;
import com.dratafen.base.frameworks.core.thread.ExecutorManager;
import com.dratafen.base.frameworks.core.thread.PriorityRunnable;
import com.dratafen.base.monitor.sdk.core.model.LogRecord;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Aggregate image request logs.Connect requests with the same scheme, host and status code together.trigger report when the flush interval has elapsed
 * <br/><br/>
 * CN: 对图片请求日志做聚合处理，将同一scheme、host和状态码的多次请求合在一起，超过上报间隔时触发上报
 */
public class ImageRequestCollector implements Reporter {

    /**
     * Hook read at the start of each method; while it is null, each method runs its own body.
     */
    private static volatile IFixer fixerHolder;
    /**
     * Guards only the lazy creation of instance in getInstance.
     */
    private final static Object LOCK = new Object();

    private static volatile ImageRequestCollector instance;

    /**
     * Shared time of the last flush; zero means flushIfDue has not run yet, so that first call
     * only starts the interval.
     */
    private static volatile long lastFlushTime;

    /**
     * Merged records keyed by scheme, host and code; every read and write locks on the map itself,
     * so record and the flush task can run on different threads.
     */
    final HashMap<String, LogRecord> pendingRequests = new HashMap<>();

    /**
     * Runs the due check without recording a request, so a batch can still be flushed when no new
     * image requests arrive; any throwable is swallowed.
     */
    @Override
    public void report() {
        IFixer fixer = fixerHolder;
        if (fixer != null && fixer.fix("a", "()V", ImageRequestCollector.this, new Object[0]) != null) {
            return;
        }
        try {
            flushIfDue();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Private, so the only instance comes from getInstance, and registering here happens once for
     * that instance.
     */
    private ImageRequestCollector() {
        MonitorManager.registerListener(this);
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once instance is set, the second
     * check inside LOCK stops two threads that both saw null from building two collectors, and
     * volatile makes the finished object visible to other threads.
     */
    public static ImageRequestCollector getInstance() {
        IFixer fixer = fixerHolder;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "()Lcom/dratafen/base/a/a/a/a;", null, new Object[0]);
            if (fix != null) {
                return (ImageRequestCollector) fix.value;
            }
        }
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ImageRequestCollector();
                }
            }
        }
        return instance;
    }

    /**
     * add image request log to pendingRequests
     */
    public void record(String url, int code, String ip, long timeConsumed, JSONObject extraInfo) {
        IFixer fixer = fixerHolder;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;ILjava/lang/String;JLorg/json/JSONObject;)V", ImageRequestCollector.this, new Object[]{url, Integer.valueOf(code), ip, Long.valueOf(timeConsumed), extraInfo}) != null) {
            return;
        }
        try {
            // The API report runs for every request before the allow check, so URLs that are
            // filtered out are still reported here. A null extraInfo gives a request start of 0.
            MonitorManager.reportApi(timeConsumed, extraInfo != null ? extraInfo.optLong("requestStart") : 0L, url, ip, "", code, extraInfo);

            if (!isAllowed(url)) {
                return;
            }

            /**
             * the combined key
             */
            Uri uri = Uri.parse(url);
            // Requests that differ only in path or query share a key, e.g. https, cdn and 404 give
            // httpscdn404; a URL without a scheme or host contributes the text null.
            String key = uri.getScheme() + uri.getHost() + code;
            // The lock makes the get-then-put atomic against the flush task, which copies and
            // clears the map under the same lock.
            synchronized (pendingRequests) {
                LogRecord record = pendingRequests.get(key);
                if (record == null) {
                    /**
                     * execute when first enter
                     */
                    long ts = System.currentTimeMillis();
                     record = new LogRecord(url, code, ip, ts, timeConsumed, extraInfo);
                    pendingRequests.put(key, record);
                } else {
                    // Later requests add to duration and count but overwrite url, timestamp and
                    // extra, so the report shows the newest URL seen for the key.
                    record.duration += timeConsumed;
                    record.count += 1;
                    // An empty ip keeps the previously stored one instead of blanking it.
                    if (!TextUtils.isEmpty(ip)) {
                        record.ip = ip;
                    }
                    record.url = url;
                    record.timestamp = System.currentTimeMillis();
                    record.extra = extraInfo;
                }
            }
            // Called outside the lock, so the due check never holds pendingRequests.
            flushIfDue();
        } catch (Throwable ignored) {
        }

    }

    private void flushIfDue() {
        IFixer fixer = fixerHolder;
        if (fixer != null && fixer.fix("c", "()V", ImageRequestCollector.this, new Object[0]) != null) {
            return;
        }
        // The first call only starts the clock, so nothing is flushed until a full interval after
        // it.
        if (lastFlushTime == 0) {
            lastFlushTime = System.currentTimeMillis();
            return;
        }

        long now = System.currentTimeMillis();

        /**
         * report pending requests once the flush interval has elapsed
         */
        if (now - lastFlushTime > getFlushIntervalMillis()) {
            // lastFlushTime moves before the task is queued, so calls within the next interval do
            // not queue another flush.
            lastFlushTime = System.currentTimeMillis();
            // Reporting runs on the executor, so the recording thread does not build or send the
            // JSON.
            ExecutorManager.getInstance().execute(new PriorityRunnable() {

                private static volatile IFixer fixerHolder;

                @Override
                public void run() {
                    IFixer fixer = fixerHolder;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    try {
                        // Copying and then clearing inside one lock sends each merged record
                        // exactly once; requests recorded while reporting runs go into the next
                        // batch.
                        HashMap<String, LogRecord> waitingReports = new HashMap<>();
                        synchronized (pendingRequests) {
                            waitingReports.putAll(pendingRequests);
                            pendingRequests.clear();
                        }
                        // An interval with no allowed requests sends nothing.
                        if (waitingReports.isEmpty()) {
                            return;
                        }

                        Set<Map.Entry<String, LogRecord>> entries = waitingReports.entrySet();
                        for (Map.Entry<String, LogRecord> item : entries) {
                            reportRecord(item.getValue());
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
    }

    /**
     * The interval comes from MonitorManager in seconds, e.g. 30 becomes 30000 ms; a missing
     * manager or a value of zero or less falls back to 120000 ms, two minutes.
     */
    private long getFlushIntervalMillis() {
        IFixer fixer = fixerHolder;
        if (fixer != null) {
            FixerResult fix = fixer.fix("d", "()J", ImageRequestCollector.this, new Object[0]);
            if (fix != null) {
                return (long) fix.value;
            }
        }
        MonitorManager monitorManager = MonitorManager.getInstance();
        if (monitorManager != null && monitorManager.getImageSampleInterval() > 0) {
            return monitorManager.getImageSampleInterval() * 1000L;
        }
        return 1000 * 60 * 2L;
    }

    void reportRecord(LogRecord record) {
        IFixer fixer = fixerHolder;
        if (fixer != null && fixer.fix("a", "(Lcom/dratafen/base/a/a/a/e/b;)V", ImageRequestCollector.this, new Object[]{record}) != null) {
            return;
        }
        MonitorManager manager = MonitorManager.getInstance();
        // A null record or a missing manager drops the record silently.
        if (record == null || null == manager) {
            return;
        }

        try {
            // One flat JSON object per merged key; count and duration carry the totals built up in
            // record.
            JSONObject header = new JSONObject();
            header.put("log_type", "image_monitor");
            header.put("uri", record.url);
            header.put("count", record.count);
            header.put("ip", record.ip);
            header.put("status", record.status);
            header.put("timestamp", record.timestamp);
            header.put("duration", record.duration);
            header.put("network_type", manager.getNetworkType());
            // session_id is added only when the manager has a non-empty one, and extra only when
            // the newest request supplied it.
            if (!TextUtils.isEmpty(manager.getSessionId())) {
                header.put("session_id", manager.getSessionId());
            }
            if (record.extra != null) {
                header.put("extra", record.extra);
            }

            // Errors are swallowed here, so one failing record does not stop the loop in the flush
            // task from reporting the rest.
            manager.reportImageMonitor(header.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * The method to determine whether the request for this url is recorded
     */
    public boolean isAllowed(String imageUrl) {
        IFixer fixer = fixerHolder;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;)Z", ImageRequestCollector.this, new Object[]{imageUrl});
            if (fix != null) {
                return (boolean) fix.value;
            }
        }
        // With no MonitorManager or an empty URL, the request counts as allowed and is recorded;
        // otherwise the manager's isImageAllowed decides.
        if (null == MonitorManager.getInstance() || TextUtils.isEmpty(imageUrl)) {
            return true;
        }
        MonitorManager monitorManager = MonitorManager.getInstance();
        return monitorManager != null && monitorManager.isImageAllowed(imageUrl);
    }
}
