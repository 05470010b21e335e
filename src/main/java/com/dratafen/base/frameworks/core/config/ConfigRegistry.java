/*
 * Resolves settings per app key. The configs map holds Config objects by name, and each static
 * getter asks the Config registered under the given key. When the key is null, empty or
 * unregistered, the getter uses the defaultConfig field instead. The map starts with one entry,
 * "default" mapped to a DefaultConfig, so lookups work before anything is registered. setConfig
 * replaces both the fallback and the "default" entry, while putConfig adds or overrides named
 * entries. Getters read the map on every call, so a later registration affects later reads.
 */
package com.dratafen.base.frameworks.core.config;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * <p>
 * Config注册器
 */
public class ConfigRegistry {
    /**
     * Fallback for unknown keys; only setConfig reassigns it, so putConfig("default", x) changes
     * the map entry but not this fallback.
     */
    private static Config defaultConfig = new DefaultConfig();

    private static ConcurrentHashMap<String, Config> configs;

    static {
        // Static initializers run in text order, so defaultConfig is already set here and the
        // "default" entry is never null.
        configs = new ConcurrentHashMap<>();
        configs.put("default", defaultConfig);
    }

    /**
     * 设置全局配置
     *
     * @param config
     */
    public static void setConfig(Config config) {
        defaultConfig = config;
        putConfig("default", defaultConfig);
    }

    /**
     * 保存配置
     *
     * @param name
     * @param config
     */
    public static void putConfig(String name, Config config) {
        // A null config is dropped, so any entry already under name is kept.
        if (config == null) {
            return;
        }
        configs.put(name, config);
    }

    public static int getMaxQueueSize(String appKey) {
        // Example: getMaxQueueSize("") or a key never put returns defaultConfig's value, which is
        // 120 while it is a DefaultConfig.
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getMaxQueueSize();
        }
        return defaultConfig.getMaxQueueSize();
    }

    public static int getBatchSize(String appKey) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getBatchSize();
        }
        return defaultConfig.getBatchSize();
    }

    public static List<String> getAllowedEvents(String appKey, String name) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getAllowedEvents(name);
        }
        return defaultConfig.getAllowedEvents(name);
    }

    public static JSONObject getJsonConfig(String appKey) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getJsonConfig();
        }
        return defaultConfig.getJsonConfig();
    }

    public static int getThreadCount(String appKey) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getThreadCount();
        }
        return defaultConfig.getThreadCount();
    }

    /**
     * Converts the config's seconds to milliseconds with int arithmetic; the DefaultConfig value
     * of 15 yields 15000.
     */
    public static int getTimeoutMillis(String appKey) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getTimeoutSeconds() * 1000;
        }
        return defaultConfig.getTimeoutSeconds() * 1000;
    }

    public static long getCacheExpiryMillis(String appKey) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getCacheExpiryMillis();
        }
        return defaultConfig.getCacheExpiryMillis();
    }

    public static boolean isEnabled(String appKey) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).isEnabled();
        }
        return defaultConfig.isEnabled();
    }

    public static List<String> getDefaultWhitelist(String appKey) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getDefaultWhitelist();
        }
        return defaultConfig.getDefaultWhitelist();
    }

    public static List<String> getBlockedEvents(String appKey, String name) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getBlockedEvents(name);
        }
        return defaultConfig.getBlockedEvents(name);
    }

    public static String getConfigValue(String appKey, String key) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getConfigValue(key);
        }
        return defaultConfig.getConfigValue(key);
    }

    public static long getRequestTimeoutMillis(String appKey) {
        if (!TextUtils.isEmpty(appKey) && configs.get(appKey) != null) {
            return configs.get(appKey).getRequestTimeoutMillis();
        }
        return defaultConfig.getRequestTimeoutMillis();
    }

}
