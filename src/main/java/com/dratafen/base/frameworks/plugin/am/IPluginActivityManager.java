/*
 * Contract for a manager that, given a plugin component's info, picks a stub component info of the
 * same kind and answers whether an info is a stub. It also receives lifecycle notices pairing a
 * target info with a source info. The constants give one transaction code per method, numbered 1
 * to 18 in declaration order.
 */
package com.dratafen.base.frameworks.plugin.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import java.util.List;

public interface IPluginActivityManager {
	
	/**
	 * Each code matches the method at the same position below, so codes must stay distinct for
	 * calls to be told apart.
	 */
	int SELECT_STUB_ACTIVITY_TRANSACTION = 1;
	int SELECT_STUB_RECEIVER_TRANSACTION = 2;
	int SELECT_STUB_SERVICE_TRANSACTION = 3;
	int SELECT_STUB_PROVIDER_TRANSACTION = 4;
	int APPLICATION_CREATED_TRANSACTION = 5;
	int ACTIVITY_CREATED_TRANSACTION = 6;
	int ACTIVITY_ON_NEW_INTENT_TRANSACTION = 7;
	int ACTIVITY_DESTORY_TRANSACTION = 8;
	int SERVICE_CREATED_TRANSACTION = 9;
	int SERVICE_DESTORY_TRANSACTION = 10;
	int PROVIDER_CREATED_TRANSACTION = 11;
	int RECEIVER_FINISHED_TRANSACTION = 12;
	int IS_STUB_ACTIVITY_TRANSACTION = 13;
	int IS_STUB_SERVICE_TRANSACTION = 14;
	int IS_STUB_RECEIVER_TRANSACTION = 15;
	int IS_STUB_PROVIDER_TRANSACTION = 16;
	int RUN_IN_STUB_PROCESS_TRANSACTION = 17;
	int SHARE_STUB_PROCESS_TRANSACTION = 18;
	
	ActivityInfo selectStubActivity(ActivityInfo sourceActivityInfo);
	
	/**
	 * Receivers are described with ActivityInfo, as the Android platform does for manifest
	 * receivers.
	 */
	ActivityInfo selectStubReceiver(ActivityInfo sourceActivityInfo);
	
	ServiceInfo selectStubService(ServiceInfo sourceServiceInfo);
	
	ProviderInfo selectStubProvider(ProviderInfo sourceProviderInfo);
	
	/**
	 * Carries an IApplicationThread so the manager receives a Binder handle for the calling
	 * process along with its name and pid.
	 */
	void applicationCreated(ApplicationInfo mErInfo, String processName, int pid, IApplicationThread applicationThread);
	
	void activityCreated(ActivityInfo targetInfo, ActivityInfo sourceInfo);
	
	void activtyOnNewIntent(ActivityInfo targetInfo, ActivityInfo sourceInfo, Intent intent);
	
	void activityDestory(ActivityInfo targetInfo, ActivityInfo sourceInfo);
	
	void serviceCreated(ServiceInfo targetInfo, ServiceInfo sourceInfo);

	void serviceDestory(ServiceInfo targetInfo, ServiceInfo sourceInfo);
	
	void providerCreated(ProviderInfo targetInfo, ProviderInfo sourceInfo);
	
	void receiverFinished(ActivityInfo targetInfo, ActivityInfo sourceInfo);
	
	boolean isStubActivity(ActivityInfo sourceInfo);
	
	boolean isStubService(ServiceInfo sourceInfo);
	
	boolean isStubReceiver(ActivityInfo sourceInfo);
	
	boolean isStubProvider(ProviderInfo sourceInfo);
	
	void runInStubProcess(String sourcePackageName, String sourceProcessName);
	
	void shareStubProcess(List<String> packageNames);
	
}
