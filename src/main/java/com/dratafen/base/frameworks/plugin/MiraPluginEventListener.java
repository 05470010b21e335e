/*
 * Listener contract notified when a plugin package loads or finishes installing.
 */
package com.dratafen.base.frameworks.plugin;

public interface MiraPluginEventListener {
	
	public void onPluginLoaded(String packageName);
	
	public void onPluginInstallResult(String packageName, boolean result);
}
