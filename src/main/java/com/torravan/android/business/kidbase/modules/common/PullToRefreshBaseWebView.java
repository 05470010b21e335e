/*
 * Wraps an AppWebView in the pull-to-refresh container so that a vertical pull reloads the page.
 * Every constructor runs init, which attaches three things: the shared reload listener, a chrome
 * client that calls f() once loading reaches 100 percent, and a delegating web view client. The
 * web view is built through the b(Context, AttributeSet) override, which picks ScrollWebView on
 * API 9 and later. atTop is written only in b(), and ScrollWebView's overScrollBy reads it, so
 * whether overscroll is forwarded depends on when b() last ran.
 */
package com.torravan.android.business.kidbase.modules.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torravan.android.R;
import com.torravan.android.common.businesslib.legacy.webview.DelegatingWebViewClient;
import com.torravan.android.common.businesslib.legacy.webview.AppWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshBaseWebView extends PullToRefreshBase {
    /**
     * Holds no state and only reloads whatever web view the callback hands it, so every instance
     * of this class can share the one static listener.
     */
    private static final PullToRefreshBase.c<AppWebView> refreshListener = new PullToRefreshBase.c<AppWebView>() {
        @Override
        public void a(com.handmark.pulltorefresh.library.b_2<AppWebView> refreshView) {
            refreshView.getRefreshableView().reload();
        }
    };
    protected boolean atTop;
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the final progress value leads to f(); every intermediate progress update is
            // ignored.
            if (newProgress == 100) {
                PullToRefreshBaseWebView.this.f();
            }

        }
    };
    private final WebViewClient webViewClient = new DelegatingWebViewClient();

    @Override
    protected View b(Context context, AttributeSet attrs) {
        return this.createRefreshableView(context, attrs);
    }

    public PullToRefreshBaseWebView(Context context) {
        super(context);
        this.init();
    }

    public PullToRefreshBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public PullToRefreshBaseWebView(Context context, Mode mode) {
        super(context, mode);
        this.init();
    }

    public PullToRefreshBaseWebView(Context context, Mode mode, a_2 type) {
        super(context, mode, type);
        this.init();
    }

    /**
     * The casts to AppWebView hold because createRefreshableView returns either AppWebView or its
     * ScrollWebView subclass.
     */
    private void init() {
        this.setOnRefreshListener(refreshListener);
        ((AppWebView)this.getRefreshableView()).setWebChromeClient(this.chromeClient);
        ((AppWebView)this.getRefreshableView()).setWebViewClient(this.webViewClient);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected AppWebView createRefreshableView(Context context, AttributeSet attrs) {
        AppWebView webView;
        // overScrollBy exists only from API 9 (GINGERBREAD), so older devices get a plain
        // AppWebView with no overscroll forwarding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView = new PullToRefreshBaseWebView.ScrollWebView(context, attrs);
        } else {
            webView = new AppWebView(context, attrs);
        }

        webView.setId(R.id.webview);
        return webView;
    }

    @Override
    protected boolean a() {
        // Content height is scaled by getScale() to match scrollY. For example, height 1000 at
        // scale 1.5 gives 1500, and with a 600-pixel-tall view the result turns true once scrollY
        // reaches 900.
        float scrollTotal = ((AppWebView)this.getRefreshableView()).getContentHeight();
        int found = (int)Math.floor(scrollTotal * ((AppWebView)this.getRefreshableView()).getScale());
        int max = ((AppWebView)this.getRefreshableView()).getScrollY();
        return max >= found - ((AppWebView)this.getRefreshableView()).getHeight();
    }

    @Override
    protected boolean b() {
        // Cached for ScrollWebView.overScrollBy; it is true only when the page is scrolled to
        // exactly zero.
        this.atTop = ((AppWebView)this.getRefreshableView()).getScrollY() == 0;
        return this.atTop;
    }

    @Override
    protected void a(Bundle savedInstanceState) {
        // The container's own state is restored by super first, then the web view restores from
        // the same Bundle.
        super.a(savedInstanceState);
        ((AppWebView)this.getRefreshableView()).restoreState(savedInstanceState);
    }

    @Override
    protected void b(Bundle saveState) {
        // Mirrors the restore order: super writes the container state, then the web view writes
        // into the same Bundle.
        super.b(saveState);
        ((AppWebView)this.getRefreshableView()).saveState(saveState);
    }

    @TargetApi(9)
    final class ScrollWebView extends AppWebView {
        public ScrollWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The web view's own overscroll result is always returned unchanged; the forwarding
            // below does not alter it.
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // While the page is at its top, hand the overscroll on to the pull-to-refresh container.
            if (PullToRefreshBaseWebView.this.atTop) {
                com.handmark.pulltorefresh.library.d.a(PullToRefreshBaseWebView.this, deltaX, scrollX, deltaY, scrollY, this.getOverScrollRange(), 2, 1.5F, isTouchEvent);
            }

            return returnValue;
        }

        private int getOverScrollRange() {
            float scrollTotal = ((AppWebView)PullToRefreshBaseWebView.this.getRefreshableView()).getContentHeight();
            // Scaled content height minus the visible inner height, clamped at zero. For example,
            // content 800 at scale 1.0 in a view 1000 tall with 20 padding top and bottom gives
            // max(0, 800 - 960) = 0.
            int mOverscrollDistance = Math.max(0, (int)Math.floor(scrollTotal * ((AppWebView)PullToRefreshBaseWebView.this.getRefreshableView()).getScale()) - (this.getHeight() - this.getPaddingBottom() - this.getPaddingTop()));
            return mOverscrollDistance;
        }
    }
}
