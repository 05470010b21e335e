package com.melreren.android.base.status;

/**
 * 设备状态监视的服务提供接口
 * 
 * @param <T>
 */
public interface IConStatusMonitorProvider<T> {
	
	/**
	 * 添加状态的监听器
	 * @param monitor
	 */
	public void registerConnectionStatusMonitor(IConStatusMonitor<T> monitor);
	
	/**
	 * 去除状态的监听器
	 * @param monitor
	 */
	public void unRegisterConnectionStatusMonitor(IConStatusMonitor<T> monitor);

}
