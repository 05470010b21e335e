package com.dratafen.base.frameworks.baselib.network.http;

import com.dratafen.base.frameworks.baselib.network.http.hook.MonitorHook;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;

import java.util.Map;

/**
 * The hooks the app installs into the network layer (see NetworkManager.init): common parameters
 * for URLs and bodies, the user agent, and the per-request success and error reports.
 */
public class NetworkParams {
    /** Supplies the user agent the app sends. */
    public interface UserAgentProvider {
        String getUserAgent();
    }

    private static volatile RequestHook requestHook;
    private static volatile MonitorHook monitorHook;
    private static volatile UserAgentProvider userAgentProvider;

    public static void setRequestHook(RequestHook hook) {
        requestHook = hook;
    }

    public static void setMonitorHook(MonitorHook hook) {
        monitorHook = hook;
    }

    public static void setUserAgentProvider(UserAgentProvider provider) {
        userAgentProvider = provider;
    }

    /** url with the app's common parameters; unchanged while no hook is installed. */
    public static String addCommonParams(String url, boolean isStream) {
        RequestHook hook = requestHook;
        if (hook == null || url == null) {
            return url;
        }
        hook.initIfNeeded();
        return hook.addCommonParams(url, isStream);
    }

    /** Puts the app's common parameters into params; nothing while no hook is installed. */
    public static void putCommonParams(Map<String, String> params, boolean isStream) {
        RequestHook hook = requestHook;
        if (hook == null || params == null) {
            return;
        }
        hook.initIfNeeded();
        hook.putCommonParams(params, isStream);
    }

    /** The url the hook wants sent in place of url. */
    public static String filterUrl(String url, boolean isStream, Object... extra) {
        RequestHook hook = requestHook;
        return hook == null ? url : hook.filterUrl(url, isStream, extra);
    }

    /** The app's user agent, or the platform's http.agent while the app supplies none. */
    public static String getUserAgent() {
        UserAgentProvider provider = userAgentProvider;
        String userAgent = provider != null ? provider.getUserAgent() : null;
        return userAgent != null ? userAgent : System.getProperty("http.agent");
    }

    @SuppressWarnings("unchecked")
    public static void onRequestSuccess(long startTime, long duration, String url, Object context) {
        RequestHook hook = requestHook;
        if (hook != null) {
            hook.onApiOk(url, duration, context);
        }
        MonitorHook monitor = monitorHook;
        if (monitor != null) {
            monitor.onRequestSuccess(startTime, duration, url, null, context);
        }
    }

    @SuppressWarnings("unchecked")
    public static void onRequestError(long startTime, long duration, String url, Object context, Throwable throwable) {
        RequestHook hook = requestHook;
        if (hook != null) {
            hook.onApiError(url, throwable, duration, context);
        }
        MonitorHook monitor = monitorHook;
        if (monitor != null) {
            monitor.onRequestError(startTime, duration, url, String.valueOf(throwable), context, throwable);
        }
    }
}
