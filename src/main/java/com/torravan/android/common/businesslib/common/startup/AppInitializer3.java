/*
 * Sets up the app's startup services: analytics logging, performance monitoring, the HTTP stack,
 * image loading, downloads, plugin loading, shortcuts and debug tools. A caller invokes the init
 * methods one by one, in an order it chooses. Every method and callback first asks a static fixer:
 * when one is set and its fix call returns non-null, that result replaces the body. The static
 * flags from setStartupFlags are read later by the download callbacks and by initDownloadSettings.
 * initNetwork hands the two hook fields to NetworkManager, which then routes each request's URL,
 * headers and success or error timing through them. initMonitorCallbacks starts initMonitor on a
 * background thread once monitoring is switched on and a device id exists.
 */
package com.torravan.android.common.businesslib.common.startup;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;

import com.dratafen.base.bridge.impl.AccountAuthDependAdapter;
import com.dratafen.base.bridge.impl.GsonDependManager;
import com.dratafen.base.bridge.impl.Zip4JDependManager;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.prefs.PrefsUtils;
import com.dratafen.base.common.utility.reflect.Reflector;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.dratafen.base.framwork.core.monitor.MonitorManager;
import com.dratafen.base.frameworks.baselib.network.http.client.config.ClientConfig;
import com.dratafen.base.frameworks.baselib.network.http.hook.MonitorHook;
import com.dratafen.base.frameworks.baselib.network.http.hook.RequestHook;
import com.dratafen.base.frameworks.plugin.Mira;
import com.dratafen.base.module.container.ServiceContainer;
import com.dratafen.base.net.NetworkManager;
import com.dratafen.base.net.config.NetConfig;
import com.dratafen.base.net.request.RequestInfo;
import com.dratafen.base.net.model.RequestExtra;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.AppInfoProvider;
import com.gl.android.common.applog.AppLog;
import com.gl.android.common.applog.NetUtil;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.common.businesslib.common.download.DownloadDeleteActivity;
import com.torravan.android.common.businesslib.common.download.SizeLimitActivity;
import com.torravan.android.common.businesslib.common.monitor.HeaderUtils;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.businesslib.common.monitor.MonitorSwitchManager;
import com.torravan.android.common.businesslib.common.monitor.ReferenceMonitor;
import com.torravan.android.common.businesslib.common.network.ImageNetworkConfig;
import com.torravan.android.common.businesslib.common.network.NetErrorReporter;
import com.torravan.android.common.businesslib.common.network.NetworkClient;
import com.torravan.android.common.businesslib.common.plugin.NetworkHelper;
import com.torravan.android.common.businesslib.common.plugin.PluginDebugTools;
import com.torravan.android.common.businesslib.common.plugin.PluginLoader;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.browser.AdContextWrapper;
import com.torravan.android.common.businesslib.legacy.c.DexDependAdapterImpl;
import com.torravan.android.common.businesslib.legacy.c.ImageUrlFilter;
import com.torravan.android.common.businesslib.legacy.download.LegacyDownloadEventHandler;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.commonbase.lifecycle.AppHooks;
import com.torravan.android.foundation.download.download.DownloadDepend;
import com.torravan.android.foundation.download.download.DownloadManagerHolder;
import com.torravan.android.foundation.download.download.DownloadPrefs;
import com.torravan.android.foundation.image.ImagePipelineInitializer;
import com.torravan.android.foundation.network.support.AppHolder;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * Apart from appInfo and filter, the state lives in static fields, so every instance shares the
 * startup flags.
 */
class AppInitializer3 {

    /**
     * Read once into a local at the top of each method, so one call sees a single consistent value
     * even if the field changes meanwhile. Each anonymous class declares its own field of the same
     * name, which shadows this one inside that class.
     */
    private static volatile IFixer __fixer_ly06__;

    public static boolean isDebugBuild;

    public static boolean isPrivacyRestricted;

    /**
     * Defaults to true, so if initDownloadSettings runs before setStartupFlags it skips the
     * launched-before write.
     */
    public static boolean isFirstLaunch = true;

    /**
     * Package-private and written only by setStartupFlags; nothing in this class reads it.
     */
    static boolean isColdStart;

    /**
     * Holds the retained filter that initDebugTools installs. It stays null until that method
     * runs.
     */
    protected ReferenceMonitor.RetainedFilter filter;

    /**
     * Read by the level callback that initDownloadSettings installs. It must be set through
     * setAppInfo before a level change reaches that callback, because the callback dereferences it
     * without a check.
     */
    AppInfoProvider appInfo;

    public void setAppInfo(AppInfoProvider appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Synchronized, so concurrent callers queue up. The body only posts work, so the lock is held
     * briefly and the auth init itself runs later on the main handler's thread.
     */
    protected synchronized void scheduleDeferredInit() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        try {
            // The runnable fires 800 ms after posting. The catch covers only failures of getting
            // the handler or posting, not errors thrown later inside run().
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    QQOpenAuth.init();
                }
            }, 800);
        } catch (Throwable th) {
        }
    }

    /**
     * Loads the JSON, dex, account-auth and zip adapters, then registers the network helper. All
     * five share one try block, so if the first adapter throws, the remaining four steps are
     * skipped silently.
     */
    protected void initLegacyStorage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        try {
            GsonDependManager.getInstance().loadAdapter();
            DexDependAdapterImpl.loadDexParty(AppContext.getApplication(), "");
            AccountAuthDependAdapter.getInstance().loadAdapter();
            Zip4JDependManager.getInstance().loadAdapter();
            NetworkHelper.register();
        } catch (Throwable th) {
        }
    }

    /**
     * Turns off resource-hook support before preloading, so the plugin preload already sees the
     * hook disabled.
     */
    public void disableResourceHook() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        Mira.setSupportResHook(false);
        PluginLoader.preload();
    }

    /**
     * Registers the context, activity, result and mode callbacks with AppHooks. The context
     * callback is the one the download dependency's tryInit later looks up through
     * AppHooks.getContextCallback.
     */
    public void registerAppCallbacks() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        // Forwards each ready context to ActivityHost.tryInit, logging first when debug logging is
        // on.
        AppHooks.setContextCallback(new AppHooks.ContextCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onContextReady(Context context) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("", "(Landroid/content/Context;)V", this, new Object[]{context}) != null) {
                    return;
                }
                if (Logger.debug()) {
                    Logger.d("Non-MessageProcess", "BaseAppData.inst().tryInit");
                }
                ActivityHost.getInstance().tryInit(context);
            }
        });
        // The three casts require the ActivityHost singleton to implement each callback interface.
        // Otherwise registration throws a ClassCastException here.
        AppHooks.setActivityCallback((AppHooks.ActivityCallback) ActivityHost.getInstance());
        AppHooks.setResultCallback((AppHooks.ResultCallback) ActivityHost.getInstance());
        AppHooks.setModeCallback((AppHooks.ModeCallback) ActivityHost.getInstance());
    }

    /**
     * Enables collection, makes ActivityHost the config and session listener, sets the three hosts
     * and installs a report switch. It ends with the update version code.
     */
    public void initAppLog() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        AppLog.setCollectEnabled(true);
        AppLog.setConfigListener((AppLog.ConfigListener) ActivityHost.getInstance());
        AppLog.setSessionListener((AppLog.SessionListener) ActivityHost.getInstance());
        AppLog.setPrimaryHost("");
        AppLog.setSecondaryHost("");
        AppLog.setFallbackHost("");
        // Reports launch, terminate and generic events unconditionally, unless that anonymous
        // class's own fixer supplies a different Boolean.
        AppLog.setReportSwitch(new AppLog.ReportSwitch() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean isLaunchEnabled() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "", this, new Object[0]);
                    if (fixResult != null) {
                        // The fixer's value is cast to Boolean and unboxed, so it must be a
                        // non-null Boolean.
                        return (Boolean) fixResult.value;
                    }
                }
                return true;
            }

            @Override
            public boolean isTerminateEnabled() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "", this, new Object[0]);
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                return true;
            }

            @Override
            public boolean isEventEnabled() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "", this, new Object[0]);
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                return true;
            }
        });
        // Takes the minor update version code from the BaseApplication singleton, so that
        // application instance must already exist.
        AppLog.setUpdateVersionCode(BaseApplication.getInstance().getUpdateVersionCodeMinor());
    }

    /**
     * Registers the URL filter, starts the network error reporter, then builds the image pipeline
     * with the shared image network config.
     */
    public void initImageLoader() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        try {
            // A failure to register the filter is swallowed, so the error reporter and pipeline
            // still initialize.
            ImageUrlFilter.register();
        } catch (Throwable th) {
        }
        NetErrorReporter.init();
        ImagePipelineInitializer.initialize(AppContext.getApplication(), ImageNetworkConfig.get());
    }

    /**
     * Static, so it passes null as the receiver to the fixer. It is run on a background task from
     * the monitor switch callback.
     */
    static void initMonitor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", null, new Object[0]) != null) {
            return;
        }
        JSONObject headers = null;
        // Header building that throws leaves headers null, which the next check turns into a
        // silent skip of monitor init.
        try {
            headers = HeaderUtils.buildHeaders(BaseApplication.getInstance().getApplicationContext());
        } catch (Exception e) {
        }
        if (headers == null) {
            return;
        }
        // Logs the headers only when they are non-empty and debug logging is on.
        if (headers.length() > 0 && Logger.debug()) {
            Logger.d("headerInfo", "mHeader = " + headers.toString());
        }
        // The headers passed here are fixed at init time. The provider below re-reads the common
        // params on every call, so later header changes still reach the monitor.
        MonitorManager.initLegacy(BaseApplication.getInstance().getApplicationContext(), headers, new MonitorManager.ConfigProvider() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Map<String, String> getCommonParams() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "()Ljava/util/Map;", this, new Object[0]);
                    if (fixResult != null) {
                        return (Map) fixResult.value;
                    }
                }
                try {
                    Map<String, String> headers = HeaderUtils.getHeaders(BaseApplication.getInstance().getApplicationContext());
                    if (Logger.debug()) {
                        Logger.d("headerInfo", "commonParams = " + headers);
                    }
                    return headers;
                } catch (Exception e) {
                    // Any failure while reading headers yields null instead of propagating into
                    // the monitor.
                    return null;
                }
            }

            @Override
            public String getSessionId() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "()Ljava/lang/String;", this, new Object[0]);
                    if (fixResult != null) {
                        return (String) fixResult.value;
                    }
                }
                // No session id is supplied unless the fixer provides one.
                return null;
            }
        });
    }

    /**
     * Adjusts persisted download-confirmation and launch flags, then registers a level callback.
     * One try block wraps everything, so an exception in the flag steps also skips the callback
     * registration.
     */
    public void initDownloadSettings() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        try {
            if (!ActivityHost.isConfirmed(AppContext.getApplication()) && ActivityHost.isDownloadAllowed(AppContext.getApplication())) {
                ActivityHost.setConfirmed(AppContext.getApplication(), false);
            }
            // Depends on setStartupFlags having run earlier. With the default true, nothing is
            // written.
            if (!isFirstLaunch) {
                ActivityHost.setLaunchedBefore(AppContext.getApplication(), true);
            }
            // On each level change, forwards the app id, the version code and the new level to
            // PluginLoader.update, reading appInfo at that moment.
            ActivityHost.setLevelCallback(new AppHooks.LevelCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onLevelChanged(int level) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("", "", this, new Object[]{level}) != null) {
                        return;
                    }
                    PluginLoader.update(appInfo.getAppId(), appInfo.getVersionCode(), level);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Hooks the monitor switch so that turning monitoring on triggers initMonitor.
     */
    protected void initMonitorCallbacks() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        // Called only for its side effects; the returned instance is discarded before
        // MonitorReporter.monitorSwitch is used.
        MonitorSwitchManager.getInstance();
        MonitorReporter.monitorSwitch.setCallback(new MonitorSwitchManager.SwitchCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onEnabled() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
                    return;
                }
                // The monitor needs a device id, so it starts only once one is known
                if (!StringUtils.isEmpty(AppLog.getDeviceId())) {
                    // initMonitor runs on a separate task named "monitor init", keeping header
                    // building and monitor setup off the caller's thread.
                    new BackgroundTask(new Runnable() {
                        @Override
                        public void run() {
                            initMonitor();
                        }
                    }, "monitor init", true).start();
                }
            }
        });
    }

    /**
     * Initializes the download prefs under the name misc_config, installs the dependency that
     * answers the download manager's queries, then sets the legacy event handler. The dependency
     * must be in place before the handler.
     */
    public void initDownloader() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        DownloadPrefs.init("misc_config");
        DownloadManagerHolder.setDownloadDepend(new DownloadDepend() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean isDownloadAllowed(Context context) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "(Landroid/content/Context;)Z", this, new Object[]{context});
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                // Delegates to the same ActivityHost check that initDownloadSettings uses for its
                // confirmation rule.
                return ActivityHost.isDownloadAllowed(context);
            }

            @Override
            public boolean allowInsideDownloadManager() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "", this, new Object[0]);
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                // Reads the app setting on every query, so a setting change applies to the next
                // download decision.
                return AppSettings.getInstance().allowInsideDownloadManager.isEnabled();
            }

            @Override
            public boolean isDownloadUnrestricted() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "", this, new Object[0]);
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                // Returns the inverse of the privacy flag at call time. For example, with
                // isPrivacyRestricted true the answer is false, whatever the flag was at init.
                return !isPrivacyRestricted;
            }

            @Override
            public String getDownloadDir() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "()Ljava/lang/String;", this, new Object[0]);
                    if (fixResult != null) {
                        return (String) fixResult.value;
                    }
                }
                // Downloads go under the external storage path from StorageDirs.
                return StorageDirs.getExternalStoragePath();
            }

            @Override
            public boolean isNetworkAvailable(Context context) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "(Landroid/content/Context;)Z", this, new Object[]{context});
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                // Ignores the passed context and asks NetworkStateManager.
                return NetworkStateManager.isConnected();
            }

            @Override
            public boolean isStorageAvailable() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "", this, new Object[0]);
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                // Storage counts as available only when external storage is mounted.
                return StorageDirs.isExternalStorageMounted();
            }

            @Override
            public String getSizeLimitActivityName() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "()Ljava/lang/String;", this, new Object[0]);
                    if (fixResult != null) {
                        return (String) fixResult.value;
                    }
                }
                // Returns the class name as a string, while getDeleteActivityClass below returns a
                // Class object.
                return SizeLimitActivity.class.getName();
            }

            @Override
            public boolean checkEnvironment(Context context) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "(Landroid/content/Context;)Z", this, new Object[]{context});
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                // Delegates the environment check to HttpUtils.hasSimilarTextColor with the given
                // context.
                return HttpUtils.hasSimilarTextColor(context);
            }

            @Override
            public void tryInit(Context context) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("", "(Landroid/content/Context;)V", this, new Object[]{context}) != null) {
                    return;
                }
                // Routes to the callback that registerAppCallbacks installed. If none is
                // registered yet, or the context is null, the call does nothing.
                AppHooks.ContextCallback contextCallback = AppHooks.getContextCallback();
                if (contextCallback != null && context != null) {
                    contextCallback.onContextReady(context);
                }
            }

            @Override
            public Class<?> getDeleteActivityClass() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "()Ljava/lang/Class;", this, new Object[0]);
                    if (fixResult != null) {
                        return (Class) fixResult.value;
                    }
                }
                return DownloadDeleteActivity.class;
            }
        });
        // The handler is built with the application from AppContext, so that application must
        // already be set.
        DownloadManagerHolder.setEventHandler(new LegacyDownloadEventHandler(AppContext.getApplication()));
    }

    /**
     * The order matters: AppHolder gets the application first, then the client mode is set, the
     * client is registered, and NetworkManager is initialized with both hooks and the params
     * provider. Only after that is the client started and NetConfig created.
     */
    public void initNetwork() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        AppHolder.setApplication(AppContext.getApplication());
        ClientConfig.setMode(3);
        try {
            // If setting the client throws, init still continues. The later start call then uses
            // the same singleton directly.
            NetworkManager.setClient(NetworkClient.getInstance());
        } catch (Throwable th) {
        }
        // The hook fields are initialized when this object is constructed, so they are non-null
        // here whenever init runs.
        NetworkManager.init(AppContext.getApplication(), AppContext.getApplication(), this.netRequestCallback, this.netEventCallback, NetworkParamsProvider.get(), true);
        NetworkClient.getInstance().start();
        NetConfig.getInstance(AppContext.getApplication());
        // Debug settings are attached only in debuggable builds.
        if (DebugUtils.isDebuggable()) {
            NetConfig.debugSettings = DebugSettings.getInstance();
        }
    }

    /**
     * Rewrites outgoing URLs and headers with the language mode and AppLog's common parameters.
     * The API success and error hooks are left empty.
     */
    private final RequestHook<RequestInfo> netRequestCallback = new RequestHook<RequestInfo>() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public String addCommonParams(String originUrl, boolean isStream) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("", "(Ljava/lang/String;Z)Ljava/lang/String;", this, new Object[]{originUrl, isStream});
                if (fixResult != null) {
                    return (String) fixResult.value;
                }
            }
            String url = originUrl;
            // Example: with the setting at 1, UrlBuilder adds language_mode=1 to the original URL.
            // AppLog then adds its own common params to that result.
            UrlBuilder builder = new UrlBuilder(url);
            // The setting's value is cast to Integer and unboxed, so a null or non-integer value
            // throws here.
            int languageMode = ((Integer) AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue()).intValue();
            builder.addIntParam("language_mode", languageMode);
            url = builder.toString();
            return AppLog.addCommonParams(url, isStream);
        }

        @Override
        public String filterUrl(String originUrl, boolean isStream, Object... extras) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("", "(Ljava/lang/String;Z[Ljava/lang/Object;)Ljava/lang/String;", this, new Object[]{originUrl,
                        isStream, extras});
                if (fixResult != null) {
                    return (String) fixResult.value;
                }
            }
            // Without a fixer result, URLs pass through unchanged.
            return originUrl;
        }

        @Override
        public void putCommonParams(Map<String, String> header, boolean isStream) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("", "(Ljava/util/Map;Z)V", this, new Object[]{header, isStream}) != null) {
                return;
            }
            // A null header map skips the language entry but is still handed to NetUtil below. Any
            // failure while putting the entry is swallowed.
            if (header != null) {
                try {
                    header.put("language_mode", String.valueOf(AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue()));
                } catch (Exception e) {
                }
            }
            NetUtil.putCommonParams(header, isStream);
        }

        // Per-request outcomes are not handled here; timing and errors are reported through
        // netEventCallback instead.
        @Override
        public void onApiOk(String url, long time, RequestInfo requestContext) {
        }

        @Override
        public void onApiError(String url, Throwable th, long time, RequestInfo requestContext) {
        }

        // Runs AppLog's lazy init with no fixer check.
        @Override
        public void initIfNeeded() {
            AppLog.initIfNeeded();
        }
    };

    /**
     * Turns request errors and successes into monitor events, with timing, remote IP and, for some
     * errors, stack traces.
     */
    private final MonitorHook<RequestInfo> netEventCallback = new MonitorHook<RequestInfo>() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onRequestError(long startTime, long serviceTime, String url, String error, RequestInfo requestContext, Throwable th) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("", "(JJLjava/lang/String;Ljava/lang/String;Lcom/dratafen/base/net/b/b;Ljava/lang/Throwable;)V", this, new Object[]{startTime, serviceTime, url, error, requestContext, th}) != null) {
                return;
            }
            // A one-element array so AppLog.getStatusCode can return the remote IP as an
            // out-parameter alongside the status.
            String[] remoteIp = new String[1];
            int status = AppLog.getStatusCode(th, remoteIp);
            JSONObject extraJson = new JSONObject();
            // The exception's class name always goes into ex_name when a throwable is present.
            if (th != null && !StringUtils.isEmpty(th.getClass().getName())) {
                JsonUtils.putPairs(extraJson, "ex_name", th.getClass().getName());
                // Stack traces are attached only when the status is 1 and the ex_message_open
                // switch is on. They cover the throwable plus up to two levels of cause.
                if (status == 1 && MonitorReporter.isEventEnabled("ex_message_open")) {
                    PrintWriter printWriter = null;
                    String stackTrace = null;
                    try {
                        StringWriter stringWriter = new StringWriter();
                        printWriter = new PrintWriter(stringWriter);
                        th.printStackTrace(printWriter);
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            cause.printStackTrace(printWriter);
                            Throwable cause2 = cause.getCause();
                            if (cause2 != null) {
                                cause2.printStackTrace(printWriter);
                            }
                        }
                        stackTrace = stringWriter.toString();
                        if (printWriter != null) {
                            printWriter.close();
                        }
                    } catch (Throwable th2) {
                        if (printWriter != null) {
                            printWriter.close();
                        }
                    }
                    if (!StringUtils.isEmpty(stackTrace)) {
                        JsonUtils.putPairs(extraJson, "ex_message", stackTrace);
                    }
                }
            }
            // The request context's IP is used only when AppLog supplied none. index and httpIndex
            // are added only when positive, and the extra is assumed to be a RequestExtra.
            if (StringUtils.isEmpty(remoteIp[0]) && requestContext != null) {
                remoteIp[0] = requestContext.remoteIp;
                if (requestContext.extra != null) {
                    if (((RequestExtra) requestContext.extra).index > 0) {
                        JsonUtils.putPairs(extraJson, "index", String.valueOf(((RequestExtra) requestContext.extra).index));
                    }
                    if (((RequestExtra) requestContext.extra).httpIndex > 0) {
                        JsonUtils.putPairs(extraJson, "httpIndex", String.valueOf(((RequestExtra) requestContext.extra).httpIndex));
                    }
                }
            }
            NetErrorReporter.addTimingInfo(requestContext, extraJson);
            try {
                // A failed https request is only logged: it never falls back to plain http
                if (url.startsWith("https") && (status >= 400 || status < 200)) {
                    if (Logger.debug()) {
                        Logger.d("AppConfig", "status = " + status + "" + th.getMessage());
                    }
                }
            } catch (Throwable t) {
            }
            // Non-download requests, or those with no context, always go to both recorders. For
            // downloads each recorder is gated by its own switch. Example: with downloadFileError
            // on and downloadFileSuccess off, only recordEvent runs.
            if (requestContext == null || !requestContext.isDownloadFile) {
                MonitorReporter.recordEvent(startTime, serviceTime, url, remoteIp[0], error, status, extraJson);
                MonitorReporter.recordEventAlt(startTime, serviceTime, url, remoteIp[0], error, status, extraJson);
                return;
            }
            if (MonitorReporter.isEventEnabled("downloadFileError")) {
                MonitorReporter.recordEvent(startTime, serviceTime, url, remoteIp[0], error, status, extraJson);
            }
            if (MonitorReporter.isEventEnabled("downloadFileSuccess")) {
                MonitorReporter.recordEventAlt(startTime, serviceTime, url, remoteIp[0], error, status, extraJson);
            }
        }

        @Override
        public void onRequestSuccess(long startTime, long serviceTime, String url, String response, RequestInfo requestContext) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("", "(JJLjava/lang/String;Ljava/lang/String;Lcom/dratafen/base/net/b/b;)V", this, new Object[]{startTime, serviceTime, url, response, requestContext}) != null) {
                return;
            }
            String[] remoteIp = new String[1];
            // The array is new, so the check always passes; the IP comes from the context when one
            // is given.
            if (StringUtils.isEmpty(remoteIp[0]) && requestContext != null) {
                remoteIp[0] = requestContext.remoteIp;
            }
            JSONObject extraJson = new JSONObject();
            NetErrorReporter.addTimingInfo(requestContext, extraJson);
            // Success is always recorded with status 200 and goes only to recordEventAlt.
            MonitorReporter.recordEventAlt(startTime, serviceTime, url, remoteIp[0], response, 200, extraJson);
        }
    };

    /**
     * Installs leak detection, plugin debug tools and the reference monitor. It keeps the retained
     * filter in the filter field.
     */
    public void initDebugTools() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        initLeakCanary();
        PluginDebugTools.install(AppContext.getApplication());
        ReferenceMonitor.install(AppContext.getApplication());
        ReferenceMonitor.setRetainedFilter(filter = new ReferenceMonitor.RetainedFilter() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean isExpected(Object retained) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fixResult = fixer.fix("", "(Ljava/lang/Object;)Z", this, new Object[]{retained});
                    if (fixResult != null) {
                        return (Boolean) fixResult.value;
                    }
                }
                // In non-debuggable builds every retained object counts as expected; in debuggable
                // builds none does.
                return !DebugUtils.isDebuggable();
            }
        });

    }

    /**
     * Overwrites all four static flags at once without checks. Readers that run later, such as the
     * download dependency, see the new values.
     */
    public void setStartupFlags(boolean isDebug, boolean isProtect, boolean isFirst, boolean isCold) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[]{isDebug, isProtect, isFirst, isCold}) != null) {
            return;
        }
        isDebugBuild = isDebug;
        isPrivacyRestricted = isProtect;
        isFirstLaunch = isFirst;
        isColdStart = isCold;
    }

    private void initLeakCanary() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        // LeakCanary is looked up reflectively so that builds without it still work
        try {
            Class leakCanary = Class.forName("com.squareup.leakcanary.LeakCanary");
            Method method = leakCanary.getMethod("isInAnalyzerProcess", Context.class);
            Object[] args = new Object[1];
            args[0] = AppContext.getApplication();
            Boolean inAnalyzer = (Boolean) method.invoke(null, args);
            // Installation is skipped inside the analyzer process. The Boolean result is unboxed,
            // so it must not be null.
            if (!inAnalyzer.booleanValue()) {
                Method installMethod = leakCanary.getMethod("install", Application.class);
                Object[] installArgs = new Object[1];
                installArgs[0] = AppContext.getApplication();
                installMethod.invoke(null, installArgs);
            }
        } catch (Throwable th) {
            Logger.d("tryInitLeakCanary", th.getMessage());
        }
    }

    /**
     * Adds the home-screen shortcut at most once, and only when ActivityHost reports shortcuts as
     * enabled.
     */
    protected void addAppShortcut() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }
        if (!ActivityHost.getInstance().isShortcutEnabled()) {
            return;
        }
        // The once-only counter lives in preferences obtained from the AppDataService registered
        // in ServiceContainer.
        SharedPreferences preferences = ServiceContainer.getService(AppDataService.class, new Object[0]).getPreferences();
        if (preferences.getInt("app_shortcut_showed", 0) > 0) {
            return;
        }
        Context app = AppContext.getApplication();
        // The flag is written before the shortcut is attempted, so a failed attempt is not retried
        // on a later launch.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("app_shortcut_showed", 1);
        PrefsUtils.apply(edit);
        try {
            AppToolUtils.addAppShortcut(app, app.getPackageName());
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the application's base context for an AdContextWrapper that wraps the current base
     * context. It runs only for a non-empty process name on KitKat or newer.
     */
    public void patchContextBase(String processName) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;)V", this, new Object[]{processName}) != null) {
            return;
        }
        if (!StringUtils.isEmpty(processName) && processName.endsWith("") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Writes the private mBase field reflectively, so the wrapper serves all later
                // base-context lookups on the application.
                Reflector.on(AppContext.getApplication()).set("mBase", new AdContextWrapper(AppContext.getApplication().getBaseContext()));
            } catch (Throwable th) {
                // If the swap fails, the process kills itself instead of continuing with the
                // unwrapped context.
                Process.killProcess(Process.myPid());
            }
        }
    }
}
