package com.dratafen.base.frameworks.core.monitor;

/**
 * <p>
 * 检测接口
 */
public interface MonitorGate {

    /**
     * 是否可以上报检测结果
     * @param eventName
     */
    boolean isReportable(String eventName);

    /**
     * 是否等待发送检测结果失败
     */
    boolean isBackingOff();
}
