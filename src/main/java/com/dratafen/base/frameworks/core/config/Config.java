package com.dratafen.base.frameworks.core.config;

import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * Config接口
 */
public interface Config {

    /**
     * 获取队列最大容量
     */
    int getMaxQueueSize();

    /**
     * 获取最大批次
     */
    int getBatchSize();

    /**
     * 获取上报事件列表
     */
    List<String> getAllowedEvents(String type);

    /**
     * 获取json配置
     */
    JSONObject getJsonConfig();

    /**
     * 获取最大线程数量
     */
    int getThreadCount();

    /**
     * 获取超时时间
     */
    int getTimeoutSeconds();

    /**
     * 缓存存在的毫秒时间
     */
    long getCacheExpiryMillis();

    /**
     * 是否开启
     */
    boolean isEnabled();

    /**
     * 获取默认的允许上报的事件
     */
    List<String> getDefaultWhitelist();

    /**
     * 获取不允许上报的事件
     */
    List<String> getBlockedEvents(String type);

    /**
     * 获取配置的值
     */
    String getConfigValue(String key);

    /**
     * 获取请求的超时时间
     */
    long getRequestTimeoutMillis();
}
