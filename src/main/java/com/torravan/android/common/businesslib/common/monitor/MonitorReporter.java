/*
 * Forwards monitoring calls to the base framework's MonitorReporter, turning a few argument shapes
 * into the JSON it expects. Every method first checks the shared IFixer field. When one is set and
 * its fix call returns a non-null FixerResult, that result replaces the method, and for
 * isEventEnabled its value becomes the answer. Otherwise API events go to recordApiError or
 * recordApiAll, counters go to recordServiceStatus, and plain logs go to recordCommonLog. Float
 * metrics and errors are wrapped in a one-key JSONObject for recordServiceValue. reportError feeds
 * reportKidException and reportFloat feeds logFloatMetric, so one call can pass through two fixer
 * checks.
 */
package com.torravan.android.common.businesslib.common.monitor;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * These are static forwarders to the base library's MonitorReporter. Each lets an installed IFixer result replace the
 * default behaviour.
 */
public class MonitorReporter {
    /**
     * Each method reads this once into a local, so another thread changing it between the null
     * check and the fix call cannot affect that call.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Initialised when this class loads, so the first use of any reporter method also builds the
     * MonitorSwitchManager singleton and registers it as a SettingsStore.
     */
    public static MonitorSwitchManager monitorSwitch = MonitorSwitchManager.getInstance();


    public static void recordEvent(long startTime, long endTime, String type, String url, String method, int code, JSONObject log) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;ILorg/json/JSONObject;)V",
                    null, new Object[]{startTime, endTime, type, url, method, code, log});
            if (fr != null) return;
        }
        com.dratafen.base.framwork.core.monitor.MonitorReporter.recordApiError(startTime, endTime, type, url, method, code, log);
    }

    public static void recordEventAlt(long startTime, long endTime, String type, String url, String method, int code, JSONObject log) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("b", "(JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;ILorg/json/JSONObject;)V",
                    null, new Object[]{startTime, endTime, type, url, method, code, log});
            if (fr != null) return;
        }
        com.dratafen.base.framwork.core.monitor.MonitorReporter.recordApiAll(startTime, endTime, type, url, method, code, log);
    }


    static void reportFloat(String type, String key, float value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;F)V", null, new Object[]{type, key, value});
            if (fr != null) return;
        }
        MonitorReporter.logFloatMetric(type, key, value);
    }


    public static void recordIntEvent(String type, int value, JSONObject log) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Ljava/lang/String;ILorg/json/JSONObject;)V", null, new Object[]{type, value, log});
            if (fr != null) return;
        }
        com.dratafen.base.framwork.core.monitor.MonitorReporter.recordServiceStatus(type, value, log);
    }

    public static void recordJsonEvent(String type, JSONObject log) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;)V", null, new Object[]{type, log});
            if (fr != null) return;
        }
        com.dratafen.base.framwork.core.monitor.MonitorReporter.recordCommonLog(type, log);
    }

    public static boolean isEventEnabled(String type) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{type});
            // The result value is unboxed to boolean, so a fixer answering here has to supply a
            // Boolean.
            if (fr != null) return (boolean) fr.value;
        }
        return com.dratafen.base.framwork.core.monitor.MonitorReporter.isTracked(type);
    }

    public static void logFloatMetric(String type, String key, float value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;F)V", null, new Object[]{type, key, value});
            if (fr != null) return;
        }
        // The metric is sent as a one-key object, e.g. type "app_hot_boot", key "splash" and value
        // 300 give {"splash":300.0} under that type, since the float is widened to double.
        JSONObject log = new JSONObject();
        try {
            log.put(key, (double) value);
        } catch (JSONException e) {
        }
        // If put throws, as it does for a NaN or infinite value, the empty object is still
        // reported.
        com.dratafen.base.framwork.core.monitor.MonitorReporter.recordServiceValue(type, log, null);
        if (Logger.debug()) {
            Logger.d("MonitorVideo", "type = " + type + ", key = " + key + ", value = " + value);
        }
    }

    public static void reportKidException(String type, JSONObject error) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("b", "(Ljava/lang/String;Lorg/json/JSONObject;)V", null, new Object[]{type, error});
            if (fr != null) return;
        }
        JSONObject j = new JSONObject();
        try {
            // The type becomes a key with value 0, and every such report goes under the fixed type
            // kid_exception, with the caller's error object passed as the third argument.
            j.put(type, 0);
        } catch (JSONException e) {
        }
        com.dratafen.base.framwork.core.monitor.MonitorReporter.recordServiceValue("kid_exception", j, error);
    }

    public static void reportError(String tag, String errMsg) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", null, new Object[]{tag, errMsg});
            if (fr != null) return;
        }
        // For example, reportError("player", "timeout") ends as
        // recordServiceValue("kid_exception", {"player":0}, {"causeBy":"timeout"}) when neither
        // fixer check intercepts; any exception from building or sending is swallowed.
        JSONObject error = new JSONObject();
        try {
            error.put("causeBy", errMsg);
            reportKidException(tag, error);
        } catch (Exception e) {
        }
    }
}
