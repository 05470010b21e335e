package com.dratafen.base.crash.info;

import com.dratafen.base.crash.context.DeviceStatus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

/**
 * The JSON body of one crash report, built up part by part: the crash itself, then device, app
 * and environment data.
 */
public class CrashBody {
    private final JSONObject json;

    public CrashBody() {
        this(new JSONObject());
    }

    public CrashBody(JSONObject json) {
        this.json = json;
    }

    /**
     * A Java crash: the stack trace, the crashing thread and the time.
     */
    public static CrashBody forThrowable(Throwable throwable, Thread thread, long time) {
        CrashBody body = new CrashBody();
        body.put("data", getStackTrace(throwable));
        body.put("crash_thread_name", thread == null ? null : thread.getName());
        body.put("timestamp", time);
        return body;
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    public CrashBody put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

    public CrashBody setHeader(DeviceInfo header) {
        return put("header", header.getInfo());
    }

    public CrashBody addDeviceStatus(DeviceStatus status) {
        return put("device_status", status.toJson());
    }

    public CrashBody addGlobalInfo(Map<String, Object> info) {
        if (info != null) {
            for (Map.Entry<String, Object> entry : info.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public CrashBody addFilterParams(Map<String, Integer> params) {
        return putMap("filters", params);
    }

    public CrashBody addStateParams(Map<String, Object> params) {
        return putMap("state", params);
    }

    public CrashBody addEnvironment(JSONObject environment) {
        return put("environment", environment);
    }

    public CrashBody setLogcat(List<String> lines) {
        return lines == null ? this : put("logcat", new JSONArray(lines));
    }

    public CrashBody addExtraParams(List<String> extras) {
        return extras == null || extras.isEmpty() ? this : put("extra", new JSONArray(extras));
    }

    public CrashBody addExtraInfo(Map<String, String> info) {
        return putMap("extra_info", info);
    }

    private CrashBody putMap(String key, Map<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return this;
        }
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
        }
        return put(key, object);
    }
}
