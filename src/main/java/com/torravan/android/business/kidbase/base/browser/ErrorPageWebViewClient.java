/*
 * Sends page navigation to activities where it can and covers the WebView with an error tip view
 * when a load fails. A non-empty url for which BrowserLauncher builds an Intent is started as an
 * activity instead of loading in the page. During a load, onPageStarted clears errorCode,
 * onReceivedError records the code and shows the overlay, and onPageFinished hides the overlay
 * only when no error was recorded. The overlay is built once and reused for later errors; it
 * swallows touches and reloads the page on click. Each method first asks the static fixer, and a
 * non-null result from it replaces the method's own body.
 */
package com.torravan.android.business.kidbase.base.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.TipViewAttacher;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.util.ResourceMapper;

public class ErrorPageWebViewClient extends WebViewClient {
    /**
     * When set, each method passes its name, descriptor and arguments to this fixer and skips its
     * own body if a non-null result comes back.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Overlay created on the first error and kept after hiding, so later errors reuse it instead
     * of adding another child view.
     */
    View errorView;
    /**
     * Error code of the current load; 0 means no error, which is the condition onPageFinished
     * checks before hiding the overlay.
     */
    int errorCode;
    /**
     * True from onPageStarted until onPageFinished, so a second onPageStarted in between does not
     * clear an error already recorded.
     */
    private boolean pageLoading;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("shouldOverrideUrlLoading", "(Landroid/webkit/WebView;Ljava/lang/String;)Z", this, new Object[]{webView, url});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // A null or empty url is left to the WebView's default handling.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = BrowserLauncher.buildIntent(ActivityTracker.getCurrentActivity(), Uri.parse(url));
        // With no Intent for this url, returning false lets the WebView load it in place.
        if (intent == null) {
            return false;
        }
        // Returning true stops the WebView from loading the url itself, since the started activity
        // handles it.
        ActivityTracker.getTopActivity().startActivity(intent);
        return true;
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onPageStarted", "(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V", this, new Object[]{webView, url, favicon}) == null) {
            // Only the first start of a load clears the previous error code.
            if (!this.pageLoading) {
                this.errorCode = 0;
                this.pageLoading = true;
            }
        }
    }

    public void onPageFinished(WebView webView, String url) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onPageFinished", "(Landroid/webkit/WebView;Ljava/lang/String;)V", this, new Object[]{webView, url}) == null) {
            this.pageLoading = false;
            // An error recorded during this load keeps the overlay shown; for example,
            // onReceivedError with -2 sets errorCode to -2, so the finish that follows leaves the
            // overlay visible.
            if (this.errorView != null && this.errorCode == 0) {
                hideErrorView(this.errorView);
            }
        }
    }

    public void onReceivedError(WebView webView, int code, String description, String failingUrl) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onReceivedError", "(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V", this, new Object[]{webView, Integer.valueOf(code), description, failingUrl}) == null) {
            // Every reported error goes through showErrorView, which skips a repeat of the code
            // already shown while the overlay is attached.
            showErrorView(webView, code);
        }
    }

    private void showErrorView(WebView webView, int code) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Landroid/webkit/WebView;I)V", this, new Object[]{webView, Integer.valueOf(code)}) == null) && webView != null && webView.getContext() != null) {
            // Proceeds for a new code, a missing overlay or a detached one; the same code on an
            // attached overlay does nothing.
            if (code != this.errorCode || this.errorView == null || this.errorView.getParent() == null) {
                Context context = webView.getContext();
                if (this.errorView == null) {
                    // First error only: TipViewAttacher builds the tip view with 1025 and a click
                    // handler that clears errorCode and reloads the WebView holding the overlay.
                    this.errorView = TipViewAttacher.addTipView(context, webView, 1025, new View.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        public void onClick(View view) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                                // Reset so the reloaded page's onPageFinished hides the overlay,
                                // and so a repeat of the same error code is shown again.
                                ErrorPageWebViewClient.this.errorCode = 0;
                                ((WebView) ErrorPageWebViewClient.this.errorView.getParent()).reload();
                            }
                        }
                    });
                    // Consume touches so they do not reach the page underneath the error view
                    this.errorView.setOnTouchListener(new View.OnTouchListener() {
                        private static volatile IFixer __fixer_ly06__;

                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer != null) {
                                FixerResult fix = iFixer.fix("onTouch", "(Landroid/view/View;Landroid/view/MotionEvent;)Z", this, new Object[]{view, motionEvent});
                                if (fix != null) {
                                    return ((Boolean) fix.value).booleanValue();
                                }
                            }
                            // Returning true consumes every touch event on the overlay.
                            return true;
                        }
                    });
                    // Added only if TipViewAttacher left it unattached, sized to the WebView's
                    // current width and height.
                    if (this.errorView.getParent() == null) {
                        webView.addView(this.errorView, webView.getWidth(), webView.getHeight());
                    }
                }
                // Recorded so that a later call with the same code is skipped by the check above.
                this.errorCode = code;
                updateErrorViewBackground();
                this.errorView.setVisibility(View.VISIBLE);
                // The sound plays each time the overlay is shown for a new code or re-attached.
                KidSoundPlayer.getInstance().playSound("ggl_nonet");
            }
        }
    }

    /**
     * Applies the themed background color and centers a RelativeLayout's content; does nothing
     * when the overlay is absent or detached, or when its context is a BaseActivity whose view is
     * no longer valid.
     */
    void updateErrorViewBackground() {
        BaseActivity baseActivity;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) && this.errorView != null && this.errorView.getParent() != null) {
            if (this.errorView.getContext() != null) {
                // Contexts that are not a BaseActivity skip the validity check and still get the
                // background.
                if (!(this.errorView.getContext() instanceof BaseActivity)) {
                    baseActivity = null;
                } else {
                    baseActivity = (BaseActivity) this.errorView.getContext();
                }
                if (baseActivity != null && !baseActivity.isViewValid()) {
                    return;
                }
            }
            BaseApplication application = BaseApplication.getInstance();
            this.errorView.setBackgroundColor(ResourceMapper.resolveColor(application, R.color.ad, false));
            if (this.errorView instanceof RelativeLayout) {
                ((RelativeLayout) this.errorView).setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Hides with GONE rather than removing, so the same attached view serves the next error.
     */
    private void hideErrorView(View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            if (view != null) {
                this.errorView.setVisibility(View.GONE);
            }
        }
    }
}
