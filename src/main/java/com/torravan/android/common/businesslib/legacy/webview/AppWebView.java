package com.torravan.android.common.businesslib.legacy.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dratafen.base.net.config.NetConfig;

import java.util.Map;

/**
 * The app's web view: http(s) pages it loads get the app's URL rules (NetConfig.processUrl, e.g.
 * the host the kids API is pointed at) applied, so callers load through it unchanged.
 */
public class AppWebView extends WebView {

    public AppWebView(Context context) {
        super(context);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String process(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return NetConfig.getInstance(getContext()).processUrl(url);
        }
        return url;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(process(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(process(url), additionalHttpHeaders);
    }
}
