/*
 * Merges plugin APK paths into the app's resources at runtime and pushes the result into the
 * places the framework keeps Resources. addResources starts from the current runtime Resources'
 * AssetManager and either appends the APK path to it or builds a new manager that copies the old
 * paths. It wraps the result in a new Resources object and records it as the runtime Resources. It
 * then writes that object, through reflection, into the host and resource-sharing plugin
 * Applications and into the process's LoadedApk objects, and swaps the asset manager inside every
 * Resources the ActivityThread or ResourcesManager tracks. injectActivity later points an Activity
 * at that runtime Resources through a DelegateContext, so init must run before either public entry
 * point.
 */
package com.dratafen.base.frameworks.plugin.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;

import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.frameworks.plugin.helper.ActivityThreadHelper;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.frameworks.plugin.reflect.FieldUtils;
import com.dratafen.base.frameworks.plugin.reflect.MethodUtils;
import com.dratafen.base.frameworks.plugin.util.MiraLogger;
import com.dratafen.base.frameworks.plugin.util.ResUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 注入运行时Resources，Activity，Application，APK LoadedApk Resources等
 *
 */
public final class ResourceManager {
    /**
     * The Resources that every injection hands out; it starts as the Application's own and is
     * replaced on each addResources call.
     */
    private Resources mRuntimeResources;
    private Application mApplication;
    /**
     * Set by the first supportExpandAssetManager call below API 24, so the first plugin gets a
     * fresh AssetManager and later ones may be appended in place.
     */
    private boolean mHasCreatedAssetsManager = false;

    private ResourceManager() {
    }

    /**
     * The holder class below creates the single instance on first access, and JVM class
     * initialisation makes that creation thread-safe.
     */
    public static ResourceManager getInstance() {
        return SINGLE.sInstance;
    }

    /**
     * Must be called before addResources or injectActivity, because both dereference
     * mRuntimeResources, which is null until here.
     */
    public void init(Application app) {
        mApplication = app;
        mRuntimeResources = app.getResources();
    }

    public Resources getRuntimeResources() {
        return mRuntimeResources;
    }


    /**
     * Synchronized so two plugins loaded at once cannot both read the same old AssetManager and
     * lose one another's path. The runtime Resources is stored before injection, so injectActivity
     * uses it even when injection throws; injection errors are only logged.
     */
    public synchronized void addResources(String apkPath) {
        AssetManager oldAssManager = mRuntimeResources.getAssets();
        AssetManager newAssManager = updateAssetManager(oldAssManager, apkPath);
        Resources newResources = createNewResources(newAssManager);

        mRuntimeResources = newResources;
        try {
            injectResource(newResources);
        } catch (Throwable e) {
            MiraLogger.e("inject resource failed: " + e.getMessage());
        }
    }

    /**
     * Builds a Resources over the given assets with the current display metrics and configuration,
     * keeping the MIUI subclass on API 20 and below when the runtime Resources is one.
     */
    private Resources createNewResources(AssetManager assets) {
        Resources newResources = null;
        // MIUI ROM 上使用 MiuiResources 创建
        boolean miuiResources = mRuntimeResources.getClass().getName().equals("android.content.res.MiuiResources")
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH;
        if (miuiResources) {
            MiraLogger.d("create Miui Resources.");
            try {
                Class<?> miuiResClazz = Class.forName("android.content.res.MiuiResources");
                Constructor<?> miuiResCtor = miuiResClazz.getDeclaredConstructor(AssetManager.class, DisplayMetrics.class,
                        Configuration.class);
                miuiResCtor.setAccessible(true);
                Configuration config = mRuntimeResources.getConfiguration();
                DisplayMetrics metrics = mRuntimeResources.getDisplayMetrics();
                newResources = (Resources) miuiResCtor.newInstance(assets, metrics,
                        config);
            } catch (Exception e) {
                MiraLogger.e("create MiuiResources error: " + e.getMessage());
            }
        } else {
            newResources = new Resources(assets, mRuntimeResources.getDisplayMetrics(),
                    mRuntimeResources.getConfiguration());
        }

        // If the MIUI constructor failed, the old runtime Resources is reused; with an in-place
        // append its AssetManager already holds the new path.
        if (newResources == null) {
            newResources = mRuntimeResources;
        }

        return newResources;
    }

    /**
     * Updates three holders in turn: Application base contexts, LoadedApk objects, and Resources
     * tracked by the ActivityThread. Any IllegalAccessException from the first two loops stops the
     * rest and reaches addResources' catch.
     */
    private void injectResource(Resources newResources) throws IllegalAccessException {
        //修复Application， LoadedApk， ActivityThread中保存的Resources
        List<Application> applications = getApplicationsWithoutStandalone();

        for (Application application : applications) {
            MiraLogger.d("update application " + application.getPackageName() + " resources.");
            FieldUtils.writeField(application.getBaseContext(), "mResources", newResources);
            // Clearing the cached theme forces the context to build a new one from the new
            // Resources the next time it is asked.
            FieldUtils.writeField(application.getBaseContext(), "mTheme", null);
        }

        List<Object> packages = getLoadedApkWithoutStandalone();
        for (Object pkg : packages) {
            // The package name is read only for the debug log, and a failure to read it leaves it
            // empty.
            if (MiraLogger.isDebug()) {
                String packageName = "";
                try {
                    packageName = (String) FieldUtils.readField(pkg, "mPackageName");
                } catch (Exception e) {
                }
                MiraLogger.d("update loadedApk " + packageName + " resources.");
            }

            // Skips null entries, which the LoadedApk list holds for weak references that have
            // been cleared.
            if (pkg != null) {
                FieldUtils.writeField(pkg, "mResources", newResources);
            }
        }

        List<Resources> resourcesList = getActivityThreadResources();
        // These Resources objects are kept, but their asset manager is swapped, because other code
        // may already hold references to them.
        for (Resources res : resourcesList) {
            if (res != null) {
                MiraLogger.d("update activityThread resource: " + res.toString());
                updateResourcesAsset(res, newResources.getAssets());
            }
        }
    }

    /**
     * Exceptions are only logged, so a failure after the mAssets write can leave res with new
     * assets but an old pool or configuration.
     */
    private void updateResourcesAsset(Resources res, AssetManager assets) {
        try {
            // Android 7.0 起 mAssets 位于 mResourcesImpl 中
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                FieldUtils.writeField(res, "mAssets", assets);
            } else {
                Object resImpl = FieldUtils.readField(res, "mResourcesImpl");
                FieldUtils.writeField(resImpl, "mAssets", assets);
            }

            // The pool is replaced before updateConfiguration, so TypedArrays cached against the
            // old assets are not handed out again.
            clearPreloadTypedArrayIssue(res);
            // Reapplying the Resources' own configuration and metrics makes it reload its state
            // from the asset manager just installed.
            res.updateConfiguration(res.getConfiguration(), res.getDisplayMetrics());
            MiraLogger.d("updateResourcesAsset success.");
        } catch (Exception e) {
            MiraLogger.e("updateResourcesAsset failed!!!");
        }
    }

    private AssetManager updateAssetManager(AssetManager assets, String apkPath) {
        AssetManager newAssMgr;
        String oldAssetsPaths = "";
        // The old paths are captured first because the append path mutates this same AssetManager,
        // so reading them afterwards would already show the plugin.
        if (MiraLogger.isDebug()) {
            oldAssetsPaths = ResUtil.getAssetPathsStr(assets);
        }

        if (supportExpandAssetManager()) {
            MiraLogger.d("Expand AssetsManager");
            newAssMgr = appendAssetPath(assets, apkPath);
        } else {
            MiraLogger.d("Create new AssetsManager");
            newAssMgr = createNewAssetsManager(assets, apkPath);
        }
        if (MiraLogger.isDebug()) {
            MiraLogger.d("Origin AssetManager: " + oldAssetsPaths);
            MiraLogger.d("New    AssetManager: " + ResUtil.getAssetPathsStr(newAssMgr));
        }
        return newAssMgr;
    }

    /**
     * Always returns the manager it was given, whether or not the path was added. The loop runs
     * while retry-- >= 0, so starting from 3 it makes up to four attempts (3, 2, 1, 0). A cookie
     * of 0 or an exception leads to the next attempt, and a non-zero cookie ends the loop after
     * ensureStringBlocks.
     */
    private AssetManager appendAssetPath(AssetManager assMgr, String apkPath) {
        AssetManager newAssMgr = assMgr;
        Method addAssetPathMethod = MethodUtils.getAccessibleMethod(AssetManager.class,
                "addAssetPath", String.class);
        if (addAssetPathMethod == null) {
            MiraLogger.e("appendAssetPath failed: addAssetPathMethod is null!!!");
            return newAssMgr;
        }
        int retry = 3;
        while (retry-- >= 0) {
            try {
                int cookie = (Integer) addAssetPathMethod.invoke(newAssMgr, apkPath);
                if (cookie != 0) {
                    MethodUtils.invokeMethod(newAssMgr, "ensureStringBlocks");
                    MiraLogger.d(String.format("appendAssetPath success[cookie:%d]:%s: ",
                            cookie, apkPath));
                    break;
                } else {
                    MiraLogger.e("appendAssetPath failed: cookie is " + cookie);
                }
            } catch (Exception e) {
                MiraLogger.e("appendAssetPath failed: " + e.getMessage());
            }
        }
        return newAssMgr;
    }

    /**
     * On API 20 and below, it first puts the runtime Resources straight into the base context. It
     * then wraps the base context in a DelegateContext built with the activity's class loader and
     * installs it as mBase. Finally it clears the activity's cached Resources and Theme so both
     * are fetched again through the new base. Each step catches its own failure, so a failed step
     * does not stop the later ones.
     */
    public void injectActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Context base = activity.getBaseContext();
        if (base.getResources() != mRuntimeResources && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                FieldUtils.writeField(base, "mResources", mRuntimeResources);
                MiraLogger.d("Inject RuntimeResources to activity'baseContext success.");
            } catch (Exception e) {
                MiraLogger.e("Inject RuntimeResources to activity'baseContext Failed: " + e.getMessage());
            }
        }
        // Read after the possible write above, so on older releases the wrapped context already
        // returns the runtime Resources.
        DelegateContext delegateContext = new DelegateContext(activity.getBaseContext(),
                activity.getClass().getClassLoader());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //ContextThemeWrapper的attachBaseContext
            try {
                Field mBase = FieldUtils.getField(ContextThemeWrapper.class, "mBase");
                mBase.set(activity, delegateContext);
                MiraLogger.e("Inject DelegateContext to activity ContextThemeWrapper mBase success.");
            } catch (Exception e) {
                MiraLogger.e("Inject DelegateContext to activity ContextThemeWrapper mBase Failed: " + e.getMessage());
            }
        }

        //1.ContextWrapper的attachBaseContext
        try {
            Field mBase = FieldUtils.getField(ContextWrapper.class, "mBase");
            mBase.set(activity, delegateContext);
            MiraLogger.d("Inject DelegateContext to activity ContextWrapper mBase success");
        } catch (Exception e) {
            MiraLogger.e("Inject DelegateContext to activity ContextWrapper mBase Failed: " + e.getMessage());
        }

        //2. 清空导致阻碍重新加载Resources
        try {
            // A non-null cached value would keep the activity returning its old Resources instead
            // of asking the new base.
            FieldUtils.writeField(activity, "mResources", null);
            MiraLogger.d("Inject activity mResources null success.");
        } catch (Exception e) {
            MiraLogger.d("Inject activity mResources null failed: " + e.getMessage());
        }

        //3. 注入 DelegateContext 到 ContextThemeWrapper
        try {
            Field mBase = FieldUtils.getField(ContextThemeWrapper.class, "mBase");
            mBase.set(activity, delegateContext);
            MiraLogger.e("Inject DelegateContext to activity ContextThemeWrapper mBase success.");
        } catch (Exception e) {
            MiraLogger.e("Inject DelegateContext to activity ContextThemeWrapper mBase Failed: " + e.getMessage());
        }

        //4. 清空导致阻碍重新加载Theme
        try {
            Field mTheme = FieldUtils.getField(ContextThemeWrapper.class, "mTheme");
            // Failure here is ignored silently, unlike the other steps.
            mTheme.set(activity, null);
        } catch (Exception e) {
        }

    }

    /**
     * Builds a separate manager holding every existing path in its old order, followed by the APK
     * path. If it cannot be instantiated, it falls back to appending onto the old manager in
     * place.
     */
    private AssetManager createNewAssetsManager(AssetManager oldAssMgr, String apkPath) {
        AssetManager newAssMgr = null;
        try {
            newAssMgr = (AssetManager) AssetManager.class.newInstance();
        } catch (Exception e) {
        }
        if (newAssMgr == null) {
            MiraLogger.e("create NewAssetsManager failed.");
            return appendAssetPath(oldAssMgr, apkPath);
        }

        // Copying first preserves the old cookie numbering, so existing paths keep their cookies
        // and the plugin gets the next one.
        List<String> oldPaths = ResUtil.getAssetPaths(oldAssMgr);
        for (String path : oldPaths) {
            appendAssetPath(newAssMgr, path);
        }
        return appendAssetPath(newAssMgr, apkPath);
    }

    //Android 系统升级后，AssetManager结构弹性极大
    //或者直接用新的AssetManager，
    //或者直接加到旧的AssetManager里面
    private boolean supportExpandAssetManager() {
        // From API 24 the answer is always true. Below it, the first call returns false and sets
        // the flag; later calls return true only on API 21 to 23 and when the brand is neither of
        // the two excluded. For example, on API 23 the first plugin gets a new manager and the
        // second is appended, while on API 19 every plugin gets a new manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }

        //首次调用时创建新的AssetManager，之后在 API 21+ 且非 Sony 机型上直接扩展
        if (mHasCreatedAssetsManager && (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && !Build.BRAND.equalsIgnoreCase("sony") && !Build.BRAND.equalsIgnoreCase("semc"))) {
            return true;
        }

        mHasCreatedAssetsManager = true;
        return false;
    }

    /**
     * Asset cookies are numbered from 1, so index i reads cookie i + 1. Empty names are dropped,
     * and any reflection failure returns whatever was collected so far, possibly an empty list.
     */
    public List<String> getAssetPaths(AssetManager assMgr) {
        List<String> list = new ArrayList<>();
        try {
            Method mStringCountM = MethodUtils.getAccessibleMethod(AssetManager.class, "getStringBlockCount");
            Method getCookieNameM = MethodUtils.getAccessibleMethod(AssetManager.class, "getCookieName", int.class);
            int count = (Integer) mStringCountM.invoke(assMgr);
            for (int i = 0; i < count; i++) {
                String path = (String) getCookieNameM.invoke(assMgr, i + 1);
                if (!TextUtils.isEmpty(path)) {
                    list.add(path);
                }
            }

        } catch (Throwable e) {
            MiraLogger.e("getAssetsPaths failed: " + e.getMessage());
        }
        if (MiraLogger.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append("GetAssetsPaths: ");
            for (String s : list) {
                sb.append(s).append(" , ");
            }

            MiraLogger.d(sb.toString());
        }

        return list;
    }

    /**
     * Replaces the Resources' TypedArray pool with a fresh instance of the same pool class, sized
     * to the old pool's array length. Any failure, such as a missing field on this release, is
     * logged and ignored.
     */
    private static void clearPreloadTypedArrayIssue(Resources resources) {
        MiraLogger.d("try to clear typedArray cache");
        try {
            Field typedArrayPoolField = FieldUtils.getField(Resources.class, "mTypedArrayPool");
            Object origTypedArrayPool = typedArrayPoolField.get(resources);
            Field typedArrayPoolArrayField = FieldUtils.getField(origTypedArrayPool.getClass(), "mPool");

            Constructor<?> declaredConstructor = origTypedArrayPool.getClass().getConstructor(int.class);
            declaredConstructor.setAccessible(true);
            Object typedArrayPool = declaredConstructor.newInstance(((Object[]) typedArrayPoolArrayField.get(origTypedArrayPool)).length);

            typedArrayPoolField.set(resources, typedArrayPool);
        } catch (Throwable e) {
            String msg = "clearPreloadTypedArrayIssue failed, ignore error: " + e;
            MiraLogger.e(msg);
        }
    }


    /**
     * Reads ActivityThread.mAllApplications. It keeps the host Application, matched by package
     * name, and plugin Applications that are not standalone and have resource sharing on. Entries
     * with no ApplicationInfo are skipped. Any error is swallowed and the list built so far is
     * returned.
     */
    public List<Application> getApplicationsWithoutStandalone() {
        List<Application> applications = new ArrayList<>();
        try {
            Context mainContext = PluginApplication.getAppContext();

            Object activityThread = ActivityThreadHelper.currentActivityThread();
            Field mAllApplications = FieldUtils.getField(activityThread.getClass(), "mAllApplications");
            List<Application> mirrorApplications = (List<Application>) mAllApplications.get(activityThread);
            if (mirrorApplications == null || mirrorApplications.size() <= 0) {
                return applications;
            }

            for (Application application : mirrorApplications) {
                if (application == null) {
                    continue;
                }
                ApplicationInfo applicationInfo = application.getApplicationInfo();

                if (applicationInfo != null) {
                    if (TextUtils.equals(applicationInfo.packageName, mainContext.getPackageName())) {
                        //宿主自身的Application
                        applications.add(application);
                        continue;
                    }

                    if (PluginPackageManager.isStandalone(applicationInfo.packageName)) {
                        //独立进程，也不会重载本进程资源
                        continue;
                    }

                    //未开启资源共享的插件跳过
                    if (!PluginPackageManager.shareResources(applicationInfo.packageName)) {
                        continue;
                    }

                    applications.add(application);
                }
            }
        } catch (Throwable e) {
        }
        return applications;
    }

    /**
     * Entries in mPackages are keyed by package name and hold references to LoadedApk objects.
     * Cleared references add null, which injectResource skips. Standalone packages are left out.
     */
    public List<Object> getLoadedApkWithoutStandalone() {
        List<Object> applications = new ArrayList<>();
        try {
            Object activityThread = ActivityThreadHelper.currentActivityThread();
            Map<String, ?> packages = (Map<String, ?>) FieldUtils.readField(activityThread, "mPackages");
            Set<String> keys = packages.keySet();
            for (String key : keys) {
                if (PluginPackageManager.isStandalone(key)) {
                    //独立进程，也不会share插件进程资源
                    continue;
                }
                Object loadedApk = ((Reference) packages.get(key)).get();
                applications.add(loadedApk);
            }
        } catch (Throwable e) {
            MiraLogger.e("getLoadedApkWithoutStandalone failed: " + e.getMessage());
        }
        return applications;
    }


    /**
     * The tracked Resources live in different places by release. On API 18 and below they are in
     * the ActivityThread's mActiveResources HashMap. From API 19 to 23 they are in
     * ResourcesManager's mActiveResources ArrayMap, and from API 24 in its mResourceReferences
     * collection. All of these hold weak references.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private List<Resources> getActivityThreadResources() {
        List<Resources> resourcesList = new ArrayList<>();
        Collection<WeakReference> mResourceReferences = null;

        Object activityThread = ActivityThreadHelper.currentActivityThread();
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HashMap<?, WeakReference> mActiveResources = (HashMap<?, WeakReference>) FieldUtils.readField(activityThread, "mActiveResources");
                mResourceReferences = (mActiveResources != null) ? mActiveResources.values() : null;
            } else {
                Class ResourcesManagerClass = Class.forName("android.app.ResourcesManager");
                MethodUtils.invokeStaticMethod(ResourcesManagerClass, "getInstance");
                Object resourcesManager = MethodUtils.invokeStaticMethod(ResourcesManagerClass, "getInstance");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    ArrayMap<?, WeakReference> mActiveResources = (ArrayMap<?, WeakReference>) FieldUtils.readField(resourcesManager, "mActiveResources");
                    mResourceReferences = (mActiveResources != null) ? mActiveResources.values() : null;
                } else {
                    //7.0 起 ResourcesManager 通过 mResourceReferences 保存 Resources 弱引用
                    mResourceReferences = (Collection<WeakReference>) FieldUtils.readField(resourcesManager, "mResourceReferences");
                }
            }

            if (mResourceReferences != null && mResourceReferences.size() > 0) {
                // References already cleared add null entries, which the debug log and
                // injectResource both skip.
                for (WeakReference<Resources> weakRes : mResourceReferences) {
                    Resources resources = weakRes.get();
                    resourcesList.add(resources);
                }
            }
        } catch (Throwable e) {
            MiraLogger.e("getActivityThreadResources failed: " + e.getMessage());
        }


        if (MiraLogger.isDebug()) {
            MiraLogger.d("ActivityThread / ResourcesManger get resources size: " + resourcesList.size());
            for (Resources resources : resourcesList) {
                if (resources != null) {
                    MiraLogger.d("Weak Resources: " + ResUtil.getAssetPathsStr(resources.getAssets()));
                }
            }
        }

        return resourcesList;
    }

    /**
     * Holder class, loaded only when getInstance first reads sInstance.
     */
    private static class SINGLE {
        public static ResourceManager sInstance = new ResourceManager();
    }
}
