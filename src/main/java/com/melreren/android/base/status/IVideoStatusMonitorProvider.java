/*
 * Lets IVideoStatusMonitor listeners be added and removed for playback callbacks.
 */
package com.melreren.android.base.status;

public interface IVideoStatusMonitorProvider {
	
	public void registerVideoStatusMonitor (IVideoStatusMonitor monitor);
	
	public void unRegisterVideoStatusMonitor(IVideoStatusMonitor monitor);

}
