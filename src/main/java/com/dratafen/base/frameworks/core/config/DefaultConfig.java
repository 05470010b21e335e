/*
 * Built-in settings used until others are registered: reporting is off, every list, JSON and keyed
 * lookup returns null, and the numeric limits are fixed constants.
 */
package com.dratafen.base.frameworks.core.config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * <p>
 * 默认的Config
 */
public class DefaultConfig implements Config {

    @Override
    public List<String> getAllowedEvents(String type) {
        return null;
    }

    @Override
    public int getBatchSize() {
        return 100;
    }

    @Override
    public List<String> getBlockedEvents(String type) {
        return null;
    }

    @Override
    public int getMaxQueueSize() {
        return 120;
    }

    @Override
    public String getConfigValue(String key) {
        return null;
    }

    @Override
    public JSONObject getJsonConfig() {
        return null;
    }

    @Override
    public int getThreadCount() {
        return 4;
    }

    @Override
    public int getTimeoutSeconds() {
        return 15;
    }

    @Override
    public long getCacheExpiryMillis() {
        // Ten minutes, that is 600000 ms.
        return TimeUnit.MINUTES.toMillis(10);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<String> getDefaultWhitelist() {
        return null;
    }

    @Override
    public long getRequestTimeoutMillis() {
        // 40000 ms; unlike getTimeoutSeconds this is already in milliseconds, and ConfigRegistry
        // passes it through unchanged.
        return TimeUnit.SECONDS.toMillis(40);
    }
}
