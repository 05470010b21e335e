/*
 * Base Android Application that records which process it runs in, starts the service container and
 * hands per-process startup to the LaunchService found there, while also serving as the
 * AppInfoProvider. attachBaseContext runs first, resolving the process name and installing
 * MultiDex. onCreate then publishes the static instance, initializes ServiceContainer with this
 * object as ModuleHost and calls LaunchService.onAppAttach. initAppInfo fills the version, channel
 * and device-id fields from manifest metadata, package info and AppProperties, then pushes them
 * into the network setup, AppLog and StatReporter. The getters only read those fields, so they
 * return defaults until initAppInfo has run. Many methods first offer the call to a static IFixer
 * hook and return its value instead when it is non-null.
 */
package com.torravan.android.common.businesslib.common.startup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.RequestClientHolder;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.meta.MetaDataUtils;
import com.dratafen.base.crash.util.ProcessUtil;
import com.dratafen.base.frameworks.plugin.PluginApplication;
import com.dratafen.base.module.container.ContainerConfig;
import com.dratafen.base.module.container.ModuleHost;
import com.dratafen.base.module.container.ServiceContainer;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.dratafen.base.net.config.NetworkConfig;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.AppInfoProvider;
import com.gl.android.common.applog.AppLog;
import com.gl.android.common.applog.AppLogConfig;
import com.gl.android.common.stat.StatReporter;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.monitor.TimerRegistry;
import com.torravan.android.common.businesslib.common.applog.HttpRequestClient;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.AppProperties;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.c.DownloadBridge;
import com.torravan.android.common.businesslib.legacy.c.DownloadBridgeImpl;
import android.support.multidex.MultiDex;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import u.aly.UmengAgent;

public abstract class BaseApplication extends PluginApplication implements ModuleHost, AppInfoProvider {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Static and shared by every caller, and null until getAppDeviceId first runs. After that call
     * it is never null, because a failed lookup stores "".
     */
    protected static String deviceId;

    @SuppressLint({"StaticFieldLeak"})
    protected static BaseApplication instance;
    protected boolean isMainProcess;
    protected String processName;
    protected final String appKey;
    protected final String moduleTag;
    protected final int appId;
    protected final String appChannel;
    /**
     * Stays "local" unless initAppInfo reads a non-empty meta_umeng_channel.
     */
    protected String channel = "local";
    protected String versionName;
    /**
     * Null until initAppInfo, and getFullChannel falls back to channel while it is null.
     */
    protected String fullChannel = null;
    /**
     * A value of -1 means not loaded. initAppInfo treats -1 and 0 from metadata alike as missing.
     */
    protected int versionCode = -1;
    protected int updateVersionCode = -1;
    protected int packageVersionCode = -1;
    protected String updateVersionCodeMinor = "";
    protected String packageVersionName = "";

    public static BaseApplication getInstance() {
        return instance;
    }

    protected BaseApplication(String appKey, String moduleTag, String appChannel, int appId) {
        // Called at construction, so it precedes attachBaseContext and onCreate.
        TimerRegistry.start(10001);
        this.appKey = appKey;
        this.moduleTag = moduleTag;
        this.appChannel = appChannel;
        this.appId = appId;
    }

    @Override
    public void attachBaseContext(Context base) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("attachBaseContext", "(Landroid/content/Context;)V", this, new Object[]{base}) == null) {
            super.attachBaseContext(base);
            // Only the process whose name equals the package name counts as main, so a process
            // such as "pkg:ad" gets false.
            this.processName = ProcessUtil.getProcessName(this);
            this.isMainProcess = TextUtils.equals(this.processName, getPackageName());
            try {
                // Any failure here is swallowed and startup continues.
                MultiDex.install(this);
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void onCreate() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onCreate", "()V", this, new Object[0]) == null) {
            // Set before ServiceContainer.init and super.onCreate, so code they run can already
            // reach getInstance.
            instance = this;
            // Set before init so that the container's setup sees the debug flag.
            ContainerConfig.debug = DebugUtils.isDebugBuild();
            ServiceContainer.init(this);
            super.onCreate();
            // LaunchService is looked up only after ServiceContainer.init(this). Each process then
            // runs the launch steps it needs.
            ServiceContainer.getService(LaunchService.class, new Object[0]).onAppAttach(this, this, this.moduleTag);
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        if (__fixer_ly06__ != null) {
            // A non-null hook result is returned as the database, and the default path is skipped.
            FixerResult fixerResult = __fixer_ly06__.fix("openOrCreateDatabase", "(Ljava/lang/String;ILandroid/database/sqlite/SQLiteDatabase$CursorFactory;)Landroid/database/sqlite/SQLiteDatabase;", this, new Object[]{name, Integer.valueOf(mode), factory});
            if (fixerResult != null) {
                return (SQLiteDatabase) fixerResult.value;
            }
        }
        if (Logger.debug()) {
            Logger.d("AdService", "openOrCreateDatabase name = " + name);
        }
        String processName = AppToolUtils.getProcessName(this);
        // Renames only when both names are non-empty, the process name ends with ":ad" and the SDK
        // is below KITKAT (19). For example "cache.db" opened from "pkg:ad" on API 18 becomes
        // "ad_cache.db", a file apart from the main process's. On API 19+ the name is passed
        // through unchanged.
        if (!StringUtils.isEmpty(processName) && !StringUtils.isEmpty(name) && processName.endsWith(":ad") && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            name = "ad_" + name;
            if (Logger.debug()) {
                Logger.d("AdService", "openOrCreateDatabase new name = " + name);
            }
        }
        return super.openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public List<ModuleFactory<?>> getModuleProviders() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("getModuleProviders", "()Ljava/util/List;", this, new Object[0]);
            if (fixerResult != null) {
                return (List) fixerResult.value;
            }
        }
        List providerFactories = new ArrayList<>();
        // create forwards its argument array to createInstance, which ignores the arguments and
        // builds a DownloadBridgeImpl unless the hook supplies an object. getModuleClass tells the
        // container which interface this factory answers for.
        providerFactories.add(new SingletonModuleFactory(new ModuleFactory() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Object create(Object[] objArr) {
                return createInstance(objArr);
            }

            public DownloadBridge createInstance(Object... args) {
                if (__fixer_ly06__ != null) {
                    FixerResult fixerResult = __fixer_ly06__.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/legacy/c/b;", this, new Object[]{args});
                    if (fixerResult != null) {
                        return (DownloadBridge) fixerResult.value;
                    }
                }
                return new DownloadBridgeImpl();
            }

            @Override
            public Class<DownloadBridge> getModuleClass() {
                if (__fixer_ly06__ != null) {
                    FixerResult fixerResult = __fixer_ly06__.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                    if (fixerResult != null) {
                        return (Class) fixerResult.value;
                    }
                }
                return DownloadBridge.class;
            }
        }));
        return providerFactories;
    }

    @Override
    public String getAppName() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("b", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // Read from resources on each call, not cached.
        return getResources().getString(R.string.app_name);
    }

    @Override
    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public String getVersionName() {
        return this.versionName;
    }

    @Override
    public String getAppChannel() {
        return this.appChannel;
    }

    @Override
    public String getChannel() {
        return this.channel;
    }

    @Override
    public String getFullChannel() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("g", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // Once initAppInfo has run, fullChannel wins. Before that the plain channel is returned,
        // which is "local" by default.
        if (this.fullChannel != null) {
            return this.fullChannel;
        }
        return this.channel;
    }

    @Override
    public int getVersionCode() {
        return this.versionCode;
    }

    @Override
    @Deprecated
    public String getAppDeviceId() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("i", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // Loaded lazily on first use. If the lookup yields null, "" is stored, and because it is
        // non-null the lookup is never retried.
        if (deviceId == null) {
            loadDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
        }
        return deviceId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public void loadDeviceId() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("w", "()V", this, new Object[0]) == null) {
            try {
                // "phone" is the telephony service name. A thrown error, such as a missing
                // permission, is swallowed and leaves deviceId as it was, and getDeviceId itself
                // may return null.
                TelephonyManager tm = (TelephonyManager) getSystemService("phone");
                if (tm != null) {
                    deviceId = tm.getDeviceId();
                }
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public int getUpdateVersionCode() {
        return this.updateVersionCode;
    }

    public String getUpdateVersionCodeMinor() {
        return this.updateVersionCodeMinor;
    }

    @Override
    public int getPackageVersionCode() {
        return this.packageVersionCode;
    }

    @Override
    public String getPackageVersionName() {
        return this.packageVersionName;
    }

    @Override
    public int getAppId() {
        return this.appId;
    }

    @Override
    public String getAbVersion() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("p", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // Read on every call from AppSettings and cast to String.
        return (String) AppSettings.getInstance().abVersion.getValue();
    }

    @Override
    public void startActivity(Intent intent) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("startActivity", "(Landroid/content/Intent;)V", this, new Object[]{intent}) == null) {
            // Starting an activity from the application context needs a new task
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            super.startActivity(intent);
        }
    }

    /**
     * With loadAll false the device id is read first, and with true that step is skipped. Each
     * metadata read is guarded on its own, so one failing key leaves only its field at the default
     * while the rest still load.
     */
    public void initAppInfo(boolean loadAll) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{new Boolean(loadAll)}) == null) {
            if (!loadAll) {
                getAppDeviceId();
            }
            PackageInfo packageInfo = null;
            try {
                packageInfo = AppContext.getApplication().getPackageManager().getPackageInfo(AppContext.getApplication().getPackageName(), 0);
            } catch (Exception e) {
            }
            try {
                // The GGL_VERSION_NAME metadata is preferred. The package versionName fills in
                // when the metadata is empty, and "-1" is used when both are missing.
                this.versionName = MetaDataUtils.getString(AppContext.getApplication().getApplicationContext(), "GGL_VERSION_NAME");
            } catch (Exception e2) {
            }
            if (StringUtils.isEmpty(this.versionName) && packageInfo != null) {
                this.versionName = packageInfo.versionName;
            }
            try {
                this.versionCode = MetaDataUtils.getInt(getApplicationContext(), "GGL_VERSION_CODE");
            } catch (Exception e3) {
            }
            // For example a missing GGL_VERSION_CODE that leaves -1 or 0 takes the package
            // versionCode, or 1 if the package info could not be read.
            if (this.versionCode == -1 || this.versionCode == 0) {
                this.versionCode = packageInfo != null ? packageInfo.versionCode : 1;
            }
            try {
                // Keeps -1 if the read throws.
                this.updateVersionCode = MetaDataUtils.getInt(getApplicationContext(), "UPDATE_VERSION_CODE");
            } catch (Exception e4) {
            }
            try {
                this.updateVersionCodeMinor = MetaDataUtils.getString(getApplicationContext(), "UPDATE_VERSION_CODE_MINOR");
            } catch (Exception e5) {
            }
            // These hold the real package values, unaffected by the metadata overrides above.
            if (packageInfo != null) {
                this.packageVersionCode = packageInfo.versionCode;
                this.packageVersionName = packageInfo.versionName;
            }
            if (this.versionName == null) {
                this.versionName = "-1";
            }
            String channel = null;
            try {
                // An empty or failing read keeps the default "local".
                channel = AppProperties.getInstance(this).getString("meta_umeng_channel", "");
            } catch (Exception e6) {
            }
            if (channel != null && channel.length() > 0) {
                this.channel = channel;
            }
            // Reset to the plain channel before appendApkChannel may extend it. This keeps a
            // repeated call from stacking suffixes.
            this.fullChannel = this.channel;
            appendApkChannel();
            // These run only after the channel is final. AppLog receives fullChannel while
            // StatReporter receives the plain channel.
            NetworkConfig.init();
            NetworkStateManager.setAppContext(this);
            RequestClientHolder.setClient(new HttpRequestClient());
            AppLog.setChannel(this.fullChannel);
            AppLog.setAppId(this.appId);
            StatReporter.setAgent(new UmengAgent());
            StatReporter.setChannel(this.channel);
            StatReporter.setVersion(this.versionName, this.versionCode);
            try {
                // The release_build property defaults to "", and a failing read or setConfig skips
                // only that step.
                AppLog.setReleaseBuild(AppProperties.getInstance(this).getString("release_build", ""));
            } catch (Exception e7) {
            }
            try {
                AppLog.setConfig(AppLogConfig.getInstance());
            } catch (Exception e8) {
            }
        }
    }

    private void appendApkChannel() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("u", "()V", this, new Object[0]) == null) {
            // Does nothing for any channel other than "2345".
            if ("2345".equals(getChannel())) {
                ZipFile zipFile = null;
                String channel2345 = null;
                try {
                    String sourcePath = AppContext.getApplication().getApplicationInfo().sourceDir;
                    zipFile = new ZipFile(sourcePath);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    // The sub-channel is taken from the first META-INF/channel_ entry of the APK
                    while (entries.hasMoreElements()) {
                        String name = AppToolUtils.sanitizePath(entries.nextElement().getName());
                        if (name.startsWith("META-INF/channel_")) {
                            // With a limit of 4, "META-INF/channel_2345_sub1" splits to
                            // ["META-INF/channel", "2345", "sub1"], giving "sub1".
                            // "META-INF/channel_x" has only 2 parts, so nothing is taken, yet the
                            // loop still stops.
                            String[] splits = name.split("_", 4);
                            if (splits.length >= 3) {
                                channel2345 = splits[2];
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // The archive is closed whether the scan succeeded or threw.
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (Exception e2) {
                        }
                    }
                }
                // Accepts 1 to 49 characters, using only ASCII letters, digits and '-'. For
                // example "sub1" gives fullChannel "2345_sub1", while "sub.1" is rejected and
                // fullChannel stays "2345".
                if (channel2345 != null && channel2345.length() > 0 && channel2345.length() < 50) {
                    boolean valid = true;
                    for (int i = 0; i < channel2345.length(); i++) {
                        char c = channel2345.charAt(i);
                        if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9') && c != '-') {
                            valid = false;
                            break;
                        }
                    }
                    if (valid) {
                        this.fullChannel = this.channel + "_" + channel2345;
                    }
                }
            }
        }
    }

    @Override
    public Context getContext() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("a", "()Landroid/content/Context;", this, new Object[0]);
            if (fixerResult != null) {
                return (Context) fixerResult.value;
            }
        }
        // The application itself serves as the context.
        return this;
    }

    @Override
    public List<ModuleFactory<?>> getModuleServices() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
            if (fixerResult != null) {
                return (List) fixerResult.value;
            }
        }
        // No module services by default, only the providers above.
        return null;
    }

    @Override
    public String getExtraText() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("n", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // The extra fields default to "" and 0 unless the hook supplies a value.
        return "";
    }

    @Override
    public long getExtraValue() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("o", "()J", this, new Object[0]);
            if (fixerResult != null) {
                return ((Long) fixerResult.value).longValue();
            }
        }
        return 0;
    }

    @Override
    public String getExtraLabel() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("q", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        return "";
    }

    @Override
    public String getExtraTag() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("r", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        return "";
    }

    public Class getHomeActivityClass() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("s", "()Ljava/lang/Class;", this, new Object[0]);
            if (fixerResult != null) {
                return (Class) fixerResult.value;
            }
        }
        // Null unless the hook supplies a class, and the same holds for getMainActivityClass.
        return null;
    }

    public Class getMainActivityClass() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("t", "()Ljava/lang/Class;", this, new Object[0]);
            if (fixerResult != null) {
                return (Class) fixerResult.value;
            }
        }
        return null;
    }
}
