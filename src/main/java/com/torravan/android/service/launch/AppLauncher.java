/*
 * Runs the app's start-up stages and the first-screen flow by extending AppInitializer2, and is
 * also provided to the container as the LaunchService module. The stages run in this order:
 * initCommon and initMainProcess set up crash restart, push, the database and config;
 * setStageListener, setWelcomeCallback and setReadyCallback drive the splash flow, where category
 * preloading decides the ready and welcome results; onActivityCreate, onStart and onAfterInit
 * start background sync, plug-in, screen-cast and resource work; showWelcome builds the consent
 * dialog and resetState tears state back down. Shared state is the rememberChecked flag, the
 * current welcome dialog and the static ApiPaths.defaultOffset, which checkPermissions writes and
 * resetPlayState sets to -1. Most methods first ask a static __fixer_ly06__ hook and, when it
 * returns a non-null FixerResult, return that result instead of running their own body.
 */
package com.torravan.android.service.launch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.activity.ActivityStateUtils;
import com.dratafen.base.crash.CrashCallback;
import com.dratafen.base.crash.CrashHandler;
import com.dratafen.base.crash.CrashType;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.module.container.ServiceContainer;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.resource.manager.ResourceCallback;
import com.selrenia.resource.manager.ResourceRequest;
import com.gl.android.common.AppInfoProvider;
import com.gl.android.common.applog.AppLog;
import com.gl.android.config.ConfigCenter;
import com.gl.android.saveu.PluginConfigManager;
import com.torravan.android.AppConfigProvider;
import com.torravan.android.R;
import com.torravan.android.business.detail.screencast.ScreenCastController;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.modules.category.CategoryManager;
import com.torravan.android.business.kidbase.modules.player.EpisodeTokenCache;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.modules.playposition.PlayPositionCache;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.resource.KidResourceManager;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.kidbase.shareddata.ShareDataStore;
import com.torravan.android.business.kidbase.shareddata.ShareDataStoreImpl;
import com.torravan.android.business.kidbase.sync.OldDataTransfer;
import com.torravan.android.business.kidbase.sync.Loader.ChildInfoLoader;
import com.torravan.android.business.kidbase.sync.Loader.KidSettingLoader;
import com.torravan.android.business.push.PushConfig;
import com.torravan.android.business.push.PushInitializer;
import com.torravan.android.business.push.account.AccountHelper;
import com.torravan.android.business.signin.KidSignInManager;
import com.torravan.android.common.businesslib.apk.ApkInfoProvider;
import com.torravan.android.common.businesslib.common.monitor.StartupMonitor;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.AppInitializer2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.startup.LaunchService;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.state.GlobalStateHolder;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.PackageTimeUtils;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.gecko.OfflineGeckoManager;
import com.torravan.android.common.businesslib.legacy.ConfirmWelcomeType;
import com.torravan.android.common.businesslib.legacy.activity.WelcomeState;
import com.torravan.android.common.businesslib.service.CommonService;
import com.torravan.android.common.businesslib.service.MainService;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.api.ApiHost;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.common.uilibrary.TextViewCallback;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.dialog.DialogListener;
import com.torravan.android.common.uilibrary.dialog.WeakListeners;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.common.uilibrary.widget.view.SafeDialog;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.settings.item.StringSetting;
import com.torravan.android.main.KidMainActivity;
import com.torravan.android.main.KidMainDialogManager;
import com.torravan.android.main.SplashActivity;
import com.torravan.android.setup.AppSetup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Map;

import org.json.JSONObject;

public class AppLauncher extends AppInitializer2 {
    /**
     * Static hook checked at the top of every method of this class; while it is null each method
     * runs its own body. Each anonymous and inner class declares its own field of the same name,
     * so each one is checked separately.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Main-looper handler that getMainHandler creates on first use; it stays null until then.
     */
    private Handler mainHandler;
    /**
     * Stored remember choice, read from ActivityHost in setStageListener and used by showWelcome
     * as the starting state of the checkbox. It stays false until setStageListener has run.
     */
    private boolean rememberChecked = false;
    /**
     * The welcome dialog currently or last shown. It lets showWelcome refuse a second dialog
     * and lets resetState dismiss it.
     */
    private Dialog dialog = null;

    // Supplies this launcher as the LaunchService implementation.
    public static ModuleFactory<LaunchService> createFactory() {
        // When the hook answers, its value is cast and returned as the factory, and no new factory
        // is built.
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("g", "()Lcom/dratafen/base/module/container/a/a;", null, new Object[0]) : null);
        if (result != null) {
            return (ModuleFactory) result.value;
        }
        // The inner factory builds a new AppLauncher on each create call and reports LaunchService
        // as its module class; the container receives it wrapped in SingletonModuleFactory.
        return new SingletonModuleFactory<>(new ModuleFactory<LaunchService>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public LaunchService create(Object... args) {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/common/b/g;", this, new Object[]{args}) : null);
                if (result != null) {
                    return (LaunchService) result.value;
                }
                return new AppLauncher();
            }

            @Override
            public Class<LaunchService> getModuleClass() {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "()Ljava/lang/Class;", this, new Object[0]) : null);
                if (result != null) {
                    return (Class) result.value;
                }
                return LaunchService.class;
            }
        });
    }

    @Override
    public void onAppAttach(Application app, AppInfoProvider context, String processName) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Landroid/app/Application;Lcom/gl/android/common/a;Ljava/lang/String;)V", this, new Object[]{app, context, processName}) : null);
        if (result != null) {
            return;
        }
        // Apart from the hook check, this behaves exactly like the base class.
        super.onAppAttach(app, context, processName);
    }

    @Override
    protected void initCommon(Application app) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Landroid/app/Application;)V", this, new Object[]{app}) : null);
        if (result != null) {
            return;
        }
        // Runs in this order: base setup, AppSetup.init, the crash restart handler, then push. A
        // crash thrown inside AppSetup.init therefore happens before CrashRestartListener is
        // registered.
        super.initCommon(app);
        AppSetup.init();
        initCrashReporter();
        // Push is set up only when the Application also implements AppInfoProvider. Otherwise this
        // step is skipped silently.
        if (app instanceof AppInfoProvider) {
            PushInitializer.initPush(app, (AppInfoProvider) app);
        }
    }

    @Override
    protected void registerLifecycleCallbacks() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("e", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        super.registerLifecycleCallbacks();
        // The ParentCenterModule lifecycle callbacks are registered only if StartupMonitor reports
        // the network as available at this moment. Nothing here registers them later if the
        // network comes up afterwards.
        if (StartupMonitor.isNetworkAvailable()) {
            AppContext.getApplication().registerActivityLifecycleCallbacks(ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getLifecycleCallbacks());
        }
    }

    @Override
    protected void initMainProcess(Application app) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("b", "(Landroid/app/Application;)V", this, new Object[]{app}) : null);
        if (result != null) {
            return;
        }
        // Runs in this order: base main-process setup, the pull-to-refresh style, the database,
        // push settings, then the delayed account creation along with the config provider and the
        // user info store.
        super.initMainProcess(app);
        // The anonymous subclass overrides nothing, so the style object passed in behaves like a
        // plain PullToRefreshBase.a_2.
        PullToRefreshBase.setAnimationStyle(new PullToRefreshBase.a_2() {
        });
        initDatabase();
        initPush();
        initPushAndPlugins();
    }

    @Override
    public void setStageListener(Activity activity, LaunchService.StageListener stageListener) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/common/businesslib/common/b/g$b;)V", this, new Object[]{activity, stageListener}) : null);
        if (result != null) {
            return;
        }
        // The stored choice is read before super.setStageListener runs, so a welcome dialog built
        // during or after that call starts from the saved value.
        this.rememberChecked = ActivityHost.isRememberChecked(AppContext.getApplication());
        super.setStageListener(activity, stageListener);
    }

    @Override
    public void setWelcomeCallback(Activity activity, final LaunchService.WelcomeCallback welcomeCallback) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/common/businesslib/common/b/g$a;)V", this, new Object[]{activity, welcomeCallback}) : null);
        if (result != null) {
            return;
        }
        super.setWelcomeCallback(activity, welcomeCallback);
        // The scheduler's sync mode is taken from the current setting on every call, so a changed
        // setting takes effect at the next welcome callback.
        PriorityTaskSchedulers.setSyncMode(AppSettings.getInstance().schedulerSyncMode.getValue());
        // Captures the screen brightness into ApiPaths.defaultOffset before the login wait starts.
        checkPermissions(activity);
        // The welcome result depends on LaunchGate. On failure, false is reported at once. On
        // success, child info is synced and, for a user with a non-empty user id, category
        // preloading reports the result. When the user id is empty after success, neither method
        // reports anything to welcomeCallback.
        LaunchGate.waitForLogin(activity, new LaunchGate.LaunchCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess() {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "()V", this, new Object[0]) : null);
                if (result != null) {
                    return;
                }
                AppLauncher.this.loadSyncIfLoggedIn();
                AppLauncher.this.showPrivacyIfLoggedIn(welcomeCallback);
            }

            @Override
            public void onFail() {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("b", "()V", this, new Object[0]) : null);
                if (result != null) {
                    return;
                }
                if (welcomeCallback != null) {
                    welcomeCallback.onWelcomeResult(false);
                }
            }
        });
    }

    @Override
    public void setReadyCallback(Activity activity, final LaunchService.ReadyCallback readyCallback) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/common/businesslib/common/b/g$c;)V", this, new Object[]{activity, readyCallback}) : null);
        if (result != null) {
            return;
        }
        super.setReadyCallback(activity, readyCallback);
        // Child info sync starts first, but its outcome never affects the ready result; only the
        // category callback below reports readiness.
        new ChildInfoLoader().syncChildInfo();
        // Category loading decides readiness: onCategoriesLoaded reports ready as true, and
        // onCategoriesFailed reports false. The callback is installed before preloadCategories so
        // no result can arrive unobserved.
        CategoryManager.getInstance().setCallback(new CategoryManager.CategoryCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCategoriesLoaded() {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("d", "()V", this, new Object[0]) : null);
                if (result != null) {
                    return;
                }
                if (readyCallback != null) {
                    readyCallback.onReady(true);
                }
            }

            @Override
            public void onCategoriesFailed() {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("f", "()V", this, new Object[0]) : null);
                if (result != null) {
                    return;
                }
                if (readyCallback != null) {
                    readyCallback.onReady(false);
                }
            }
        });
        CategoryManager.getInstance().preloadCategories();
    }

    @Override
    public void onActivityCreate(final Activity activity) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{activity}) : null);
        if (result != null) {
            return;
        }
        super.onActivityCreate(activity);
        // Registers the ShareDataStore factory on each activity create. resetState removes the
        // ShareDataStore service again, so the next create registers it afresh.
        ServiceContainer.registerFactory(ShareDataStoreImpl.serviceFactory());
        // CommonService is initialised only if the network is connected at this moment and the
        // container returns a service. Otherwise the step is skipped with no retry.
        if (NetworkStateManager.isConnected()) {
            CommonService commonService = ServiceContainer.getService(CommonService.class, new Object[0]);
            if (commonService != null) {
                commonService.init();
            }
        }
        // the plug-ins, patches and offline channels the server lists, fetched on background threads
        PluginConfigManager.getInstance(AppContext.getApplication()).fetchConfig(ApiHost.lapiUrl("/service/plugin/config/"));
        OfflineGeckoManager.getInstance().syncChannels(ApiHost.lapiUrl("/gecko/channels/"));
        // Each named Runnable is handed to the base class's launchTask. This one resumes offline
        // downloads when that service exists, then warms the play-position, history and
        // episode-token caches, in that order.
        launchTask("syncDBCache", new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            public void run() {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("run", "()V", this, new Object[0]) : null);
                if (result != null) {
                    return;
                }
                OfflineService offlineService = ServiceContainer.getService(OfflineService.class, new Object[0]);
                if (offlineService != null) {
                    offlineService.resumeAll();
                }
                PlayPositionCache.preloadPositions();
                KidHistoryManager.loadCache();
                EpisodeTokenCache.preloadCache();
            }
        });
        // Exactly one of the two tasks is queued on each call. A package that has been updated
        // transfers old data; a package that was never updated loads and applies user settings
        // instead.
        if (!PackageTimeUtils.isNeverUpdated(AppContext.getApplication())) {
            launchTask("transferOldData", new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("run", "()V", this, new Object[0]) : null);
                    if (result != null) {
                        return;
                    }
                    new OldDataTransfer().transfer();
                }
            });
        } else {
            launchTask("syncUserSetting", new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("run", "()V", this, new Object[0]) : null);
                    if (result != null) {
                        return;
                    }
                    new KidSettingLoader().loadAndApply(null);
                }
            });
        }
        // Screen casting is prepared only when both the setting is enabled and the plug-in package
        // is installed. Both posts go to the main handler, so they run on the UI thread even
        // though this check runs inside a task.
        if (AppSettings.getInstance().projectScreenEnable.isEnabled()) {
            launchTask("initProjectScreen", new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("run", "()V", this, new Object[0]) : null);
                    if (result != null) {
                        return;
                    }
                    if (PluginPackageManager.checkPluginInstalled("com.melreren.android.plugin")) {
                        // init is posted for 1000 ms from now and registerMonitor plus
                        // scanWithTimeout for 3000 ms, so init is due 2000 ms before monitoring
                        // and scanning start.
                        AppLauncher.this.getMainHandler().postDelayed(new Runnable() {
                            private static volatile IFixer __fixer_ly06__;

                            public void run() {
                                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("run", "()V", this, new Object[0]) : null);
                                if (result != null) {
                                    return;
                                }
                                ScreenCastController.getInstance().init();
                            }
                        }, 1000);
                        AppLauncher.this.getMainHandler().postDelayed(new Runnable() {
                            private static volatile IFixer __fixer_ly06__;

                            public void run() {
                                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("run", "()V", this, new Object[0]) : null);
                                if (result != null) {
                                    return;
                                }
                                ScreenCastController.getInstance().registerMonitor();
                                ScreenCastController.getInstance().scanWithTimeout();
                            }
                        }, 3000);
                    }
                }
            });
        }
        // The activity is added as a sign-in listener only when it implements
        // KidSignInManager.SignInListener; other activities get no sign-in events from this call.
        if (activity instanceof KidSignInManager.SignInListener) {
            KidSignInManager.getInstance().addListener((KidSignInManager.SignInListener) activity);
        }
        KidSignInManager.observeAccountChanges();
        // Unlike the other tasks, this Runnable has no hook field and always calls refreshSignIn.
        launchTask("dailySignIn", new Runnable() {

            public void run() {
                KidSignInManager.refreshSignIn();
            }
        });
        MainService mainService = ServiceContainer.getService(MainService.class, new Object[0]);
        // Observation depends on the top activity that ActivityTracker reports, which can differ
        // from the activity passed in. When it is not a KidMainActivity, no observer is added.
        Activity topActivity = ActivityTracker.getTopActivity();
        if (topActivity instanceof KidMainActivity) {
            mainService.observeState((KidMainActivity) topActivity, new Observer<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Boolean isReady) {
                    FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{isReady}) : null);
                    if (result != null) {
                        return;
                    }
                    // The value is compared to Boolean.FALSE by reference. An autoboxed false is
                    // that instance and schedules dispatch with false; true or null does nothing.
                    if (isReady == Boolean.FALSE) {
                        KidMainDialogManager.getInstance().scheduleDispatch(false);
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("b", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        super.onStart();
        // Every custom toast text view gets the app typeface through TextFontUtils.
        ToastUtils.showCustom(new TextViewCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void apply(TextView textView) {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Landroid/widget/TextView;)V", this, new Object[]{textView}) : null);
                if (result != null) {
                    return;
                }
                TextFontUtils.applyCustomTypeface(textView);
            }
        });
        // When reading is enabled, the APK info is parsed as JSON, and postdata.album_id is stored
        // as the external album id. For example, {"postdata":{"album_id":"42"}} stores "42". Empty
        // info is skipped. A missing album_id stores the empty string that optString returns. A
        // missing postdata object leaves optJSONObject returning null, and the exception that
        // follows is caught and passed to Logger.
        if (AppSettings.getInstance().readApkAlbumEnabled.getValue()) {
            String info = ApkInfoProvider.getInstance().getApkInfo(BaseApplication.getInstance());
            try {
                if (!TextUtils.isEmpty(info)) {
                    ((StringSetting) AppSettings.getInstance().kidExternalAlbumId).setValue(new JSONObject(info).optJSONObject("postdata").optString("album_id"));
                }
            } catch (Exception e) {
                Logger.throwException(e);
            }
        }
    }

    @Override
    public void onAfterInit() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("c", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        super.onAfterInit();
        // Resources are downloaded only when the resource URL setting is enabled, and each result
        // goes through ResourceChangeListener.
        if (AppSettings.getInstance().resourceUrlEnable.isEnabled()) {
            KidResourceManager.getInstance().downloadAll(new ResourceChangeListener());
        }
    }

    /**
     * Preloads a sound for each downloaded resource, then hands the result to the base
     * ResourceCallback.
     */
    class ResourceChangeListener extends ResourceCallback {
        private static volatile IFixer __fixer_ly06__;

        ResourceChangeListener() {
        }

        @Override
        public void onResult(ResourceRequest item, String path, Map<String, String> extra) {
            FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Lcom/selrenia/resource/manager/d;Ljava/lang/String;Ljava/util/Map;)V", this, new Object[]{item, path, extra}) : null);
            if (result != null) {
                return;
            }
            if (item != null) {
                // Preloads from item.path and not from the path argument; a null item skips the
                // preload but still reaches super.onResult.
                KidSoundPlayer.getInstance().preloadSound(item.path);
            }
            super.onResult(item, path, extra);
        }
    }

    /**
     * Returns false without doing anything while an earlier welcome dialog is still showing.
     * Otherwise it returns true, including when building or showing fails; in that case the catch
     * block calls callback.onConfirm directly.
     */
    @Override
    protected boolean showWelcome(final Activity activity, final AppInitializer2.InitCallback callback) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/common/businesslib/common/b/e$a;)Z", this, new Object[]{activity, callback}) : null);
        if (result != null) {
            return ((Boolean) result.value).booleanValue();
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            return false;
        }
        Application app = AppContext.getApplication();
        // The full-screen welcome uses its own layout and buttons on a SafeDialog; any other
        // welcome type uses the common alert builder with title, positive and negative buttons.
        boolean isFullScreen = WelcomeState.welcomeType == ConfirmWelcomeType.FULL_SCREEN_WELCOME;
        try {
            Dialog welcomeDialog;
            if (isFullScreen) {
                welcomeDialog = new SafeDialog(activity);
                // Not cancelable, so the back key does not close it; only the agree and disagree
                // views, or resetState, dismiss it.
                welcomeDialog.setCancelable(false);
                // FEATURE_NO_TITLE has to be requested before setContentView.
                welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                welcomeDialog.setContentView(R.layout.gf);
                welcomeDialog.getWindow().setBackgroundDrawableResource(R.color.e3);
                // MATCH_PARENT in both directions makes the dialog fill the
                // screen.
                welcomeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                View disagree = welcomeDialog.findViewById(R.id.hf);
                ViewUtils.setPressAlphaEffect(disagree);
                View agree = welcomeDialog.findViewById(R.id.zm);
                CheckBox checkBox = (CheckBox) welcomeDialog.findViewById(R.id.hh);
                // The remember checkbox is shown (VISIBLE) only when the welcome was already
                // shown before. Otherwise it is hidden (GONE).
                if (WelcomeState.welcomeShown) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{buttonView, Boolean.valueOf(isChecked)}) : null);
                        if (result != null) {
                            return;
                        }
                        ActivityHost.setRememberChecked(AppContext.getApplication(), isChecked);
                    }
                });
                // Set after the listener is installed. When the stored value is true, the change
                // from the default unchecked state fires the listener, which writes true back to
                // ActivityHost.
                checkBox.setChecked(this.rememberChecked);
                // Final copy, so the click listeners below can reach the dialog being built.
                final Dialog dialogWrapper = welcomeDialog;
                disagree.setOnClickListener(new View.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    public void onClick(View v) {
                        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) : null);
                        if (result != null) {
                            return;
                        }
                        // Disagree dismisses first and then calls onCancel. The dismiss also
                        // reaches the shared dismiss listener installed below.
                        dialogWrapper.dismiss();
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
                agree.setOnClickListener(new View.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    public void onClick(View v) {
                        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) : null);
                        if (result != null) {
                            return;
                        }
                        // Agree dismisses first and then calls onConfirm when a callback was
                        // given.
                        dialogWrapper.dismiss();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
            } else {
                // This builder and the inflated content use the Application context, not the
                // activity passed in.
                CommonDialog.Builder builder = DialogHelper.createAlertDialogBuilder(app);
                View content = LayoutInflater.from(app).inflate(R.layout.as, null);
                CheckBox checkBox2 = (CheckBox) content.findViewById(R.id.hh);
                if (WelcomeState.welcomeShown) {
                    checkBox2.setVisibility(View.VISIBLE);
                } else {
                    checkBox2.setVisibility(View.GONE);
                }
                checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{buttonView, Boolean.valueOf(isChecked)}) : null);
                        if (result != null) {
                            return;
                        }
                        ActivityHost.setRememberChecked(AppContext.getApplication(), isChecked);
                    }
                });
                // As in the full-screen branch, the checkbox starts from the stored remember
                // choice and its listener saves each change.
                checkBox2.setChecked(this.rememberChecked);
                builder.setView(content);
                builder.setTitle(R.string.nb);
                builder.setCancelable(false);
                // The positive button only calls onConfirm; it does not call dismiss itself.
                builder.setPositiveButton(R.string.j2, new DialogInterface.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialog, Integer.valueOf(which)}) : null);
                        if (result != null) {
                            return;
                        }
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
                // The negative button has no listener, so closing through it reaches only the
                // dismiss listener set below.
                builder.setNegativeButton(R.string.j4, (DialogInterface.OnClickListener) null);
                welcomeDialog = builder.create();
            }
            // Wrapped in WeakListeners and installed as both the dismiss and the show listener;
            // onShow does nothing.
            WeakListeners listeners = new WeakListeners(new DialogListener.EmptyDialogListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialog}) : null);
                    if (result != null) {
                        return;
                    }
                    // Leaving the dialog without accepting closes the app.
                    if (!AppLauncher.this.welcomeShown) {
                        if (activity != null) {
                            activity.finish();
                        }
                        // The activity is finished only when it is non-null, but the app exit runs
                        // in either case.
                        DebugUtils.exitApp();
                    }
                }

                @Override
                public void onShow(DialogInterface dialog) {
                }
            });
            welcomeDialog.setOnDismissListener(listeners);
            welcomeDialog.setOnShowListener(listeners);
            welcomeDialog.show();
            // Stored only after show returns. If building or showing throws, the previous dialog
            // reference stays in place.
            this.dialog = welcomeDialog;
        } catch (Exception e) {
            if (callback != null) {
                callback.onConfirm();
            }
        }
        return true;
    }

    @Override
    public void resetState() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("d", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        // Dismissing and clearing the reference lets a later showWelcome build a new dialog,
        // because its showing check then sees null.
        super.resetState();
        // Dismissing here also reaches the dismiss listener installed in showWelcome.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        // The rest clears app config, the history queue, the sound player, global state and the
        // ShareDataStore service, resets ApiPaths.defaultOffset to -1 and stops the screen-cast
        // monitor.
        AppConfig.getInstance().reset();
        KidHistoryManager.resetQueue();
        KidSoundPlayer.getInstance().release();
        GlobalStateHolder.getInstance().clear();
        ServiceContainer.removeService(ShareDataStore.class);
        resetPlayState();
        ScreenCastController.getInstance().unregisterMonitor();
    }

    private void initCrashReporter() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("i", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        // Registers for CrashType.ALL, so every crash type reported by CrashHandler goes to
        // CrashRestartListener.
        CrashHandler.register(new CrashRestartListener(), CrashType.ALL);
    }

    // Closes every open activity and restarts from the splash screen after a crash.
    protected static class CrashRestartListener implements CrashCallback {
        private static volatile IFixer __fixer_ly06__;

        protected CrashRestartListener() {
        }

        @Override
        public void onCrash(CrashType type, String message, Thread thread) {
            FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Lcom/dratafen/base/crash/CrashType;Ljava/lang/String;Ljava/lang/Thread;)V", this, new Object[]{type, message, thread}) : null);
            if (result != null) {
                return;
            }
            // Finishes every activity the tracker still holds; a null or empty array skips the
            // loop.
            Activity[] activities = ActivityTracker.getActivities();
            if (activities != null && activities.length > 0) {
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
            // The splash activity is started from the Application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set along with CLEAR_TOP.
            Intent intent = new Intent(AppContext.getApplication(), SplashActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP, so any SplashActivity already in the task is
            // reused rather than stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getApplication().startActivity(intent);
        }
    }

    private void initPushAndPlugins() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("j", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        // Account creation is posted to the main handler 2000 ms from now. The config provider and
        // the user info store below are set up right away, before the account is created.
        AppContext.getMainHandler().postDelayed(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            public void run() {
                FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("run", "()V", this, new Object[0]) : null);
                if (result != null) {
                    return;
                }
                AccountHelper.createAccount(AppContext.getApplication());
            }
        }, 2000);
        ConfigCenter.setProvider(new AppConfigProvider());
        UserInfoStore.init(AppContext.getApplication());
    }

    private void initPush() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("k", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        // The returned instance is not used; this call only makes sure PushConfig exists before
        // refreshNotifyEnabled runs.
        PushConfig.getInstance();
        PushConfig.refreshNotifyEnabled();
    }

    private void initDatabase() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("l", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        // The database is initialised before the album cache of ParentCenterModule is cleared, and
        // before initPush runs in initMainProcess.
        DBStorageManager.getInstance().init(AppContext.getApplication());
        ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().clearAlbumCache();
    }

    private void resetPlayState() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("m", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        // -1 is the value this class uses when no brightness has been captured; checkPermissions
        // only ever writes values of 0 or more.
        ApiPaths.defaultOffset = -1;
    }

    Handler getMainHandler() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("n", "()Landroid/os/Handler;", this, new Object[0]) : null);
        if (result != null) {
            return (Handler) result.value;
        }
        // Created on first call and bound to the main looper, so runnables posted through it run
        // on the UI thread whatever thread calls this.
        if (this.mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        return this.mainHandler;
    }

    void loadSyncIfLoggedIn() {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("h", "()V", this, new Object[0]) : null);
        if (result != null) {
            return;
        }
        // A non-empty AppLog user id counts as logged in here; with an empty id, child info is not
        // synced.
        if (!TextUtils.isEmpty(AppLog.getUserId())) {
            new ChildInfoLoader().syncChildInfo();
        }
    }

    void showPrivacyIfLoggedIn(final LaunchService.WelcomeCallback welcomeCallback) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/businesslib/common/b/g$a;)V", this, new Object[]{welcomeCallback}) : null);
        if (result != null) {
            return;
        }
        // With an empty user id the method returns without calling welcomeCallback at all.
        if (!TextUtils.isEmpty(AppLog.getUserId())) {
            // Same mapping as in setReadyCallback: onCategoriesLoaded reports true and onCategoriesFailed
            // reports false, but here to the welcome callback.
            CategoryManager.getInstance().setCallback(new CategoryManager.CategoryCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCategoriesLoaded() {
                    FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("d", "()V", this, new Object[0]) : null);
                    if (result != null) {
                        return;
                    }
                    if (welcomeCallback != null) {
                        welcomeCallback.onWelcomeResult(true);
                    }
                }

                @Override
                public void onCategoriesFailed() {
                    FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("f", "()V", this, new Object[0]) : null);
                    if (result != null) {
                        return;
                    }
                    if (welcomeCallback != null) {
                        welcomeCallback.onWelcomeResult(false);
                    }
                }
            });
            CategoryManager.getInstance().preloadCategories();
        }
    }

    private void checkPermissions(Activity activity) {
        FixerResult result = ((__fixer_ly06__ != null) ? __fixer_ly06__.fix("e", "(Landroid/app/Activity;)V", this, new Object[]{activity}) : null);
        if (result != null) {
            return;
        }
        // The brightness is captured only for an activity that is not restricted. A negative
        // percentage leaves ApiPaths.defaultOffset at its previous value.
        if (!ActivityStateUtils.isActivityRestricted(activity)) {
            // For example, a reading of 60 sets defaultOffset to 60, and a reading of 0 is stored
            // as 0.
            int brightness = ViewUtils.getScreenBrightnessPercent();
            if (brightness >= 0) {
                ApiPaths.defaultOffset = brightness;
            }
        }
    }
}
