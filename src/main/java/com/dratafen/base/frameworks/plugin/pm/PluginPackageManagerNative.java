package com.dratafen.base.frameworks.plugin.pm;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.Uri;

import com.dratafen.base.frameworks.plugin.dependency.BaseAttribute;

import java.util.List;

/**
 * The plug-in package manager service: a content provider declared in the host's manifest, so it
 * exists from the start of the process. getDefault gives the instance of this process; null until
 * the provider was created. It serves no rows.
 */
public abstract class PluginPackageManagerNative extends ContentProvider {
    private static volatile PluginPackageManagerNative sDefault;

    protected PluginPackageManagerNative() {
        sDefault = this;
    }

    public static PluginPackageManagerNative getDefault() {
        return sDefault;
    }

    public abstract boolean tryLoad(String packageName);

    public abstract boolean isPluginPackage(String packageName);

    public abstract List<String> getExistedPluginPackageNames();

    public abstract String generateContextPackageName(String packageName);

    public abstract boolean isStandalone(String packageName);

    public abstract int getPluginStatus(String packageName);

    public abstract BaseAttribute getPluginBaseAttribute(String packageName);

    public abstract List<BaseAttribute> getAllPluginBaseAttribute();

    public abstract boolean checkPluginInstalled(String packageName);

    public abstract PackageInfo getPackageInfo(String packageName, int flags);

    public abstract int getInstalledPluginVersion(String packageName);

    public abstract List<String> getInstalledPackageNames();

    public abstract boolean shareResources(String packageName);

    public abstract List<ProviderInfo> getProviders(String processName, String metaData, int uid);

    public abstract ActivityInfo getActivityInfo(ComponentName component, int flags);

    public abstract ActivityInfo getReceiverInfo(ComponentName component, int flags);

    public abstract ServiceInfo getServiceInfo(ComponentName component, int flags);

    public abstract ProviderInfo getProviderInfo(ComponentName component, int flags);

    public abstract ResolveInfo resolveIntent(Intent intent, String typeStr, int flags);

    public abstract List<ResolveInfo> queryIntentActivities(Intent intent, String typeStr, int flags);

    public abstract List<ResolveInfo> queryIntentReceivers(Intent intent, String typeStr, int flags);

    public abstract ResolveInfo resolveService(Intent intent, String typeStr, int flags);

    public abstract List<ResolveInfo> queryIntentServices(Intent intent, String typeStr, int flags);

    public abstract List<ResolveInfo> queryIntentProviders(Intent intent, String typeStr, int flags);

    public abstract ProviderInfo resolveContentProvider(String packageName, int flags);

    public abstract ApplicationInfo getApplicationInfo(String packageName, int flags);

    public abstract int installPackage(String apkPath, boolean skipDexOpt, int flags);

    public abstract int deletePackage(String packageName, int flags);

    public abstract List<String> getStandalonePackageNames();

    public abstract void activate(String packageName);

    public abstract String getKingPluginPackageName();

    public abstract boolean isReady();

    public abstract void waitForReady();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
