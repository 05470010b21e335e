/*
 * Application subclass that records itself as a static context during onCreate. In the main or
 * plugin process it then installs the framework's proxies first and its hooks second. setAutoHook
 * only has an effect if called before onCreate runs. Any Throwable from installation is logged and
 * not rethrown, so application startup continues either way.
 */
package com.dratafen.base.frameworks.plugin;

import android.app.Application;
import android.content.Context;

import com.dratafen.base.frameworks.plugin.helper.ProcessHelper;
import com.dratafen.base.frameworks.plugin.hook.HookFactory;
import com.dratafen.base.frameworks.plugin.proxy.ProxyFactory;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

public class PluginApplication extends Application {
	
	private static boolean autoHook = true;
	private static Context sRef;

	public PluginApplication() {
	}
	
	/**
	 * 忽略代理安装框架, 由第三方组件自行调用注册代理{@link com.dratafen.base.frameworks.plugin.proxy.ProxyFactory}和
	 * {@link com.dratafen.base.frameworks.plugin.hook.HookFactory}
	 */
	public static void setAutoHook(boolean autoHook) {
		PluginApplication.autoHook = autoHook;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before installation, so getAppContext is already non-null while proxies and hooks
		// are installed.
		sRef = this;
		if (autoHook && (ProcessHelper.isMainProcess(this) || ProcessHelper.isPluginProcess(this))) {
			try {
				ProxyFactory.getInstance().installProxy();
				HookFactory.getInstance().installHook();
			} catch (Throwable e) {
				MiraLogger.e("PluginApplication setup hook fail.", e);
			} 
		}
	}
	
	/**
	 * 获取application
	 */
	public static Context getAppContext() {
		return sRef;
	}
	
	/**
	 * 重新设置application
	 */
	public static void setAppContext(Context context) {
		// Replaces the context that getAppContext returns, which PluginReporter relies on to send
		// every report.
		sRef = context;
	}
	
}
