/*
 * Holds startup switches for the legacy layer as static fields and passes them on to other
 * components. Building a LegacyConfig overwrites every stored switch and the welcome type, then
 * pushes the values to ExitController, ActivityHost, the LaunchService resolved from
 * ServiceContainer, and WelcomeState. The last instance built therefore decides the settings for
 * the whole process. Until a constructor runs, the fields keep their declared defaults:
 * full-screen on, the full-screen welcome type, and every other switch off.
 */
package com.torravan.android.common.businesslib.legacy;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.LaunchService;
import com.torravan.android.common.businesslib.legacy.activity.WelcomeState;
import com.torravan.android.common.businesslib.legacy.jsbridge.ExitController;

public class LegacyConfig {

    /**
     * Public, unlike the other switches, so any class can read or flip logging directly; the
     * constructor still overwrites it.
     */
    public static boolean enableLog = false;
    // 是否展示开屏欢迎页
    protected static boolean enableWelcome = false;
    // 是否打开默认启动页
    protected static boolean enableSplash = false;
    // 是否打开统计
    protected static boolean enableAnalytics;
    // 是否开启动画效果
    protected static boolean enableTransitionAnim = false;

    // 展示statusbar
    protected static boolean enableStatusBar = false;
    // fullscreen
    protected static boolean enableFullScreen = true;
    // allow cache
    protected static boolean enableCache = false;
    // allow checking network
    protected static boolean enableNetworkCheck = false;
    // allow crash report
    protected static boolean enableCrashReport = false;
    // allow download hint
    protected static boolean enableDownloadHint = false;

    /**
     * Replaced by the constructor's initWelcomeType exactly as passed, with no null check.
     */
    protected static ConfirmWelcomeType welcomeType = ConfirmWelcomeType.FULL_SCREEN_WELCOME;

    /**
     * 新建
     *
     * @param enableWelcome     开屏页开关
     * @param initWelcomeType   默认开屏页类型
     * @param enableSplash      启动页的开关
     * @param enableBrowser     浏览器开关
     * @param enableAnalytics   统计打点的开关
     * @param enableTitleBar    Browser 的Title是否显示的开关
     * @param enableWebViewAd   webview 广告的开关
     * @param enableDebugMode   debug 模式开关
     * @param enableShare       分享开关
     * @param enableTransitionAnim 页面切换动画开关
     * @param enableBack        返回开关
     * @param enableStatusBar   展示 statusbar
     * @param enableMenu        展示菜单
     * @param enableFullScreen  是否全屏显示
     */
    public LegacyConfig(final boolean enableWelcome, final ConfirmWelcomeType initWelcomeType, final boolean enableSplash,
                  final boolean enableBrowser, final boolean enableAnalytics, final boolean enableTitleBar,
                  final boolean enableWebViewAd, final boolean enableDebugMode, final boolean enableShare,
                  final boolean enableTransitionAnim, final boolean enableBack,
                  final boolean enableStatusBar, final boolean enableMenu, final boolean enableFullScreen,
                  final boolean enableLog, final boolean enableCache, final boolean enableNetworkCheck,
                  final boolean enableCrashReport, final boolean enableDownloadHint) {

        // These are static assignments: each new instance rewrites the shared state instead of
        // keeping its own copy, and the instance itself carries no fields.
        LegacyConfig.enableWelcome = enableWelcome;
        LegacyConfig.welcomeType = initWelcomeType;
        LegacyConfig.enableSplash = enableSplash;
        LegacyConfig.enableAnalytics = enableAnalytics;
        LegacyConfig.enableTransitionAnim = enableTransitionAnim;
        LegacyConfig.enableStatusBar = enableStatusBar;

        LegacyConfig.enableFullScreen = enableFullScreen;
        LegacyConfig.enableLog = enableLog;
        LegacyConfig.enableCache = enableCache;

        LegacyConfig.enableNetworkCheck = enableNetworkCheck;
        LegacyConfig.enableCrashReport = enableCrashReport;
        LegacyConfig.enableDownloadHint = enableDownloadHint;

        // From here on, values are forwarded to other components; enableBrowser, enableTitleBar,
        // enableBack and enableMenu are only forwarded and never stored in this class.
        ExitController.setKillOnDestroy(enableCache);

        ActivityHost.configure(enableWelcome, enableBrowser, enableSplash, enableAnalytics, enableTransitionAnim, enableStatusBar, enableFullScreen);

        // Resolves LaunchService through ServiceContainer with an empty argument array and applies
        // the title bar, back, menu and cache flags to it.
        ServiceContainer.getService(LaunchService.class, new Object[0]).applyFlags(enableTitleBar,
                enableBack, enableMenu, enableCache);

        // WelcomeState receives the welcome type and animation flag last, after every static field
        // has been set.
        WelcomeState.setWelcomeType(initWelcomeType, enableTransitionAnim);
    }
}
