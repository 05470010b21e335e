/*
 * Static facade over PluginActivityManagerNative.getDefault(): each method forwards its arguments
 * unchanged to the same-named method of that instance. Any Exception, whether from obtaining the
 * instance or from the call itself, is logged through MiraLogger and swallowed. On failure the
 * select methods return null, the is-stub checks return false and notifications are dropped.
 * getDefault is called again on every call, so no manager reference is kept here.
 */
package com.dratafen.base.frameworks.plugin.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.dratafen.base.frameworks.plugin.util.MiraLogger;

import java.util.List;

public final class PluginActivityManager {
	
    /**
     * On failure null is returned, which callers cannot tell apart from a null returned by the
     * manager itself.
     */
    public static ActivityInfo selectStubActivity(ActivityInfo sourceActivityInfo) {
        try {
            return PluginActivityManagerNative.getDefault().selectStubActivity(sourceActivityInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager selectStubActivity fail.", e);
        }
        return null;
    }
    
    /**
     * Same fallback as selectStubActivity: a failed call yields null.
     */
    public static ActivityInfo selectStubReceiver(ActivityInfo sourceActivityInfo) {
        try {
            return PluginActivityManagerNative.getDefault().selectStubReceiver(sourceActivityInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager selectStubReceiver fail.", e);
        }
        return null;
    }
    
    /**
     * Same fallback as selectStubActivity: a failed call yields null.
     */
    public static ServiceInfo selectStubService(ServiceInfo sourceServiceInfo) {
        try {
            return PluginActivityManagerNative.getDefault().selectStubService(sourceServiceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager selectStubService fail.", e);
        }
        return null;
    }
    
    /**
     * Same fallback as selectStubActivity: a failed call yields null.
     */
    public static ProviderInfo selectStubProvider(ProviderInfo sourceProviderInfo) {
        try {
            return PluginActivityManagerNative.getDefault().selectStubProvider(sourceProviderInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager selectStubProvider fail.", e);
        }
        return null;
    }
       
    
    /**
     * The applicationThread binder is passed through as given; if the call fails, the only trace
     * is a log entry.
     */
    public static void applicationCreated(ApplicationInfo mErInfo, String processName, int pid, IApplicationThread applicationThread){
        try {
            PluginActivityManagerNative.getDefault().applicationCreated(mErInfo, processName, pid, applicationThread);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager applicationCreated fail.", e);
        }
    }
    
    /**
     * A failed notice is logged and not retried.
     */
    public static void activityCreated(ActivityInfo targetInfo, ActivityInfo sourceInfo){
        try {
            PluginActivityManagerNative.getDefault().activityCreated(targetInfo, sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager activityCreated fail.", e);
        }
    }
    
    /**
     * Forwards the new Intent with both infos; the name must match the interface method exactly
     * for this to compile.
     */
    public static void activtyOnNewIntent(ActivityInfo targetInfo, ActivityInfo sourceInfo, Intent intent){
        try {
            PluginActivityManagerNative.getDefault().activtyOnNewIntent(targetInfo, sourceInfo, intent);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager activtyOnNewIntent fail.", e);
        }
    }
    
    /**
     * A failed notice is logged and not retried.
     */
    public static void activityDestory(ActivityInfo targetInfo, ActivityInfo sourceInfo){
        try {
            PluginActivityManagerNative.getDefault().activityDestory(targetInfo, sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager activityDestory fail.", e);
        }
    }

    /**
     * A failed notice is logged and not retried.
     */
    public static void serviceCreated(ServiceInfo targetInfo, ServiceInfo sourceInfo){
        try {
            PluginActivityManagerNative.getDefault().serviceCreated(targetInfo, sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager serviceCreated fail.", e);
        }
    }

    /**
     * A failed notice is logged and not retried.
     */
    public static void serviceDestory(ServiceInfo targetInfo, ServiceInfo sourceInfo){
        try {
            PluginActivityManagerNative.getDefault().serviceDestory(targetInfo, sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager serviceDestory fail.", e);
        }
    }

    
    /**
     * A failed notice is logged and not retried.
     */
    public static void providerCreated(ProviderInfo targetInfo, ProviderInfo sourceInfo){
        try {
            PluginActivityManagerNative.getDefault().providerCreated(targetInfo, sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager providerCreated fail.", e);
        }
    }
    
    /**
     * A failed notice is logged and not retried.
     */
    public static void receiverFinished(ActivityInfo targetInfo, ActivityInfo sourceInfo){
        try {
            PluginActivityManagerNative.getDefault().receiverFinished(targetInfo, sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager receiverFinished fail.", e);
        }
    }
    
    /**
     * Returns false on failure, so a failed query reads the same as a non-stub answer.
     */
    public static boolean isStubActivity(ActivityInfo sourceInfo) {
        try {
            return PluginActivityManagerNative.getDefault().isStubActivity(sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager isStubActivity fail.", e);
        }
        return false;
    }

    /**
     * Returns false on failure, the same value as a non-stub answer.
     */
    public static boolean isStubService(ServiceInfo sourceInfo) {
        try {
            return PluginActivityManagerNative.getDefault().isStubService(sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager isStubService fail.", e);
        }
        return false;
    }

    /**
     * Returns false on failure, the same value as a non-stub answer.
     */
    public static boolean isStubReceiver(ActivityInfo sourceInfo) {
        try {
            return PluginActivityManagerNative.getDefault().isStubReceiver(sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager isStubReceiver fail.", e);
        }
        return false;
    }
    
    /**
     * Returns false on failure, the same value as a non-stub answer.
     */
    public static boolean isStubProvider(ProviderInfo sourceInfo) {
        try {
            return PluginActivityManagerNative.getDefault().isStubProvider(sourceInfo);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager isStubProvider fail.", e);
        }
        return false;
    }
    
    /**
     * Passes the plugin's package and process names on unchanged; failures are only logged.
     */
    public static void runInStubProcess(String sourcePackageName, String sourceProcessName){
        try {
            PluginActivityManagerNative.getDefault().runInStubProcess(sourcePackageName, sourceProcessName);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager runInStubProcess fail.", e);
        }
    }
    
	/**
	 * The list is handed over as given, with no filtering of null or empty lists here.
	 */
	public static void shareStubProcess(List<String> packageNames){
        try {
            PluginActivityManagerNative.getDefault().shareStubProcess(packageNames);
        } catch (Exception e) {
            MiraLogger.e("PluginActivityManager shareStubProcess fail.", e);
        }
    }
    
}
