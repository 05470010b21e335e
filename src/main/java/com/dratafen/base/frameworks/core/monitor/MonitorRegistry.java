/*
 * Keeps two static maps: gates keyed by appKey + scene, and transports keyed by appKey.
 * shouldReport looks up a gate and asks it whether an event may be reported. It refuses when any
 * argument is empty, when no gate exists, or when the gate is backing off. The "default" key links
 * putDefaultGate and isMonitorAllowed, which checks the gate put under "default" with scene
 * "monitor".
 */
package com.dratafen.base.frameworks.core.monitor;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 监听注册器
 */
public class MonitorRegistry {

    private static ConcurrentHashMap<String, MonitorGate> gates;
    private static ConcurrentHashMap<String, Transport> transports;

    static {
        gates = new ConcurrentHashMap<>();
        transports = new ConcurrentHashMap<>();
    }

    /**
     * 设置默认网络请求
     *
     * @param transport 网络请求类型
     */
    public static void setDefaultTransport(Transport transport) {
        putTransport("default", transport);
    }

    /**
     * 保存网络请求
     *
     * @param appKey    类型
     * @param transport 网络请求对象
     */
    public static void putTransport(String appKey, Transport transport) {
        // ConcurrentHashMap rejects nulls, so a null appKey or transport throws
        // NullPointerException here; getTransport likewise throws on a null key.
        transports.put(appKey, transport);
    }

    /**
     * 获取网络请求
     *
     * @param appKey 类型
     * @return 网络请求
     */
    public static Transport getTransport(String appKey) {
        return transports.get(appKey);
    }

    /**
     * 使用自定义的检测接口
     */
    public static void putGate(String appKey, String scene, MonitorGate monitorGate) {
        // Invalid registrations are ignored silently; the key is the plain concatenation, so
        // "default" with "monitor" gives "defaultmonitor".
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(scene) || monitorGate == null) {
            return;
        }
        gates.put(appKey + scene, monitorGate);
    }

    /**
     * 使用默认的检测器
     */
    public static void putDefaultGate(String scene, MonitorGate monitorGate) {
        putGate("default", scene, monitorGate);
    }

    /**
     * 查询事件是否可以进行检测
     *
     * @param eventName 事件名称
     * @return true 可以进行检测，false，不进行检测
     */
    public static boolean shouldReport(String appKey, String scene, String eventName) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(scene) || TextUtils.isEmpty(eventName)) {
            return false;
        }
        MonitorGate monitorGate = gates.get(appKey + scene);
        // The backoff check runs first, so isReportable, and whatever it enqueues, is skipped
        // while the gate backs off.
        if (monitorGate == null || monitorGate.isBackingOff()) {
            return false;
        }
        return monitorGate.isReportable(eventName);
    }

    /**
     * 检测事件名称是否可以检测，判断标准 monitor，default, eventName
     */
    public static boolean isMonitorAllowed(String eventName) {
        return shouldReport("default", "monitor", eventName);
    }
}
