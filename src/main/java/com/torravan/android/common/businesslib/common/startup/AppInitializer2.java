/*
 * Runs the app's startup in process-specific steps and then gates the first activity through a
 * fixed sequence. initCommon runs in every process, then initMainProcess, initOptional or
 * initOtherProcess, and most work is handed to the AppInitializer3 helper. When an activity calls
 * setStageListener, showWelcomeOrContinue shows the welcome UI unless it is already confirmed,
 * checkPermissions may ask for READ_PHONE_STATE on Android M and later, and finishStartup finally
 * notifies the stage listener. The fields initStarted, stageDone, reportInitDone and pendingTask
 * make each step run once, and resetState clears them so the sequence can run again. The static
 * permissionRequired is shared across instances.
 */
package com.torravan.android.common.businesslib.common.startup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieSyncManager;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.gl.android.common.applog.AppLog;
import com.gl.android.common.applog.NetUtil;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.common.businesslib.CrashHandler;
import com.torravan.android.common.businesslib.common.monitor.PageLaunchMonitor;
import com.torravan.android.common.businesslib.common.monitor.TimerRegistry;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.PushNetworkCache;
import com.torravan.android.common.businesslib.update.UpdateManager;
import com.torravan.android.common.businesslib.update.UpdateService;
import com.torravan.android.common.businesslib.legacy.ConfirmWelcomeType;
import com.torravan.android.common.businesslib.legacy.activity.WelcomeState;
import com.torravan.android.common.businesslib.legacy.browser.ActivityThreadHook;
import com.torravan.android.common.businesslib.legacy.b.AppCacheManager;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.permission.PermissionCallback;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.dratafen.base.frameworks.baselib.network.NetworkHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.dratafen.base.net.config.NetConfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public abstract class AppInitializer2 extends AppInitializer {

    /**
     * Every method here, including those in the nested classes with their own field of this name,
     * first reads this static fixer. When it is non-null and its fix call returns a non-null
     * result, the method returns at once, using result.value as the return value where there is
     * one, and its body is skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Holds the individual init steps; the init methods, finishStartup and applyFlags call into it
     * in a fixed order.
     */
    private final AppInitializer3 initTasks = new AppInitializer3();
    /**
     * Loaded from ActivityHost.isWelcomeConfirmed in showWelcomeOrContinue and set to true by
     * markWelcomeDone.
     */
    protected boolean welcomeShown = false;
    /**
     * Null until the first gate run on Android M or later, which caches ActivityHost's decision
     * here. It is then forced to false, and because it is static and resetState leaves it alone,
     * every later run skips the permission request and goes straight to finishStartup.
     */
    private static Boolean permissionRequired;
    /**
     * Makes the permission decision in checkPermissions happen once per gate run; resetState
     * clears it.
     */
    private boolean initStarted;
    /**
     * Guards the one-time block in finishStartup; resetState clears it.
     */
    private boolean stageDone = false;
    /**
     * Makes registerDevice act once, even when registration throws, until resetState clears it.
     */
    protected boolean reportInitDone = false;
    /**
     * Set by setStageListener; finishStartup clears it after onStageEnd, and a cancelled welcome
     * clears it without calling onStageEnd.
     */
    LaunchService.StageListener stageListener;
    /**
     * A deferred finishStartup stored by onPermissionsResult; the next checkPermissions call on
     * Android M or later runs it and clears it.
     */
    Runnable pendingTask;

    @Override
    public void setStageListener(Activity activity, LaunchService.StageListener stageListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/common/businesslib/common/b/g$b;)V", this, new Object[]{activity, stageListener}) != null) {
            return;
        }
        // Stored before the gate starts because finishStartup can run synchronously inside
        // showWelcomeOrContinue and reads this field.
        this.stageListener = stageListener;
        showWelcomeOrContinue(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        // Runs the onAfterInit hook on a background task so that subclass work stays off the
        // calling thread; the hook is empty here.
        new BackgroundTask(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                AppInitializer2.this.onAfterInit();
            }
        }, "Safe-AsyncInit", true).start();
    }

    @Override
    public void onStart() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // Both steps share one try, so an exception from flushReports also skips the cache
        // install. Any exception is dropped, so onStart itself never fails.
        try {
            StatsManager.getInstance().flushReports();
            // 10 MB HTTP response cache
            HttpCacheInstaller.install(new File(AppToolUtils.getCacheDirPath(BaseApplication.getInstance()), "ss-http-cache-v2"), 10485760L);
        } catch (Exception e) {
        }
    }

    /**
     * Thin wrapper over HttpResponseCache.install, which caches responses for HttpURLConnection in
     * the given directory up to maxSize bytes; the value used here, 10485760, is 10 × 1024 × 1024.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static class HttpCacheInstaller {
        private static volatile IFixer __fixer_ly06__;

        static void install(File directory, long maxSize) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("a", "(Ljava/io/File;J)V", null, new Object[]{directory, Long.valueOf(maxSize)}) != null) {
                return;
            }
            // Throws IOException when the cache directory cannot be used; onStart catches it.
            android.net.http.HttpResponseCache.install(directory, maxSize);
        }
    }

    @Override
    protected void initCommon(Application application) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/app/Application;)V", this, new Object[]{application}) != null) {
            return;
        }
        AppContext.setApplication(application);
        boolean mainProcess = AppToolUtils.isMainProcess(application);
        String processName = AppToolUtils.getProcessName(application);
        DebugUtils.initLogLevel();
        DebugUtils.enableStrictMode();
        ActivityThreadHook.hookHandlerCallback();
        initTasks.setAppInfo(app);
        AppLog.setInitFlag(false);
        AppLog.preInit();
        AppLog.init(application);
        StatsManager.getInstance().initStats();
        initTasks.initLegacyStorage();
        initTasks.disableResourceHook();
        initTasks.patchContextBase(processName);
        // Passes whether this is the main process, computed from the same application at the start
        // of the method.
        BaseApplication.getInstance().initAppInfo(mainProcess);
        initTasks.initNetwork();
        // Called last, after AppContext is set and the main-process flag can be read.
        registerLifecycleCallbacks();
    }

    @Override
    protected void initMainProcess(Application application) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "(Landroid/app/Application;)V", this, new Object[]{application}) != null) {
            return;
        }
        // Initialised with appTag before the AppDataService lookup and the callbacks below, which
        // use ActivityHost.
        ActivityHost.init(appTag);
        // the app-data module's AppConfig is the ActivityHost the callbacks below use
        ServiceContainer.getService(AppDataService.class, new Object[0]);
        // initOptional also calls scheduleDeferredInit, so it runs again if both methods run in
        // one process.
        initTasks.scheduleDeferredInit();
        initTasks.initMonitorCallbacks();
        initTasks.initDownloader();
        initTasks.registerAppCallbacks();
        initTasks.initAppLog();
        initTasks.initDownloadSettings();
        initAsync();
        try {
            // Network availability checks from NetworkHelper are answered by
            // NetworkStateManager.isConnected(); if installing the checker throws, the error is
            // dropped and the rest of main-process init still runs.
            NetworkHelper.setNetworkChecker(new NetworkHelper.NetworkChecker() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public boolean isNetworkAvailable(Context context) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null) {
                        FixerResult result = iFixer.fix("a", "(Landroid/content/Context;)Z", this, new Object[]{context});
                        if (result != null) {
                            // A fixer result must carry a Boolean here, because it is unboxed as
                            // the return value.
                            return ((Boolean) result.value).booleanValue();
                        }
                    }
                    return NetworkStateManager.isConnected();
                }
            });
        } catch (Throwable th) {
        }
        // Installed after the network checker; other processes get the same handler through
        // initOtherProcess.
        CrashHandler.install();
        initTasks.initImageLoader();
        PageLaunchMonitor.getInstance().init();

        SpBlockHelper.installInterceptor();

        // Debug tools are set up only when DebugUtils reports a debug build.
        if (DebugUtils.isDebugBuild()) {
            initTasks.initDebugTools();
        }
    }

    @Override
    protected void initOptional(Application application) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("c", "(Landroid/app/Application;)V", this, new Object[]{application}) != null) {
            return;
        }
        // Every network request's extra parameters get the SSIDs cached by PushNetworkCache,
        // written into the given map; the log line appears only when debug logging is on.
        NetUtil.setExtraParamsProvider(new NetUtil.ExtraParamsProvider() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void fillExtraParams(Context context, Map<String, String> map) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("a", "(Landroid/content/Context;Ljava/util/Map;)V", this, new Object[]{context, map}) != null) {
                    return;
                }
                if (Logger.debug()) {
                    Logger.d("NetUtil", "getSSIDs");
                }
                PushNetworkCache.loadSSIDs(context, map);
            }
        });
        initTasks.scheduleDeferredInit();
        // Loads the network config after the extra-params provider is in place.
        NetConfig.getInstance(AppContext.getApplication()).loadConfig();
    }

    @Override
    protected void initOtherProcess(Application application) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("d", "(Landroid/app/Application;)V", this, new Object[]{application}) != null) {
            return;
        }
        AppLog.init(AppContext.getApplication());
        CrashHandler.install();
    }

    /**
     * The gate goes on to checkPermissions when the welcome is already confirmed or the welcome
     * type is NO_WELCOME. Otherwise the subclass shows its welcome UI: confirm saves the flag and
     * continues, and cancel ends the flow. The boolean that showWelcome returns is ignored.
     */
    protected void showWelcomeOrContinue(final Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        this.welcomeShown = ActivityHost.isWelcomeConfirmed(AppContext.getApplication());
        if (this.welcomeShown || WelcomeState.welcomeType == ConfirmWelcomeType.NO_WELCOME) {
            checkPermissions(activity);
        } else {
            showWelcome(activity, new InitCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onConfirm() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    AppInitializer2.this.markWelcomeDone();
                    AppInitializer2.this.checkPermissions(activity);
                }

                @Override
                public void onCancel() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null && iFixer.fix("b", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    // The listener is dropped before the activity finishes, so this listener never
                    // gets onStageEnd.
                    AppInitializer2.this.stageListener = null;
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Device id is loaded on MIUI with no permission check, and elsewhere only if READ_PHONE_STATE
     * is granted. The block guarded by stageDone runs once per gate run, while onStageEnd is sent
     * to whatever listener is set on every call. The listener is then cleared, so each listener
     * ends once.
     */
    protected void finishStartup(Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("c", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        if (AppToolUtils.isMiui()) {
            BaseApplication.getInstance().loadDeviceId();
        } else if (PermissionManager.getInstance().hasPermission(activity, "android.permission.READ_PHONE_STATE")) {
            BaseApplication.getInstance().loadDeviceId();
        }
        boolean release = false;
        // Example: on the first call with welcome type NO_WELCOME, the welcome is marked done,
        // release becomes true, the device is registered, onStageBegin fires and onStageEnd(true)
        // follows. A later call with a new listener and no resetState skips this block and sends
        // only onStageEnd(false).
        if (!this.stageDone) {
            if (WelcomeState.welcomeType == ConfirmWelcomeType.NO_WELCOME) {
                markWelcomeDone();
            }
            if (WelcomeState.welcomeType == ConfirmWelcomeType.NO_WELCOME) {
                release = true;
            }
            registerDevice(activity);
            if (stageListener != null) {
                stageListener.onStageBegin();
            }
            initTasks.addAppShortcut();
            TimerRegistry.pause(10002);
            stageDone = true;
        }
        if (stageListener != null) {
            stageListener.onStageEnd(release);
        }
        stageListener = null;
    }

    /**
     * Registers the device through ActivityHost at most once. An exception is dropped but the flag
     * is still set, so there is no retry until resetState.
     */
    protected void registerDevice(Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("d", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        if (!this.reportInitDone) {
            try {
                ActivityHost.getInstance().registerDevice(activity);
            } catch (Exception e) {
            }
            this.reportInitDone = true;
        }
    }

    /**
     * Before Android M it goes straight to finishStartup. On M or later, the first run after a
     * reset decides. If the cached permissionRequired is false or the device is MIUI, startup
     * finishes at once. Otherwise the phone permission is requested and the callbacks finish
     * startup. Every M+ call then runs any pending deferred finish.
     */
    private void checkPermissions(final Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("e", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!this.initStarted) {
                this.initStarted = true;
                if (permissionRequired == null) {
                    permissionRequired = ActivityHost.getInstance().shouldRequestPhonePermission();
                }
                if (!permissionRequired || AppToolUtils.isMiui()) {
                    finishStartup(activity);
                } else {
                    requestPhonePermission(activity);
                }
                permissionRequired = false;
            }
            // Continue a startup that was deferred by the permission flow
            if (pendingTask != null) {
                // Runs before the field is cleared, so if the task throws, pendingTask stays set.
                pendingTask.run();
                pendingTask = null;
                return;
            }
            return;
        }
        finishStartup(activity);
    }

    /**
     * onGranted and onDenied call finishStartup directly. onPermissionsResult only stores a
     * deferred finishStartup in pendingTask, which runs on the next checkPermissions call on
     * Android M or later.
     */
    private void requestPhonePermission(final Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("f", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        PermissionCallback callback = new PermissionCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onGranted() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("a", "()V", this, new Object[0]) != null) {
                    return;
                }
                AppInitializer2.this.finishStartup(activity);
            }

            @Override
            public void onDenied(String permission) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) != null) {
                    return;
                }
                AppInitializer2.this.finishStartup(activity);
            }

            @Override
            public void onPermissionsResult(String[] deniedPermissions) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("a", "([Ljava/lang/String;)V", this, new Object[]{deniedPermissions}) != null) {
                    return;
                }
                AppInitializer2.this.pendingTask = new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer != null && iFixer.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }
                        AppInitializer2.this.finishStartup(activity);
                    }
                };
            }
        };
        PermissionManager.getInstance().requestPermissions(activity, permissions, callback);
    }

    @Override
    public void resetState() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        try {
            UpdateManager manager = ServiceContainer.getService(UpdateService.class, new Object[0]).getManager();
            if (manager != null) {
                manager.startDownload();
            }
            CookieSyncManager.getInstance().sync();
            SessionCleaner.clear();
        } catch (Throwable th) {
        }
        ActivityHost.getInstance().reset();
        this.initStarted = false;
        this.stageDone = false;
        this.reportInitDone = false;
        this.pendingTask = null;
    }

    @Override
    public void applyFlags(boolean popupWeb, boolean pushAll, boolean forceUpgrade, boolean privacy) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(ZZZZ)V", this, new Object[]{Boolean.valueOf(popupWeb), Boolean.valueOf(pushAll), Boolean.valueOf(forceUpgrade), Boolean.valueOf(privacy)}) != null) {
            return;
        }
        // The four flags are forwarded positionally, in the order this method receives them.
        this.initTasks.setStartupFlags(popupWeb, pushAll, forceUpgrade, privacy);
    }

    /**
     * The subclass shows its welcome UI and must call onConfirm or onCancel on the callback;
     * without one of those calls the gate never moves on.
     */
    @SuppressLint({"InflateParams"})
    protected abstract boolean showWelcome(Activity activity, InitCallback callback);

    protected void launchTask(String name, Runnable task) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/Runnable;)V", this, new Object[]{name, task}) != null) {
            return;
        }
        // Uses priority 10 and main = false, so the task runs inline on the calling thread.
        runLaunchTask(name, task, 10, false);
    }

    /**
     * With main true, the task runs on a scheduler from PriorityTaskSchedulers at the given
     * priority, and the elapsed time is delivered on the Android main thread for logging; errors
     * are logged with the task name. With main false, the task runs synchronously and its time is
     * logged.
     */
    protected void runLaunchTask(final String taskName, final Runnable task, int priority, boolean main) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/Runnable;IZ)V", this, new Object[]{taskName, task, Integer.valueOf(priority), Boolean.valueOf(main)}) != null) {
            return;
        }
        if (main) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                // Untyped entry point; forwards to the typed emitter
                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super Long> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null && iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    // Emits only onNext and never onCompleted, so the subscriber's onCompleted is
                    // not reached from here.
                    subscriber.onNext(Long.valueOf(AppInitializer2.this.measureRunTime(task)));
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(PriorityTaskSchedulers.newScheduler(priority)).subscribe(new Subscriber<Long>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onError(Throwable th) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null && iFixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{th}) != null) {
                        return;
                    }
                    // When the throwable has no message, the log shows null.
                    Logger.e(String.format("LAUNCH: launch task %s exception %s", taskName, th.getLocalizedMessage()));
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Long l) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null && iFixer.fix("a", "(Ljava/lang/Long;)V", this, new Object[]{l}) != null) {
                        return;
                    }
                    Logger.d(String.format("LAUNCH: launch task %s complete consumed[%d]", taskName, l));
                }
            });
            return;
        }
        Logger.d(String.format("LAUNCH: launch task %s complete consumed[%d]", taskName, Long.valueOf(measureRunTime(task))));
    }

    /**
     * Measures wall-clock milliseconds with System.currentTimeMillis; for example, a task that
     * takes 120 ms returns 120. A null runnable is skipped and gives about 0.
     */
    protected long measureRunTime(Runnable runnable) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/Runnable;)J", this, new Object[]{runnable});
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }
        long start = System.currentTimeMillis();
        if (runnable != null) {
            runnable.run();
        }
        return System.currentTimeMillis() - start;
    }

    protected void registerLifecycleCallbacks() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        // Activity tracking is registered in every process, while AppCacheManager is registered
        // only in the main process.
        AppContext.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker.LifecycleCallbacks());
        if (AppToolUtils.isMainProcess(AppContext.getApplication())) {
            AppContext.getApplication().registerActivityLifecycleCallbacks(AppCacheManager.getInstance());
        }
    }

    void markWelcomeDone() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        this.welcomeShown = true;
        // Saves the confirmation through ActivityHost, so the next showWelcomeOrContinue skips the
        // welcome UI.
        ActivityHost.setWelcomeConfirmed(AppContext.getApplication(), this.welcomeShown);
    }

    @Override
    public void setReadyCallback(Activity activity, LaunchService.ReadyCallback readyCallback) {
    }

    @Override
    public void setWelcomeCallback(Activity activity, LaunchService.WelcomeCallback welcomeCallback) {
    }

    /**
     * Hook run on the "Safe-AsyncInit" background task from onActivityCreate; it does nothing
     * here.
     */
    public void onAfterInit() {
    }

    /**
     * Result of the welcome UI passed to showWelcome: onConfirm continues to the permission step,
     * and onCancel finishes the activity.
     */
    public interface InitCallback {
        void onCancel();

        void onConfirm();
    }
}
