package com.gl.android.common.applog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Log;

import com.gl.android.deviceregister.core.DeviceRegisterConfig;
import com.gl.android.deviceregister.core.DeviceRegisterPrefs;
import com.gl.android.pushmanager.client.MessageAppManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The app log: records events with a session and the common parameters, and sends them in
 * batches as JSON to the log endpoint (AppLogConfig's path on the log host). Also registers the
 * device to get its device and install ids. The log host is an outside server, named by the
 * system property kid.log.host (host:port) unless a primary host is set; without one, events wait
 * in memory and are sent once a host is known.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    /** System property naming the log host (host or host:port). */
    public static final String LOG_HOST_PROPERTY = "kid.log.host";
    private static final String REGISTER_PATH = "/service/2/device_register/";
    /** Events waiting above this count drop the oldest, so an unreachable host can't fill memory. */
    private static final int MAX_PENDING = 2000;

    /** How the app was launched (e.g. 2 from a schema link, 5 from an ad), sent with the launch. */
    public static int launchFrom;

    private static final Object lock = new Object();
    @SuppressLint("StaticFieldLeak")
    private static volatile Context context;
    private static volatile boolean inited;
    private static volatile boolean collectEnabled = true;
    private static volatile AppLogConfig config = AppLogConfig.getInstance();
    private static volatile ConfigListener configListener;
    private static volatile SessionListener sessionListener;
    private static volatile ReportSwitch reportSwitch;
    private static volatile String primaryHost;
    private static volatile String secondaryHost;
    private static volatile String fallbackHost;
    private static volatile String channel;
    private static volatile int appId;
    private static volatile String updateVersionCode;
    private static volatile String deviceId;
    private static volatile String installId;
    private static volatile String userId;
    private static volatile String openUdid;
    private static volatile String clientUdid;
    private static volatile long sessionId;
    private static final List<JSONObject> pendingEvents = new ArrayList<>();
    private static final List<JSONObject> pendingEventsV3 = new ArrayList<>();
    private static final Map<Integer, Integer> pushStatus = new HashMap<>();
    private static int imageSuccessCount;
    private static int imageFailureCount;
    private static long eventIndex;
    private static ScheduledExecutorService worker;

    public interface ConfigListener {
        /** Called with the "config" object a log batch response carries. */
        void onConfigUpdate(JSONObject config);
    }

    public interface SessionListener {
        void onSessionStart(long sessionId);
    }

    /** Says which kinds of records are sent. */
    public interface ReportSwitch {
        boolean isLaunchEnabled();

        boolean isTerminateEnabled();

        boolean isEventEnabled();
    }

    public static void setInitFlag(boolean flag) {
        inited = flag;
    }

    /**
     * Starts the log thread, which sends pending events every AppLogConfig interval.
     */
    public static void preInit() {
        synchronized (lock) {
            if (worker != null) {
                return;
            }
            worker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "AppLog");
                    t.setDaemon(true);
                    return t;
                }
            });
            long interval = config.getSendIntervalMillis();
            worker.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    sendPending();
                }
            }, interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    public static void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        synchronized (lock) {
            if (inited) {
                return;
            }
            inited = true;
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            loadIds(context);
            sessionId = System.currentTimeMillis();
        }
        preInit();
        ReportSwitch rs = reportSwitch;
        if (rs == null || rs.isLaunchEnabled()) {
            JSONObject launch = new JSONObject();
            try {
                launch.put("launch_from", launchFrom);
            } catch (Exception ignored) {
            }
            queue(pendingEvents, newEvent("launch", null, null, 0, 0, launch));
        }
        SessionListener listener = sessionListener;
        if (listener != null) {
            listener.onSessionStart(sessionId);
        }
        if (deviceId == null || deviceId.length() == 0) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    registerDevice();
                }
            });
        }
    }

    public static void initIfNeeded() {
        Context ctx = context;
        if (!inited && ctx != null) {
            init(ctx);
        }
    }

    static Context getContext() {
        return context;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    static String getChannel() {
        return channel;
    }

    public static void setAppId(int value) {
        appId = value;
    }

    static int getAppId() {
        return appId;
    }

    public static void setReleaseBuild(String build) {
        DeviceRegisterConfig.setReleaseBuild(build);
    }

    public static void setConfig(AppLogConfig value) {
        if (value != null) {
            config = value;
        }
    }

    public static void setCollectEnabled(boolean enabled) {
        collectEnabled = enabled;
    }

    public static void setConfigListener(ConfigListener listener) {
        configListener = listener;
    }

    public static void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public static void setPrimaryHost(String host) {
        primaryHost = host;
    }

    public static void setSecondaryHost(String host) {
        secondaryHost = host;
    }

    public static void setFallbackHost(String host) {
        fallbackHost = host;
    }

    public static void setReportSwitch(ReportSwitch value) {
        reportSwitch = value;
    }

    public static void setUpdateVersionCode(String code) {
        updateVersionCode = code;
    }

    static String getUpdateVersionCode() {
        return updateVersionCode;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /** The device id as the register server gave it; empty until registration succeeded. */
    public static String getServerDeviceId() {
        Context ctx = context;
        if (ctx == null) {
            return null;
        }
        return ctx.getSharedPreferences(DeviceRegisterPrefs.getName(), 0).getString("device_id", "");
    }

    public static String getInstallId() {
        return installId;
    }

    public static String getUserId() {
        return userId;
    }

    static String getOpenUdid() {
        return openUdid;
    }

    /** Puts install_id, device_id, openudid and clientudid into map. */
    public static void fillIds(Map<String, String> map) {
        if (map == null) {
            return;
        }
        map.put("install_id", installId);
        map.put("device_id", deviceId);
        map.put("openudid", openUdid);
        map.put("clientudid", clientUdid);
    }

    public static String getAppVersion() {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? null : info.versionName;
    }

    static int getVersionCode() {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? -1 : info.versionCode;
    }

    /** MD5 of the app's signing certificate, as 32 lowercase hex digits; null if unknown. */
    @SuppressWarnings("deprecation")
    public static String getAppSignature(Context ctx) {
        PackageInfo info = getPackageInfo(ctx, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The signing certificate's hash code in hex; null if unknown. */
    @SuppressWarnings("deprecation")
    public static String getSignatureHash(Context ctx) {
        PackageInfo info = getPackageInfo(ctx, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        Signature signature = info.signatures[0];
        return Integer.toHexString(signature.hashCode());
    }

    private static PackageInfo getPackageInfo(Context ctx, int flags) {
        if (ctx == null) {
            return null;
        }
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setPushStatus(int type, int status) {
        synchronized (pushStatus) {
            pushStatus.put(type, status);
        }
    }

    /** The status last set for a push channel type (2 own push, 1 mi, 6 umeng, 7 hw, 8 mz); 0 if none. */
    public static int getPushStatus(int type) {
        synchronized (pushStatus) {
            Integer status = pushStatus.get(type);
            return status == null ? 0 : status;
        }
    }

    /** The common parameters with clientudid, which the push registration needs. */
    public static void fillCommonParams(Map<String, String> map) {
        NetUtil.putCommonParams(map, false);
        if (map != null && clientUdid != null) {
            map.put("clientudid", clientUdid);
        }
    }

    /** url with the common parameters appended to its query. */
    public static String addCommonParams(String url, boolean isStream) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        appendCommonParams(sb, isStream);
        return sb.toString();
    }

    public static void appendCommonParams(StringBuilder sb, boolean detailed) {
        if (sb == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        NetUtil.putCommonParams(params, detailed);
        boolean hasQuery = sb.indexOf("?") >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(hasQuery ? '&' : '?');
            hasQuery = true;
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
    }

    /**
     * Old-style event: category, tag and label with two numbers and extra JSON.
     */
    public static void onEvent(Context ctx, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        if (!collectEnabled || tag == null) {
            return;
        }
        ReportSwitch rs = reportSwitch;
        if (rs != null && !rs.isEventEnabled()) {
            return;
        }
        queue(pendingEvents, newEvent(category, tag, label, value, extValue, extJson));
    }

    /**
     * v3 event: a name with a JSON of parameters.
     */
    public static void onEventV3(Context ctx, String name, JSONObject params) {
        if (!collectEnabled || name == null) {
            return;
        }
        ReportSwitch rs = reportSwitch;
        if (rs != null && !rs.isEventEnabled()) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("params", params == null ? new JSONObject() : new JSONObject(params.toString()));
            stamp(event);
        } catch (Exception e) {
            return;
        }
        queue(pendingEventsV3, event);
    }

    /**
     * Records one image load: its time, size, status (200 loaded, 1 failed, else an error code)
     * and server address.
     */
    public static void reportImageSample(String url, long duration, int size, int status, String remoteIp, Throwable e) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("url", url);
            ext.put("size", size);
            ext.put("status", status);
            if (remoteIp != null) {
                ext.put("ip", remoteIp);
            }
            if (e != null) {
                ext.put("exception", e.getClass().getName() + ": " + e.getMessage());
            }
        } catch (Exception ignored) {
        }
        onEvent(context, "image", "image_sample", null, duration, status, ext);
    }

    public static void onImageSuccess() {
        synchronized (lock) {
            imageSuccessCount++;
        }
    }

    public static void onImageFailure() {
        synchronized (lock) {
            imageFailureCount++;
        }
    }

    public static void reportImageSuccessNetwork(String url, int networkType, long duration) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("url", url);
            ext.put("success_count", imageSuccessCount);
        } catch (Exception ignored) {
        }
        onEvent(context, "image", "image_success_network", String.valueOf(networkType), duration, 0, ext);
    }

    public static void reportImageFailureNetwork(String url, int networkType, int statusCode) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("url", url);
            ext.put("failure_count", imageFailureCount);
        } catch (Exception ignored) {
        }
        onEvent(context, "image", "image_failure_network", String.valueOf(networkType), statusCode, 0, ext);
    }

    /**
     * Error code for a failed load: an HTTP status found in the message, -2 timeout, -3 unknown
     * host, -1 otherwise. remoteIp stays as the caller filled it.
     */
    public static int getStatusCode(Throwable e, String[] remoteIp) {
        if (e instanceof SocketTimeoutException) {
            return -2;
        }
        if (e instanceof UnknownHostException) {
            return -3;
        }
        String message = e == null ? null : e.getMessage();
        if (message != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b([1-5]\\d\\d)\\b").matcher(message);
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
        }
        return -1;
    }

    /** Exceptions are reported only while the event switch is on. */
    public static boolean shouldReportException() {
        ReportSwitch rs = reportSwitch;
        return collectEnabled && (rs == null || rs.isEventEnabled());
    }

    public static void reportException(Throwable e, String url, String tag) {
        if (e == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("url", url);
            ext.put("exception", Log.getStackTraceString(e));
        } catch (Exception ignored) {
        }
        onEvent(context, "exception", tag, e.getClass().getName(), 0, 0, ext);
    }

    /**
     * Sends everything pending now, on the log thread.
     */
    public static void flush() {
        ScheduledExecutorService w = worker;
        if (w == null) {
            return;
        }
        w.execute(new Runnable() {
            @Override
            public void run() {
                sendPending();
            }
        });
    }

    private static JSONObject newEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        JSONObject event = new JSONObject();
        try {
            if (extJson != null) {
                event = new JSONObject(extJson.toString());
            }
            event.put("category", category);
            if (tag != null) {
                event.put("tag", tag);
            }
            if (label != null) {
                event.put("label", label);
            }
            event.put("value", value);
            event.put("ext_value", extValue);
            stamp(event);
        } catch (Exception ignored) {
        }
        return event;
    }

    private static void stamp(JSONObject event) throws Exception {
        synchronized (lock) {
            event.put("event_id", ++eventIndex);
        }
        event.put("session_id", sessionId);
        event.put("datetime", System.currentTimeMillis());
        if (userId != null && userId.length() > 0) {
            event.put("user_id", userId);
        }
    }

    private static void queue(List<JSONObject> list, JSONObject event) {
        boolean full;
        synchronized (lock) {
            list.add(event);
            while (pendingEvents.size() + pendingEventsV3.size() > MAX_PENDING) {
                if (!pendingEvents.isEmpty()) {
                    pendingEvents.remove(0);
                } else {
                    pendingEventsV3.remove(0);
                }
            }
            full = pendingEvents.size() + pendingEventsV3.size() >= config.getBatchSize();
        }
        if (full) {
            flush();
        }
    }

    /**
     * The hosts to try in order: primary, secondary, fallback, then the kid.log.host property.
     */
    private static List<String> getHosts() {
        List<String> hosts = new ArrayList<>();
        for (String host : new String[]{primaryHost, secondaryHost, fallbackHost, System.getProperty(LOG_HOST_PROPERTY)}) {
            if (host != null && host.length() > 0 && !hosts.contains(host)) {
                hosts.add(host);
            }
        }
        return hosts;
    }

    /**
     * Posts one batch of the pending events. On failure they stay pending for the next try.
     */
    static void sendPending() {
        JSONArray events = new JSONArray();
        JSONArray eventsV3 = new JSONArray();
        int count;
        int countV3;
        synchronized (lock) {
            count = pendingEvents.size();
            countV3 = pendingEventsV3.size();
            for (JSONObject e : pendingEvents) {
                events.put(e);
            }
            for (JSONObject e : pendingEventsV3) {
                eventsV3.put(e);
            }
        }
        if (count + countV3 == 0) {
            return;
        }
        List<String> hosts = getHosts();
        if (hosts.isEmpty()) {
            Log.w(TAG, "no log host set (" + LOG_HOST_PROPERTY + "), " + (count + countV3) + " events kept");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("magic_tag", "ss_app_log");
            body.put("header", buildHeader());
            body.put("event", events);
            body.put("event_v3", eventsV3);
        } catch (Exception e) {
            return;
        }
        for (String host : hosts) {
            JSONObject response = post(host, config.getLogPath(), body);
            if (response != null) {
                synchronized (lock) {
                    for (int i = 0; i < count; i++) {
                        pendingEvents.remove(events.opt(i));
                    }
                    for (int i = 0; i < countV3; i++) {
                        pendingEventsV3.remove(eventsV3.opt(i));
                    }
                }
                JSONObject serverConfig = response.optJSONObject("config");
                ConfigListener listener = configListener;
                if (serverConfig != null && listener != null) {
                    listener.onConfigUpdate(serverConfig);
                }
                // the app registers for push with the device ids the log server knows
                Map<String, String> params = new HashMap<>();
                fillCommonParams(params);
                MessageAppManager.inst().handleAppLogUpdate(context, params);
                return;
            }
        }
        Log.w(TAG, "log batch not sent, " + (count + countV3) + " events kept");
    }

    private static JSONObject buildHeader() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        NetUtil.putCommonParams(params, true);
        JSONObject header = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            header.put(entry.getKey(), entry.getValue());
        }
        header.put("clientudid", clientUdid);
        header.put("release_build", DeviceRegisterConfig.getReleaseBuild());
        return header;
    }

    /**
     * Asks the register endpoint for device and install ids and keeps them.
     */
    static void registerDevice() {
        Context ctx = context;
        if (ctx == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("magic_tag", "ss_app_log");
            body.put("header", buildHeader());
        } catch (Exception e) {
            return;
        }
        for (String host : getHosts()) {
            JSONObject response = post(host, REGISTER_PATH, body);
            if (response != null) {
                String did = response.optString("device_id", "");
                String iid = response.optString("install_id", "");
                if (did.length() > 0 && !"0".equals(did)) {
                    deviceId = did;
                    installId = iid;
                    String uid = response.optString("user_id", "");
                    if (uid.length() > 0) {
                        userId = uid;
                    }
                    ctx.getSharedPreferences(DeviceRegisterPrefs.getName(), 0).edit()
                            .putString("device_id", did).putString("install_id", iid)
                            .putString("user_id", userId).apply();
                }
                return;
            }
        }
        Log.w(TAG, "device not registered: no log host answered");
    }

    private static JSONObject post(String host, String path, JSONObject body) {
        HttpURLConnection conn = null;
        try {
            String base = host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
            conn = (HttpURLConnection) new URL(base + path).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] data = body.toString().getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            if (conn.getResponseCode() != 200) {
                Log.w(TAG, "log host " + host + " answered " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            in.close();
            String text = buf.toString("UTF-8").trim();
            return text.length() == 0 ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            Log.w(TAG, "log host " + host + " not reached: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void loadIds(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(DeviceRegisterPrefs.getName(), 0);
        deviceId = sp.getString("device_id", "");
        installId = sp.getString("install_id", "");
        String uid = sp.getString("user_id", "");
        userId = uid.length() > 0 ? uid : null;
        openUdid = sp.getString("openudid", null);
        clientUdid = sp.getString("clientudid", null);
        SharedPreferences.Editor editor = null;
        if (openUdid == null) {
            openUdid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            editor = sp.edit().putString("openudid", openUdid);
        }
        if (clientUdid == null) {
            clientUdid = UUID.randomUUID().toString();
            editor = (editor == null ? sp.edit() : editor).putString("clientudid", clientUdid);
        }
        if (editor != null) {
            editor.apply();
        }
    }
}
