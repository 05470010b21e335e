package com.melreren.android.base.controller;

import android.os.Bundle;

import com.melreren.android.base.status.IConStatusMonitor;
import com.melreren.android.base.status.IConStatusMonitorProvider;
import com.melreren.android.base.status.IVideoStatusMonitor;
import com.melreren.android.base.status.IVideoStatusMonitorProvider;

import java.util.ArrayList;

public interface IProjectScreenController<T> extends IConStatusMonitorProvider<T>,IVideoStatusMonitorProvider{
	
	public static final String KEY_VIDEO_ID = "";
	
	public static final String KEY_URL="url";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_API_VERSION="api_version";
	public static final String KEY_UID = "uid";
	public static final String KEY_DEFINITION = "definition";
	public static final String KEY_PORT = "port";
	public static final String KEY_DEVICE_NAME = "device_name";
	public static final String KEY_DEVICE_IP = "device_ip";
	public static final String KEY_BUSINESS_TOKEN = "business_token";
	public static final String KEY_EPISODEGID = "episode_gid";
	
	public static final int BROWSE_SUCCESS = 1;
	//认证失败
	public static final int BROWSE_ERROR_AUTH = -1;
	
	/**
	 * 视频投影的状态枚举
	 *
	 */
	public enum VideoProjectStatus{
		
		/**
		 * 正在投影
		 */
		PROJECTING,
		/**
		 * 停止投影
		 */
		STOP_PROJECTING
	}
	
	/**
	 * 设备扫描的状态枚举
	 *
	 */
	public enum DeviceScanStatus{
		
		/**
		 * 正在扫描
		 */
		SCANNING,  //正在扫描
		
		/**
		 * 停止扫描
		 */
		STOP_SCANNING  //停止扫描 
	}
	
	public enum DeviceConnectionStatus{
		
		CONNECTING,  //connecting
		CONNECTED, //连接成功
		
		DISCONNECTED// 断开连接
	}
	
	/** 
	 * 快进快退
	 * */
	public void seekTo(int position);  //快进快退
	/**
	 * 开始播放
	 * @param t
	 */
	public void play(T t);   //开始播放
	/**
	 * 是否正在投影
	 * @return
	 */
	public boolean isProjecting();
	/**
	 * 暂停
	 */
	public void pause();   //暂停
	/**
	 * 重新开始播放
	 */
	public void resume(); //重新开始
	/**
	 * 停止 
	 */
	public void stop();     //停止
	/**
	 * 释放资源
	 */
	public void release();    //释放资源
	
	/**
	 * 连接设备
	 */
	public void connectDevice(T device); //连接设备
	
	/**
	 * 断开连接
	 */
	public void disconnectDevice(); //断开连接设备
	
	/**
	 * 是否处于连接状态
	 * @return
	 */
	public boolean isConnectedDevice();
	
	/**
	 * 是否正在连接
	 * @return
	 */
	public boolean isConnectingDevice();
	
	/**
	 * 扫描设备
	 */
	public void scanDevice();    //扫描设备
	
	public void stopScanDevice();
	
	/**
	 * 是否正在扫描设备
	 * @return
	 */
	public boolean isScanningDevices();
	
	
	public String getVideoUrl();
	
	/**
	 * 升高音量
	 * @param volume
	 */
	abstract void addVolume(int volume);
	
	/**
	 * 降低音量
	 * @param volume
	 */
	abstract void subVolume(int volume);
	
	/**
	 * 调整亮度/投影
	 * @param percent
	 */
	abstract void changeLight(float percent);
	
	/**
	 * 获取停止播放的时长
	 * @return
	 */
	public long getPauseDuration();  //获取停止播放的时长
	
	/**
	 * 获取音量/亮度的百分比
	 * @return
	 */
	public float getCurPercent(); //获取当前音量/亮度的百分比
	
	/**
	 * 获取开始播放的时间
	 * @return
	 */
	public long getStartPlayTime();   //获取开始播放的时间
	
	/**
	 * 获取当前的连接状态
	 * @return
	 */
	public DeviceConnectionStatus getCurrentConnectStatus(); //获取当前性的连接状态
	
	/**
	 * 设置当前拿出的连接的设备的IP
	 * @param ip
	 */
	public void setCurrentDeviceIp(String ip);
	/**
	 * 设置当前连接的设备的名称.
	 * @param name
	 */
	public void setCurrentDeviceName(String name); //设置当前连接的设备的名称.
	
	/**
	 * 获取正在投影/连接设备的IP地址
	 * @return
	 */
	public String getCurrentDeviceIp(); //获取正在投影/连接设备的IP地址
	/**
	 * 获取正在连接设备的名称
	 * @return
	 */
	public String getCurrentDeviceName();  //获取正在连接设备的名称
	
	 /**获取扫描到设备
	 * @return
	 */
	public ArrayList<Bundle>getDevicesInfo();
	
	/**
	 * 获取当前正在连接/连接成功的设备实例
	 * @return
	 */
	public Object getCurrentDevice();
	
	/**
	 * 清空设备的状态
	 */
	public void clearDeviceStatus();
	
	/**
	 * 设置是否本地播放器播放或者是投影播放
	 * @param playLocal
	 */
	public void setPlayLocal(boolean playLocal);
	
	/**
	 * 设置是否更新播放进度
	 * @param updatePosition
	 */
	public void setUpdatePosition(boolean updatePosition);

	void setLocalPath(String localPath);
	
	public void setVideoInfo(Bundle bundle);
	
	public void setVideoUrl(String url);

	@Override
	public void registerConnectionStatusMonitor(IConStatusMonitor<T> monitor);

	@Override
	public void unRegisterConnectionStatusMonitor(IConStatusMonitor<T> monitor);

	@Override
	public void registerVideoStatusMonitor(IVideoStatusMonitor monitor);

	@Override
	public void unRegisterVideoStatusMonitor(IVideoStatusMonitor monitor);
}
