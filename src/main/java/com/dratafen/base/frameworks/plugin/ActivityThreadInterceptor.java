/*
 * Callback contract that receives a Message and returns a boolean result.
 */
package com.dratafen.base.frameworks.plugin;

import android.os.Message;

public interface ActivityThreadInterceptor {
	
    public boolean onMessageCall(Message message);	
	
}
