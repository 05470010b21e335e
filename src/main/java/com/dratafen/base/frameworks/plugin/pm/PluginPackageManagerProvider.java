/*
 * Implements the plugin package manager contract on top of framework singletons:
 * PluginAttributeManager records answer status, version and standalone questions, PluginResolver
 * answers component and intent lookups, and PluginManager does install, delete and preload. Being
 * a content provider, its onCreate runs early; it stores the app context, on Android N and later
 * swaps in a Resources object from ResourcesManager, and only then initializes PluginManager. Most
 * lookup methods first call ensurePluginFileExists, which deletes every plugin recorded as
 * installed whose source file is missing, before the lookup runs.
 */
package com.dratafen.base.frameworks.plugin.pm;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.frameworks.plugin.core.ResourcesManager;
import com.dratafen.base.frameworks.plugin.dependency.BaseAttribute;
import com.dratafen.base.frameworks.plugin.dependency.PluginAttribute;
import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;
import com.dratafen.base.frameworks.plugin.refactor.PluginAttributeManager;
import com.dratafen.base.frameworks.plugin.refactor.PluginManager;
import com.dratafen.base.frameworks.plugin.refactor.PluginResolver;
import com.dratafen.base.frameworks.plugin.reflect.FieldUtils;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PluginPackageManagerProvider extends PluginPackageManagerNative {

    @Override
    public boolean onCreate() {
        MiraLogger.d("PluginPackageManagerProvider onCreate.");
        // Only fills the app context when nothing has set it yet, so an earlier value is kept;
        // generateContextPackageName later reads it and needs it non-null.
        if (PluginApplication.getAppContext() == null) {
            PluginApplication.setAppContext(getContext());
        }
        // SDK_INT greater than M means this block runs on Android N and later only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            final Resources originResources = getContext().getResources();
            // The new Resources shares the original AssetManager, so it reads the same assets
            // while being a separate object the framework can hand out.
            final Resources newResources = ResourcesManager.getRef().createResources(originResources,
                    originResources.getAssets());
            // Any exception from the field writes or the callback registration is caught and
            // dropped, so onCreate still goes on to initialize the plugin manager even if the swap
            // did not complete.
            try {
                Application application = (Application) getContext();
                // The hidden mResources fields of both the LoadedApk and the base context are
                // overwritten so that resource lookups going through either object get
                // newResources.
                Object loadedApk = FieldUtils.readField(application, "mLoadedApk");
                FieldUtils.writeField(loadedApk, "mResources", newResources);
                FieldUtils.writeField(application.getBaseContext(), "mResources", newResources);
                // The callback pushes each configuration change into newResources, using the
                // display metrics of the original resources.
                application.registerComponentCallbacks(new ComponentCallbacks() {
                    @Override
                    public void onConfigurationChanged(Configuration configuration) {
                        newResources.updateConfiguration(configuration, originResources.getDisplayMetrics());
                    }

                    @Override
                    public void onLowMemory() {
                    }
                });
            } catch (Exception ignore) {
            }
        }
        //初始化插件管理器
        PluginManager.getInstance().init();
        // Returning true tells the system the provider started, even when the resource swap
        // failed.
        return true;
    }

    @Override
    public boolean tryLoad(String packageName) {
        // Always reports true; the result of preload is not checked.
        PluginManager.getInstance().preload(packageName);
        return true;
    }

    @Override
    public boolean isPluginPackage(String packageName) {
        // Any package with an attribute record counts as a plugin, whatever its lifecycle stage,
        // so a downloaded but not yet installed plugin also gives true.
        PluginAttribute pluginAttribute = PluginAttributeManager.getInstance().get(packageName);
        return pluginAttribute != null;
    }

    @Override
    public List<String> getExistedPluginPackageNames() {
        List<String> packageNames = new ArrayList<>();
        List<PluginAttribute> pluginAttributes = PluginAttributeManager.getInstance().list();
        for (PluginAttribute pluginAttribute : pluginAttributes) {
            packageNames.add(pluginAttribute.mPackageName);
        }
        return packageNames;
    }


    @Override
    public String generateContextPackageName(String packageName) {
        // For example, a non-standalone plugin gets the host's package name as its context package
        // name, while a standalone one keeps its own name.
        if (isStandalone(packageName)) {
            return packageName;
        } else {
            return PluginApplication.getAppContext().getPackageName();
        }
    }

    @Override
    public boolean isStandalone(String packageName) {
        PluginAttribute pluginAttribute = PluginAttributeManager.getInstance().get(packageName);
        // An unknown package has no record, so it is treated as not standalone.
        return pluginAttribute != null && pluginAttribute.mStandalone;
    }

    @Override
    public int getPluginStatus(String packageName) {
        PluginAttribute pluginAttribute = PluginAttributeManager.getInstance().get(packageName);
        if (pluginAttribute != null) {
            // The status is the numeric index of the lifecycle stage, which callers can compare
            // against other stages.
            return pluginAttribute.mLifeCycle.getIndex();
        } else {
            // Zero is returned for packages without a record.
            return 0;
        }
    }

    @Override
    public BaseAttribute getPluginBaseAttribute(String packageName) {
        return PluginAttributeManager.getInstance().get(packageName);
    }

    @Override
    public List<BaseAttribute> getAllPluginBaseAttribute() {
        List<BaseAttribute> baseAttributeList = new ArrayList<>();
        List<PluginAttribute> pluginAttributeList = PluginAttributeManager.getInstance().list();
        for (PluginAttribute pluginAttribute : pluginAttributeList) {
            baseAttributeList.add(pluginAttribute);
        }
        return baseAttributeList;
    }

    @Override
    public boolean checkPluginInstalled(String packageName) {
        // Host modules are reported installed at once, without the file check or an attribute
        // lookup.
        if (PluginAttributeManager.getInstance().isHostModule(packageName)) {
            return true;
        }
        // Broken plugins are pruned first, so a plugin whose file vanished is deleted and then
        // reported as not installed.
        ensurePluginFileExists();
        PluginAttribute pluginAttribute = PluginAttributeManager.getInstance().get(packageName);
        // Installed means the lifecycle index is at least that of INSTALLED, so later stages also
        // count.
        return pluginAttribute == null ? false : pluginAttribute.mLifeCycle
                .getIndex() >= PluginAttribute.LifeCycle.INSTALLED.getIndex();
    }

    /**
     * Walks every attribute record at INSTALLED or later, builds the source file path from its
     * package name and version code, and collects those whose file does not exist; the names are
     * gathered first and deleted in a second loop, so deletion starts only after the walk over the
     * record list has finished.
     */
    private void ensurePluginFileExists() {
        List<PluginAttribute> installedList = PluginAttributeManager.getInstance().list();

        List<String> needDeleteList = new ArrayList<>();
        for (PluginAttribute pluginAttribute : installedList) {
            // Null entries and records below INSTALLED are skipped, since no source file is
            // expected for them yet.
            if (pluginAttribute != null && pluginAttribute.mLifeCycle
                    .getIndex() >= PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
                String path = PluginDirHelper.getSourceFile(pluginAttribute.mPackageName, pluginAttribute.mVersionCode);
                if (!new File(path).exists()) {
                    needDeleteList.add(pluginAttribute.mPackageName);
                }
            }
        }

        for (String pkgName : needDeleteList) {
            MiraLogger.e(pkgName + " is broken!!! deleting...");
            // Each broken plugin is removed through deletePackage with flags 0, the same path an
            // outside delete request takes.
            deletePackage(pkgName, 0);
        }
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) {
        ensurePluginFileExists();
        // Broken plugins are pruned before the lookup, as in the other resolver pass-through
        // methods below.
        return PluginResolver.getInstance().getPackageInfo(packageName, flags);
    }

    @Override
    public int getInstalledPluginVersion(String packageName) {
        ensurePluginFileExists();
        PluginAttribute pluginAttribute = PluginAttributeManager.getInstance().get(packageName);
        // Both an unknown package and one not yet at INSTALLED give 0; for example, a record with
        // version code 12 that is still below INSTALLED returns 0, not 12.
        if (pluginAttribute == null || pluginAttribute.mLifeCycle
                .getIndex() < PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
            return 0;
        }
        return pluginAttribute.mVersionCode;
    }

    @Override
    public List<String> getInstalledPackageNames() {
        // Pruning first means the list holds only plugins whose source file exists at the time of
        // the check.
        ensurePluginFileExists();
        List<String> result = new ArrayList<>();
        List<PluginAttribute> installedList = PluginAttributeManager.getInstance().list();
        for (PluginAttribute pluginAttribute : installedList) {
            if (pluginAttribute != null && pluginAttribute.mLifeCycle
                    .getIndex() >= PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
                result.add(pluginAttribute.mPackageName);
            }
        }
        return result;
    }

    /**
     * Inverse of isStandalone: non-standalone plugins and unknown packages give true, standalone
     * plugins give false.
     */
    @Override
    public boolean shareResources(String packageName) {
        //non-standalone:true;standalone;false
        return !isStandalone(packageName);

    }

    @Override
    public List<ProviderInfo> getProviders(String processName, String metaData, int uid) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().getProviders(processName, metaData, uid);
    }

    @Override
    public ActivityInfo getActivityInfo(ComponentName component, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().getActivityInfo(component, flags);
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName component, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().getReceiverInfo(component, flags);
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName component, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().getServiceInfo(component, flags);
    }

    @Override
    public ProviderInfo getProviderInfo(ComponentName component, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().getProviderInfo(component, flags);
    }

    @Override
    public ResolveInfo resolveIntent(Intent intent, String typeStr, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().resolveIntent(intent, typeStr, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, String typeStr, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().queryIntentActivities(intent, typeStr, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentReceivers(Intent intent, String typeStr, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().queryIntentReceivers(intent, typeStr, flags);
    }

    @Override
    public ResolveInfo resolveService(Intent intent, String typeStr, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().resolveService(intent, typeStr, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, String typeStr, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().queryIntentServices(intent, typeStr, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentProviders(Intent intent, String typeStr, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().queryIntentProviders(intent, typeStr, flags);
    }

    @Override
    public ProviderInfo resolveContentProvider(String packageName, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().resolveContentProvider(packageName, flags);
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        ensurePluginFileExists();
        return PluginResolver.getInstance().getApplicationInfo(packageName, flags);
    }

    /**
     * The path is wrapped in a File and handed to PluginManager; skipDexOpt and flags are not
     * used, and 0 is returned whatever install does.
     */
    @Override
    public int installPackage(String apkPath, boolean skipDexOpt, int flags) {
        PluginManager.getInstance().install(new File(apkPath));
        return 0;
    }

    /**
     * flags is not used; 0 is returned whatever delete does.
     */
    @Override
    public int deletePackage(String packageName, int flags) {
        PluginManager.getInstance().delete(packageName);
        return 0;
    }

    @Override
    public List<String> getStandalonePackageNames() {
        List<PluginAttribute> pluginAttributeList = PluginAttributeManager.getInstance().list();
        List<String> standAlonePluginList = new ArrayList<>();
        // A null or empty record list yields an empty result rather than null.
        if (pluginAttributeList != null && pluginAttributeList.size() > 0) {
            for (PluginAttribute pluginAttribute : pluginAttributeList) {
                if (pluginAttribute.mStandalone) {
                    standAlonePluginList.add(pluginAttribute.mPackageName);
                }
            }
        }
        return standAlonePluginList;
    }

    /**
     * Kept only to satisfy the interface; it does nothing.
     */
    @Deprecated
    @Override
    public void activate(String packageName) {
    }

    /**
     * Always returns null.
     */
    @Deprecated
    @Override
    public String getKingPluginPackageName() {
        return null;
    }

    /**
     * Always reports ready, so callers never wait.
     */
    @Deprecated
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Returns at once, consistent with isReady always being true.
     */
    @Deprecated
    @Override
    public void waitForReady() {
    }
}
