/*
 * Static facade that routes monitoring events (API calls, counters, timers, common logs, service
 * status, performance and UI actions) to one of two places. While MonitorManager has no instance,
 * events go into MonitorCache. Once it has one, they become JSON payloads sent through the
 * monitor's ReportSink and passed to an optional MonitorListener. Every static method first reads
 * fixerRef. When it is set and fix returns a non-null FixerResult, that result replaces the whole
 * body, and its value is returned by non-void methods. Payloads get ab_version through
 * attachAbVersion before either path. Whether a payload is sent, and its realtime flag, come from
 * isTracked, isMonitored or isRealtime plus the monitor's local-monitor switch, and the record
 * bodies drop any exception they hit.
 */
package com.dratafen.base.framwork.core.monitor;

import android.text.TextUtils;

import com.dratafen.base.frameworks.core.report.ReportSink;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

public class MonitorReporter {
    /**
     * AB version written into payloads by attachAbVersion; while it is empty, payloads pass
     * through unchanged.
     */
    private static String abVersion;
    /**
     * Optional observer, told about an event only after the monitor path has handled it; events
     * that go to MonitorCache never reach it.
     */
    private static MonitorListener listener;

    /**
     * Each method copies this into a local once, so the null check and the fix call use the same
     * instance even if another thread changes the field.
     */
    private static volatile IFixer fixerRef;

    /**
     * Callbacks receive the enriched payloads; onCommonLog also carries UI actions and service
     * logs, under the channel names "ui_action" and "service".
     */
    public interface MonitorListener {
        void onApiAll(long startTime, long endTime, String serviceType, String urlType, String url, int resultCode, JSONObject responseBody);

        void onApiError(long startTime, long endTime, String serviceType, String urlType, String url, int resultCode, JSONObject responseBody);

        void onTimer(String service, String timer, float value);

        void onImageTimer(String service, String timer, float value);

        void onCommonLog(String serviceName, JSONObject jsonObject);

        void onPerformance(String service, String metric, JSONObject category, JSONObject timer, JSONObject value);
    }

    public static void recordApiAll(long startTime, long endTime, String serviceType, String urlType, String url, int resultCode, JSONObject responseBody) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            // The key and descriptor string identify this method to fix; a non-null result means
            // the call was handled there and the body below is skipped.
            FixerResult fixResult = fixer.fix("a", "(JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;ILorg/json/JSONObject;)V", null, new Object[]{Long.valueOf(startTime), Long.valueOf(endTime), serviceType, urlType, url, Integer.valueOf(resultCode), responseBody});
            if (fixResult != null) {
                return;
            }
        }
        try {
            // Runs before the cache check so cached entries already carry ab_version; when
            // abVersion is set, the caller's responseBody is modified in place, or a new object is
            // created if it was null.
            JSONObject responseBody2 = attachAbVersion(responseBody);
            // Monitor not ready yet: hand the entry to the cache
            if (getMonitor() == null) {
                MonitorCache.getInstance().addApi(new MonitorCache.ApiEntry("api_all", startTime, endTime, serviceType, urlType, url, resultCode, responseBody2));
                return;
            }
            // The report goes first and the listener second; if reportApiAll throws, the listener
            // is skipped and the catch drops the error.
            getMonitor().reportApiAll(startTime, endTime, serviceType, urlType, url, resultCode, responseBody2);
            if (listener != null) {
                listener.onApiAll(startTime, endTime, serviceType, urlType, url, resultCode, responseBody2);
            }
        } catch (Throwable th) {
        }
    }

    public static void recordApiError(long startTime, long endTime, String serviceType, String urlType, String url, int resultCode, JSONObject responseBody) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "(JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;ILorg/json/JSONObject;)V", null, new Object[]{Long.valueOf(startTime), Long.valueOf(endTime), serviceType, urlType, url, Integer.valueOf(resultCode), responseBody});
            if (fixResult != null) {
                return;
            }
        }
        try {
            JSONObject responseBody2 = attachAbVersion(responseBody);
            if (getMonitor() == null) {
                // Same cache entry type as recordApiAll, told apart only by the "api_error" label.
                MonitorCache.getInstance().addApi(new MonitorCache.ApiEntry("api_error", startTime, endTime, serviceType, urlType, url, resultCode, responseBody2));
                return;
            }
            getMonitor().reportApiError(startTime, endTime, serviceType, urlType, url, resultCode, responseBody2);
            if (listener != null) {
                listener.onApiError(startTime, endTime, serviceType, urlType, url, resultCode, responseBody2);
            }
        } catch (Throwable th) {
        }
    }

    @Deprecated
    public static void recordCounter(String serviceName, String timerName, float value) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;F)V", null, new Object[]{serviceName, timerName, Float.valueOf(value)});
            if (fixResult != null) {
                return;
            }
        }
        try {
            if (getMonitor() == null) {
                // Cached with the flag false; recordDirectCounter and recordTimer pass true.
                MonitorCache.getInstance().addMetric(new MonitorCache.MetricEntry(serviceName, timerName, value, false, "counter"));
            } else if (getReporter() != null && (isRealtime(serviceName) || getMonitor().isLocalMonitorOn())) {
                getReporter().logCounter(serviceName, "service_monitor", timerName, value, isRealtime(serviceName));
            }
        } catch (Throwable th) {
        }
    }

    @Deprecated
    public static void recordDirectCounter(String serviceName, String timerName, float value) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;F)V", null, new Object[]{serviceName, timerName, Float.valueOf(value)});
            if (fixResult != null) {
                return;
            }
        }
        try {
            if (getMonitor() == null) {
                MonitorCache.getInstance().addMetric(new MonitorCache.MetricEntry(serviceName, timerName, value, true, "counter"));
            } else if (getReporter() != null) {
                // The direct counter is logged only for realtime services, but the service metric
                // is built on every call; recordServiceMetric itself sends it only while local
                // monitoring is on.
                if (isRealtime(serviceName)) {
                    getReporter().logDirectCounter(serviceName, "service_monitor", timerName, value, true);
                }
                recordServiceMetric(serviceName, "service_monitor", timerName, value);
            }
        } catch (Throwable th) {
        }
    }

    @Deprecated
    public static void recordTimer(String serviceName, String timerName, float value) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("c", "(Ljava/lang/String;Ljava/lang/String;F)V", null, new Object[]{serviceName, timerName, Float.valueOf(value)});
            if (fixResult != null) {
                return;
            }
        }
        try {
            if (getMonitor() == null) {
                MonitorCache.getInstance().addMetric(new MonitorCache.MetricEntry(serviceName, timerName, value, true, "timer"));
            } else if (getReporter() != null) {
                // serviceName becomes recordTimerInternal's timerName and timerName its timerTags,
                // so the metric is named page_load_<serviceName> and keyed by timerName.
                recordTimerInternal(serviceName, timerName, value, isRealtime(serviceName));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Also checks the cache path itself because subclasses can call it directly. Example: ("feed",
     * "first_draw", 120f, false) skips logDirectTimer and builds service "page_load_feed" with
     * value {"first_draw":120.0}.
     */
    protected static void recordTimerInternal(String timerName, String timerTags, float timerValues, boolean forceLogRealTime) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;FZ)V", null, new Object[]{timerName, timerTags, Float.valueOf(timerValues), Boolean.valueOf(forceLogRealTime)});
            if (fixResult != null) {
                return;
            }
        }
        try {
            if (getMonitor() == null) {
                MonitorCache.getInstance().addMetric(new MonitorCache.MetricEntry(timerName, timerTags, timerValues, true, "timer"));
                return;
            }
            if (getReporter() != null) {
                if (forceLogRealTime) {
                    getReporter().logDirectTimer(timerName, timerTags, timerValues, forceLogRealTime);
                }
                recordServiceMetric(timerName, "page_load", timerTags, timerValues);
                if (listener != null) {
                    // Fires whenever a reporter exists, even when recordServiceMetric sent
                    // nothing.
                    listener.onTimer(timerName, timerTags, timerValues);
                }
            }
        } catch (Throwable th) {
        }
    }

    @Deprecated
    public static void recordDuration(String timerName, String timerTags, float timerValues) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("d", "(Ljava/lang/String;Ljava/lang/String;F)V", null, new Object[]{timerName, timerTags, Float.valueOf(timerValues)});
            if (fixResult != null) {
                return;
            }
        }
        try {
            if (getMonitor() == null) {
                MonitorCache.getInstance().addMetric(new MonitorCache.MetricEntry(timerName, timerTags, timerValues, false, "timer"));
                return;
            }
            if (getReporter() != null) {
                // The realtime check uses the timer name, not the tags.
                boolean realtime = isRealtime(timerName);
                String serviceMonitorType = "service_monitor";
                if (realtime) {
                    getReporter().logTimer(timerName, serviceMonitorType, timerTags, timerValues, true);
                }
                // Example: timerTags "image_load_time" with timerName "avatar" yields service
                // "image_monitor_avatar"; any other tag yields "service_monitor_avatar".
                recordServiceMetric(timerName, TextUtils.equals(timerTags, "image_load_time") ? "image_monitor" : serviceMonitorType, timerTags, timerValues);
                if (listener != null) {
                    // Called for every duration, not only image tags.
                    listener.onImageTimer(timerName, timerTags, timerValues);
                }
            }
        } catch (Throwable th) {
        }
    }

    public static void recordCommonLog(String log, JSONObject jsonObject) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;)V", null, new Object[]{log, jsonObject});
            if (fixResult != null) {
                return;
            }
        }
        try {
            // The same object the caller passed in receives ab_version here and log_type,
            // network_type, timestamp and session_id below.
            JSONObject jsonObject2 = attachAbVersion(jsonObject);
            if (getMonitor() == null) {
                MonitorCache.getInstance().addLogType(new MonitorCache.LogTypeEntry(log, jsonObject2));
                return;
            }
            // jsonObject2 is null only when abVersion is empty and the caller passed null; then
            // nothing is sent and the listener is not told.
            if (jsonObject2 != null) {
                jsonObject2.put("log_type", log);
                jsonObject2.put("network_type", getNetworkType());
                jsonObject2.put("timestamp", System.currentTimeMillis());
                // session_id is added only when MonitorManager reports a non-empty one, which is
                // the same rule in every payload builder below.
                if (MonitorManager.getInstance() != null && !TextUtils.isEmpty(MonitorManager.getInstance().getSessionId())) {
                    jsonObject2.put("session_id", MonitorManager.getInstance().getSessionId());
                }
                if (getReporter() != null) {
                    String tag = "common_log";
                    // Only log "block_monitor" gets its own tag; every other log goes under
                    // "common_log".
                    if (TextUtils.equals(log, "block_monitor")) {
                        tag = "block_monitor";
                    }
                    // The realtime flag is isTracked(log), so a send allowed only by local
                    // monitoring goes out as non-realtime.
                    if (isTracked(log) || getMonitor().isLocalMonitorOn()) {
                        getReporter().sendTypedLog(tag, tag, jsonObject2.toString(), isTracked(log));
                    }
                }
                if (listener != null) {
                    // The listener channel is always "common_log", even for block_monitor logs.
                    listener.onCommonLog("common_log", jsonObject2);
                }
            }
        } catch (Throwable th) {
        }
    }

    public static void recordServiceStatus(String serviceName, int status, JSONObject logMap) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;ILorg/json/JSONObject;)V", null, new Object[]{serviceName, Integer.valueOf(status), logMap});
            if (fixResult != null) {
                return;
            }
        }
        try {
            JSONObject logMap2 = attachAbVersion(logMap);
            if (getMonitor() == null) {
                // Status-only records are cached with a null category.
                MonitorCache.getInstance().addService(new MonitorCache.ServiceEntry(serviceName, status, null, logMap2));
            } else {
                // recordServiceLog puts the null category under "value", and Android's
                // JSONObject.put with a null value leaves that key out.
                recordServiceLog(serviceName, status, null, logMap2);
            }
        } catch (Throwable th) {
        }
    }

    public static void recordServiceValue(String serviceName, JSONObject jsonObject, JSONObject jsonObject2) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;Lorg/json/JSONObject;)V", null, new Object[]{serviceName, jsonObject, jsonObject2});
            if (fixResult != null) {
                return;
            }
        }
        try {
            JSONObject jsonObject3 = attachAbVersion(jsonObject2);
            if (getMonitor() == null) {
                MonitorCache.getInstance().addService(new MonitorCache.ServiceEntry(serviceName, 0, jsonObject, jsonObject3));
            } else if (jsonObject != null && jsonObject.length() > 0) {
                recordServiceLog(serviceName, 0, jsonObject, jsonObject3);
            }
        } catch (Throwable th) {
        }
    }

    public static void recordService(String serviceName, int status, JSONObject category, JSONObject logMap) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;ILorg/json/JSONObject;Lorg/json/JSONObject;)V", null, new Object[]{serviceName, Integer.valueOf(status), category, logMap});
            if (fixResult != null) {
                return;
            }
        }
        try {
            JSONObject logMap2 = attachAbVersion(logMap);
            if (getMonitor() == null) {
                MonitorCache.getInstance().addService(new MonitorCache.ServiceEntry(serviceName, status, category, logMap2));
            } else {
                recordServiceLog(serviceName, status, category, logMap2);
            }
        } catch (Throwable th) {
        }
    }

    public static void recordPerformance(String service, JSONObject metric, JSONObject category, JSONObject timer) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;Lorg/json/JSONObject;Lorg/json/JSONObject;)V", null, new Object[]{service, metric, category, timer});
            if (fixResult != null) {
                return;
            }
        }
        // Shifts arguments: service becomes log, the metric string is empty, and the metric,
        // category and timer objects fill service, category and timer of recordPerformanceDetail.
        recordPerformanceDetail(service, "", metric, category, timer);
    }

    public static void recordPerformanceDetail(String log, String metric, JSONObject service, JSONObject category, JSONObject timer) {
        JSONObject extraStatus;
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Lorg/json/JSONObject;Lorg/json/JSONObject;Lorg/json/JSONObject;)V", null, new Object[]{log, metric, service, category, timer});
            if (fixResult != null) {
                return;
            }
        }
        // A null service object drops the event entirely, including the cache path.
        if (service == null) {
            return;
        }
        try {
            JSONObject telemetry = attachAbVersion(timer);
            if (getMonitor() == null) {
                MonitorCache.getInstance().addPerformance(new MonitorCache.PerformanceEntry(log, metric, service, category, telemetry));
                return;
            }
            // telemetry is still null only when abVersion is empty and timer was null.
            if (telemetry == null) {
                telemetry = new JSONObject();
            }
            telemetry.put("service", log);
            telemetry.put("log_type", "performance_monitor");
            telemetry.put("timestamp", System.currentTimeMillis());
            if (MonitorManager.getInstance() != null && !TextUtils.isEmpty(MonitorManager.getInstance().getSessionId())) {
                telemetry.put("session_id", MonitorManager.getInstance().getSessionId());
            }
            telemetry.put("extra_values", service);
            // For log "start", start_mode from the monitor's version change state is written into
            // category, creating it when null; this modifies the caller's object.
            if (TextUtils.equals("start", log)) {
                if (category == null) {
                    category = new JSONObject();
                }
                category.put("start_mode", getMonitor().getVersionChangeState());
                extraStatus = category;
            } else {
                extraStatus = category;
            }
            // Both branches use category; when it is null, put leaves extra_status out of the
            // payload.
            telemetry.put("extra_status", extraStatus);
            if (getReporter() != null) {
                // From recordPerformance the metric is empty, so isRealtime returns false and only
                // isMonitored(log) sets the flag; unlike other paths, the send does not wait for
                // an allow check.
                boolean realtime = isMonitored(log) || isRealtime(metric);
                getReporter().sendTypedLog("performance_monitor", log, telemetry.toString(), realtime);
            }
            if (listener != null) {
                listener.onPerformance(log, metric, service, extraStatus, telemetry);
            }
        } catch (Exception unused) {
        }
    }

    public static void recordUiAction(String action, String type, JSONObject jsonObject) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Lorg/json/JSONObject;)V", null, new Object[]{action, type, jsonObject});
            if (fixResult != null) {
                return;
            }
        }
        // The short form passes no timer, so with an empty abVersion a new JSONObject is created
        // below.
        recordUiActionDetail(action, type, jsonObject, null);
    }

    public static void recordUiActionDetail(String action, String type, JSONObject logMap, JSONObject timer) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Lorg/json/JSONObject;Lorg/json/JSONObject;)V", null, new Object[]{action, type, logMap, timer});
            if (fixResult != null) {
                return;
            }
        }
        try {
            JSONObject timerJson = attachAbVersion(timer);
            if (getMonitor() == null) {
                // The cache keeps the caller's logMap; context, page and action are added only
                // when sent.
                MonitorCache.getInstance().addLog(new MonitorCache.LogEntry(action, type, logMap, timerJson));
                return;
            }
            if (timerJson == null) {
                timerJson = new JSONObject();
            }
            timerJson.put("log_type", "ui_action");
            timerJson.put("timestamp", System.currentTimeMillis());
            if (MonitorManager.getInstance() != null && !TextUtils.isEmpty(MonitorManager.getInstance().getSessionId())) {
                timerJson.put("session_id", MonitorManager.getInstance().getSessionId());
            }
            timerJson.put("action", action);
            timerJson.put("page", type);
            timerJson.put("context", logMap);
            if (getReporter() != null) {
                // The flag reflects whether the "ui_action" type is allowed, not the specific
                // action; the log is sent either way.
                boolean isTracked = isTracked("ui_action");
                getReporter().sendLog("ui_action", timerJson.toString(), isTracked);
            }
            if (listener != null) {
                listener.onCommonLog("ui_action", timerJson);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Builds one service_monitor payload per metric and sends it, tagged with type, only while
     * local monitoring is on and always as non-realtime. Example: ("feed", "page_load", "fps",
     * 58f) gives service "page_load_feed", status 0 and value {"fps":58.0}.
     */
    protected static void recordServiceMetric(String service, String type, String status, float value) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;F)V", null, new Object[]{service, type, status, Float.valueOf(value)});
            if (fixResult != null) {
                return;
            }
        }
        try {
            // A fresh payload each call, so caller objects are never touched here.
            JSONObject logMap = new JSONObject();
            logMap.put("log_type", "service_monitor");
            logMap.put("service", type + "_" + service);
            logMap.put("status", 0);
            logMap.put("network_type", getNetworkType());
            JSONObject timer = new JSONObject();
            timer.put(status, value);
            logMap.put("value", timer);
            logMap.put("timestamp", System.currentTimeMillis());
            if (MonitorManager.getInstance() != null && !TextUtils.isEmpty(MonitorManager.getInstance().getSessionId())) {
                logMap.put("session_id", MonitorManager.getInstance().getSessionId());
            }
            if (getReporter() != null && getMonitor().isLocalMonitorOn()) {
                getReporter().sendTypedLog("service_monitor", type, logMap.toString(), false);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Shared send path for recordServiceStatus, recordServiceValue and recordService once a
     * monitor exists. valueExtra is filled in place, so log_type, service, status, value and
     * timestamp overwrite any keys of those names the caller set.
     */
    private static void recordServiceLog(String serviceName, int status, JSONObject originalValue, JSONObject valueExtra) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "(Ljava/lang/String;ILorg/json/JSONObject;Lorg/json/JSONObject;)V", null, new Object[]{serviceName, Integer.valueOf(status), originalValue, valueExtra});
            if (fixResult != null) {
                return;
            }
        }
        try {
            JSONObject logMap = valueExtra;
            if (valueExtra == null) {
                logMap = new JSONObject();
            }
            logMap.put("log_type", "service_monitor");
            logMap.put("service", serviceName);
            logMap.put("status", status);
            logMap.put("network_type", getNetworkType());
            logMap.put("value", originalValue);
            logMap.put("timestamp", System.currentTimeMillis());
            if (MonitorManager.getInstance() != null && !TextUtils.isEmpty(MonitorManager.getInstance().getSessionId())) {
                logMap.put("session_id", MonitorManager.getInstance().getSessionId());
            }
            // Sent when the service is allowed or local monitoring is on; the realtime flag is
            // isMonitored alone.
            if (getReporter() != null && (isMonitored(serviceName) || getMonitor().isLocalMonitorOn())) {
                getReporter().sendLog("service_monitor", logMap.toString(), isMonitored(serviceName));
            }
            if (listener != null) {
                // The listener runs whether or not the log was sent.
                listener.onCommonLog("service", logMap);
            }
        } catch (Throwable th) {
        }
    }

    // Adds the AB version to the payload unless it already carries one
    private static JSONObject attachAbVersion(JSONObject logMap) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Lorg/json/JSONObject;)Lorg/json/JSONObject;", null, new Object[]{logMap});
            if (fixResult != null) {
                return (JSONObject) fixResult.value;
            }
        }
        // Empty abVersion returns the argument as is, so null stays null; otherwise null becomes a
        // new object. Example: with abVersion "v2", {"ab_version":""} gets "v2" while
        // {"ab_version":"v1"} keeps "v1".
        if (TextUtils.isEmpty(abVersion)) {
            return logMap;
        }
        if (logMap == null) {
            logMap = new JSONObject();
        }
        if (logMap != null && TextUtils.isEmpty(logMap.optString("ab_version"))) {
            try {
                logMap.put("ab_version", abVersion);
            } catch (Exception unused) {
            }
        }
        return logMap;
    }

    /**
     * Passes the flag to the monitor's setOfflineMode; with no monitor the call does nothing and
     * is not cached.
     */
    public static void setReportingEnabled(boolean ignoreCache) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Z)V", null, new Object[]{Boolean.valueOf(ignoreCache)});
            if (fixResult != null) {
                return;
            }
        }
        if (getMonitor() != null) {
            getMonitor().setOfflineMode(ignoreCache);
        }
    }

    public static boolean isTracked(String logType) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{logType});
            if (fixResult != null) {
                return ((Boolean) fixResult.value).booleanValue();
            }
        }
        // An empty type or a missing monitor gives false; otherwise the monitor's log-type allow
        // check decides.
        if (TextUtils.isEmpty(logType) || getMonitor() == null) {
            return false;
        }
        return getMonitor().isLogTypeAllowed(logType);
    }

    public static boolean isMonitored(String service) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "(Ljava/lang/String;)Z", null, new Object[]{service});
            if (fixResult != null) {
                return ((Boolean) fixResult.value).booleanValue();
            }
        }
        // Same rule as isTracked, checked against the monitor's allowed services.
        if (TextUtils.isEmpty(service) || getMonitor() == null) {
            return false;
        }
        return getMonitor().isServiceAllowed(service);
    }

    public static boolean isRealtime(String metric) {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("c", "(Ljava/lang/String;)Z", null, new Object[]{metric});
            if (fixResult != null) {
                return ((Boolean) fixResult.value).booleanValue();
            }
        }
        // Same rule again against the allowed metric types; an empty metric, as from
        // recordPerformance, is always false.
        if (TextUtils.isEmpty(metric) || getMonitor() == null) {
            return false;
        }
        return getMonitor().isMetricTypeAllowed(metric);
    }

    private static MonitorManager getMonitor() {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "()Lcom/dratafen/base/framwork/core/monitor/d;", null, new Object[0]);
            if (fixResult != null) {
                return (MonitorManager) fixResult.value;
            }
        }
        // May be null; that null is what sends every record method to MonitorCache.
        return MonitorManager.getInstance();
    }

    private static ReportSink getReporter() {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "()Lcom/dratafen/base/frameworks/core/a/h;", null, new Object[0]);
            if (fixResult != null) {
                return (ReportSink) fixResult.value;
            }
        }
        // Without a monitor there is no reporter, so the send steps are skipped.
        if (getMonitor() != null) {
            return getMonitor().getReporter();
        }
        return null;
    }

    private static int getNetworkType() {
        IFixer fixer = fixerRef;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("c", "()I", null, new Object[0]);
            if (fixResult != null) {
                return ((Integer) fixResult.value).intValue();
            }
        }
        if (getMonitor() != null) {
            return getMonitor().getNetworkType();
        }
        // Network type 0 is written when no monitor exists.
        return 0;
    }
}
