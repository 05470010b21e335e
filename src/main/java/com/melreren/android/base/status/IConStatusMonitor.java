package com.melreren.android.base.status;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备连接状态的监听器
 *
 * @param <T>
 */
public interface IConStatusMonitor<T> {

    /**
     * 设备扫描开始回调接口
     */
    public void onDeviceStartScan();

    /**
     * 设备扫描结果回调接口
     *
     * @param nums    扫描到设备数
     * @param devices 扫描到的设备集合
     * @param infos   设备信息
     */
    public void onDeviceFound(int nums, List<T> devices, ArrayList<Bundle> infos);

    /**
     * 设备连接回调接口
     *
     * @param device 连接上的设备
     */
    public void onDeviceConnected(T device);

    /**
     * 设备正在连接的回掉
     *
     * @param state 连接状态
     */
    public void onDeviceConnecting(int state);

    /**
     * 设备断开连接回调接口
     *
     * @param device 断开连接的设备
     */
    public void onDeviceDisconnected(T device);

    /**
     * 设备连接错误回调接口
     *
     * @param exception 错误的异常信息
     */
    public void onConnectError(Exception exception);

    public static class stub implements IConStatusMonitor<Object> {

        @Override
        public void onDeviceStartScan() {
        }

        @Override
        public void onDeviceFound(int nums, List<Object> devices, ArrayList<Bundle> infos) {
        }

        @Override
        public void onDeviceConnected(Object device) {
        }

        @Override
        public void onConnectError(Exception exception) {
        }

        @Override
        public void onDeviceDisconnected(Object device) {
        }

        @Override
        public void onDeviceConnecting(int state) {
        }
    }

}
