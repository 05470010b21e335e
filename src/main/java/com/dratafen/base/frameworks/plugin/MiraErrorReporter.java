/*
 * Callback contract for reporting an error message together with its Throwable cause.
 */
package com.dratafen.base.frameworks.plugin;

public interface MiraErrorReporter {
	
	public void onError(String message, Throwable cause);
	
}
