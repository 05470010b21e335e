/*
 * Callback interface for video playback events: play, pause, resume, stop, completion, seeking,
 * buffering, position and volume changes, data-source readiness and errors. The nested stub gives
 * every callback an empty body, so a listener can extend it and override only the events it needs.
 */
package com.melreren.android.base.status;

/**
 * 视频播放状态监听器
 * 
 */
public interface IVideoStatusMonitor {
	
	/**
	 * 暂停
	 */
	public void onVideoPause();
	
	/**
	 * 播放
	 */
	public void onVideoPlay();
	
	/**
	 * 停止
	 */
	public void onVideoStop();
	
	/**
	 * 更新播放的进度
	 * @param currentPosition
	 * @param duration
	 */
	void onPositionUpdate(long currentPosition,long duration);
	
	/**
	 * 播放器开始缓冲
	 */
	void onBufferStart();
	
	/**
	 * 播放器停止缓冲
	 */
	void onBufferEnd();
	
	/**
	 * 数据源定义完毕
	 */
	void onDataSourceSet();
	
	/**
	 * 调整音量
	 * @param curVolume 调整的音量值
	 */
	void onVolumeChanged(float curVolume);
	
	void onVideoComplete();
	
	void onError(Exception ex);
	
	void onVideoSeekTo(int msec);
	
	void onVideoResume();
	
	/**
	 * Every one of its twelve methods does nothing, so extending it avoids writing each method of
	 * IVideoStatusMonitor by hand.
	 */
	public static class stub implements IVideoStatusMonitor{

		@Override
		public void onVideoPause() {
		}

		@Override
		public void onVideoPlay() {
		}

		@Override
		public void onVideoStop() {	
		}

		@Override
		public void onPositionUpdate(long curTime, long duration) {	
		}

		@Override
		public void onBufferStart() {	
		}

		@Override
		public void onBufferEnd() {
		}

		@Override
		public void onDataSourceSet() {
		}

		@Override
		public void onVolumeChanged(float curVolume) {
		}

		@Override
		public void onVideoComplete() {
		}

		@Override
		public void onError(Exception ex) {
		}

		@Override
		public void onVideoSeekTo(int msec) {
		}

		@Override
		public void onVideoResume() {	
		}}

}
