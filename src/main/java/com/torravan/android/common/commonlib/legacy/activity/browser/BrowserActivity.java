/*
 * Shows one web-browsing fragment inside a toolbar screen, set up from the launching Intent.
 * initBrowser reads the URL and extras, applies the orientation, and finishes on an invalid URL.
 * Otherwise it copies the relevant extras into fragment arguments and attaches the fragment under
 * a fixed tag. The fragment is held only through a weak reference, so refresh, the overflow menu
 * actions and back handling look it up again each time and act only while it is active. The
 * progress bar, the hidden-button list for the menu and the close button revealed on back share
 * state through this activity's fields.
 */
package com.torravan.android.common.commonlib.legacy.activity.browser;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.clipboard.ClipboardUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.R;
import com.torravan.android.common.commonlib.BrowserFragmentFactory;
import com.torravan.android.common.commonlib.web.url.UrlValidator;
import com.torravan.android.common.commonlib.legacy.activity.CommonBaseActivity;
import com.torravan.android.common.commonlib.legacy.view.ProgressView;
import com.torravan.android.common.commonlib.legacy.util.ToastUtils;
import com.torravan.android.common.commonlib.theme.IconResolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BrowserActivity extends CommonBaseActivity implements ProgressView, OperationButtonController, WebBrowserHost {

    private ProgressBar progressBar;
    /**
     * When true, the progress bar fades in and out as its visibility changes; read from the
     * "use_anim" extra.
     */
    private boolean useAnim = false;
    private boolean useSwipe = false;
    protected String title = "";
    /**
     * Read from the "swipe_mode" extra in initBrowser; nothing in this class reads it afterwards.
     */
    private int swipeMode = 0;
    // 0: follow sensor, 1: portrait, 2: landscape
    private int orientation = 1;

    /**
     * Weak, so this activity does not keep the fragment alive; every reader must handle get()
     * returning null.
     */
    private WeakReference<BrowserFragment> browserFragmentRef;

    /**
     * Tracks the last setProgress/hideProgress call, even when the progress bar view is absent.
     */
    public boolean progressVisible = false;
    /**
     * From the "hide_more" extra; when true, the overflow trigger is made invisible, so the popup
     * menu cannot be opened.
     */
    private boolean hideMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so any setup it does is in place before the base class
        // builds its layout.
        onPreCreate();
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 11) {
            // Applied only on API 11 and later; the soft keyboard then does not resize or pan the
            // window.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    protected void initBrowser() {
        // Locals default to "absent"; if the Intent is null, they stay so and the URL check below
        // finishes the activity.
        String url = null;
        String title = null;
        boolean showToolbar = false;
        String referer = null;
        long adId = 0;
        String packageName = null;
        boolean userWebviewTitle = false;
        boolean isFromAppAd = false;
        int appAdFrom = 0;
        String downloadUrl = null;
        String downloadAppName = null;
        String downloadAppExtra = null;
        String downloadAppLogExtra = null;
        boolean noHwAcceleration = false;
        String gdLabel = null;
        String gdExtJson = null;
        String webviewTrackKey = null;
        String wapHeaders = null;
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getDataString();
            title = intent.getStringExtra("title");
            showToolbar = intent.getBooleanExtra("show_toolbar", false);
            useAnim = intent.getBooleanExtra("use_anim", false);
            useSwipe = intent.getBooleanExtra("use_swipe", false);
            swipeMode = intent.getIntExtra("swipe_mode", 0);
            referer = intent.getStringExtra("referer");
            orientation = intent.getIntExtra("orientation", 1);
            boolean force_portrait = intent.getBooleanExtra("force_portrait", false);
            adId = intent.getLongExtra("ad_id", 0);
            // Ads switch to sensor orientation unless portrait is forced, overriding any
            // "orientation" extra: orientation=2, ad_id=5, force_portrait=false gives 0 (sensor).
            if(adId > 0L && !force_portrait){
                orientation = 0;
            }
            packageName = intent.getStringExtra("bundle_app_package_name");
            userWebviewTitle = intent.getBooleanExtra("bundle_user_webview_title", false);
            isFromAppAd = intent.getBooleanExtra("bundle_is_from_app_ad", false);
            appAdFrom = intent.getIntExtra("bundle_app_ad_from", 0);
            downloadUrl = intent.getStringExtra("bundle_download_url");
            downloadAppName = intent.getStringExtra("bundle_download_app_name");
            downloadAppExtra = intent.getStringExtra("bundle_download_app_extra");
            downloadAppLogExtra = intent.getStringExtra("bundle_download_app_log_extra");
            noHwAcceleration = intent.getBooleanExtra("bundle_no_hw_acceleration", false);
            gdLabel = intent.getStringExtra("gd_label");
            gdExtJson = intent.getStringExtra("gd_ext_json");
            webviewTrackKey = intent.getStringExtra("webview_track_key");
            wapHeaders = intent.getStringExtra("wap_headers");
            hideMore = intent.getBooleanExtra("hide_more", false);
        }
        // Orientation is requested before the base class initialises the browser views.
        applyOrientation(orientation);
        super.initBrowser();
        // Swipe is set only after super.initBrowser, so the base class setup cannot override it.
        setSwipeEnabled(useSwipe);

        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.ss_title_browser);
        }

        this.title = title;
        this.titleView.setText(title);

        // The title is already set before this check, so an invalid URL briefly shows the screen
        // with its title and then finishes.
        if(!UrlValidator.isValidUrl(url)){
            finish();
            return;
        }

        Bundle args = new Bundle();
        args.putString("bundle_url", url);
        args.putBoolean("show_toolbar", showToolbar);
        args.putBoolean("bundle_user_webview_title", userWebviewTitle);
        // Optional values are put in the arguments only when present, so the fragment can tell a
        // missing key from an empty value.
        if (!StringUtils.isEmpty(webviewTrackKey)){
            args.putString("webview_track_key", webviewTrackKey);
        }
        if(!StringUtils.isEmpty(referer)){
            args.putString("referer", referer);
        }
        if(adId > 0){
            args.putLong("ad_id", adId);
        }
        if(!StringUtils.isEmpty(packageName)){
            args.putString("package_name", packageName);
        }
        if(noHwAcceleration){
            args.putBoolean("bundle_no_hw_acceleration", noHwAcceleration);
        }
        if(!StringUtils.isEmpty(gdLabel)){
            args.putString("gd_label", gdLabel);
        }
        if(!StringUtils.isEmpty(gdExtJson)){
            args.putString("gd_ext_json", gdExtJson);
        }

        if (!StringUtils.isEmpty(downloadAppLogExtra)) {
            args.putString("bundle_download_app_log_extra", downloadAppLogExtra);
        }
        // Download details are passed as a group, and only for app ads that have a download URL;
        // the log extra above is passed on its own.
        if(isFromAppAd && !StringUtils.isEmpty(downloadUrl)){
            args.putString("bundle_download_url", downloadUrl);
            args.putString("bundle_download_app_name", downloadAppName);
            args.putBoolean("bundle_is_from_app_ad", isFromAppAd);
            args.putInt("bundle_app_ad_from", appAdFrom);
            args.putString("bundle_download_app_extra", downloadAppExtra);
        }
        if (!StringUtils.isEmpty(wapHeaders)) {
            args.putString("wap_headers", wapHeaders);
        }
        BrowserFragment fragment = createBrowserFragment();
        // The reference is created even if the factory returned null, so later get() calls simply
        // yield null.
        browserFragmentRef = new WeakReference<>(fragment);
        if (fragment != null) {
            fragment.setHostedByActivity(true);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only a support Fragment can be attached; otherwise an empty transaction is committed and
        // the screen has no page.
        if(fragment instanceof Fragment){
            Fragment frg = (Fragment) fragment;
            frg.setArguments(args);
            // A fragment already under the tag, for example one restored after recreation, is
            // replaced rather than stacked beside a second copy.
            if(getSupportFragmentManager().findFragmentByTag("browser_fragment_tag") == null){
                ft.add(R.id.browser_fragment, frg, "browser_fragment_tag");
            } else {
                ft.replace(R.id.browser_fragment, frg, "browser_fragment_tag");
            }
        }
        // Allows committing after state has been saved, at the cost that this transaction may be
        // lost on restore.
        ft.commitAllowingStateLoss();

        backButton.setOnClickListener(toolbarClickListener);
        titleBar.setRightTextDrawableRes(IconResolver.resolve(R.drawable.material_ic_more_vert));
        closeButton = titleBar.addButton(R.id.close_all_webpage, IconResolver.resolve(R.drawable.material_ic_clear), null, null);
        // The close button starts hidden; onBackPressed reveals it.
        ViewUtils.setViewVisibility(closeButton, View.GONE);
        rightTextView.setOnClickListener(toolbarClickListener);
        closeButton.setOnClickListener(toolbarClickListener);
        // the parsed result is not used, the JSON is only checked
        if(!StringUtils.isEmpty(gdLabel) && !StringUtils.isEmpty(gdExtJson)){
            try {
                new JSONObject(gdExtJson);
            } catch (Exception e) {
            }
        }

        if(hideMore){
            rightTextView.setVisibility(View.INVISIBLE);
        }

        this.progressBar = (ProgressBar) findViewById(R.id.ss_htmlprogessbar);
        // Raises the progress bar 4dp so it draws above the content below it.
        ViewCompat.setElevation(progressBar, ViewUtils.dip2Px(this, 4.0F));
    }

    /**
     * Values outside 0 to 2 fall back to sensor orientation, the same as 0.
     */
    public void applyOrientation(int orientation) {
        switch (orientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
        }
    }

    @Override
    public void setProgress(int percent) {
        progressVisible = true;
        if (progressBar != null) {
            progressBar.setProgress(percent);
            if (progressBar.getVisibility() != View.VISIBLE) {
                if (useAnim) {
                    Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    progressBar.startAnimation(anim);
                }
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideProgress() {
        progressVisible = false;
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                if (useAnim) {
                    Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
                    progressBar.startAnimation(anim);
                }
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isProgressVisible() {
        return progressVisible;
    }

    /**
     * Gets the factory from the service container; returns null when no factory is registered,
     * which leaves initBrowser with no fragment to attach.
     */
    protected BrowserFragment createBrowserFragment() {
        BrowserFragmentFactory factory = ServiceContainer.getService(BrowserFragmentFactory.class);
        return factory != null ? factory.newBrowserFragment() : null;
    }

    /**
     * View ids of operation buttons turned off via setOperationButtonVisible; null until the first
     * hide.
     */
    private List<Integer> hiddenButtonIds;

    /**
     * Maps the string keys used by setOperationButtonVisible to view ids, which are also the
     * overflow menu item ids.
     */
    protected enum OperationButton {
        refresh(R.id.refresh, "refresh"),//刷新
        copylink(R.id.copylink, "copylink"),//复制链接
        openwithbrowser(R.id.openwithbrowser, "openwithbrowser");//浏览器打开

        public int viewId;
        public String key;

        OperationButton(int viewId, String key) {
            this.viewId = viewId;
            this.key = key;
        }
    }

    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.right_text) {
                try {
                    // A new popup is built on every tap, so the current hidden-id list always
                    // applies; any failure is swallowed and no menu appears.
                    PopupMenu menu = new PopupMenu(BrowserActivity.this, rightTextView);
                    menu.inflate(R.menu.browser_more);
                    menu.setOnMenuItemClickListener(menuItemClickListener);
                    Menu menuList = menu.getMenu();
                    hideMenuItem(menuList, OperationButton.refresh.viewId);
                    hideMenuItem(menuList, OperationButton.copylink.viewId);
                    hideMenuItem(menuList, OperationButton.openwithbrowser.viewId);
                    // Shown only if at least one item is left after hiding, so hiding all three
                    // buttons makes the tap do nothing.
                    if (menuList.hasVisibleItems())
                        menu.show();
                } catch (Throwable t) {
                }

            } else if (i == R.id.back) {
                onBackPressed();

            } else if (i == R.id.close_all_webpage) {
                closeActivity();

            }
        }
    };

    PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Uses the web view's current URL, so actions apply to the page the user has navigated
            // to, not to the URL the activity was launched with.
            WebView webview = getCurrentWebView();

            if (webview != null) {
                int itemId = item.getItemId();
                String pageUrl = webview.getUrl();
                if(itemId == R.id.openwithbrowser) {
                    openInExternalBrowser(pageUrl);
                } else if(itemId == R.id.copylink) {
                    copyLink(pageUrl);
                } else if(itemId == R.id.refresh){
                    refreshWebPage();
                }
            }
            // Reports the item as handled even when there is no active web view and nothing
            // happened.
            return true;
        }
    };
    /**
     * 刷新网页
     **/
    void refreshWebPage() {
        BrowserFragment fragment = null;
        if (browserFragmentRef != null) {
            fragment = browserFragmentRef.get();
        }
        // Refreshes only when the fragment still exists and reports itself active; otherwise it
        // does nothing.
        if (fragment != null && fragment.isActive()) {
            fragment.refresh();
        }
    }

    /**
     * close Activity
     **/
    @Override
    protected void closeActivity() {
        finish();
    }

    /**
     * 复制链接
     **/
    void copyLink(String originUrl) {
        if (!StringUtils.isEmpty(originUrl)) {
            // Copies with an empty label; the toast confirms only after a non-empty URL was
            // copied.
            ClipboardUtils.copyText(this, "", originUrl);
            ToastUtils.showToast(this, R.string.toast_copylink_success);
        }
    }

    /**
     * 浏览器中打开
     **/
    void openInExternalBrowser(String originUrl) {
        if (!StringUtils.isEmpty(originUrl)) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(originUrl));
                // An ACTION_VIEW intent lets the system pick an app for the URL; if none can
                // handle it, the exception is swallowed.
                intent.setAction("android.intent.action.VIEW");
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    void hideMenuItem(Menu menu, int id) {
        // Items are hidden only when their id was recorded as hidden; with no list, every menu
        // item stays visible.
        if (menu != null && hiddenButtonIds != null && !hiddenButtonIds.isEmpty()) {
            if (hiddenButtonIds.contains(id)) {
                MenuItem item = menu.findItem(id);
                if (item != null) {
                    item.setVisible(false);
                }
            }
        }
    }

    @Override
    public void setOperationButtonVisible(String key, int visible) {
        // Resolves the key through OperationButton; an empty or unknown key leaves resId at -1 and
        // returns with no change.
        if (StringUtils.isEmpty(key)) {
            return;
        }
        int resId = -1;
        for (OperationButton button : OperationButton.values()) {
            if (key.equals(button.key)) {
                resId = button.viewId;
                break;
            }
        }
        if (resId <= 0) {
            return;
        }
        // Only 1 means visible; any other value hides. Example: ("copylink", 0) gives GONE and
        // adds R.id.copylink to the hidden list.
        int realVisible = visible == 1 ? View.VISIBLE : View.GONE;
        View componentView = findViewById(resId);
        ViewUtils.setViewVisibility(componentView, realVisible);
        if (realVisible == View.VISIBLE) {
            if (hiddenButtonIds != null) {
                // The cast selects remove(Object); without it the id would be treated as a list
                // index.
                hiddenButtonIds.remove((Integer) resId);
            }
        } else {
            if (hiddenButtonIds == null) {
                hiddenButtonIds = new ArrayList<>();
            }
            // Duplicate ids are skipped, so one remove call is enough to unhide.
            if (!hiddenButtonIds.contains(resId)) {
                hiddenButtonIds.add(resId);
            }
        }
    }

    @Override
    public void onSwipeBack() {
        // After a swipe-back, swiping is turned off, so the gesture cannot fire again on this
        // screen.
        setSwipeEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    View closeButton;

    /**
     * Returns null if the fragment was never created, has been collected, or is not active.
     */
    WebView getCurrentWebView() {
        BrowserFragment fragment = null;
        if (browserFragmentRef != null) {
            fragment = browserFragmentRef.get();
        }
        WebView webview = null;
        if (fragment != null && fragment.isActive()) {
            webview = fragment.getWebView();
        }
        return webview;
    }

    @Override
    public void onBackPressed() {
        // Unless web-view back is skipped, the first back press reveals the close button 300ms
        // later, giving a way to leave with one tap.
        if (!skipWebViewBack) {
            if (closeButton != null && closeButton.getVisibility() != View.VISIBLE) {
                closeButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        }
        WebView wv = getCurrentWebView();
        // Steps back through page history first; for example, after A then B, back returns to A,
        // and another back with no history closes the activity.
        if (!skipWebViewBack && wv != null && wv.canGoBack()) {
            wv.goBack();
        } else {
            closeActivity();
        }
    }
}
