/*
 * Static entry point for plugin framework settings. It forwards init to the ResourceManager
 * singleton and the debug flag to MiraLogger. It keeps process-wide state in static fields: the
 * deprecated event listener, the plugin event listeners, an error reporter, a resource-hook flag
 * and an ActivityThreadInterceptor. Each setter replaces the previous value, and each getter
 * returns null until its setter has run.
 */
package com.dratafen.base.frameworks.plugin;

import android.app.Application;

import com.dratafen.base.frameworks.plugin.core.ResourceManager;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Mira {
	
    @Deprecated
	private static MiraEventListener miraEventListener;
	/**
	 * Defaults to true, so resource hooking stays on unless setSupportResHook(false) is called.
	 */
	private static boolean sSupportResHook = true;
    private static MiraErrorReporter miraErrorReporter;
    /**
     * Registration locks on this list, and entries are weak references, so a listener nobody else
     * holds may read back as null once collected.
     */
    public static final List<WeakReference<MiraPluginEventListener>> miraPluginEventListeners = new ArrayList<WeakReference<MiraPluginEventListener>>();
    
    public static void init(Application application){
    	ResourceManager.getInstance().init(application);
    }
    
	public static void setDebug(boolean debug) {
		MiraLogger.setDebug(debug);
	}
	
	public static boolean isDebug() {
		return MiraLogger.isDebug();
	}
	
	public static void setSupportResHook(boolean supportResHook) {
		sSupportResHook = supportResHook;
	}
	
	public static boolean isSupportResHook() {
		return sSupportResHook;
	}

	@Deprecated
	public static void setMiraEventListener(MiraEventListener miraEventListener) {
		Mira.miraEventListener = miraEventListener;
	}
	
	@Deprecated
	public static MiraEventListener getMiraEventListener() {
		return miraEventListener;
	}
	
	public static void registerMiraPluginEventListener(MiraPluginEventListener listener){
		synchronized (miraPluginEventListeners) {
			// No duplicate check is made, so registering one listener twice adds two entries.
			miraPluginEventListeners.add(new WeakReference<MiraPluginEventListener>(listener));
		}
	}

	public static void setMiraErrorReporter(MiraErrorReporter miraErrorReporter) {
		Mira.miraErrorReporter = miraErrorReporter;
	}
	
	public static MiraErrorReporter getMiraErrorReporter() {
		return miraErrorReporter;
	}
	
    private static ActivityThreadInterceptor sActivityThreadInterceptor;
	
	public static void setActivityThreadInterceptor(ActivityThreadInterceptor activityThreadInterceptor) {
		Mira.sActivityThreadInterceptor = activityThreadInterceptor;
	}
	
	public static ActivityThreadInterceptor getActivityThreadInterceptor() {
		return sActivityThreadInterceptor;
	}
	
}
