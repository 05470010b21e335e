/*
 * Loads URLs into a WebView through one loader chosen once, when the class initializes. On KitKat
 * and above, "javascript:" URLs run through evaluateJavascript, and every other case goes to
 * loadUrl. Errors from the WebView are swallowed.
 */
package com.torravan.android.common.businesslib.common.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

import com.selrenia.buildtools.fixer.IFixer;

public class WebViewLoader {

    /**
     * Shared by every load call and set only in the static block below.
     */
    static BasicWebViewLoader loader;

    private static volatile IFixer iFixer;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            loader = new JsWebViewLoader();
        } else {
            loader = new BasicWebViewLoader();
        }
    }

    public static void load(WebView webView, String url) {
        IFixer fixer = iFixer;
        if (fixer != null && fixer.fix("a", "(Landroid/webkit/WebView;Ljava/lang/String;)V", null, new Object[]{webView, url}) != null) {
            return;
        }
        loader.load(webView, url);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class JsWebViewLoader extends BasicWebViewLoader {
        private static volatile IFixer iFixer;

        private JsWebViewLoader() {
            super();
        }

        @Override
        public void load(WebView webView, String url) {
            IFixer fixer = iFixer;
            if (fixer != null && fixer.fix("a", "(Landroid/webkit/WebView;Ljava/lang/String;)V", this, new Object[]{webView, url}) != null) {
                return;
            }

            if (webView == null) {
                return;
            }
            boolean handled = false;
            // Only a non-null URL that starts with "javascript:" is evaluated.
            if (!(url == null || !url.startsWith("javascript:"))) {
                try {
                    // The whole string, prefix included, is passed to evaluateJavascript, and the
                    // null callback discards the result.
                    webView.evaluateJavascript(url, null);
                    handled = true;
                } catch (Throwable th) {
                    boolean isIllegalState = th instanceof IllegalStateException;
                }
            }
            // fall back to loadUrl when the script was not evaluated
            if (!handled) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable e) {

                }
            }
        }
    }

    /**
     * With a null WebView the call returns without loading, and any Throwable from loadUrl is
     * swallowed, so failures never reach the caller.
     */
    private static class BasicWebViewLoader {
        private static volatile IFixer iFixer;

        public void load(WebView webView, String url) {
            IFixer fixer = iFixer;
            if (fixer != null && fixer.fix("a", "(Landroid/webkit/WebView;Ljava/lang/String;)V", this, new Object[]{webView, url}) != null) {
                return;
            }
            if (webView == null) {
                return;
            }
            try {
                webView.loadUrl(url);
            } catch (Throwable th) {

            }
        }
    }
}
