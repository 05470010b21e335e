/*
 * Hosts a web page inside a title-bar activity: initViews reads launch extras from the intent,
 * sets orientation and swipe-back, builds an argument Bundle and attaches the BrowserPage from
 * createBrowserPage as a fragment tagged browser_fragment_tag. The activity keeps only a weak
 * reference to that page and reaches its WebView through getWebView, which yields null until the
 * page reports ready. The subtitle opens a popup of refresh, copy-link and open-in-browser
 * actions, and setOperationVisible records which of those are hidden so the popup leaves them out.
 * The ProgressCallback methods drive the progress bar, and back presses walk the WebView history
 * before closing.
 */
package com.torravan.android.common.businesslib.legacy.activity.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.clipboard.ClipboardUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.WebViewProvider;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.common.util.StatusBarUtils;
import com.torravan.android.common.businesslib.service.MainService;
import com.torravan.android.common.businesslib.legacy.browser.Refreshable;
import com.torravan.android.common.businesslib.legacy.activity.BaseTitleActivity;
import com.torravan.android.common.uilibrary.util.ResourceMapper;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the three callback interfaces, so code given this activity can toggle menu
 * operations, report load progress and call refresh.
 */
public class BrowserActivity extends BaseTitleActivity implements Refreshable, OperationVisibilityListener, ProgressCallback {
    /**
     * When set, each method first offers its call to this hook; a non-null FixerResult replaces
     * the method's own body, and for non-void methods its value becomes the return value.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Title shown in the title bar; initViews falls back to string dw when the title extra is
     * empty.
     */
    protected String title = "";
    View closeButton;
    private int swipeMode = 0;
    private boolean hideMoreButton;
    /**
     * Orientation mode passed to applyOrientation: it defaults to 1 and is taken from the
     * orientation extra. It is forced to 0 for ad pages (ad_id above 0) unless force_portrait is
     * set.
     */
    private int orientation = 1;
    /**
     * Records whether onProgressChanged or hideProgress ran last, even when there is no progress
     * bar view.
     */
    public boolean progressVisible = false;
    private ProgressBar progressBar;
    /**
     * When true, the progress bar fades in and out instead of switching at once.
     */
    private boolean useAnim = false;
    private boolean useSwipe = false;
    /** Set by onPreCreate from the "close_on_back" extra: back then leaves at once instead of walking the page history. */
    protected boolean closeOnBack;
    /**
     * Only a weak reference is kept, so get() may return null and every use checks for it.
     */
    private WeakReference<BrowserPage> fragmentRef;
    /**
     * Ids of operation buttons hidden through setOperationVisible. The list is created on the
     * first hide, so it may be null; hideMenuItem reads it to leave those items out of the popup.
     */
    private List<Integer> hiddenButtonIds;
    /**
     * Routes clicks from the subtitle, back button and close button, choosing the action by the
     * clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Own hook for this anonymous class, checked the same way as the activity's.
        private static volatile IFixer __fixer_ly06__;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                int id = v.getId();
                // The subtitle (id a2) opens the operation popup anchored to itself, after
                // dropping every item recorded as hidden.
                if (id == R.id.a2) {
                    try {
                        PopupMenu popupMenu = new PopupMenu(BrowserActivity.this, BrowserActivity.this.subtitleView);
                        popupMenu.inflate(R.menu.a);
                        popupMenu.setOnMenuItemClickListener(BrowserActivity.this.menuItemListener);
                        Menu menu = popupMenu.getMenu();
                        BrowserActivity.this.hideMenuItem(menu, OperationButton.refresh.id);
                        BrowserActivity.this.hideMenuItem(menu, OperationButton.copylink.id);
                        BrowserActivity.this.hideMenuItem(menu, OperationButton.openwithbrowser.id);
                        // When all three items are hidden, no empty popup is shown.
                        if (menu.hasVisibleItems()) {
                            popupMenu.show();
                        }
                    } catch (Throwable ignored) {
                    }
                } else if (id == R.id.f) {
                    BrowserActivity.this.onBackPressed();
                } else if (id == R.id.i) {
                    BrowserActivity.this.onBackClicked();
                }
            }
        }
    };
    /**
     * Handles popup items by comparing their ids with the OperationButton ids, acting on the
     * current WebView URL.
     */
    PopupMenu.OnMenuItemClickListener menuItemListener = new PopupMenu.OnMenuItemClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override // android.support.v7.widget.PopupMenu.OnMenuItemClickListener
        public boolean onMenuItemClick(MenuItem item) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("onMenuItemClick", "(Landroid/view/MenuItem;)Z", this, new Object[]{item});
                if (fix != null) {
                    return ((Boolean) fix.value).booleanValue();
                }
            }
            WebView webView = BrowserActivity.this.getWebView();
            // Without a ready page there is no URL, so the click is consumed without any action.
            if (webView == null) {
                return true;
            }
            int id = item.getItemId();
            // The URL may be null or empty before a page loads; openInBrowser and copyLink then do
            // nothing.
            String url = webView.getUrl();
            if (id == R.id.zr) {
                BrowserActivity.this.openInBrowser(url);
            } else if (id == R.id.zq) {
                BrowserActivity.this.copyLink(url);
            } else if (id == R.id.zp) {
                BrowserActivity.this.refreshPage();
            }
            return true;
        }
    };

    @Override // com.torravan.android.common.businesslib.legacy.activity.BaseTitleActivity
    protected int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return R.layout.az;
    }

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            // onPreCreate runs before super.onCreate, so closeOnBack is already set while the base
            // class sets itself up. Subclasses can override it to read more extras.
            onPreCreate();
            super.onCreate(bundle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // The soft input mode is set only from Honeycomb on.
                getWindow().setSoftInputMode(16);
            }
            // When StatusBarUtils reports the window as fullscreen, window flag 1024 is cleared. A
            // full-screen layout instead gets a translucent status bar.
            if (StatusBarUtils.isFullscreen(getWindow())) {
                getWindow().clearFlags(1024);
            }
            if (StatusBarUtils.isFullScreenLayout(this)) {
                StatusBarUtils.setTranslucentStatus(this);
            }
        }
    }

    /** Reads the launch options needed before the base activity sets itself up. */
    protected void onPreCreate() {
        Intent intent = getIntent();
        this.closeOnBack = intent != null && intent.getBooleanExtra("close_on_back", false);
    }

    /**
     * Reads every launch option from the intent, then builds the title bar, checks the URL and
     * attaches the page fragment. A null intent leaves all options at their defaults.
     */
    @Override // com.torravan.android.common.businesslib.legacy.activity.BaseTitleActivity
    protected void initViews() {
        String url;
        String referer;
        long adId;
        String packageName;
        boolean useWebViewTitle;
        boolean noHwAcceleration;
        boolean showToolbar;
        boolean isFromAppAd;
        int appAdFrom;
        String downloadUrl;
        String downloadAppName;
        String downloadAppExtra;
        String downloadAppLogExtra;
        String gdLabel;
        String gdExtJson;
        String trackKey;
        String wapHeaders;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            Intent intent = getIntent();
            if (intent != null) {
                url = intent.getDataString();
                showToolbar = intent.getBooleanExtra("show_toolbar", false);
                this.useAnim = intent.getBooleanExtra("use_anim", false);
                this.useSwipe = intent.getBooleanExtra("use_swipe", false);
                this.swipeMode = intent.getIntExtra("swipe_mode", 0);
                referer = intent.getStringExtra("referer");
                this.orientation = intent.getIntExtra("orientation", 1);
                boolean forcePortrait = intent.getBooleanExtra("force_portrait", false);
                adId = intent.getLongExtra("ad_id", 0L);
                // Example: ad_id 7 with force_portrait false sets mode 0; with force_portrait
                // true, the orientation extra (default 1) stays.
                if (adId > 0 && !forcePortrait) {
                    this.orientation = 0;
                }
                packageName = intent.getStringExtra("bundle_app_package_name");
                useWebViewTitle = intent.getBooleanExtra("bundle_user_webview_title", false);
                isFromAppAd = intent.getBooleanExtra("bundle_is_from_app_ad", false);
                appAdFrom = intent.getIntExtra("bundle_app_ad_from", 0);
                downloadUrl = intent.getStringExtra("bundle_download_url");
                downloadAppName = intent.getStringExtra("bundle_download_app_name");
                downloadAppExtra = intent.getStringExtra("bundle_download_app_extra");
                downloadAppLogExtra = intent.getStringExtra("bundle_download_app_log_extra");
                noHwAcceleration = intent.getBooleanExtra("bundle_no_hw_acceleration", false);
                gdLabel = intent.getStringExtra("gd_label");
                gdExtJson = intent.getStringExtra("gd_ext_json");
                trackKey = intent.getStringExtra("webview_track_key");
                wapHeaders = intent.getStringExtra("wap_headers");
                this.hideMoreButton = intent.getBooleanExtra("hide_more", false);
            } else {
                url = null;
                useWebViewTitle = false;
                noHwAcceleration = false;
                showToolbar = false;
                isFromAppAd = false;
                referer = null;
                adId = 0;
                appAdFrom = 0;
                packageName = null;
                downloadAppName = null;
                downloadUrl = null;
                downloadAppExtra = null;
                downloadAppLogExtra = null;
                gdLabel = null;
                gdExtJson = null;
                trackKey = null;
                wapHeaders = null;
            }
            // Orientation is requested before super.initViews. titleView, backButton, titleBar and
            // subtitleView are only touched after super.initViews has run.
            applyOrientation(this.orientation);
            super.initViews();
            setSwipeBackEnabled(this.useSwipe);
            String pageTitle = intent != null ? intent.getStringExtra("title") : null;
            if (StringUtils.isEmpty(pageTitle)) {
                pageTitle = getString(R.string.dw);
            }
            this.title = pageTitle;
            this.titleView.setText(this.title);
            // A data string that HttpUtils.isHttpUrl rejects ends the activity here, before any
            // fragment or click listener is set up.
            if (!HttpUtils.isHttpUrl(url)) {
                finish();
                return;
            }
            // Arguments for the page: url, show_toolbar and bundle_user_webview_title always go
            // in. The rest go in only when present: non-empty strings, an ad_id above 0, and the
            // no-hardware-acceleration flag only when true.
            Bundle bundle = new Bundle();
            bundle.putString("bundle_url", url);
            bundle.putBoolean("show_toolbar", showToolbar);
            bundle.putBoolean("bundle_user_webview_title", useWebViewTitle);
            if (!StringUtils.isEmpty(trackKey)) {
                bundle.putString("webview_track_key", trackKey);
            }
            if (!StringUtils.isEmpty(referer)) {
                bundle.putString("referer", referer);
            }
            if (adId > 0) {
                bundle.putLong("ad_id", adId);
            }
            if (!StringUtils.isEmpty(packageName)) {
                bundle.putString("package_name", packageName);
            }
            if (noHwAcceleration) {
                bundle.putBoolean("bundle_no_hw_acceleration", noHwAcceleration);
            }
            if (!StringUtils.isEmpty(gdLabel)) {
                bundle.putString("gd_label", gdLabel);
            }
            if (!StringUtils.isEmpty(gdExtJson)) {
                bundle.putString("gd_ext_json", gdExtJson);
            }
            if (!StringUtils.isEmpty(downloadAppLogExtra)) {
                bundle.putString("bundle_download_app_log_extra", downloadAppLogExtra);
            }
            // Download details pass only as a group, when the page came from an app ad with a
            // non-empty download URL. Name and extras then go in even if null.
            if (isFromAppAd && !StringUtils.isEmpty(downloadUrl)) {
                bundle.putString("bundle_download_url", downloadUrl);
                bundle.putString("bundle_download_app_name", downloadAppName);
                bundle.putBoolean("bundle_is_from_app_ad", isFromAppAd);
                bundle.putInt("bundle_app_ad_from", appAdFrom);
                bundle.putString("bundle_download_app_extra", downloadAppExtra);
            }
            if (!StringUtils.isEmpty(wapHeaders)) {
                bundle.putString("wap_headers", wapHeaders);
            }
            BrowserPage browserPage = createBrowserPage();
            // The reference is made even for a null page, so later get() calls return null and
            // getWebView yields null.
            this.fragmentRef = new WeakReference<>(browserPage);
            if (browserPage != null) {
                browserPage.setActive(true);
            }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // A page that is not a Fragment is never attached, but the empty transaction is still
            // committed.
            if (browserPage instanceof Fragment) {
                Fragment fragment = (Fragment) browserPage;
                fragment.setArguments(bundle);
                // An existing fragment under the same tag is replaced, so only one page stays in
                // container ew.
                if (getSupportFragmentManager().findFragmentByTag("browser_fragment_tag") == null) {
                    beginTransaction.add(R.id.ew, fragment, "browser_fragment_tag");
                } else {
                    beginTransaction.replace(R.id.ew, fragment, "browser_fragment_tag");
                }
            }
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // was saved.
            beginTransaction.commitAllowingStateLoss();
            this.backButton.setOnClickListener(this.clickListener);
            this.titleBar.setRightTextDrawableRes(ResourceMapper.mapResourceId(R.drawable.e0));
            // The close button (id i) starts hidden; onBackPressed reveals it after a back press
            // that does not close.
            this.closeButton = this.titleBar.createTextButton(R.id.i, ResourceMapper.mapResourceId(R.drawable.dw), null, null);
            ViewUtils.setViewVisibility(this.closeButton, View.GONE);
            this.subtitleView.setOnClickListener(this.clickListener);
            this.closeButton.setOnClickListener(this.clickListener);
            if (!StringUtils.isEmpty(gdLabel) && !StringUtils.isEmpty(gdExtJson)) {
                try {
                    new JSONObject(gdExtJson);
                } catch (Exception e) {
                }
            }
            // INVISIBLE keeps the subtitle's space in the title bar.
            if (this.hideMoreButton) {
                this.subtitleView.setVisibility(View.INVISIBLE);
            }
            this.progressBar = (ProgressBar) findViewById(R.id.hv);
            // Raises the bar by 4 dp, converted to pixels for this screen.
            ViewCompat.setElevation(this.progressBar, ViewUtils.dip2Px(this, 4.0f));
        }
    }

    /**
     * Maps a mode to a requested orientation: 1 requests 1 and 2 requests 0. Mode 0, and any
     * unknown mode, requests 4, so an ad page gets the same request as an unrecognised value.
     */
    public void applyOrientation(int mode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(mode)}) == null) {
            switch (mode) {
                case 0:
                    setRequestedOrientation(4);
                    return;
                case 1:
                    setRequestedOrientation(1);
                    return;
                case 2:
                    setRequestedOrientation(0);
                    return;
                default:
                    setRequestedOrientation(4);
                    return;
            }
        }
    }

    /**
     * Sets progressVisible even when there is no bar. The fade-in runs only on the change from
     * hidden to shown, so repeated updates just move the bar.
     */
    @Override // com.torravan.android.common.businesslib.legacy.activity.browser.ProgressCallback
    public void onProgressChanged(int ratio) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "(I)V", this, new Object[]{Integer.valueOf(ratio)}) == null) {
            this.progressVisible = true;
            if (this.progressBar == null) {
                return;
            }
            this.progressBar.setProgress(ratio);
            if (this.progressBar.getVisibility() != View.VISIBLE) {
                if (this.useAnim) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    this.progressBar.startAnimation(loadAnimation);
                }
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the flag first. A bar that is missing or already hidden is left alone, so the
     * fade-out runs once per visible period.
     */
    @Override // com.torravan.android.common.businesslib.legacy.activity.browser.ProgressCallback
    public void hideProgress() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("j", "()V", this, new Object[0]) == null) {
            this.progressVisible = false;
            if (this.progressBar == null || this.progressBar.getVisibility() != View.VISIBLE) {
                return;
            }
            if (this.useAnim) {
                Animation loadAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
                this.progressBar.startAnimation(loadAnimation);
            }
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override // com.torravan.android.common.businesslib.legacy.activity.browser.ProgressCallback
    public boolean isProgressVisible() {
        return this.progressVisible;
    }

    /**
     * Subclasses can override this. By default it asks the ServiceContainer for a WebViewProvider
     * and returns null when none is registered, which leaves the activity without a page.
     */
    protected BrowserPage createBrowserPage() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "()Lcom/torravan/android/common/businesslib/legacy/activity/browser/b;", this, new Object[0]);
            if (fix != null) {
                return (BrowserPage) fix.value;
            }
        }
        WebViewProvider webViewProvider = ServiceContainer.getService(WebViewProvider.class);
        if (webViewProvider != null) {
            return webViewProvider.getBrowserClient();
        }
        return null;
    }

    /**
     * Reloads only when the page is still reachable and ready; otherwise the menu click does
     * nothing.
     */
    void refreshPage() {
        BrowserPage browserPage;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) && this.fragmentRef != null && (browserPage = this.fragmentRef.get()) != null && browserPage.isReady()) {
            browserPage.reload();
        }
    }

    /**
     * Hands the URL to another app with a VIEW intent. An empty URL is ignored, and any failure to
     * start, such as having no handler, is swallowed.
     */
    void openInBrowser(String url) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{url}) == null) && !StringUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the URL with an empty clip label, then confirms with toast string oa. An empty URL
     * copies nothing.
     */
    void copyLink(String url) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{url}) == null) && !StringUtils.isEmpty(url)) {
            ClipboardUtils.copyText(this, "", url);
            ToastUtils.showResourceDefault(this, R.string.oa);
        }
    }

    /**
     * Answers a refresh request by turning swipe-back off; reloading the page goes through
     * refreshPage instead.
     */
    @Override // com.torravan.android.common.businesslib.legacy.browser.Refreshable
    public void refresh() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("y", "()V", this, new Object[0]) == null) {
            setSwipeBackEnabled(false);
        }
    }

    /**
     * Returns null while there is no page, the page is no longer referenced, or it is not yet
     * ready, so callers check for null.
     */
    WebView getWebView() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("e", "()Landroid/webkit/WebView;", this, new Object[0]);
            if (fix != null) {
                return (WebView) fix.value;
            }
        }
        BrowserPage browserPage = this.fragmentRef != null ? this.fragmentRef.get() : null;
        if (browserPage == null || !browserPage.isReady()) {
            return null;
        }
        return browserPage.getWebView();
    }

    /**
     * Finishes without walking the history; onBackPressed ends here whenever it decides to leave.
     */
    @Override // com.torravan.android.common.businesslib.legacy.activity.BaseTitleActivity
    protected void onBackClicked() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            finish();
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        WebView webView;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onBackPressed", "()V", this, new Object[0]) == null) {
            // Unless closeOnBack is set, a press while the close button is hidden makes it visible
            // 300 ms later. This happens even on the press that closes.
            if (!this.closeOnBack && this.closeButton != null && this.closeButton.getVisibility() != View.VISIBLE) {
                this.closeButton.postDelayed(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    public void run() {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                            BrowserActivity.this.closeButton.setVisibility(View.VISIBLE);
                        }
                    }
                }, 300);
            }
            webView = getWebView();
            // Leaves when closeOnBack is set, no ready WebView exists or the history is empty;
            // otherwise goes back one page. Example: after following two links, the first two
            // presses call goBack and the third closes.
            if (this.closeOnBack || webView == null || !webView.canGoBack()) {
                // When this is the task's root activity, the intent from MainService is started
                // first with flag 268435456. Any failure skips that step, and the activity still
                // finishes.
                if (isTaskRoot()) {
                    try {
                        Intent intent = ServiceContainer.getService(MainService.class, new Object[0]).createIntent(BaseApplication.getInstance());
                        intent.addFlags(268435456);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                onBackClicked();
                return;
            }
            webView.goBack();
        }
    }

    /**
     * Hides a popup item only when setOperationVisible has recorded its id; a null or empty list
     * leaves every item shown.
     */
    void hideMenuItem(Menu menu, int id) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Landroid/view/Menu;I)V", this, new Object[]{menu, Integer.valueOf(id)}) == null) && menu != null && this.hiddenButtonIds != null && !this.hiddenButtonIds.isEmpty() && this.hiddenButtonIds.contains(Integer.valueOf(id))) {
            MenuItem findItem = menu.findItem(id);
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
    }

    /**
     * Finds the OperationButton whose key matches; an unknown or empty key changes nothing. A
     * visible value of 1 shows the view, and any other value hides it with View.GONE, while the
     * hidden list is kept in step. Example: ("copylink", 0) hides view zq and adds its id once;
     * ("copylink", 1) shows it and removes the id.
     */
    @Override // com.torravan.android.common.businesslib.legacy.activity.browser.OperationVisibilityListener
    public void setOperationVisible(String key, int visible) {
        int visibility;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{key, Integer.valueOf(visible)}) == null) && !StringUtils.isEmpty(key)) {
            int buttonId = -1;
            for (OperationButton operationButton : OperationButton.values()) {
                if (key.equals(operationButton.key)) {
                    buttonId = operationButton.id;
                    break;
                }
            }
            // Resource ids are positive, so -1 marks that no key matched.
            if (buttonId > 0) {
                if (visible == 1) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                ViewUtils.setViewVisibility(findViewById(buttonId), visibility);
                if (visibility == 0) {
                    if (this.hiddenButtonIds != null) {
                        this.hiddenButtonIds.remove(Integer.valueOf(buttonId));
                    }
                } else {
                    if (this.hiddenButtonIds == null) {
                        this.hiddenButtonIds = new ArrayList<>();
                    }
                    if (!this.hiddenButtonIds.contains(Integer.valueOf(buttonId))) {
                        this.hiddenButtonIds.add(Integer.valueOf(buttonId));
                    }
                }
            }
        }
    }

    /**
     * Links each popup operation's view and menu-item id to the key passed to setOperationVisible.
     * The popup handler compares item ids against these same ids.
     */
    protected enum OperationButton {
        refresh(R.id.zp, "refresh"),
        copylink(R.id.zq, "copylink"),
        openwithbrowser(R.id.zr, "openwithbrowser");
        
        private static volatile IFixer __fixer_ly06__;
        public int id;
        public String key;

        private OperationButton(int id, String key) {
            this.id = id;
            this.key = key;
        }
    }
}
