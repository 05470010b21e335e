/*
 * Listener contract receiving per-package install results and error messages with causes.
 */
package com.dratafen.base.frameworks.plugin;

public interface MiraEventListener {
	
	public void onPluginInstallResult(String packageName, boolean result);
	
	public void onError(String message, Throwable cause);
}
