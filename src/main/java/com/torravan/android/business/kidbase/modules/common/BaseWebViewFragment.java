/*
 * Shows a web page in a browser fragment, with an optional colored cover and a loading indicator
 * on top. onCreateView finds the cover, the indicator and its container. onActivityCreated then
 * reads the fragment arguments, shows or hides the cover, and has the subclass start loading
 * through loadContent. The page callbacks show the indicator while the first page loads and hide
 * it once that page finishes. hideCover fades the cover out.
 */
package com.torravan.android.business.kidbase.modules.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.base.app.webbridge.JsBridge;
import com.torravan.android.business.kidbase.base.ui.LoadingFlashView;
import com.torravan.android.common.businesslib.legacy.browser.BrowserFragment;
import com.torravan.android.common.businesslib.legacy.webview.AppWebView;

public abstract class BaseWebViewFragment extends BrowserFragment implements BrowserFragment.BrowserFragmentCallback {

    protected String pageKey;
    protected String url;
    protected long startTime;
    private View coverView;
    private FrameLayout containerView;
    protected boolean userCover = false;
    private boolean loadingVisible = true;
    private boolean loadFinished = false;
    private LoadingFlashView loadingView;
    /**
     * ARGB color for the cover. When arguments exist, it is replaced by the cover_color argument,
     * which defaults to 0xFFFFFF.
     */
    private int coverColor = 0x0FFFFFFF;
    private boolean firstLoad = true;

    public BaseWebViewFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.au;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        this.coverView = v.findViewById(R.id.hq);
        this.containerView = (FrameLayout) v.findViewById(R.id.hr);
        this.loadingView = (LoadingFlashView) v.findViewById(R.id.hs);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The callback and the argument fields are set before super.onActivityCreated, so whatever
        // the base class runs during that call already sees them.
        this.setCallback(this);
        if (getArguments() != null) {
            pageKey = getArguments().getString("key");
            url = getArguments().getString("url");
            userCover = getArguments().getBoolean("user_cover", false);
            coverColor = getArguments().getInt("cover_color", 0xFFFFFF);
        }
        super.onActivityCreated(savedInstanceState);

        // The cover is only shown when its RGB part is not plain white
        if (this.isUserCover() && ((coverColor & 0xFFFFFF) ^ 0xFFFFFF) != 0) {
            // Example: 0xFF000000 masks to 0x000000, and XOR with 0xFFFFFF gives 0xFFFFFF, which
            // is nonzero, so the cover shows. The default 0xFFFFFF masks and XORs to 0, so the
            // cover is hidden.
            this.coverView.setBackgroundColor(coverColor);
            ViewUtils.setViewVisibility(this.coverView, View.VISIBLE);
        } else {
            this.coverView.setVisibility(View.GONE);
        }

        this.recordStartTime();
    }

    @Override
    protected AppWebView findWebView(View parent) {
        AppWebView webView = (AppWebView) parent.findViewById(R.id.hl);

        // Any error from enabling JavaScript is swallowed, so DOM storage is still enabled and the
        // view is still returned.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Throwable ignored) {
        }
        webView.getSettings().setDomStorageEnabled(true);
        return webView;
    }

    public void hideCover() {
        // A cover that is not visible returns here, so repeated calls do not restart the 400 ms
        // fade.
        if (this.coverView.getVisibility() != View.VISIBLE) {
            return;
        } else {
            ViewUtils.setViewVisibility(this.coverView, View.GONE);
            Animation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(400L);
            this.coverView.startAnimation(animation);
        }
    }

    @Override
    protected void initWebBridge() {
        // The bridge is built once and then reused. Because this fragment is cast to ImageViewer,
        // a subclass that does not implement that interface fails here with ClassCastException.
        // The message queue is chosen by the page key read in onActivityCreated.
        if (this.jsBridge == null) {
            JsBridge jsBridge = new JsBridge(AppConfig.getInstance(), this.getActivity());
            jsBridge.setImageViewer((com.torravan.android.foundation.image.viewer.ImageViewer) this);
            jsBridge.setWebView(this.webView);
            jsBridge.setFragment((Fragment) this);
            jsBridge.parseMessageQueue(this.pageKey);
            this.jsBridge = jsBridge;
        }

    }

    /**
     * startTime is taken after loadContent returns, so it does not include the time spent inside
     * that call.
     */
    void recordStartTime() {
        this.loadContent();
        this.startTime = System.currentTimeMillis();
    }

    protected boolean isUserCover() {
        return this.userCover;
    }

    @Override
    public void onPageStarted() {
        if (firstLoad) {
            firstLoad = false;
        }
        // The indicator shows only until the first onPageFinished clears loadingVisible. Later loads
        // show no indicator.
        if (this.loadingVisible) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.containerView.setVisibility(View.VISIBLE);
            this.loadingView.show();
        }
    }

    @Override
    public void onPageFinished() {
        // Only the first finished page hides the views. Later finishes only set loadFinished.
        if (this.loadingVisible) {
            this.loadingView.setVisibility(View.GONE);
            this.containerView.setVisibility(View.GONE);
            this.loadingVisible = false;
        }

        this.loadFinished = true;
    }

    public abstract void loadContent();

    @Override
    public void onError(int errorCode) {
    }
}
