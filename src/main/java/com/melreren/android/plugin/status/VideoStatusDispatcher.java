/*
 * Passes player events on to registered monitors and remembers the last lifecycle state. Each
 * dispatch method calls the matching callback on every monitor in the list, in registration order.
 * Play, pause, resume, data-source-set, complete and stop first overwrite the status that
 * getStatus returns. Seek, position, volume and error events leave it unchanged. Monitors join and
 * leave through the provider interface methods.
 */
package com.melreren.android.plugin.status;

import com.melreren.android.base.status.IVideoStatusMonitor;
import com.melreren.android.base.status.IVideoStatusMonitorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 视屏播放状态分发器
 * 
 *
 */
public class VideoStatusDispatcher implements IVideoStatusMonitorProvider {

	public enum VideoStatus{
		DATE_SOURCE_SET,PLAY,PAUSE,RESUME,BUFFER_START,BUFFER_END,COMPLETE,STOP;
	}
	
	private List<IVideoStatusMonitor> monitors = new ArrayList<IVideoStatusMonitor>();
	/**
	 * Null until the first lifecycle dispatch.
	 */
	private VideoStatus status;
	public VideoStatus getStatus(){
		return status;
	}
	/**
	 * 分发视频数据设置事件
	 */
	public void dispatchDataSourceSet(){
		status = VideoStatus.DATE_SOURCE_SET;
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onDataSourceSet();
			}
		}
	}
	
	public void dispatchPlay(){
		status = VideoStatus.PLAY;
		
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onVideoPlay();
			}
		}
	}
	
	public void dispatchPause(){
		status = VideoStatus.PAUSE;
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onVideoPause();
			}
		}
	}
	
	public void dispatchComplete(){
		status = VideoStatus.COMPLETE;
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onVideoComplete();
			}
		}
	}
	
	public void dispatchStop(){
		status = VideoStatus.STOP;
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onVideoStop();
			}
		}
	}
	
	/**
	 * Seeking is passed on without touching status, so getStatus still reports the previous state,
	 * such as PAUSE.
	 */
	public void dispatchSeekTo(int location){
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onVideoSeekTo(location);
			}
		}
	}
	
	public void dispatchResume(){
		status = VideoStatus.RESUME;
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onVideoResume();
			}
		}
	}
	public void dispatchPositionUpdate(long curPosition,long duration){
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onPositionUpdate(curPosition, duration);
			}
		}
	}
	public void dispatchVolumeChanged(float value){
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onVolumeChanged(value);
			}
		}
	}
	
	public void dispatchError(Exception ex){
		for(IVideoStatusMonitor monitor:monitors){
			if(monitor!=null){
				monitor.onError(ex);
			}
		}
	}
	
	
	@Override
	public void registerVideoStatusMonitor(IVideoStatusMonitor monitor) {
		if(monitor!=null){
			// The list accepts duplicates, so a monitor registered twice is called twice on every
			// dispatch.
			monitors.add(monitor);
		}
	}
	@Override
	public void unRegisterVideoStatusMonitor(IVideoStatusMonitor monitor) {
		if(monitor!=null){
			// Removes only the first matching entry, so a monitor registered twice still receives
			// each event once afterwards.
			monitors.remove(monitor);
		}
	}

}
