/*
 * Shows a web page in a fragment under a top bar with title, back and share controls, all set up
 * from the launching Intent's extras. initViews reads the extras and rewrites the URL according to
 * sourceFrom (1 adds a child id, 2 adds an operation id and may fetch share text). It then adds
 * the fragment with those arguments and, for sourceFrom 1, embeds an inline share channel list.
 * Share, back, reload and progress handling reach the WebView through the weakly held fragment,
 * and only once it reports ready. Most methods first call the static __fixer_ly06__ and return
 * early, with its value, when that call yields a non-null result.
 */
package com.torravan.android.business.kidbase.base.browser;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.TimedDialog;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.business.kidbase.modules.common.BaseWebViewFragment;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.common.util.StatusBarUtils;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.common.util.WebViewLoader;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserPage;
import com.torravan.android.common.businesslib.legacy.activity.browser.ProgressCallback;
import com.torravan.android.common.businesslib.legacy.browser.Refreshable;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.businesslib.service.MainService;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionDialog;
import com.torravan.android.common.commonaction.ActionRecyclerView;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.display.DebouncedClickListener;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is both the Refreshable and the ProgressCallback for its page. The sourceFrom,
 * operationId and share fields are written in initViews and read again by sharing, logging and the
 * status check.
 */
public class KidBrowserActivity extends com.torravan.android.business.kidbase.base.EyeProtectActivity implements Refreshable, ProgressCallback {
    /**
     * Mode from the "source_from" extra, default 0. Value 1 adds childID, builds the inline share
     * list, logs section "video_report" and reports load time. Value 2 adds business_activity_id,
     * logs "op_activity_<id>", checks share status and hides progress at 70%.
     */
    int sourceFrom = 0;
    boolean shareEnabled = true;
    String shareTitle = "";
    String shareDescription = "";
    String shareIconUrl = "";
    /**
     * Stays -1 when the extra is absent; it feeds the URL parameter, the log section, the lottery
     * share path and the match against fetched activities.
     */
    long operationId = -1;
    /**
     * Static and volatile, so one assignment is seen by all instances; while it is null every
     * method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Held weakly, so each reader checks get() for null before using the fragment.
     */
    private WeakReference<BrowserPage> browserFragmentRef;
    private KidRefreshView refreshView;
    private String url;
    private String title;
    private Boolean backPressed = false;
    private Boolean userCover = false;
    private View shareButton;
    private View backButton;
    private TextView titleView;
    private int topDrawable = 0;
    /**
     * Default 2 maps to sensor landscape in applyOrientation and gives the share button a left
     * offset of 30.
     */
    private int orientation = 2;
    /**
     * Set true by every progress callback and false by hideProgress; isProgressVisible reports
     * this flag, not the spinner's visibility.
     */
    private boolean loadFinished;
    /**
     * Zero until the first onResume; onWebPageFinished reports load time only when it is positive.
     */
    private Long startTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) != null) {
            return;
        }
        // Runs before super.onCreate, so the setting is in place before the base class does its
        // own creation.
        disableImmersive();
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // ADJUST_RESIZE shrinks the window content when the soft keyboard opens, so focused
            // inputs in the page stay in view.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // Declared final and assigned in both branches of the intent check, so the defaults below
        // must match the getXxxExtra defaults.
        final boolean bundleUserWebviewTitle;
        final boolean webviewBelowTopLayout;
        final boolean addCommon;
        final boolean hideTitle;
        final boolean topTransparent;
        final int coverColor;
        final boolean directionChangeToast;
        Intent intent = getIntent();
        titleView = (TextView) findViewById(R.id.ae);
        shareButton = findViewById(R.id.ez);
        backButton = findViewById(R.id.ex);
        backButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        refreshView = (KidRefreshView) findViewById(R.id.ei);
        if (intent != null) {
            orientation = intent.getIntExtra("orientation", 2);
            // The URL comes from the Intent data, not from an extra; it may be null.
            url = intent.getDataString();
            bundleUserWebviewTitle = intent.getBooleanExtra("bundle_user_webview_title", false);
            webviewBelowTopLayout = intent.getBooleanExtra("webview_below_top_layout", true);
            topDrawable = intent.getIntExtra("top_drawable", 0);
            // Orientation is requested while views are still being set up, before the fragment is
            // added.
            applyOrientation(orientation);
            setSwipeBackEnabled(false);
            title = intent.getStringExtra("title");
            shareEnabled = intent.getBooleanExtra("share", true);
            shareTitle = intent.getStringExtra("share_title");
            shareDescription = intent.getStringExtra("share_description");
            shareIconUrl = intent.getStringExtra("share_icon_url");
            sourceFrom = intent.getIntExtra("source_from", 0);
            operationId = intent.getLongExtra("operation_id", -1);
            userCover = intent.getBooleanExtra("user_cover", false);
            addCommon = intent.getBooleanExtra("add_common", true);
            intent.getBooleanExtra("hide_top", false);
            hideTitle = intent.getBooleanExtra("hide_title", false);
            ViewUtils.setViewVisibility(titleView, (hideTitle) ? View.GONE : View.VISIBLE);
            topTransparent = intent.getBooleanExtra("top_transparent", false);
            coverColor = intent.getIntExtra("cover_color", Color.WHITE);
            directionChangeToast = intent.getBooleanExtra("direction_change_toast", false);
            titleView.setText(title);

            // Any URL that HttpUtils.isHttpUrl rejects ends the activity here, before any fragment
            // is created or URL parameter added.
            if (!HttpUtils.isHttpUrl(url)) {
                finish();
                return;
            }
        } else {
            // Without an Intent the flags take the extras' defaults, url stays null and sourceFrom
            // stays 0, so no source parameters are added.
            bundleUserWebviewTitle = false;
            topTransparent = false;
            coverColor = Color.WHITE;
            directionChangeToast = false;
            webviewBelowTopLayout = true;
            addCommon = true;
        }
        // For example, with sourceFrom 1 the URL gains a childID parameter taken from
        // UserInfoStore before common parameters are appended.
        if (sourceFrom == 1) {
            UrlBuilder urlBuilder = new UrlBuilder(url);
            urlBuilder.addLongParam("childID", UserInfoStore.getChildId());
            url = urlBuilder.build();
        } else if (sourceFrom == 2) {
            UrlBuilder urlBuilder = new UrlBuilder(url);
            urlBuilder.addLongParam("business_activity_id", operationId);
            url = urlBuilder.build();

            // The business activity list is fetched only when no share_title was passed; the share
            // fields are filled asynchronously if the operation id matches.
            if (TextUtils.isEmpty(shareTitle)) {
                loadBusinessActivity();
            }
        }

        // The global setting can turn sharing off even when the "share" extra is true; the share
        // click handler checks this same flag.
        shareEnabled = shareEnabled && AppSettings.getInstance().ggLGlobalShareEnable.isEnabled();
        if (!shareEnabled) {
            ViewUtils.setViewVisibility(shareButton, View.GONE);
        }
        // Adds a BELOW rule so the fragment container sits under topContainer; without it the two
        // overlap and topContainer is drawn on top.
        if (webviewBelowTopLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.ew).getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.eh);
        }
        // Common parameters are appended after the source parameters, so the fragment, share
        // targets and the callshare payload all get the full URL.
        if (addCommon) {
            url = NetworkParams.addCommonParams(url, false);
        }

        final View topContainer = findViewById(R.id.eh);
        // Transparency wins over top_drawable; the drawable is applied only when its id is
        // positive.
        if (topTransparent) {
            topContainer.setBackgroundColor(Color.TRANSPARENT);
        } else if (topDrawable > 0) {
            topContainer.setBackground(getResources().getDrawable(topDrawable));
        }
        if (directionChangeToast) {
            TimedDialog dialog = new TimedDialog(this, 2);
            dialog.show();
        }

        // Orientation 1 (sensor portrait) sets 15 dp left and right padding and keeps the existing
        // top and bottom padding.
        if (orientation == 1) {
            topContainer.setPadding(UIUtils.dpToPx(15.0f), topContainer.getPaddingTop(),
                    UIUtils.dpToPx(15.0f), topContainer.getPaddingBottom());
        }
        // Keeps the top bar above the web container when the two overlap.
        topContainer.bringToFront();

        // isImmersiveAllowed returns false here, so a fullscreen window always loses
        // FLAG_FULLSCREEN.
        if (!isImmersiveAllowed()) {
            if (StatusBarUtils.isFullscreen(getWindow())) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        // A non-white colour resource becomes the status bar colour; a white one gets dark mode,
        // plus a white background from API 23.
        int statusBarColor = ContextCompat.getColor(this, R.color.b7);
        if (statusBarColor != Color.WHITE && statusBarColor != 0xFFFFFF) {
            StatusBarUtils.applyStatusBarColor(this, statusBarColor, false);
        } else {
            StatusBarUtils.setStatusBarDarkMode(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.setStatusBarBackground(this, Color.WHITE);
            }
        }

        if (StatusBarUtils.isFullScreenLayout(this)) {
            StatusBarUtils.applyWindowInsets(contentView);
        }

        // Arguments handed to the fragment: the final URL plus the title, cover and operation
        // settings read from the Intent.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_url", url);
        bundle.putBoolean("bundle_user_webview_title", bundleUserWebviewTitle);
        bundle.putLong("operation_id", operationId);
        bundle.putBoolean("user_cover", userCover);
        bundle.putInt("cover_color", coverColor);

        BrowserPage fragment = new KidBrowserFragment();
        browserFragmentRef = new WeakReference<>(fragment);
        fragment.setActive(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragment instanceof Fragment) {
            Fragment f = (Fragment) fragment;
            f.setArguments(bundle);
            // An existing fragment with the tag leads to replace, which first removes whatever the
            // container holds, so the tag is not duplicated.
            if (getSupportFragmentManager().findFragmentByTag("browser_fragment_tag") == null) {
                ft.add(R.id.ew, f, "browser_fragment_tag");
            } else {
                ft.replace(R.id.ew, f, "browser_fragment_tag");
            }
        }
        // Commits even if the activity state is already saved; the transaction is then lost if
        // that state is restored.
        ft.commitAllowingStateLoss();
        FrameLayout shareLayout = (FrameLayout) findViewById(R.id.ey);
        // Only sourceFrom 1 embeds a share list; buildShareModel(false) supplies the two
        // top-ranked channels, and shown channels are logged with share_status "1".
        if (sourceFrom == 1){
            if (shareLayout == null) return;
            ShareConfig shareModel = buildShareModel(false);
            ActionModule actionModule = ServiceContainer.getService(ActionModule.class, new Object[0]);
            if (actionModule != null) {
                commonActionListener = new ActionCallback.ActionCallbackAdapter<ShareConfig>() {
                    @Override
                    public void onActionShown(ShareConfig data, int channel) {
                        reportSharePlatform(channel, true);
                    }

                    @Override
                    public void onActionReport(ShareConfig data, int channel, JSONObject result) {
                    }

                    @Override
                    public void onActionChanged(ShareConfig data, int channel) {
                    }
                };
                ActionRecyclerView recyclerView = actionModule.handleForResult(this, shareModel, commonActionListener);
                if (recyclerView != null) {
                    recyclerView.setItemLayout(R.layout.a3);
                    shareLayout.addView(recyclerView);
                }
            }
        }
    }

    @Override
    public void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onResume", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onResume();
        // Reset on every resume, so the load metric counts from the most recent resume.
        startTime = System.currentTimeMillis();
    }

    /**
     * Replaced each time a share list or dialog is built; the last assignment is the one held
     * here.
     */
    private ActionCallback<ShareConfig> commonActionListener;

    /**
     * Builds the share payload. Simple mode adds no platforms here. Full mode ranks four channel
     * codes by their AppSettings values and adds the top two. Example: code 2 gets 3, code 4 gets
     * 1, code 1 gets 5, code 16 gets 2; the descending order is 1, 2, 16, 4, so platforms 1 and 2
     * are added.
     */
    private ShareConfig buildShareModel(boolean isSimpleMode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Z)Lcom/torravan/android/common/commonaction/a/a;", this, new Object[]{Boolean.valueOf(isSimpleMode)});
            if (result != null)
                return (ShareConfig) result.value;
        }
        ShareConfig.ShareInfo shareInfo = new ShareConfig.ShareInfo();
        // A null or empty share title falls back to the page title, which setTitle keeps current.
        shareInfo.title = TextUtils.isEmpty(shareTitle) ? title : shareTitle;
        shareInfo.description = shareDescription;
        shareInfo.imageUrl = shareIconUrl;
        // Only sourceFrom 1 tags the shared link with source_type=1; other sources share the page
        // URL unchanged.
        if (sourceFrom == 1) {
            UrlBuilder urlBuilder = new UrlBuilder(url);
            urlBuilder.addIntParam("source_type", 1);
            shareInfo.targetUrl = urlBuilder.build();
        } else {
            shareInfo.targetUrl = url;
        }

        if (isSimpleMode) {
            ShareConfig shareModel = new ShareConfig(shareInfo, false);
            shareModel.position = 0;
            return shareModel;
        } else {
            ShareConfig shareModel = new ShareConfig(shareInfo);
            shareModel.position = 0;
            List<Pair<Integer, Integer>> channelList = new ArrayList<>();
            channelList.add(new Pair<>(2, AppSettings.getInstance().shareChannelWechat.get()));
            channelList.add(new Pair<>(4, AppSettings.getInstance().shareChannelQq.get()));
            channelList.add(new Pair<>(1, AppSettings.getInstance().shareChannelWxMoments.get()));
            channelList.add(new Pair<>(16, AppSettings.getInstance().shareChannelQzone.get()));
            // Negating compareTo sorts descending. Collections.sort is stable, so equal values
            // keep the insertion order 2, 4, 1, 16.
            Collections.sort(channelList, new Comparator<Pair<Integer, Integer>>() {
                @Override
                public int compare(Pair<Integer, Integer> lhs, Pair<Integer, Integer> rhs) {
                    return -lhs.second.compareTo(rhs.second);
                }
            });

            // only the two highest-ranked channels are offered
            int count = 0;
            for (Pair<Integer, Integer> channel : channelList) {
                if (count == 2) {
                    break;
                }
                shareModel.addPlatform(channel.first);
                ++count;
            }

            return shareModel;
        }
    }

    /**
     * One listener serves the share and back buttons and branches on the clicked view's id.
     */
    private View.OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.ez) {
                // Checks the flag here as well as hiding the view, so a disabled share does
                // nothing even if the view is clicked.
                if (!shareEnabled) {
                    return;
                }
                String section = "";
                if (sourceFrom == 1) {
                    section = "video_report";
                } else if (sourceFrom == 2) {
                    // With operationId 42 the section is "op_activity_42".
                    section= String.format("%s_%d", "op_activity", operationId);
                }
                AppLog2.logJson("click_topbar_share", JsonUtils.pairsToJson("section", section));
                share();
            } else if (id == R.id.i) {
            } else if (id == R.id.ex) {
                String section = "";
                if (sourceFrom == 1) {
                    section = "video_report";
                } else if (sourceFrom == 2) {
                    section= String.format("%s_%d", "op_activity", operationId);
                }
                AppLog2.logJson("click_topbar_back", JsonUtils.pairsToJson("section", section));
                // Back goes through onBackPressed, so it steps back in web history before leaving.
                onBackPressed();
            }
        }
    };

    /**
     * Unless sourceFrom is 1, a ready WebView gets window.callshare with a JSON object holding the
     * URL, and the method returns. With no WebView, or a JSON error, it falls back to the native
     * simple-mode share dialog.
     */
    void share() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("O", "()V", this, new Object[0]) != null) {
            return;
        }
        if (sourceFrom != 1) {
            WebView webView = getWebView();
            if (webView != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("url", url);
                    WebViewLoader.load(webView, String.format("javascript:window.callshare(%s)", jsonObject.toString()));
                    return;
                } catch (JSONException e) {

                }
            }
        }

        ShareConfig shareModel = buildShareModel(true);
        final ActionModule actionModule = ServiceContainer.getService(ActionModule.class, new Object[0]);
        if (actionModule != null) {
            commonActionListener = new ActionCallback.ActionCallbackAdapter<ShareConfig>() {
                @Override
                public void onActionShown(ShareConfig data, int channel) {
                    reportSharePlatform(channel, false);
                }

                @Override
                public void onActionReport(ShareConfig data, int channel, JSONObject result) {
                }

                @Override
                public void onActionChanged(ShareConfig data, int channel) {
                }
            };
            // The dialog uses the stressed-channel display mode and handle, not handleForResult,
            // which returns the inline list used in initViews.
            shareModel.displayMode = ActionDialog.DisplayMode.SHARE_STRESS_CHANNEL;
            actionModule.handle(KidBrowserActivity.this, shareModel, commonActionListener);
        }
    }

    /**
     * Logs the chosen channel with share_status "0". For sourceFrom 2, only the four known channel
     * codes start a share status check.
     */
    public void onShareChannelSelected(int channel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(channel)}) != null) {
            return;
        }
        reportSharePlatform(channel, false);
        if (sourceFrom == 2) {
            if (channel == 4 || channel == 16
                    || channel == 2 || channel == 1) {
                checkShareStatus();
            }
        }
    }

    /**
     * The channel argument is a share channel code: 2 weixin, 4 qq, 1 weixin_moments, 16 qzone.
     * Any other code logs an empty platform. isVideo becomes share_status "1" or "0".
     */
    void reportSharePlatform(int channel, boolean isVideo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(IZ)V", this, new Object[]{Integer.valueOf(channel), Boolean.valueOf(isVideo)}) != null) {
            return;
        }
        String platform = "";
        switch (channel) {
            case 2: {
                platform = "weixin";
                break;
            }

            case 4: {
                platform = "qq";
                break;
            }

            case 1: {
                platform = "weixin_moments";
                break;
            }

            case 16: {
                platform = "qzone";
                break;
            }

        }
        // The section follows the same rule as the top-bar click logs, so share events for a page
        // can be grouped with those clicks.
        String section = "";
        if (sourceFrom == 2) {
            section = String.format("%s_%d", "op_activity", operationId);
        } else if (sourceFrom == 1) {
            section = "video_report";
        }

        AppLog2.logJson("click_share_to_platform", JsonUtils.pairsToJson("share_platform", platform,
                "section", section, "share_status", isVideo ? "1" : "0"));
    }

    /**
     * Hides the fragment cover. For sourceFrom 1 after a resume it reports the elapsed
     * milliseconds as the "webview_monitor" "report" metric.
     */
    public void onWebPageFinished() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        pauseFragment();
        if (startTime > 0 && sourceFrom == 1) {
            MonitorReporter.logFloatMetric("webview_monitor", "report", System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Returns a fixed 38 by 38 box at top 20. Left is 30 when orientation is 2 and 15 otherwise,
     * so portrait mode 1 yields left 15.
     */
    public JSONObject getShareButtonParams() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "()Lorg/json/JSONObject;", this, new Object[0]);
            if (result != null)
                return (JSONObject) result.value;
        }
        JSONObject jsonObject = new JSONObject();
        int leftOffset = (orientation == 2) ? 30 : 15;
        try {
            jsonObject.put("width", 38);
            jsonObject.put("height", 38);
            jsonObject.put("left", leftOffset);
            jsonObject.put("top", 20);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null)
                return (Integer) result.value;
        }
        return R.layout.a7;
    }

    /**
     * Does nothing unless the fragment is still referenced and ready; checkShareStatus calls this
     * one second after a successful status response.
     */
    void reloadPage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("P", "()V", this, new Object[0]) != null) {
            return;
        }
        BrowserPage fragment = null;
        if (browserFragmentRef != null) {
            fragment = browserFragmentRef.get();
        }
        if (fragment != null && fragment.isReady()) {
            fragment.reload();
        }
    }

    @Override
    public void refresh() {
    }
    /**
     * Maps 1 to sensor portrait and 2 to sensor landscape; 0 and any other value give the free
     * sensor orientation.
     */
    public void applyOrientation(int orientation) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(I)V", this, new Object[]{Integer.valueOf(orientation)}) != null) {
            return;
        }
        switch (orientation) {
            case 0: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            }
            case 1: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            }
            case 2: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            }
            default: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            }
        }
    }

    /**
     * Returns at once while the spinner is showing. For sourceFrom 2, progress 70 or more hides
     * progress. Otherwise progress below 100 shows and starts the spinner unless the activity is
     * finishing. Example: sourceFrom 0 at progress 40 shows the spinner, and later callbacks
     * return early while it stays visible.
     */
    @Override
    public void onProgressChanged(int progress) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(I)V", this, new Object[]{Integer.valueOf(progress)}) != null) {
            return;
        }
        loadFinished = true;
        if (refreshView == null) {
            return;
        }
        if (refreshView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (sourceFrom == 2) {
            if (progress >= 70) {
                if (loadFinished) {
                    hideProgress();
                }
                return;
            }
        }
        if (progress >= 100) {
            return;
        }
        if (!isFinishing()) {
            ViewUtils.setViewVisibility(refreshView, View.VISIBLE);
            refreshView.start();
        }
    }

    /**
     * Clears loadFinished, hides the fragment cover and stops and hides the spinner only when it
     * is visible.
     */
    @Override
    public void hideProgress() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("j", "()V", this, new Object[0]) != null) {
            return;
        }
        loadFinished = false;
        pauseFragment();
        if (refreshView != null && refreshView.getVisibility() == View.VISIBLE) {
            if (ViewUtils.isViewVisible(refreshView)) {
                refreshView.stop();
                ViewUtils.setViewVisibility(refreshView, View.GONE);
            }
        }
    }

    /**
     * Reflects the flag, so it stays true from any progress callback until hideProgress, whatever
     * the spinner shows.
     */
    @Override
    public boolean isProgressVisible() {
        return loadFinished;
    }

    /**
     * Returns null while the fragment is gone or not ready, so share and back handling must check
     * for null.
     */
    WebView getWebView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("z", "()Landroid/webkit/WebView;", this, new Object[0]);
            if (result != null)
                return (WebView) result.value;
        }

        BrowserPage fragment = null;
        if (browserFragmentRef != null) {
            fragment = browserFragmentRef.get();
        }
        if (fragment != null && fragment.isReady()) {
            return fragment.getWebView();
        }
        return null;
    }

    /**
     * Only a BaseWebViewFragment that reports ready has its cover hidden; any other page type is
     * left alone.
     */
    public void pauseFragment() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("A", "()V", this, new Object[0]) != null) {
            return;
        }
        BrowserPage fragment = null;
        if (browserFragmentRef != null) {
            fragment = browserFragmentRef.get();
        }
        if (fragment instanceof BaseWebViewFragment && fragment.isReady()) {
            BaseWebViewFragment baseWebViewFragment = (BaseWebViewFragment) fragment;
            baseWebViewFragment.hideCover();
        }
    }

    /**
     * Returns false unless the fixer supplies a value; initViews depends on this to clear
     * fullscreen.
     */
    @Override
    protected boolean isImmersiveAllowed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("w", "()Z", this, new Object[0]);
            if (result != null)
                return (Boolean) result.value;
        }
        return false;
    }


    /**
     * Updates the field as well as the view, so share payloads use the latest title; calls before
     * titleView is bound are ignored.
     */
    @Override
    public void setTitle(CharSequence title) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setTitle", "(Ljava/lang/CharSequence;)V", this, new Object[]{title}) != null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(title);
            this.title = title.toString();
        }
    }

    /**
     * Steps back in WebView history when possible. Otherwise, if this is the task root, it first
     * starts the main service's intent in a new task, ignoring any failure, then finishes.
     */
    @Override
    public void onBackPressed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onBackPressed", "()V", this, new Object[0]) != null) {
            return;
        }
        backPressed = true;
        WebView webView = getWebView();
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        if (isTaskRoot()) {
            try {
                Intent intent = ServiceContainer.getService(MainService.class, new Object[0]).createIntent(BaseApplication.getInstance());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {

            }
        }
        finish();
    }

    /**
     * Runs on a background thread. It fetches the lottery share path for operationId (rewritten in
     * debug test mode) and reads "base_resp" as a JSON text. Status 0 schedules reloadPage on the
     * main thread after 1000 ms; any failure is ignored.
     */
    private void checkShareStatus() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("Q", "()V", this, new Object[0]) != null) {
            return;
        }
        new BackgroundTask() {
            @Override
            public void run() {
                String url = String.format(ApiPaths.lotterySharePath, operationId);
                if (DebugUtils.isDebuggable() && DebugSettings.getInstance().getBoolean(
                        "key_api_test_environment", false)) {
                    url = DebugSettings.rewriteUrl(url);
                }
                try {
                    byte[] response = NetworkStateManager.downloadBytes(url, null, null, null, null, true);
                    JSONObject resultObject = JsonUtils.parseObject(new String(response));
                    // base_resp is taken as a string and parsed again; a missing key yields the
                    // status default of -1, so no reload happens.
                    JSONObject baseResp = JsonUtils.parseObject(JsonValueUtils.optString(resultObject, "base_resp", ""));
                    int statusCode = JsonValueUtils.optInt(baseResp, "status", -1);
                    if (statusCode == 0) {
                        AppContext.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reloadPage();
                            }
                        }, 1000);
                    }

                } catch (Throwable throwable) {
                }

            }
        }.start();

    }

    /**
     * Only hides the back view; system back still goes through onBackPressed.
     */
    public void hideBackButton() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("B", "()V", this, new Object[0]) != null) {
            return;
        }
        ViewUtils.setViewVisibility(backButton, View.GONE);
    }

    /**
     * Downloads the business activity list in the background and delivers it on the main thread.
     * An empty body completes without data, while a bad status or empty list signals an error;
     * both end silently, because only onNext acts.
     */
    private Subscription loadBusinessActivity() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("R", "()Lcom/selrenia/lightrx/f;", this, new Object[0]);
            if (result != null)
                return (Subscription) result.value;
        }
        return Observable.create(new Observable.OnSubscribe<Api.BusinessActivity[]>() {
            @Override
            public void call(Subscriber<? super Api.BusinessActivity[]> subscriber) {
                final UrlBuilder urlBuilder = new UrlBuilder(ApiPaths.activitiesPath);
                byte[] response;
                try {
                    response = NetworkStateManager.downloadBytes(urlBuilder.toString(), null, null, null, null, false);
                    if (ArrayUtils.isByteArrayEmpty(response)) {
                        subscriber.onCompleted();
                        return;
                    }
                    Api.GetBusinessActivityResponse response1 = ProtoParser.parseProto(response, new Api.GetBusinessActivityResponse());
                    if (response1 == null || response1.baseResp.statusCode != 0 || ArrayUtils.isArrayEmpty(response1.activity)) {
                        subscriber.onError(new Throwable("response == null || response.baseResponse.statusCode != 0 || ArrayUtils.isEmpty(response.activity)"));
                        return;
                    }
                    subscriber.onNext(response1.activity);
                    subscriber.onCompleted();
                } catch (Throwable thr) {
                    subscriber.onError(thr);
                }
            }
        }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Api.BusinessActivity[]>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Api.BusinessActivity[] data) {
                // The result can arrive after the activity's views are gone, so nothing is written
                // unless the view is still valid.
                if (!com.torravan.android.business.kidbase.base.browser.KidBrowserActivity.this.isViewValid()) {
                    return;
                }
                if (data == null || data.length <= 0) {
                    return;
                }
                if (data != null && data.length > 0) {
                    // Only the first activity is compared with operationId; a match elsewhere in
                    // the array leaves the share fields unchanged.
                    Api.BusinessActivity operation = data[0];
                    if (operation.id == operationId) {
                        shareTitle = operation.title;
                        shareDescription = operation.description;
                        shareIconUrl = operation.icon;
                    }
                }
            }
        });
    }
}
