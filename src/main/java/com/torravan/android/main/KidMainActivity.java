/*
 * KidMainActivity runs the home screen: it builds the category pager and tab row from
 * CategoryManager, shows either the camera button or the language switch, and wires the clicks
 * that open the parent center, the member area, the camera and the content launch. It switches
 * between English-only and normal mode, then refreshes categories and background through
 * CategoryManager and onSwitchResult. Delayed work goes through uiHandler as numbered messages
 * that handleMsg dispatches. The launching flag lets only one login launch or category refresh run
 * at a time. vesdkVisible and showLanguageSwitch are never both true, because every assignment of
 * showLanguageSwitch checks vesdkVisible. Setup runs in the order initViews, setupMainViews,
 * setupCategoryPager, and onFirstPreDraw runs once when the first frame is about to draw.
 */
package com.torravan.android.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.gl.android.common.applog.AppLog;
import com.gl.android.common.stat.StatReporter;
import com.torravan.android.R;
import com.torravan.android.business.account.AccountManager2;
import com.torravan.android.business.camera.CameraLauncher;
import com.torravan.android.business.feed.FeedActionListener;
import com.torravan.android.business.feed.FeedDataState;
import com.torravan.android.business.feed.operate.CategoryFeedFragment;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.LoadingStateListener;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.sticker.RewardSticker;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.ParentLockDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.ui.a.ElasticInterpolator;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.business.kidbase.modules.ModuleConfig;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.category.CategoryManager;
import com.torravan.android.business.kidbase.modules.developer.DeveloperModule;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.signin.KidSignInManager;
import com.torravan.android.business.signin.view.KidStickerDialog;
import com.torravan.android.common.businesslib.common.ui.AbstractFragment;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.businesslib.common.monitor.TimerRegistry;
import com.torravan.android.common.businesslib.common.plugin.PluginInstallRegistry;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.startup.LaunchService;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.gecko.OfflineGeckoManager;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.settings.item.IntSetting;
import com.torravan.android.service.launch.LaunchGate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class KidMainActivity extends EyeProtectActivity implements CollectionHelper.CollectionCallback, FeedActionListener, LoadingStateListener, CategoryManager.SwitchCallback, KidSignInManager.SignInListener {
    /**
     * Each method and each anonymous class here first offers its call to a static IFixer hook like
     * this one. When the hook is set and fix returns a non-null result, that result is returned,
     * or for void methods the body is skipped, instead of running the code below it.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Start time in milliseconds of the category visit being timed; 0 means nothing is timed.
     * reportCategoryStay reads it and resets it to 0, and onResume and onPageSelected set it
     * again.
     */
    long categoryStartTime = 0;
    /**
     * Start of the current language-mode period, with the same 0-means-idle rule;
     * reportLanguageStay consumes it, and onResume and applyLanguageSwitch restart it.
     */
    private long languageStartTime = 0;
    /**
     * Fetched lazily in openDownloads and kept for later calls; it stays null if the service
     * container has no OfflineService.
     */
    private OfflineService offlineManager;
    /**
     * Name of the selected category, used as the category_name parameter in stay, enter and
     * language-click logs; it is set to the first category on setup and updated on every page
     * selection.
     */
    String currentCategory;
    private View enterView;
    private TextView countText;
    ViewPager categoryPager;
    private LinearLayout tabContainer;
    private CategoryPagerAdapter categoryAdapter;
    LottieAnimationView languageSwitchView;
    private LottieAnimationView bubbleAnimationView;
    private View feedHintView;
    private View cameraButton;
    private ImageView parentCenterButton;
    private LottieAnimationView feedAnimationView;
    private MainTipController englishModeBanner;
    /**
     * Child info popup; the server-config path in setupCategoryPager starts it, onResume calls
     * finishLoad while it is showing, and onResume also asks it to show its post-login banner.
     */
    final MemberEnterDialogController childInfoPopupManager = new MemberEnterDialogController(this, true);
    /**
     * Makes onFirstPreDraw do its work only once, even if it is called again.
     */
    private boolean mainInitDone;
    /**
     * Created in initViews and set to null in onDestroy. While it is null, back press finishes the
     * activity directly and message 3 does nothing.
     */
    private EyeProtectionHelper mainController;
    /**
     * Set in onStop and cleared by refreshFeedOnReturn, so each stop is measured at most once on
     * the next resume.
     */
    private long lastStopTime;
    private KidFontTextView titleText;
    public KidMainDialogCollections dialogCollections;
    /**
     * Guard shared by the enter-button launch and the language-driven category refresh. It is set
     * to true before either starts, and cleared by the LaunchGate failure callback, by
     * requestPluginLaunch's ready callback or by the runnables posted in onSwitchResult.
     */
    boolean launching;
    /**
     * Handler-style helper bound to this activity. handleMsg, which this class implements as the
     * helper's callback, receives the numbered messages sent through it, and runnables posted to
     * it run on the same queue.
     */
    final CollectionHelper uiHandler = new CollectionHelper(this);
    /**
     * True only when camera is enabled in settings and the vesdk channel is ready, as computed in
     * refreshVesdkState; it also decides whether the camera button is visible.
     */
    boolean vesdkVisible = false;
    /**
     * Whether the language switch is shown; it is kept false whenever vesdkVisible is true, so the
     * camera button and the switch never appear together.
     */
    boolean showLanguageSwitch = false;
    /**
     * Callback on the multi-language setting. It can only turn the switch on: when the parsed
     * value is above 0, the switch is hidden and vesdk is not visible, it shows the switch. A
     * value of 0, or a switch already shown, leaves everything unchanged.
     */
    private IntSetting.Callback languageListener = new IntSetting.Callback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onParsed(JSONObject data, String key, Integer defaultValue) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lorg/json/JSONObject;Ljava/lang/String;Ljava/lang/Integer;)V", this, new Object[]{data, key, defaultValue}) == null) {
                // optInt falls back to defaultValue when the key is missing or not a number, so a
                // missing key behaves as the setting's default.
                if (data.optInt(key, defaultValue.intValue()) > 0 && !KidMainActivity.this.showLanguageSwitch) {
                    KidMainActivity.this.showLanguageSwitch = !KidMainActivity.this.vesdkVisible;
                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(KidMainActivity.this.languageSwitchView, KidMainActivity.this.showLanguageSwitch ? View.VISIBLE : View.GONE);
                }
            }
        }
    };
    /**
     * One-shot listener for the vesdk plugin. The first event for that package unregisters it
     * whether the plugin was installed or removed, and only an install triggers refreshVesdkState;
     * events for other packages are ignored and keep it registered.
     */
    PluginInstallRegistry.PluginInstallListener pluginInstallListener = new PluginInstallRegistry.PluginInstallListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onPluginChanged(String pkg, boolean installed) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;Z)V", this, new Object[]{pkg, Boolean.valueOf(installed)}) == null) {
                if (!"com.torravan.android.vesdk".equals(pkg)) {
                    return;
                }
                PluginInstallRegistry.unregister(KidMainActivity.this.pluginInstallListener);
                if (installed) {
                    KidMainActivity.this.refreshVesdkState();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return R.layout.ab;
    }

    @Override
    protected boolean isSightProtectEnabled() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("g", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return true;
    }

    @Override
    protected boolean shouldShowPrivacyDialog() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("g_", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return true;
    }

    @Override
    protected void initViews() {
        // The order matters: mainController must exist before message 3 fires two seconds later,
        // and setupMainViews needs the window already set up.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            // The timer started here (10005) is stopped in onFirstPreDraw, which starts 10009, so
            // it spans from view setup to the first pre-draw.
            TimerRegistry.resume(10000);
            TimerRegistry.start(10005);
            TimerRegistry.stop(10002);
            clearWindowBackground();
            applySystemUiVisibility();
            checkCameraPermission();
            this.mainController = new EyeProtectionHelper(this);
            setupMainViews();
            registerLanguageListener();
            // Both messages reach handleMsg after two seconds, so the kid info module dismissal
            // and the mainController call wait until the screen has settled.
            this.uiHandler.sendEmptyMessageDelayed(2, 2000L);
            this.uiHandler.sendEmptyMessageDelayed(3, 2000L);
            // This is cleared after setupMainViews, so setupCategoryPager above still saw the
            // first-launch value.
            AppSettings.getInstance().kidFirstLaunch.setFlag(false);
            // The listener removes itself before calling onFirstPreDraw, so only the first
            // pre-draw pass triggers it; returning true lets that frame draw normally.
            getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public boolean onPreDraw() {
                    if (__fixer_ly06__ != null) {
                        FixerResult result = __fixer_ly06__.fix("onPreDraw", "()Z", this, new Object[0]);
                        if (result != null) {
                            return (Boolean) result.value;
                        }
                    }
                    KidMainActivity.this.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                    KidMainActivity.this.onFirstPreDraw();
                    return true;
                }
            });
        }
    }

    /**
     * Shows a one-time toast only when the camera is enabled, neither stored flag is set yet and
     * the CAMERA permission is already granted (checkSelfPermission returns 0,
     * PERMISSION_GRANTED).
     */
    private void checkCameraPermission() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("T", "()V", this, new Object[0]) == null) {
            if (ActivityHost.getInstance().isCameraEnabled() && !AppSettings.getInstance().kidCameraRequested.getValue() && !AppSettings.getInstance().cameraPermissionShown.isPositive() && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                // The flag is set before the toast so a later initViews cannot show it again.
                AppSettings.getInstance().cameraPermissionShown.setFlag(true);
                AppSettings.getInstance().kidCameraRequested.setValue(Boolean.valueOf(true));
                ToastUtils.showResourceDefault(this, R.string.g5);
            }
        }
    }

    /**
     * Runs from initViews and again from requestPluginLaunch once the launch service is ready, so
     * it must tolerate being repeated: it looks the views up again, recomputes camera and
     * language-switch visibility, rebuilds the pager, applies the current language mode, rewires
     * all clicks and sizes the tab row.
     */
    void setupMainViews() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("U", "()V", this, new Object[0]) == null) {
            this.enterView = findViewTyped(R.id.rd);
            this.languageSwitchView = (LottieAnimationView) findViewTyped(R.id.fr);
            this.cameraButton = findViewTyped(R.id.fm);
            // An installed vesdk plugin goes through refreshVesdkState, which may start polling.
            // Otherwise the camera stays hidden and the switch follows only the multi-language
            // setting.
            if (PluginPackageManager.checkPluginInstalled("com.torravan.android.vesdk")) {
                refreshVesdkState();
            } else {
                this.vesdkVisible = false;
                this.showLanguageSwitch = AppSettings.getInstance().videoMultiLanguageEnable.isPositive();
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.cameraButton, this.vesdkVisible ? View.VISIBLE : View.GONE);
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.languageSwitchView, this.showLanguageSwitch ? View.VISIBLE : View.GONE);
            }
            setupCategoryPager();
            boolean isEnglish = AppSettings.getInstance().videoKidsOnlyEnglishMode.isPositive();
            // Progress 1 stands for English-only mode and 0 for normal mode; applyLanguageSwitch
            // animates between these two ends.
            this.languageSwitchView.setProgress(isEnglish ? 1.0f : 0.0f);
            updateBackground(isEnglish);
            this.feedAnimationView = (LottieAnimationView) findViewTyped(R.id.fu);
            this.feedHintView = findViewTyped(R.id.ft);
            final View childInfoView = findViewTyped(R.id.fh);
            AppLog2.logParams("show_member_enter", "section", "home_page");
            this.titleText = (KidFontTextView) findViewTyped(R.id.fi);
            this.bubbleAnimationView = (LottieAnimationView) findViewTyped(R.id.fj);
            // One click handler shared by several views; it dispatches on the clicked view's id,
            // and ids not listed do nothing.
            ScaleClickAction actionLr = new ScaleClickAction() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        super.onViewClick(view);
                        switch (view.getId()) {
                            case R.id.fh:
                                KidMainActivity.this.openMemberCenter();
                                return;
                            case R.id.fm:
                                CameraLauncher.openCameraAfterRelease(KidMainActivity.this);
                                return;
                            case R.id.fo:
                                KidMainActivity.this.openParentCenter();
                                return;
                            case R.id.fu:
                                KidMainActivity.this.refreshCurrentFeed();
                                return;
                            case R.id.rd:
                            case R.id.re:
                                // Without network only a sound plays. With network and no launch
                                // in progress, launching is set and LaunchGate waits for login;
                                // success continues in requestPluginLaunch, which clears the flag
                                // later, and failure clears it at once. A click while launching is
                                // ignored.
                                if (!NetworkStateManager.isConnected()) {
                                    KidSoundPlayer.getInstance().playSound("ggl_nonet");
                                    return;
                                } else if (!KidMainActivity.this.launching) {
                                    KidMainActivity.this.launching = true;
                                    LaunchGate.waitForLogin(KidMainActivity.this, new LaunchGate.LaunchCallback() {
                                        private static volatile IFixer __fixer_ly06__;

                                        @Override
                                        public void onSuccess() {
                                            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                                                KidMainActivity.this.requestPluginLaunch();
                                            }
                                        }

                                        @Override
                                        public void onFail() {
                                            if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
                                                KidMainActivity.this.launching = false;
                                            }
                                        }
                                    });
                                    return;
                                } else {
                                    return;
                                }
                            default:
                                return;
                        }
                    }
                }
            };
            setOnClick(this.feedAnimationView, actionLr);
            // The refresh animation starts out not clickable. onTopStateChanged and
            // updateRefreshButton enable it once the feed state is known.
            this.feedAnimationView.setClickable(false);
            setOnClick(this.cameraButton, actionLr);
            ViewUtils.setClickListenerWrapper(this.enterView, actionLr);
            ViewUtils.setClickListenerWrapper(findViewById(R.id.re), actionLr);
            this.parentCenterButton = (ImageView) findViewTyped(R.id.fo);
            ViewUtils.setClickListenerWrapper(this.parentCenterButton, actionLr);
            // Enlarges the button's touch area by 10 dp so the small icon is easier to hit.
            ViewUtils.expandTouchArea(this.parentCenterButton, ViewUtils.dpToPx(10.0f));
            setOnClick(childInfoView, actionLr);
            // The long-click result comes from openDebugSettings, so on non-debuggable builds it
            // returns false and the long press is not consumed.
            ViewUtils.setLongClickListener(this.parentCenterButton, new View.OnLongClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public boolean onLongClick(View v) {
                    if (__fixer_ly06__ != null) {
                        FixerResult result = __fixer_ly06__.fix("onLongClick", "(Landroid/view/View;)Z", this, new Object[]{v});
                        if (result != null) {
                            return (Boolean) result.value;
                        }
                    }
                    return KidMainActivity.this.openDebugSettings();
                }
            });
            ViewUtils.setClickListenerWrapper(this.languageSwitchView, new ScaleClickAction("kid_language_switch") {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onViewClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        super.onViewClick(view);
                        // The from and to modes are read before switchLanguageMode changes the
                        // setting; in English mode this logs from "en" to "ch", otherwise the
                        // reverse.
                        AppLog2.logParams("click_language_mode", "category_name", KidMainActivity.this.currentCategory, "from_language_mode", AppSettings.getInstance().videoKidsOnlyEnglishMode.isPositive() ? "en" : "ch", "to_language_mode", AppSettings.getInstance().videoKidsOnlyEnglishMode.isPositive() ? "ch" : "en");
                        KidMainActivity.this.switchLanguageMode();
                        // The pager may not exist yet when no categories were available during
                        // setup, so the empty-feed check is skipped then.
                        if (KidMainActivity.this.categoryPager == null) {
                            return;
                        }
                        PagerAdapter adapter = KidMainActivity.this.categoryPager.getAdapter();
                        AbstractFragment current = adapter instanceof CategoryPagerAdapter ? ((CategoryPagerAdapter) adapter).getCurrentFragment() : null;
                        // After a language change, an empty current feed is shown with the no-data
                        // branch of onTopStateChanged.
                        if (current instanceof CategoryFeedFragment) {
                            CategoryFeedFragment feedFragment = (CategoryFeedFragment) current;
                            if (feedFragment.isEmpty()) {
                                KidMainActivity.this.onTopStateChanged(false);
                            }
                        }
                    }
                }
            });
            playTabAnimation();
            this.countText = (TextView) findViewById(R.id.fp);
            View tabLayout = findViewById(R.id.fl);
            // Tab row sizing uses the longer side of the real display, so the result does not
            // depend on the current orientation.
            int categoryCount = CollectionUtils.getCollectionSize(CategoryManager.getInstance().getCategories());
            int spacing = CategoryPagerAdapter.calcTabSpacing();
            boolean hasNavigationBar = ViewUtils.hasNavigationBar(this);
            int navigationBarHeight = 0;
            if (hasNavigationBar) {
                navigationBarHeight = ViewUtils.getNavigationBarHeightLandscape(this);
                this.parentCenterButton.setImageResource(R.drawable.jb);
            }
            // Width left on each side of the centered tab row
            int tabWidth = 0;
            if (categoryCount > 0) {
                // Example: a tab dimension of 100 px, 4 categories and a spacing of 20 px give
                // 4*100 + 3*20 = 460 px; on a 1920x1080 display without navigation bar, tabWidth =
                // (1920 - 460) / 2 - 0 = 730.
                float tabTotalWidth = getResources().getDimension(R.dimen.je) * categoryCount + (spacing * (categoryCount - 1));
                int parentWidth = ViewUtils.getRealDisplayMetrics(BaseApplication.getInstance()).widthPixels;
                int screenHeight = ViewUtils.getRealDisplayMetrics(BaseApplication.getInstance()).heightPixels;
                tabWidth = (((int) (Math.max(parentWidth, screenHeight) - tabTotalWidth)) / 2) - navigationBarHeight;
            }
            RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            RelativeLayout.LayoutParams cameraButtonParams = (RelativeLayout.LayoutParams) this.cameraButton.getLayoutParams();
            // The camera button is centered within the side width left after subtracting two
            // dimension values and 3 dp; e.g. with 100 px, 40 px and 9 px, (730 - 100 - 40 - 9) /
            // 2 = 290 px left margin.
            cameraButtonParams.setMargins((tabWidth - getResources().getDimensionPixelSize(R.dimen.hx) - getResources().getDimensionPixelSize(R.dimen.fr) - ViewUtils.dpToPx(3.0f)) / 2, 0, 0, 0);
            // With a navigation bar, the row's right margin is raised by the bar height only when
            // it is smaller than that height, so repeated setup calls do not keep adding to it.
            if (hasNavigationBar && tabLayoutParams.rightMargin < navigationBarHeight) {
                tabLayoutParams.setMargins(tabLayoutParams.leftMargin, tabLayoutParams.topMargin, tabLayoutParams.rightMargin + navigationBarHeight, tabLayoutParams.bottomMargin);
            }
            tabLayoutParams.width = tabWidth;
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.fq).getLayoutParams();
            // The title's right margin is ((tabWidth - first dimension) + second dimension) / 2
            // plus the navigation bar height, which keeps it clear of the bar in landscape.
            titleLayoutParams.setMargins(titleLayoutParams.leftMargin, titleLayoutParams.topMargin, ((tabWidth - getResources().getDimensionPixelSize(R.dimen.hx)) + getResources().getDimensionPixelSize(R.dimen.fr)) / 2 + navigationBarHeight, titleLayoutParams.bottomMargin);
        }
    }

    /**
     * Hands the member area click to AccountService.startLogout with "home_page" as the source.
     */
    void openMemberCenter() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("V", "()V", this, new Object[0]) == null) {
            ServiceContainer.getService(AccountService.class, new Object[0]).startLogout(this, "home_page");
        }
    }

    /**
     * A logged-in user gets one title string and a logged-out user the other; nothing happens
     * while titleText is still null.
     */
    private void updateTitleText() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("W", "()V", this, new Object[0]) == null) {
            if (this.titleText == null || AccountHelper.isLoggedIn()) {
                if (this.titleText != null && AccountHelper.isLoggedIn()) {
                    this.titleText.setText(R.string.qq);
                    return;
                }
                return;
            }
            this.titleText.setText(R.string.qp);
        }
    }

    /**
     * Called on every resume; it only acts while the child info dialog is showing.
     */
    private void finishChildInfoPopup() {
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("X", "()V", this, new Object[0]) == null) && childInfoPopupManager.isDialogShowing()) {
            childInfoPopupManager.finishLoad();
        }
    }

    /**
     * Click handler of the feed animation view. It returns the current page's canLoadMore when
     * that page is a FeedDataState. It returns false when the pager is missing, the adapter is
     * another type or the page is not a FeedDataState.
     */
    public boolean refreshCurrentFeed() {
        AbstractFragment currentFragment;
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("k", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (this.categoryPager != null) {
            PagerAdapter adapter = this.categoryPager.getAdapter();
            if (adapter instanceof CategoryPagerAdapter) {
                CategoryPagerAdapter pagerAdapter = (CategoryPagerAdapter) adapter;
                currentFragment = pagerAdapter.getCurrentFragment();
            } else {
                currentFragment = null;
            }
            if (currentFragment instanceof FeedDataState) {
                FeedDataState feedDataState = (FeedDataState) currentFragment;
                return feedDataState.canLoadMore();
            }
            return false;
        }
        return false;
    }

    /**
     * Hooks languageListener to the multi-language setting; both null checks matter because
     * onDestroy sets languageListener to null.
     */
    private void registerLanguageListener() {
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("Y", "()V", this, new Object[0]) == null) && AppSettings.getInstance().videoMultiLanguageEnable != null && this.languageListener != null) {
            AppSettings.getInstance().videoMultiLanguageEnable.setCallback(this.languageListener);
        }
    }

    /**
     * Rebuilds the pager after a successful language refresh. Zero categories switch to the error
     * state. Otherwise a new adapter replaces the old one, the first category becomes current and
     * the background is set for the stored mode. The page-change listener from setupCategoryPager
     * stays on the same pager and reads the categoryAdapter field, so it follows the new adapter.
     */
    void reloadCategories() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("Z", "()V", this, new Object[0]) == null) {
            if (CategoryManager.getInstance().getCategoryCount() == 0) {
                onStateChanged(true);
                return;
            }
            this.tabContainer = (LinearLayout) findViewTyped(R.id.fk);
            this.categoryPager = (ViewPager) findViewTyped(R.id.fs);
            onStateChanged(false);
            this.tabContainer.removeAllViews();
            // The adapter receives both the pager and the tab container; the tabs were cleared
            // just above so old tabs are not kept beside new ones.
            this.categoryAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), this.categoryPager, this.tabContainer);
            this.categoryPager.setAdapter(this.categoryAdapter);
            this.categoryAdapter.notifyDataSetChanged();
            this.currentCategory = CategoryManager.getInstance().getCategoryName(0);
            updateBackground(AppSettings.getInstance().videoKidsOnlyEnglishMode.isPositive());
            playTabAnimation();
        }
    }

    /**
     * First pager setup. Without categories it only shows the error state. On a first launch with
     * no birthdate or gender, it asks the server before showing anything and attaches the adapter
     * 600 ms later through message 5. Otherwise it attaches the adapter, selects the category
     * named in the intent extra and shows the startup dialogs right away.
     */
    private void setupCategoryPager() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("aa", "()V", this, new Object[0]) == null) {
            if (CategoryManager.getInstance().getCategoryCount() == 0) {
                onStateChanged(true);
                return;
            }
            onStateChanged(false);
            this.tabContainer = (LinearLayout) findViewTyped(R.id.fk);
            this.tabContainer.removeAllViews();
            this.categoryPager = (ViewPager) findViewTyped(R.id.fs);
            this.categoryAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), this.categoryPager, this.tabContainer);
            // Added only here and not in reloadCategories, so each pager gets one listener as long
            // as it was set up through this method.
            this.categoryPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onPageSelected(int position) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onPageSelected", "(I)V", this, new Object[]{Integer.valueOf(position)}) == null) {
                        // The previous category's stay is logged before the start time and name
                        // are replaced, so each log entry describes the page being left.
                        KidMainActivity.this.reportCategoryStay();
                        KidMainActivity.this.categoryStartTime = System.currentTimeMillis();
                        KidMainActivity.this.currentCategory = CategoryManager.getInstance().getCategoryName(KidMainActivity.this.categoryPager.getCurrentItem());
                        KidMainActivity.this.categoryAdapter.selectTab(position);
                        AppLog2.logParams("enter_category", "category_name", KidMainActivity.this.currentCategory);
                        // Removing pending message 4 before resending debounces it: after rapid
                        // swipes, updateRefreshButton runs once, 200 ms after the last selection.
                        KidMainActivity.this.uiHandler.removeMessages(4);
                        KidMainActivity.this.uiHandler.sendEmptyMessageDelayed(4, 200L);
                    }
                }
            });
            this.currentCategory = CategoryManager.getInstance().getCategoryName(0);
            long birthdateTs = UserInfoStore.getBirthdate();
            int gender = UserInfoStore.getGender();
            // On first launch without child info, ask the server whether to show the child info popup
            if (AppSettings.getInstance().kidFirstLaunch.isPositive() && (birthdateTs == 0 || gender == 0)) {
                Observable.OnSubscribe onSubscribe = new Observable.OnSubscribe() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void call(Object subscriber) {
                        fetchConfig((Subscriber) subscriber);
                    }

                    // Runs on the background scheduler. It downloads the startup control response,
                    // parses it as GetConfigResponse and reports empty data, a null parse or a
                    // nonzero status code through onError; any exception from downloading or
                    // parsing is caught and also sent to onError.
                    public void fetchConfig(Subscriber<? super Api.GetConfigResponse> subscriber) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                            UrlBuilder builder = new UrlBuilder(ApiPaths.startupControlPath);
                            try {
                                byte[] data = NetworkStateManager.downloadBytes(builder.build(), null, null, null, null, false);
                                if (ArrayUtils.isByteArrayEmpty(data)) {
                                    subscriber.onError(new Exception("ArrayUtils.isEmpty(result)"));
                                }
                                Api.GetConfigResponse response = null;
                                if (!ArrayUtils.isByteArrayEmpty(data)) {
                                    response = ProtoParser.parseProto(data, new Api.GetConfigResponse());
                                }
                                if (response == null) {
                                    subscriber.onError(new Exception("statusCode error"));
                                } else if (response.baseResp != null && response.baseResp.statusCode != 0) {
                                    subscriber.onError(new Exception("statusCode error"));
                                }
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    }
                };
                // The request runs on a priority-10 scheduler and the results arrive on the main
                // thread, where they may touch views.
                Observable.create(onSubscribe).subscribeOn(PriorityTaskSchedulers.newScheduler(10)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Api.GetConfigResponse>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onError(Throwable e) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{e}) == null) {
                            // A failed request falls back to the normal startup dialogs, so the
                            // user still sees them when the config cannot be loaded.
                            KidMainActivity.this.showStartupDialogs();
                            MonitorReporter.reportError("startup_control", "");
                        }
                    }

                    @Override
                    public void onNext(Api.GetConfigResponse getConfigResponse) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;)V", this, new Object[]{getConfigResponse}) == null) {
                            // When the server asks for the child info popup, the popup starts
                            // instead of the startup dialogs; a missing config or a false flag
                            // shows the dialogs, and each case is counted separately.
                            if (getConfigResponse != null && getConfigResponse.startUpConfig != null && getConfigResponse.startUpConfig.childInfoPopup) {
                                KidMainActivity.this.childInfoPopupManager.start();
                                StatReporter.report(BaseApplication.getInstance(), "kid_server_config_show");
                                return;
                            }
                            KidMainActivity.this.showStartupDialogs();
                            StatReporter.report(BaseApplication.getInstance(), "kid_server_config_hide");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
                // The adapter is attached through message 5 after 600 ms rather than here; any
                // earlier pending message 5 is dropped first.
                this.uiHandler.removeMessages(5);
                this.uiHandler.sendEmptyMessageDelayed(5, 600L);
                return;
            }
            this.categoryPager.setAdapter(this.categoryAdapter);
            this.categoryAdapter.selectCategory(getIntent().getStringExtra("open_category_name"));
            showStartupDialogs();
        }
    }

    /**
     * The English-mode tip takes priority when the switch is visible and the first-show flag is
     * still set; otherwise the dialog collections load.
     */
    void showStartupDialogs() {
        if (!(__fixer_ly06__ == null || __fixer_ly06__.fix("ab", "()V", this, new Object[0]) == null)) {
            return;
        }
        if (!this.showLanguageSwitch || !AppSettings.getInstance().firstShowLanguageChange.isPositive()) {
            showDialogCollections();
        } else {
            showEnglishModeTip();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate and uses the user id and category count present at
            // creation to record the page state.
            reportMainPageState();
            KidSoundPlayer.getInstance().playSound("ggl_welcome");
            // Paired with the self-unregister in the listener and the unregister in onDestroy.
            PluginInstallRegistry.register(this.pluginInstallListener);
        }
    }

    @Override
    protected void onResume() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            updateTitleText();
            finishChildInfoPopup();
            // Uses lastStopTime from onStop, so it must run before anything else resets that
            // field.
            refreshFeedOnReturn();
            this.categoryStartTime = System.currentTimeMillis();
            this.languageStartTime = System.currentTimeMillis();
            // English-only mode cannot stay on while the switch is hidden. For example, once vesdk
            // becomes visible, a stored value of 1 is reset to 0 and the switch animation returns
            // to progress 0.
            if (!this.showLanguageSwitch && AppSettings.getInstance().videoKidsOnlyEnglishMode.isPositive()) {
                AppSettings.getInstance().videoKidsOnlyEnglishMode.setValue(Integer.valueOf(0));
                this.languageSwitchView.setProgress(0.0f);
            }
            // The debug flag triggers a single toast and is cleared here, so later resumes show
            // nothing.
            if (ModuleConfig.debugEnabled) {
                ModuleConfig.debugEnabled = false;
                ToastUtils.showResource(BaseApplication.getInstance(), R.string.l9, 0);
            }
            this.childInfoPopupManager.showBannerAfterLogin();
            KidMainDialogManager.getInstance().scheduleDispatch(false);
        }
    }

    /**
     * Both reports reset their start times to 0, and onResume sets them again, so time spent in
     * the background is never counted.
     */
    @Override
    protected void onPause() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onPause", "()V", this, new Object[0]) == null) {
            super.onPause();
            reportCategoryStay();
            reportLanguageStay();
        }
    }

    /**
     * The setting callback, the CategoryManager switch listener and the plugin listener are
     * detached before super.onDestroy, so none of them calls back into this activity afterwards.
     */
    @Override
    protected void onDestroy() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDestroy", "()V", this, new Object[0]) == null) {
            if (AppSettings.getInstance().videoMultiLanguageEnable != null) {
                AppSettings.getInstance().videoMultiLanguageEnable.setCallback((IntSetting.Callback) null);
                this.languageListener = null;
            }
            CategoryManager.getInstance().setSwitchListener((CategoryManager.SwitchCallback) null);
            PluginInstallRegistry.unregister(this.pluginInstallListener);
            super.onDestroy();
            ServiceContainer.getService(LaunchService.class, new Object[0]).resetState();
            if (this.mainController != null) {
                this.mainController.exitProcess();
            }
            this.mainController = null;
            // Pending message 6 would otherwise call refreshVesdkState up to 15 s after
            // destruction.
            this.uiHandler.removeMessages(6);
        }
    }

    /**
     * With mainController present, back handling goes to it; after onDestroy has cleared it, back
     * simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onBackPressed", "()V", this, new Object[0]) == null) {
            if (this.mainController != null) {
                this.mainController.handleBackPress();
            } else {
                finish();
            }
        }
    }

    /**
     * Records 0 for main_page_failed when a user id and at least one category exist, 2 when both
     * are missing, and 1 for any mix. For example, a user id with 0 categories records 1 and also
     * requests a launch.
     */
    private void reportMainPageState() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("ac", "()V", this, new Object[0]) == null) {
            String userId = AppLog.getUserId();
            int categoryCount = CategoryManager.getInstance().getCategoryCount();
            boolean mainPageSuccess = !TextUtils.isEmpty(userId) && categoryCount > 0;
            boolean userNotActivated = TextUtils.isEmpty(userId) && categoryCount <= 0;
            MonitorReporter.recordIntEvent("main_page_failed", !mainPageSuccess ? userNotActivated ? 2 : 1 : 0, null);
            // A user id without categories triggers a launch request; when it is ready, setupMainViews
            // rebuilds the views.
            if (!TextUtils.isEmpty(userId) && categoryCount <= 0) {
                requestPluginLaunch();
            }
        }
    }

    private void playTabAnimation() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("ad", "()V", this, new Object[0]) == null) {
            // A null tab container counts as zero children, so nothing animates before the pager
            // exists; children are copied to a list before animating.
            int childCount = this.tabContainer == null ? 0 : this.tabContainer.getChildCount();
            List<View> childs = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                childs.add(this.tabContainer.getChildAt(i));
            }
            for (int i2 = 0; i2 < childs.size(); i2++) {
                View child = childs.get(i2);
                if (child != null) {
                    // Each tab grows from 0 around its own center.
                    // All tabs share the same 500ms offset and 800ms duration.
                    Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // Every tab gets the same interpolator, 500 ms offset and 800 ms duration, so
                    // all tabs grow together.
                    scale.setInterpolator(new ElasticInterpolator(0.45f));
                    scale.setStartOffset(500L);
                    scale.setDuration(800L);
                    child.startAnimation(scale);
                }
            }
        }
    }

    /**
     * Logs only when timing is active, a category name exists and the elapsed time is positive.
     * The start time is reset in every case, so a second call without a restart logs nothing; e.g.
     * onPause followed by a page selection logs the visit once.
     */
    void reportCategoryStay() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("y", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.categoryStartTime > 0 && !StringUtils.isEmpty(this.currentCategory)) {
            long duration = System.currentTimeMillis() - this.categoryStartTime;
            if (duration > 0) {
                AppLog2.logParams("stay_category", "category_name", this.currentCategory, "stay_time", String.valueOf(duration));
            }
        }
        this.categoryStartTime = 0L;
    }

    /**
     * The mode in the log is the stored setting at call time, which is why applyLanguageSwitch
     * calls this before changing the setting: the logged mode is the one being left.
     */
    void reportLanguageStay() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("z", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.languageStartTime > 0) {
            long duration = System.currentTimeMillis() - this.languageStartTime;
            if (duration > 0) {
                AppLog2.logParams("stay_language_mode", "language_mode", AppSettings.getInstance().videoKidsOnlyEnglishMode.isPositive() ? "en" : "ch", "stay_time", String.valueOf(duration));
            }
        }
        this.languageStartTime = 0L;
    }

    @Override
    public void handleMsg(Message msg) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) == null) {
            switch (msg.what) {
                // Codes: 1 resumes offline downloads, 2 dismisses the kid info module, 3 cancels
                // the update notifications, 4 updates the refresh button, 5 attaches the pager
                // adapter, and 6 rechecks the vesdk state.
                case 1:
                    OfflineService offlineService = ServiceContainer.getService(OfflineService.class, new Object[0]);
                    if (offlineService != null) {
                        offlineService.resumeAll();
                        return;
                    }
                    return;
                case 2:
                    ServiceContainer.getService(KidInfoModule.class, new Object[0]).dismiss();
                    return;
                case 3:
                    if (this.mainController != null) {
                        this.mainController.cancelIfAllowed();
                        return;
                    }
                    return;
                case 4:
                    updateRefreshButton();
                    return;
                case 5:
                    // The adapter is attached only if the pager still exists when the delayed
                    // message arrives, using the same intent extra as the direct path.
                    if (this.categoryPager != null) {
                        this.categoryPager.setAdapter(this.categoryAdapter);
                        this.categoryAdapter.selectCategory(getIntent().getStringExtra("open_category_name"));
                        return;
                    }
                    return;
                case 6:
                    refreshVesdkState();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The once-only flag makes a repeated call a no-op; LaunchService is told about the activity
     * only after the first frame is ready to draw.
     */
    protected void onFirstPreDraw() {
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("A", "()V", this, new Object[0]) == null) && !this.mainInitDone) {
            this.mainInitDone = true;
            TimerRegistry.stop(10005);
            TimerRegistry.start(10009);
            ServiceContainer.getService(LaunchService.class, new Object[0]).onActivityCreate(this);
        }
    }

    /**
     * The stop time lets refreshFeedOnReturn decide on the next resume whether the feed is stale.
     */
    @Override
    protected void onStop() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onStop", "()V", this, new Object[0]) == null) {
            super.onStop();
            this.lastStopTime = System.currentTimeMillis();
        }
    }

    /**
     * Navigation happens before the log; a JSONException while building the log data is ignored
     * and does not undo the navigation.
     */
    @Override
    public void openHistory() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("p_", "()V", this, new Object[0]) == null) {
            KidBaseRouter.INSTANCE.openHistory(this);
            try {
                JSONObject data = new JSONObject();
                data.put("category_name", "video_history");
                AppLog2.logJson("enter_category", data);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The offline service is fetched once and cached. Without it the click does nothing, without a
     * download directory a toast appears, and otherwise the service's entry activity opens and the
     * visit is logged.
     */
    @Override
    public void openDownloads() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "()V", this, new Object[0]) == null) {
            if (this.offlineManager == null) {
                this.offlineManager = ServiceContainer.getService(OfflineService.class, new Object[0]);
            }
            if (this.offlineManager == null) {
                return;
            }
            if (this.offlineManager.getDownloadDir() == null) {
                ToastUtils.showResourceDefault(this, R.string.lo);
                return;
            }
            startActivity(new Intent(this, this.offlineManager.getEntryClass()));
            try {
                JSONObject data = new JSONObject();
                data.put("category_name", "video_cache");
                AppLog2.logJson("enter_category", data);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * ensureDialogCollections runs first so KidMainDialogManager already holds the collections
     * when request 1 is queued.
     */
    @Override
    public void showSignInDialog() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("h", "()V", this, new Object[0]) == null) {
            ensureDialogCollections();
            KidMainDialogManager.getInstance().enqueue(1);
        }
    }

    @Override
    public void openFavorites() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            KidBaseRouter.INSTANCE.openFavorites(this);
            try {
                JSONObject data = new JSONObject();
                data.put("category_name", "favorite");
                AppLog2.logJson("enter_category", data);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The account reload starts first, and the parent lock dialog follows 200 ms later; the
     * isActive check skips it if the activity is no longer active by then.
     */
    void openParentCenter() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("ae", "()V", this, new Object[0]) == null) {
            AccountManager2.getInstance().loadAccount(false, null);
            this.uiHandler.postDelayed(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                        if (KidMainActivity.this.isActive()) {
                            new ParentLockDialog.Builder().setActivity(KidMainActivity.this).setParentMode(true).setCustomViews(KidMainActivity.this.findViewById(R.id.rp), KidMainActivity.this.findViewById(R.id.rt)).setSection("click_parent_center").build().show();
                        }
                    }
                }
            }, 200L);
        }
    }

    void switchLanguageMode() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("af", "()V", this, new Object[0]) == null) {
            boolean isCh = AppSettings.getInstance().videoKidsOnlyEnglishMode.isPositive();
            if (isCh) {
                // Leaving English mode may require the parent lock
                if (AppSettings.getInstance().videoLanguageSwitchProtect.isPositive()) {
                    // With switch protection on, leaving English mode needs the parent lock;
                    // applyLanguageSwitch(true) runs only after the lock succeeds.
                    new ParentLockDialog.Builder().setActivity(this).setOnSuccess(new Runnable() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void run() {
                            if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                                KidMainActivity.this.applyLanguageSwitch(true);
                            }
                        }
                    }).setSection("click_language_mode").setCustomViews(findViewById(R.id.rp), findViewById(R.id.rt)).build().show();
                } else {
                    applyLanguageSwitch(isCh);
                }
            } else {
                applyLanguageSwitch(isCh);
            }
            // The English-mode banner is hidden right after the click, even while the parent lock
            // is still open.
            if (this.englishModeBanner != null) {
                this.englishModeBanner.hideTip();
            }
        }
    }

    /**
     * The argument true means English-only mode is being left. Nothing happens unless the switch
     * is visible and the network is connected. Example with true: the animation plays backward
     * toward progress 0, the setting becomes 0 and the matching toast shows; with false it plays
     * forward and the setting becomes 1.
     */
    void applyLanguageSwitch(boolean isCh) {
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("f", "(Z)V", this, new Object[]{Boolean.valueOf(isCh)}) == null) && com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.languageSwitchView) && NetworkStateManager.isConnected()) {
            this.languageSwitchView.setSpeed(isCh ? -1.0f : 1.0f);
            this.languageSwitchView.playAnimation();
            reportLanguageStay();
            // The language stay is reported before the setting changes and the timer restarts
            // after it, so each period is logged under its own mode.
            AppSettings.getInstance().videoKidsOnlyEnglishMode.setValue(Integer.valueOf(isCh ? 0 : 1));
            ToastUtils.showResourceDefault(BaseApplication.getInstance(), isCh ? R.string.oo : R.string.on);
            this.languageStartTime = System.currentTimeMillis();
            // The category refresh is skipped while another launch or refresh holds "launching";
            // onSwitchResult clears it.
            if (!this.launching) {
                this.launching = true;
                // The background is not changed here: on success, onSwitchResult runs
                // reloadCategories, which calls updateBackground for the new mode.
                CategoryManager.getInstance().setSwitchListener(this);
                CategoryManager.getInstance().refreshCategories();
            }
        }
    }

    /**
     * Returns true only when the developer module opened, which requires a debuggable build.
     */
    boolean openDebugSettings() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("ag", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (DebugUtils.isDebuggable()) {
            ServiceContainer.getService(DeveloperModule.class, new Object[0]).open(this);
            return true;
        }
        return false;
    }

    /**
     * The hint view is always made visible. With data, the view becomes clickable and plays
     * progress 0 to 0.79 at double speed. Without data, it plays 0.79 to 1 and clicks are turned
     * off.
     */
    @Override
    public void onTopStateChanged(boolean hasData) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(hasData)}) == null) {
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.feedHintView, View.VISIBLE);
            this.feedAnimationView.setClickable(hasData);
            if (hasData) {
                this.feedAnimationView.setSpeed(2.0f);
                this.feedAnimationView.setMinAndMaxProgress(0.0f, 0.79f);
                this.feedAnimationView.playAnimation();
                return;
            }
            this.feedAnimationView.setMinAndMaxProgress(0.79f, 1.0f);
            this.feedAnimationView.playAnimation();
        }
    }

    @Override
    public void onParentCenterClick() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("i", "()V", this, new Object[0]) == null) {
            openParentCenter();
        }
    }

    @Override
    public void onParentCenterLongClick() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("j", "()V", this, new Object[0]) == null) {
            openDebugSettings();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space, so the views around it do not
     * move; the button is enabled only while it is shown.
     */
    @Override
    public void onCollapseChanged(boolean collapsed) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a_", "(Z)V", this, new Object[]{Boolean.valueOf(collapsed)}) == null) {
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.parentCenterButton, collapsed ? View.VISIBLE : View.INVISIBLE);
            if (this.parentCenterButton != null) {
                this.parentCenterButton.setEnabled(collapsed);
            }
        }
    }

    /**
     * The first call with the switch visible and the first-show flag set creates the banner, shows
     * it, raises the title and switch above it and plays the English-mode sound. A later call with
     * the banner present hides it, and when the conditions fail the dialog collections load
     * instead.
     */
    public void showEnglishModeTip() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("B", "()V", this, new Object[0]) != null) {
            return;
        }
        if (this.showLanguageSwitch && AppSettings.getInstance().firstShowLanguageChange.isPositive() && isViewValid()) {
            if (this.englishModeBanner == null) {
                this.englishModeBanner = new MainTipController(this, (RelativeLayout) findViewById(R.id.fv));
                this.englishModeBanner.showTip();
                findViewById(R.id.fq).bringToFront();
                this.languageSwitchView.bringToFront();
                KidSoundPlayer.getInstance().playSound("ggl_enter_en_mode");
                return;
            }
            this.englishModeBanner.hideTip();
            return;
        }
        showDialogCollections();
    }

    /**
     * Created once and registered with KidMainDialogManager at the same moment; later calls reuse
     * it.
     */
    public void ensureDialogCollections() {
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("O", "()V", this, new Object[0]) == null) && this.dialogCollections == null) {
            this.dialogCollections = new KidMainDialogCollections(this);
            KidMainDialogManager.getInstance().setCollections(this.dialogCollections);
        }
    }

    public void showDialogCollections() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("P", "()V", this, new Object[0]) == null) {
            ensureDialogCollections();
            this.dialogCollections.loadActivityDialog();
        }
    }

    /**
     * Driven by message 4 after page changes. An empty current feed shows the hint, parks the
     * animation at 0.79 and makes it clickable. A non-empty feed hides the hint and leaves
     * clickability unchanged.
     */
    public void updateRefreshButton() {
        AbstractFragment currentFragment;
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("Q", "()V", this, new Object[0]) == null) && this.categoryPager != null) {
            PagerAdapter adapter = this.categoryPager.getAdapter();
            if (adapter instanceof CategoryPagerAdapter) {
                CategoryPagerAdapter pagerAdapter = (CategoryPagerAdapter) adapter;
                currentFragment = pagerAdapter.getCurrentFragment();
            } else {
                currentFragment = null;
            }
            if (currentFragment instanceof FeedDataState) {
                boolean empty = ((FeedDataState) currentFragment).isEmpty();
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.feedHintView, empty ? View.VISIBLE : View.GONE);
                if (empty) {
                    this.feedAnimationView.setProgress(0.79f);
                    this.feedAnimationView.setClickable(true);
                }
            }
        }
    }

    /**
     * The argument true selects the English background from the en_bg_url preference, false the
     * standard one. An empty URL uses the local color and image. Otherwise the container
     * background is cleared and the image loads from the URL, with the local image as placeholder.
     */
    void updateBackground(boolean isCh) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("e", "(Z)V", this, new Object[]{Boolean.valueOf(isCh)}) == null) {
            AsyncImageView bgImage = (AsyncImageView) findViewTyped(R.id.fg);
            if (isCh) {
                String sceneImageUrl = AppConfig.getInstance().getStringPref("en_bg_url", "");
                if (TextUtils.isEmpty(sceneImageUrl)) {
                    findViewTyped(R.id.ff).setBackgroundResource(R.color.b_);
                    bgImage.setImageResource(R.drawable.kc);
                    return;
                }
                findViewTyped(R.id.ff).setBackground(null);
                bgImage.setPlaceHolderImage(R.drawable.kc);
                bgImage.setUrl(sceneImageUrl);
                return;
            }
            String defaultBg = AppConfig.getInstance().getStringPref("standard_bg_url", "");
            if (TextUtils.isEmpty(defaultBg)) {
                findViewTyped(R.id.ff).setBackgroundResource(R.color.bv);
                bgImage.setImageResource(R.drawable.o6);
                return;
            }
            findViewTyped(R.id.ff).setBackground(null);
            bgImage.setPlaceHolderImage(R.drawable.o6);
            bgImage.setUrl(defaultBg);
        }
    }

    /**
     * True shows the enter view and the second view and hides the pager; false does the reverse.
     */
    @Override
    public void onStateChanged(boolean errorState) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(errorState)}) == null) {
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.enterView, errorState ? View.VISIBLE : View.GONE);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(findViewTyped(R.id.r6), errorState ? View.VISIBLE : View.GONE);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.categoryPager, errorState ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Acts only after onStop and clears the timestamp first, so each stop is checked once. If the
     * gap reaches sessionTimeoutMillis, the current category feed refreshes; e.g. with a 30-minute
     * timeout, returning after 40 minutes refreshes and after 5 minutes does not.
     */
    void refreshFeedOnReturn() {
        AbstractFragment currentFragment;
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("R", "()V", this, new Object[0]) == null) && this.lastStopTime != 0) {
            long gap = System.currentTimeMillis() - this.lastStopTime;
            this.lastStopTime = 0L;
            if (gap >= ModuleConfig.sessionTimeoutMillis && this.categoryPager != null) {
                PagerAdapter adapter = this.categoryPager.getAdapter();
                if (adapter instanceof CategoryPagerAdapter) {
                    CategoryPagerAdapter pagerAdapter = (CategoryPagerAdapter) adapter;
                    currentFragment = pagerAdapter.getCurrentFragment();
                } else {
                    currentFragment = null;
                }
                if (currentFragment instanceof CategoryFeedFragment) {
                    CategoryFeedFragment feedFragment = (CategoryFeedFragment) currentFragment;
                    feedFragment.refresh();
                }
            }
        }
    }

    @Override
    public void onSwitchResult(final boolean success) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(success)}) == null) {
            if (success) {
                // postAtFrontOfQueue makes the reload run before the runnable posted below, so
                // onStateChanged(false) follows a rebuilt pager.
                this.uiHandler.postAtFrontOfQueue(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                            KidMainActivity.this.reloadCategories();
                            KidMainActivity.this.launching = false;
                        }
                    }
                });
            }
            // This runnable runs in both cases: after a failure it alone shows the error state,
            // and both paths clear launching.
            this.uiHandler.post(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                        KidMainActivity.this.onStateChanged(!success);
                        KidMainActivity.this.launching = false;
                    }
                }
            });
        }
    }

    /**
     * Called from the enter button after login and from reportMainPageState. When LaunchService
     * reports ready, setupMainViews is posted to the UI queue and launching is cleared there; when
     * it reports not ready, launching is cleared right away.
     */
    void requestPluginLaunch() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("S", "()V", this, new Object[0]) == null) {
            ServiceContainer.getService(LaunchService.class, new Object[0]).setReadyCallback(this, new LaunchService.ReadyCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onReady(boolean ready) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(ready)}) == null) {
                        if (ready) {
                            KidMainActivity.this.uiHandler.post(new Runnable() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void run() {
                                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                                        KidMainActivity.this.setupMainViews();
                                        KidMainActivity.this.launching = false;
                                    }
                                }
                            });
                        } else {
                            KidMainActivity.this.launching = false;
                        }
                    }
                }
            });
        }
    }

    void refreshVesdkState() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("ah", "()V", this, new Object[0]) == null) {
            // Pending checks are removed first, so at most one message 6 is queued at a time.
            this.uiHandler.removeMessages(6);
            boolean isPluginReady = OfflineGeckoManager.getInstance().isChannelReady("vesdk");
            // Check again later while the plugin is not ready yet
            if (!isPluginReady) {
                this.uiHandler.sendEmptyMessageDelayed(6, 15000L);
            }
            // Example: camera enabled but channel not ready gives vesdkVisible false, another
            // check in 15 s and the switch shown if multi-language is on; once ready, the camera
            // shows and the switch hides.
            this.vesdkVisible = AppSettings.getInstance().ggLCameraEnable.isPositive() && isPluginReady;
            this.showLanguageSwitch = AppSettings.getInstance().videoMultiLanguageEnable.isPositive() && !this.vesdkVisible;
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.cameraButton, this.vesdkVisible ? View.VISIBLE : View.GONE);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.languageSwitchView, this.showLanguageSwitch ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true when a sticker dialog was queued with request 2. It returns false for an empty
     * list or when the views are no longer valid, and then nothing is shown.
     */
    @Override
    public boolean onStickersChanged(List<RewardSticker> stickers) {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("a", "(Ljava/util/List;)Z", this, new Object[]{stickers});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (!CollectionUtils.isCollectionEmpty(stickers) && isViewValid()) {
            KidStickerDialog dialog = new KidStickerDialog(this);
            dialog.setStickers(stickers);
            ensureDialogCollections();
            this.dialogCollections.setStickerDialog(dialog);
            KidMainDialogManager.getInstance().enqueue(2);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCountChanged(int signInCount) {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("a", "(I)Z", this, new Object[]{Integer.valueOf(signInCount)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Shows the count only for a positive value while the activity is resumed, its views are
        // valid and the count text exists; otherwise it returns false.
        if (signInCount <= 0 || !isViewValid() || !this.isResumed || this.countText == null) {
            return false;
        }
        this.countText.clearAnimation();
        this.countText.setText(String.format(Locale.getDefault(), getString(R.string.bf), Integer.valueOf(signInCount)));
        // The alpha keyframes are 0, 1, 0, so an interpolated fraction of 0.5 maps to full
        // opacity, not half.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this.countText, "alpha", 0.0f, 1.0f, 0.0f);
        // Fade in, hold at half, fade out
        alpha.setInterpolator(new Interpolator() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public float getInterpolation(float t) {
                if (__fixer_ly06__ != null) {
                    FixerResult result = __fixer_ly06__.fix("getInterpolation", "(F)F", this, new Object[]{Float.valueOf(t)});
                    if (result != null) {
                        return (Float) result.value;
                    }
                }
                // With the set's 810 ms duration, 0.19753087 is 160 ms and 0.80246913 is 650 ms.
                // The cosine curve takes the fraction from 0 to 0.5 (alpha 0 to 1) in the first
                // 160 ms, holds 0.5 until 650 ms, then goes from 0.5 to 1 (alpha back to 0).
                if (t < 0.19753087f) {
                    return ((float) (Math.cos((t / 0.19753087f / 2.0f + 1.0f) * 3.141592653589793d) / 2.0d)) + 0.5f;
                }
                if (t > 0.80246913f) {
                    return ((float) (Math.cos(((t - 0.80246913f) / 0.19753087f / 2.0f + 0.5f + 1.0f) * 3.141592653589793d) / 2.0d)) + 0.5f;
                }
                return 0.5f;
            }
        });
        // The 60-pixel upward move uses the bounce interpolator over the whole 810 ms.
        ObjectAnimator transY = ObjectAnimator.ofFloat(this.countText, "translationY", 0.0f, -60.0f);
        transY.setInterpolator(new BounceInterpolator());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.countText, "scaleX", 1.0f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.countText, "scaleY", 1.0f, 1.2f);
        Interpolator interpolator = new Interpolator() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public float getInterpolation(float t) {
                if (__fixer_ly06__ != null) {
                    FixerResult result = __fixer_ly06__.fix("getInterpolation", "(F)F", this, new Object[]{Float.valueOf(t)});
                    if (result != null) {
                        return (Float) result.value;
                    }
                }
                // Scaling waits until 650 ms and then grows quadratically; e.g. at fraction 0.9,
                // ((0.9 - 0.8025) / 0.1975)^2 ≈ 0.24 gives scale ≈ 1.05, reaching 1.2 at the end.
                if (t > 0.80246913f) {
                    float indexNow = t - 0.80246913f;
                    return indexNow / 0.19753087f * indexNow / 0.19753087f;
                }
                return 0.0f;
            }
        };
        scaleX.setInterpolator(interpolator);
        scaleY.setInterpolator(interpolator);
        AnimatorSet set = new AnimatorSet();
        // The set's duration applies to all four animators, so the thresholds in the interpolators
        // line up with the 160 ms and 650 ms marks.
        set.setDuration(810L);
        set.play(alpha).with(transY).with(scaleX).with(scaleY);
        // The count animation starts one second later, while the bubble animation below starts
        // immediately.
        set.setStartDelay(1000L);
        set.start();
        this.bubbleAnimationView.playAnimation();
        return true;
    }
}
