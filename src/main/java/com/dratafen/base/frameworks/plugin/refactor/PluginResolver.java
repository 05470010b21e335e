package com.dratafen.base.frameworks.plugin.refactor;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.frameworks.plugin.dependency.PluginAttribute;
import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers package-manager questions about the installed plug-ins from their APKs: package and
 * component info, and which component an intent names. Intents are resolved by their explicit
 * component only (plug-in intent filters are not read).
 */
public class PluginResolver {
    private static final int COMPONENT_FLAGS = PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
            | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA;
    private static final PluginResolver INSTANCE = new PluginResolver();

    public static PluginResolver getInstance() {
        return INSTANCE;
    }

    /** The installed plug-in's package info with its components; null if not installed. */
    public PackageInfo getPackageInfo(String packageName, int flags) {
        PluginAttribute attribute = PluginAttributeManager.getInstance().get(packageName);
        if (attribute == null || attribute.mLifeCycle.getIndex() < PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
            return null;
        }
        String source = PluginDirHelper.getSourceFile(packageName, attribute.mVersionCode);
        PackageInfo info = PluginApplication.getAppContext().getPackageManager().getPackageArchiveInfo(source, flags | COMPONENT_FLAGS);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = source;
            info.applicationInfo.publicSourceDir = source;
        }
        return info;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        PackageInfo info = getPackageInfo(packageName, flags);
        return info == null ? null : info.applicationInfo;
    }

    public List<ProviderInfo> getProviders(String processName, String metaData, int uid) {
        List<ProviderInfo> result = new ArrayList<>();
        for (PackageInfo info : installedPackages()) {
            if (info.providers == null) {
                continue;
            }
            for (ProviderInfo provider : info.providers) {
                boolean processMatches = processName == null || TextUtils.equals(processName, provider.processName);
                boolean metaMatches = metaData == null || (provider.metaData != null && provider.metaData.containsKey(metaData));
                if (processMatches && metaMatches) {
                    result.add(provider);
                }
            }
        }
        return result;
    }

    public ActivityInfo getActivityInfo(ComponentName component, int flags) {
        PackageInfo info = getPackageInfo(component.getPackageName(), flags);
        return info == null ? null : find(info.activities, component);
    }

    public ActivityInfo getReceiverInfo(ComponentName component, int flags) {
        PackageInfo info = getPackageInfo(component.getPackageName(), flags);
        return info == null ? null : find(info.receivers, component);
    }

    public ServiceInfo getServiceInfo(ComponentName component, int flags) {
        PackageInfo info = getPackageInfo(component.getPackageName(), flags);
        return info == null ? null : find(info.services, component);
    }

    public ProviderInfo getProviderInfo(ComponentName component, int flags) {
        PackageInfo info = getPackageInfo(component.getPackageName(), flags);
        return info == null ? null : find(info.providers, component);
    }

    /** The provider whose authorities include authority. */
    public ProviderInfo resolveContentProvider(String authority, int flags) {
        for (ProviderInfo provider : getProviders(null, null, 0)) {
            if (provider.authority != null) {
                for (String name : provider.authority.split(";")) {
                    if (name.equals(authority)) {
                        return provider;
                    }
                }
            }
        }
        return null;
    }

    public ResolveInfo resolveIntent(Intent intent, String typeStr, int flags) {
        List<ResolveInfo> list = queryIntentActivities(intent, typeStr, flags);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, String typeStr, int flags) {
        ActivityInfo activity = intent.getComponent() == null ? null : getActivityInfo(intent.getComponent(), flags);
        if (activity == null) {
            return Collections.emptyList();
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = activity;
        return Collections.singletonList(resolveInfo);
    }

    public List<ResolveInfo> queryIntentReceivers(Intent intent, String typeStr, int flags) {
        ActivityInfo receiver = intent.getComponent() == null ? null : getReceiverInfo(intent.getComponent(), flags);
        if (receiver == null) {
            return Collections.emptyList();
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = receiver;
        return Collections.singletonList(resolveInfo);
    }

    public ResolveInfo resolveService(Intent intent, String typeStr, int flags) {
        List<ResolveInfo> list = queryIntentServices(intent, typeStr, flags);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ResolveInfo> queryIntentServices(Intent intent, String typeStr, int flags) {
        ServiceInfo service = intent.getComponent() == null ? null : getServiceInfo(intent.getComponent(), flags);
        if (service == null) {
            return Collections.emptyList();
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = service;
        return Collections.singletonList(resolveInfo);
    }

    public List<ResolveInfo> queryIntentProviders(Intent intent, String typeStr, int flags) {
        ProviderInfo provider = intent.getComponent() == null ? null : getProviderInfo(intent.getComponent(), flags);
        if (provider == null) {
            return Collections.emptyList();
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.providerInfo = provider;
        return Collections.singletonList(resolveInfo);
    }

    private List<PackageInfo> installedPackages() {
        List<PackageInfo> result = new ArrayList<>();
        for (PluginAttribute attribute : PluginAttributeManager.getInstance().list()) {
            PackageInfo info = getPackageInfo(attribute.mPackageName, 0);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    private static <T extends ComponentInfo> T find(T[] components, ComponentName component) {
        if (components == null) {
            return null;
        }
        for (T info : components) {
            if (component.getClassName().equals(info.name)) {
                return info;
            }
        }
        return null;
    }
}
