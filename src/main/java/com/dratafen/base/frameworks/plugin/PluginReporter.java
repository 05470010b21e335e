/*
 * Reports plugin install, resolve and load outcomes by broadcasting an Intent with ACTION_REPORTER
 * that is limited to the app's own package. Status codes group by stage: install 1xxxx, resolve
 * 2xxxx and load 3xxxx. Within each stage x0000 marks the start, x1000 success, x2000 an unknown
 * error, and x2001 upward a specific failure. Each shorter report overload funnels into the
 * five-argument form. That form sends through a BroadcastSender when one is set and otherwise
 * through PluginApplication's context.
 */
package com.dratafen.base.frameworks.plugin;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONObject;

public class PluginReporter {
	
	public static final String ACTION_REPORTER = "com.dratafen.base.frameworks.plugin.ACTION_REPORTER";

	/**
	 * Key names for the duration map; report serializes whatever keys the map holds, these
	 * included.
	 */
	public static final String WAIT_INSTALL_DURATION_KEY = "WAIT_INSTALL_DURATION";
	public static final String INSTALL_DURATION_KEY = "INSTALL_DURATION";
	public static final String RESOLVE_DURATION_KEY = "RESOLVE_DURATION";
	public static final String LOAD_DURATION_KEY = "LOAD_DURATION";
    
     /**
      * Optional replacement for the context's sendBroadcast when delivering report intents, set
      * through setBroadcastSender.
      */
     static public interface BroadcastSender {
         void sendBroadcast(Intent intent);
     }
     
     private static BroadcastSender sBroadcastSender;

    public static final class LoadStatusCode {
        public static final int LOAD_START = 30000;
        public static final int LOAD_SUCCESS = 31000;
        public static final int LOAD_UNKNOWN_ERROR = 32000;

        public static final int LOAD_APPLICATION_NULL = 32001;
        public static final int LOAD_ACTIVITY_THREAD_NULL = 32002; // 获取不到ActivityThread
        public static final int LOAD_PACKAGES_NULL = 32003;
        public static final int LOAD_ALREADY_CONTAINS_PACKAGE = 32004;
        public static final int LOAD_LOADEDAPK_NULL = 32005;
        public static final int LOAD_LOADEDAPK_APPLICATION_NOT_NULL = 32006; // LoadedApk里的mApplication已经存在
        public static final int LOAD_INSTALL_CONTENT_PROVIDER_FAIL = 32007; // 安装ContentProvider失败
        public static final int LOAD_CALL_APPLICATION_ON_CREATE_FAIL = 32008; // 调用Application时发生异常
        public static final int LOAD_SOURCE_DIR_NULL = 32009;

    }
    
    public static final class ResolveStatusCode {
        public static final int RESOLVE_START = 20000; // 开始解析插件
        public static final int RESOLVE_SUCCESS = 21000; // 解析插件成功
        public static final int RESOLVE_UNKNOWN_ERROR = 22000; // 解析插件失败
    }
    
 
    public static final class InstallStatusCode {
        public static final int INSTALL_START = 10000; // 开始安装
        public static final int INSTALL_SUCCESS = 11000; // 安装成功
        public static final int INSTALL_UNKNOWN_ERROR = 12000; // 安装失败
        public static final int INSTALL_SIGNATURES_NOT_MATCH = 12001; //签名不匹配
        public static final int INSTALL_PERMISSION_NOT_MATCH  = 12002; //权限不匹配
        public static final int INSTALL_COPY_APK_FAILED = 12003;
        public static final int INSTALL_COPY_SO_FAILED = 12004;
        public static final int INSTALL_MULTIDEX_FAILED = 12005;
        public static final int INSTALL_DEX_OPT_FAILED = 12006;
    }
    
    /**
     * installRetCode is passed on as the versionCode argument and loadRetCode as the status code,
     * with no durations or message.
     */
    public static void report(String pluginPackageName, int installRetCode, int loadRetCode){
    	report(pluginPackageName, installRetCode, loadRetCode, null, null);
    }
    
    /**
     * Same argument mapping as the three-argument form, plus the duration map and a null message.
     */
    public static void report(String pluginPackageName, int installRetCode, int loadRetCode, Map<String, Long> duration){
    	report(pluginPackageName, installRetCode, loadRetCode, duration, null);
    }
    
    /**
     * The Bundle carries status, packageName, versionCode and message, plus a duration extra. The
     * message is null when extra is null, and duration is a JSON string.
     */
    public static void report(String pluginPackageName, int versionCode, int retCode, Map<String, Long> duration, String extra){
    	Intent intent = new Intent();
    	intent.setAction(ACTION_REPORTER);
    	Bundle bundle = new Bundle();
    	bundle.putInt("status", retCode);
    	bundle.putString("packageName", pluginPackageName);
        bundle.putInt("versionCode", versionCode);
        bundle.putString("message", extra);
    	try {
    		// A map holding INSTALL_DURATION with value 120 becomes {"INSTALL_DURATION":120}. A
    		// null or empty map becomes {}.
    		JSONObject jo = new JSONObject();
	    	if (duration != null){
		    	for (String key : duration.keySet()) {
		    		jo.put(key, duration.get(key));
				}
	    	}
	    	// Reached only if every put succeeds; an exception leaves the duration extra out and
	    	// the report is still sent.
	    	bundle.putString("duration", jo.toString());
    	}catch (Exception e) {
		}
    	intent.putExtras(bundle);
    	// setPackage limits delivery to receivers in this app's package. getAppContext is called
    	// even when a custom sender is set, so PluginApplication must have run onCreate, or
    	// setAppContext must have been called, before any report.
    	intent.setPackage(PluginApplication.getAppContext().getPackageName());
        // A custom sender takes precedence, and the context broadcasts only when none is set.
        if(sBroadcastSender != null){
            sBroadcastSender.sendBroadcast(intent);
        }else{
            PluginApplication.getAppContext().sendBroadcast(intent);
        }
    }
    
    public static void setBroadcastSender(BroadcastSender sender){
        sBroadcastSender = sender;
    }

}
