package com.dratafen.base.frameworks.plugin.am;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.dratafen.base.frameworks.plugin.PluginApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * One stub process of the host: the stub components the manifest declares for it, and which
 * plug-in components (by stub name) run in it now.
 */
final class ProcessRecord {
    final String mStubProcessName;
    /** The host's own process; it is never killed or kept alive for plug-ins. */
    final boolean mMainProcess;
    int mPid;
    IBinder.DeathRecipient mDeathRecipient;
    final Set<String> mPluginPackages = new HashSet<String>();
    /** Target process names of the plug-in components running here. */
    final Set<String> mTargetProcesses = new HashSet<String>();

    final Map<String, ActivityInfo> mStubActivities = new TreeMap<String, ActivityInfo>();
    final Map<String, ActivityInfo> mStubReceivers = new TreeMap<String, ActivityInfo>();
    final Map<String, ServiceInfo> mStubServices = new TreeMap<String, ServiceInfo>();
    final Map<String, ProviderInfo> mStubProviders = new TreeMap<String, ProviderInfo>();

    final Map<String, List<ActivityInfo>> mRunningStubActivities = new TreeMap<String, List<ActivityInfo>>();
    final Map<String, List<ActivityInfo>> mRunningStubReceivers = new TreeMap<String, List<ActivityInfo>>();
    final Map<String, List<ServiceInfo>> mRunningStubServices = new TreeMap<String, List<ServiceInfo>>();
    final Map<String, List<ProviderInfo>> mRunningStubProviders = new TreeMap<String, List<ProviderInfo>>();

    ProcessRecord(String stubProcessName) {
        mStubProcessName = stubProcessName;
        Context context = PluginApplication.getAppContext();
        mMainProcess = context != null && TextUtils.equals(stubProcessName, context.getApplicationInfo().processName);
    }

    /**
     * An empty process takes any target; a busy one only targets of its own target process or of
     * a process shared with it.
     */
    boolean canRunHere(ComponentInfo targetInfo, PluginActivityManagerProvider.ProcessMap processMap) {
        if (mTargetProcesses.isEmpty() || mTargetProcesses.contains(targetInfo.processName)) {
            return true;
        }
        for (String running : mTargetProcesses) {
            if (!processMap.isMatch(running, targetInfo.processName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A stub of the target's launch mode: a standard stub hosts any number of activities, any other
     * mode only one target (the same one again).
     */
    ActivityInfo selectStubActivity(ActivityInfo targetInfo) {
        for (ActivityInfo stub : mStubActivities.values()) {
            if (stub.launchMode == targetInfo.launchMode
                    && (stub.launchMode == ActivityInfo.LAUNCH_MULTIPLE
                    || isFreeFor(mRunningStubActivities.get(stub.name), targetInfo))) {
                return stub;
            }
        }
        return null;
    }

    /** Any stub receiver: a broadcast is done once delivered, so they are shared. */
    ActivityInfo selectStubReceiver(ActivityInfo targetInfo) {
        return mStubReceivers.isEmpty() ? null : mStubReceivers.values().iterator().next();
    }

    /** A stub service that is free or already runs this service (one service per stub). */
    ServiceInfo selectStubService(ServiceInfo targetInfo) {
        for (ServiceInfo stub : mStubServices.values()) {
            if (isFreeFor(mRunningStubServices.get(stub.name), targetInfo)) {
                return stub;
            }
        }
        return null;
    }

    /** A stub provider that is free or already hosts this provider. */
    ProviderInfo selectStubProvider(ProviderInfo targetInfo) {
        for (ProviderInfo stub : mStubProviders.values()) {
            if (isFreeFor(mRunningStubProviders.get(stub.name), targetInfo)) {
                return stub;
            }
        }
        return null;
    }

    boolean hasRunningActivity(ActivityInfo stubInfo) {
        return mRunningStubActivities.containsKey(stubInfo.name);
    }

    boolean hasRunningService(ServiceInfo stubInfo) {
        return mRunningStubServices.containsKey(stubInfo.name);
    }

    void addActivity(ActivityInfo targetInfo, ActivityInfo stubInfo) {
        add(mRunningStubActivities, targetInfo, stubInfo);
    }

    void removeActivity(ActivityInfo targetInfo, ActivityInfo stubInfo) {
        remove(mRunningStubActivities, targetInfo, stubInfo);
    }

    void addService(ServiceInfo targetInfo, ServiceInfo stubInfo) {
        add(mRunningStubServices, targetInfo, stubInfo);
    }

    void removeService(ServiceInfo targetInfo, ServiceInfo stubInfo) {
        remove(mRunningStubServices, targetInfo, stubInfo);
    }

    void removeReceiver(ActivityInfo targetInfo, ActivityInfo stubInfo) {
        remove(mRunningStubReceivers, targetInfo, stubInfo);
    }

    /** The process died: nothing runs in it any more. */
    void reset() {
        mPid = 0;
        mDeathRecipient = null;
        mPluginPackages.clear();
        mTargetProcesses.clear();
        mRunningStubActivities.clear();
        mRunningStubReceivers.clear();
        mRunningStubServices.clear();
        mRunningStubProviders.clear();
    }

    private static boolean isFreeFor(List<? extends ComponentInfo> running, ComponentInfo targetInfo) {
        if (running == null || running.isEmpty()) {
            return true;
        }
        for (ComponentInfo info : running) {
            if (!TextUtils.equals(info.name, targetInfo.name)) {
                return false;
            }
        }
        return true;
    }

    private <T extends ComponentInfo> void add(Map<String, List<T>> running, T targetInfo, ComponentInfo stubInfo) {
        List<T> list = running.get(stubInfo.name);
        if (list == null) {
            list = new ArrayList<T>();
            running.put(stubInfo.name, list);
        }
        list.add(targetInfo);
        mPluginPackages.add(targetInfo.packageName);
        mTargetProcesses.add(targetInfo.processName);
    }

    private static <T extends ComponentInfo> void remove(Map<String, List<T>> running, T targetInfo, ComponentInfo stubInfo) {
        List<T> list = running.get(stubInfo.name);
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).name, targetInfo.name)) {
                list.remove(i);
                break;
            }
        }
        if (list.isEmpty()) {
            running.remove(stubInfo.name);
        }
    }
}
