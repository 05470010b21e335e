package com.dratafen.base.framwork.core.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.frameworks.core.report.ReportSink;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The monitor: created once by initLegacy with the app's header and a provider of common
 * parameters, it answers the sampling questions of the reporters, hands out the ReportSink and
 * calls every registered Reporter once a minute so it can send what it collected. Which log
 * types, metrics, services and image hosts are sampled is decided by the APM service's sampling
 * settings; none are received in this app, so nothing is sampled, and records are only logged
 * while the local monitor (debug logging) is on.
 */
public final class MonitorManager {
    private static final String TAG = "MonitorManager";
    private static final long REPORT_INTERVAL_SECONDS = 60;
    private static final String PREFS = "monitor_manager";
    private static final String KEY_LAST_VERSION = "last_app_version";

    private static volatile MonitorManager instance;
    private static final List<Reporter> listeners = new CopyOnWriteArrayList<>();

    /**
     * Supplies the parameters added to every upload URL and the current session.
     */
    public interface ConfigProvider {
        Map<String, String> getCommonParams();

        String getSessionId();
    }

    private final Context context;
    private final JSONObject header;
    private final ConfigProvider provider;
    private final int versionChangeState;
    private final ReportSink reporter = new LogSink();
    private volatile boolean offline;

    private MonitorManager(Context context, JSONObject header, ConfigProvider provider) {
        this.context = context;
        this.header = header;
        this.provider = provider;
        this.versionChangeState = readVersionChange(context, header.optString("app_version", ""));
    }

    public static MonitorManager getInstance() {
        return instance;
    }

    /**
     * Creates the monitor once; later calls are ignored. Records cached before this point are
     * then replayed, and the registered reporters are called every minute.
     */
    public static void initLegacy(Context context, JSONObject header, ConfigProvider provider) {
        synchronized (MonitorManager.class) {
            if (instance != null || context == null) {
                return;
            }
            instance = new MonitorManager(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                    header != null ? header : new JSONObject(), provider);
        }
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "monitor_report");
                thread.setDaemon(true);
                return thread;
            }
        });
        timer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                for (Reporter listener : listeners) {
                    try {
                        listener.report();
                    } catch (Throwable t) {
                        Log.w(TAG, "reporter failed", t);
                    }
                }
            }
        }, REPORT_INTERVAL_SECONDS, REPORT_INTERVAL_SECONDS, TimeUnit.SECONDS);
        MonitorCache.getInstance().startFlushThread();
    }

    public static void registerListener(Reporter listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Reports one sampled API call: duration and send time in ms, the URL, server IP, trace code,
     * status and extra details.
     */
    public static void reportApi(long duration, long sendTime, String url, String ip, String traceCode, int status,
                                 JSONObject extra) {
        MonitorManager manager = instance;
        if (manager == null || !(manager.isLogTypeAllowed("api_all") || manager.isLocalMonitorOn())) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("duration", duration);
            json.put("timestamp", sendTime);
            json.put("uri", url);
            json.put("ip", ip);
            json.put("trace_code", traceCode);
            json.put("status", status);
            json.put("extra", extra);
            manager.reporter.sendTypedLog("api_all", "api_sample", json.toString(), false);
        } catch (JSONException ignored) {
        }
    }

    public void reportApiAll(long startTime, long endTime, String serviceType, String urlType, String url, int resultCode,
                             JSONObject responseBody) {
        reportApiLog("api_all", startTime, endTime, serviceType, urlType, url, resultCode, responseBody);
    }

    public void reportApiError(long startTime, long endTime, String serviceType, String urlType, String url, int resultCode,
                               JSONObject responseBody) {
        reportApiLog("api_error", startTime, endTime, serviceType, urlType, url, resultCode, responseBody);
    }

    private void reportApiLog(String logType, long startTime, long endTime, String serviceType, String urlType, String url,
                              int resultCode, JSONObject responseBody) {
        if (!isLogTypeAllowed(logType) && !isLocalMonitorOn()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("duration", endTime - startTime);
            json.put("timestamp", startTime);
            json.put("service_type", serviceType);
            json.put("url_type", urlType);
            json.put("uri", url);
            json.put("status", resultCode);
            json.put("response", responseBody);
            reporter.sendTypedLog(logType, logType, json.toString(), false);
        } catch (JSONException ignored) {
        }
    }

    public void reportImageMonitor(String json) {
        reporter.sendLog("image_monitor", json, false);
    }

    public ReportSink getReporter() {
        return reporter;
    }

    /**
     * While offline, records are dropped instead of reported.
     */
    public void setOfflineMode(boolean offline) {
        this.offline = offline;
    }

    /**
     * The local monitor logs every record whether sampled or not; it is on while debug logging
     * is.
     */
    public boolean isLocalMonitorOn() {
        return Logger.debug();
    }

    public boolean isLogTypeAllowed(String logType) {
        return false;
    }

    public boolean isMetricTypeAllowed(String metric) {
        return false;
    }

    public boolean isServiceAllowed(String service) {
        return false;
    }

    /**
     * Seconds between image samples; 0 lets the collector use its own interval.
     */
    public int getImageSampleInterval() {
        return 0;
    }

    public boolean isImageAllowed(String imageUrl) {
        return false;
    }

    /**
     * 1 on the first launch the monitor sees, 2 on the first launch after a version change, 0
     * otherwise.
     */
    public int getVersionChangeState() {
        return versionChangeState;
    }

    public String getSessionId() {
        return provider != null ? provider.getSessionId() : null;
    }

    /**
     * The NetworkUtils.NetworkType value of the current network.
     */
    public int getNetworkType() {
        return NetworkUtils.getNetworkType(context).getValue();
    }

    /**
     * A copy of the header given at init, safe for the caller to change.
     */
    public JSONObject copyConfig() {
        try {
            return new JSONObject(header.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * The URL with the provider's common parameters added as query parameters, except those it
     * already has.
     */
    public String appendCommonParams(String url) {
        Map<String, String> params = provider != null ? provider.getCommonParams() : null;
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && uri.getQueryParameter(entry.getKey()) == null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    private static int readVersionChange(Context context, String version) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String last = prefs.getString(KEY_LAST_VERSION, null);
        if (!TextUtils.equals(last, version)) {
            prefs.edit().putString(KEY_LAST_VERSION, version).apply();
        }
        if (last == null) {
            return 1;
        }
        return TextUtils.equals(last, version) ? 0 : 2;
    }

    /**
     * Writes each record to the log, unless the monitor is offline.
     */
    private final class LogSink implements ReportSink {
        private void log(String kind, String text) {
            if (!offline) {
                Log.d(TAG, kind + " " + text);
            }
        }

        @Override
        public void logCounter(String service, String type, String name, float value, boolean realtime) {
            log("counter", service + "/" + type + "/" + name + "=" + value);
        }

        @Override
        public void logDirectCounter(String service, String type, String name, float value, boolean realtime) {
            log("direct_counter", service + "/" + type + "/" + name + "=" + value);
        }

        @Override
        public void logTimer(String service, String type, String name, float value, boolean realtime) {
            log("timer", service + "/" + type + "/" + name + "=" + value);
        }

        @Override
        public void logDirectTimer(String name, String tags, float value, boolean realtime) {
            log("direct_timer", name + "/" + tags + "=" + value);
        }

        @Override
        public void sendLog(String logType, String json, boolean realtime) {
            log(logType, json);
        }

        @Override
        public void sendTypedLog(String logType, String subType, String json, boolean realtime) {
            log(logType + "/" + subType, json);
        }
    }
}
