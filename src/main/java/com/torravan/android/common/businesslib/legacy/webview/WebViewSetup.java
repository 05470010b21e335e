package com.torravan.android.common.businesslib.legacy.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Applies the settings every in-app page uses: JavaScript and DOM storage on, zoom controls off,
 * wide viewport, mixed content allowed for the app's own http assets, and a software layer when
 * hardware acceleration is turned off for the page.
 */
public class WebViewSetup {
    /** The placeholder in the server's ad script template that takes the ad id. */
    static final String AD_ID_PLACEHOLDER = "{{ad_id}}";

    private final Context context;
    private boolean hardwareAcceleration = true;

    private WebViewSetup(Context context) {
        this.context = context;
    }

    public static WebViewSetup with(Context context) {
        return new WebViewSetup(context);
    }

    public WebViewSetup setHardwareAccelerationEnabled(boolean enabled) {
        this.hardwareAcceleration = enabled;
        return this;
    }

    public void apply(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (context != null) {
            settings.setDatabasePath(context.getDir("webview_db", Context.MODE_PRIVATE).getPath());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (!hardwareAcceleration) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /** The template with the ad id filled in, as a javascript: URL; empty for no template. */
    public static String buildAdScript(String template, long adId) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        String script = template.replace(AD_ID_PLACEHOLDER, String.valueOf(adId));
        return script.startsWith("javascript:") ? script : "javascript:" + script;
    }
}
