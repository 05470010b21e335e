package com.dratafen.base.net.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * The network layer's stored settings: hosts whose https requests failed and are sent over plain
 * http from then on (kept across starts), the debug switches, and whether a Cronet engine is used.
 */
public class NetConfig {
    private static final String PREFS_NAME = "net_config";
    private static final String KEY_FALLBACK_HOSTS = "http_fallback_hosts";

    /** Set from the developer settings: play videos over http. */
    public static volatile boolean forceVideoUseHttp;
    /**
     * The app's developer settings object, set in debuggable builds only. Typed Object because
     * this base layer does not depend on the app's classes.
     */
    public static volatile Object debugSettings;

    private static volatile NetConfig instance;

    private final SharedPreferences prefs;
    private final Set<String> fallbackHosts = new HashSet<>();

    private NetConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static NetConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (NetConfig.class) {
                if (instance == null) {
                    instance = new NetConfig(context);
                }
            }
        }
        return instance;
    }

    /** Reads the fallback hosts stored by earlier runs. */
    public void loadConfig() {
        Set<String> stored = prefs.getStringSet(KEY_FALLBACK_HOSTS, null);
        synchronized (fallbackHosts) {
            if (stored != null) {
                fallbackHosts.addAll(stored);
            }
        }
    }

    /** Remembers the host of httpUrl, so later https URLs of that host go out as http. */
    public void addFallbackUrl(String httpUrl) {
        String host = httpUrl != null ? Uri.parse(httpUrl).getHost() : null;
        if (host == null) {
            return;
        }
        Set<String> copy;
        synchronized (fallbackHosts) {
            if (!fallbackHosts.add(host)) {
                return;
            }
            copy = new HashSet<>(fallbackHosts);
        }
        prefs.edit().putStringSet(KEY_FALLBACK_HOSTS, copy).apply();
    }

    /** url with https replaced by http when its host is a fallback host; otherwise url. */
    public String processUrl(String url) {
        if (url == null || !url.startsWith("https://")) {
            return url;
        }
        String host = Uri.parse(url).getHost();
        synchronized (fallbackHosts) {
            if (host == null || !fallbackHosts.contains(host)) {
                return url;
            }
        }
        return "http://" + url.substring("https://".length());
    }

    /** This network layer sends through okhttp only; it has no Cronet engine. */
    public boolean isCronetEnabled() {
        return false;
    }
}
