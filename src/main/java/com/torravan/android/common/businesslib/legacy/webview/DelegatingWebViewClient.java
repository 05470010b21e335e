/*
 * Forwards page-start, page-finish, error and URL-loading callbacks from a WebView to a
 * WebViewClient obtained from the WebViewProvider service. Each override first offers the call to
 * the static __fixer_ly06__ hook; a non-null FixerResult ends the method, and in
 * shouldOverrideUrlLoading its value becomes the answer. Without a hook result the call goes to
 * the delegate. When no delegate was found, each callback does nothing and URL loading is not
 * overridden.
 */
package com.torravan.android.common.businesslib.legacy.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.WebViewProvider;

public class DelegatingWebViewClient extends WebViewClient {
  private volatile static IFixer __fixer_ly06__;

  /**
   * Stays null if the service lookup returned null; every override checks it before forwarding.
   */
  private WebViewClient delegate;

  /**
   * The delegate is looked up only here, so a client the provider hands out after construction is
   * never used by this instance.
   */
  public DelegatingWebViewClient() {
    WebViewProvider webViewManager = ServiceContainer.getService(WebViewProvider.class);
    if (webViewManager != null) {
      delegate = webViewManager.getWebViewClient();
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer
        .fix("onPageStarted", "(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V", this,
            new Object[]{view, url, favicon}) != null) {
      return;
    }

    if (delegate != null) {
      delegate.onPageStarted(view, url, favicon);
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer
        .fix("onPageFinished", "(Landroid/webkit/WebView;Ljava/lang/String;)V", this, new Object[]{view, url}) != null) {
      return;
    }

    if (delegate != null) {
      delegate.onPageFinished(view, url);
    }

  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer.fix("onReceivedError",
        "(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V", this,
        new Object[]{view, errorCode, description, failingUrl}) != null) {
      return;
    }

    if (delegate != null) {
      delegate.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("shouldOverrideUrlLoading", "(Landroid/webkit/WebView;Ljava/lang/String;)Z", this,
          new Object[]{view, url});
      if (result != null) {
        return (Boolean) result.value;
      }

    }
    // With no delegate this returns false, so the WebView is not told that the URL was handled.
    return delegate != null && delegate.shouldOverrideUrlLoading(view, url);
  }

}
