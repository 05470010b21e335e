/*
 * Hosts a web page in a fragment and routes the page's navigation, loading progress, fullscreen
 * video, file chooser, geolocation prompts and JavaScript-bridge traffic through the inner
 * BrowserWebViewClient and BrowserChromeClient. onCreateView finds the views, and
 * onActivityCreated then reads the arguments: the URL, a referer or extra headers, the cache mode,
 * the ad id and the download fields. Those arguments decide how the page loads and whether a
 * download bar for an advertised app appears. The bar's state comes from two places: a background
 * record lookup (FetchDownloadTask) and live progress callbacks (DownloadProgressListener). Both
 * restyle the same button and progress bar on the main thread. Lifecycle methods report stay and
 * load times, pause and destroy the page, and block network loads once it has been in the
 * background long enough; most methods first offer the call to a static IFixer hook whose non-null
 * result replaces their own body.
 */
package com.torravan.android.common.businesslib.legacy.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.concurrent.TaskExecutor;
import com.dratafen.base.common.webview.WebViewLifecycle;
import com.dratafen.base.module.container.ServiceContainer;
import com.gl.android.common.util.AppToolUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.ui.AbstractFragment;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.SessionCleaner;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.legacy.activity.BaseTitleActivity;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserPage;
import com.torravan.android.common.businesslib.legacy.activity.browser.ProgressCallback;
import com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge;
import com.torravan.android.common.businesslib.legacy.jsbridge.PageStats;
import com.torravan.android.common.businesslib.legacy.util.DownloadHelper;
import com.torravan.android.common.businesslib.legacy.webview.AppWebView;
import com.torravan.android.common.businesslib.legacy.webview.DelegatingWebViewClient;
import com.torravan.android.common.businesslib.legacy.webview.FileChooserChromeClient;
import com.torravan.android.common.businesslib.legacy.webview.WebViewSetup;
import com.torravan.android.common.businesslib.model.Cursor2;
import com.torravan.android.common.businesslib.gecko.OfflineWebLoader;
import com.torravan.android.common.businesslib.service.CommonService;
import com.torravan.android.common.businesslib.weboffline.OfflineResourceHandler;
import com.torravan.android.common.commonbase.permission.PermissionCallback2;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.dialog.DialogListener;
import com.torravan.android.common.uilibrary.dialog.WeakListeners;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.widget.view.FullscreenVideoFrame;
import com.torravan.android.foundation.download.download.DownloadListener2;
import com.torravan.android.foundation.download.download.DownloadManager2;
import com.torravan.android.foundation.download.download.DownloadRecordStore;
import com.torravan.android.foundation.download.download.DownloadTask;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.image.viewer.ImageViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserFragment extends AbstractFragment implements CollectionHelper.CollectionCallback, BrowserPage, JsBridge.JsCallHandler, ImageViewer {
   /**
    * Static hook that most methods check first. When it is set and returns a non-null result for a
    * call, the method skips its own body and, where a value is expected, returns the result's
    * value instead.
    */
   private static volatile IFixer __fixer_ly06__;
   /**
    * Created in onActivityCreated as a CollectionHelper bound to this fragment, so its messages
    * arrive in handleMsg. It also runs the delayed progress hide and the download-progress UI
    * updates. It is null before onActivityCreated, so showProgress, delayHideProgress and progress
    * callbacks depend on that setup having run.
    */
   Handler handler;
   Runnable hideProgressRunnable;
   Context context;
   public WebView webView;
   View customView;
   FullscreenVideoFrame fullscreenFrame;
   WebChromeClient.CustomViewCallback customViewCallback;
   /**
    * Kept in a field as well as installed on the web view, because shouldOverrideUrlLoading,
    * onActivityResult and the fullscreen back listener all call into this same instance.
    */
   BrowserChromeClient chromeClient;
   public PageStats pageStats;
   private Resources resources;
   protected BrowserFragment.BrowserFragmentCallback pageCallback;
   protected String initialUrl;
   View downloadBar;
   ProgressBar progressBar;
   TextView downloadButton;
   /**
    * Download record for the advertised app, once one is known. FetchDownloadTask and progress
    * callbacks set it, and onDestroy clears it. While it is null, a click on the download button
    * starts a fresh download instead of handing the existing record to DownloadRecordStore.
    */
   DownloadTask downloadInfo;
   FetchDownloadTask fetchTask;
   /**
    * One listener instance, registered with DownloadManager2 under whichever download id is
    * current and also handed to the JS bridge. It drops callbacks whose task id differs from the
    * id it last received through setTaskId.
    */
   final BrowserFragment.DownloadProgressListener downloadListener;
   String downloadUrl;
   String downloadSource;
   String downloadAppExtra;
   String downloadLogExtra;
   JSONObject clientLogExtra;
   String packageName;
   /**
    * Where the ad was opened from. onActivityCreated maps 1 to 5 onto downloadSource strings and
    * leaves downloadSource null for any other value.
    */
   int adFrom;
   protected JsBridge jsBridge;
   OfflineResourceHandler resourceCache;
   boolean useWebTitle;
   boolean allowCustomView;
   private String gdLabel;
   private String gdExtJson;
   /**
    * Set through setActive. When true, the host activity finishes after a download dialog is
    * dismissed, or right away when no dialog is shown, but only while historyUpdated is still
    * false.
    */
   boolean finishOnDismiss;
   private DialogListener dialog;
   /**
    * Becomes true on the first doUpdateVisitedHistory callback and never resets, so once the page
    * has navigated, download handling no longer finishes the activity.
    */
   boolean historyUpdated;
   public boolean loadingInProgress;
   AdEventTracker adDownloadHelper;
   private boolean enableAppCache;
   /**
    * True when the page belongs to an ad (positive adId) or carries a gd_label. It gates the
    * stay-time and load-time reports in onPause and the ad stat in onDestroy.
    */
   private boolean enableReport;
   /**
    * Positive only for ad pages and 0 by default. It decides whether non-whitelisted downloads are
    * blocked, whether history updates are tracked, and whether the ad script is injected after
    * each page finishes.
    */
   long adId;
   private JSONObject wapHeaders;
   /**
    * Wall-clock milliseconds at the last onResume. onPause subtracts it from the current time to
    * get the stay duration.
    */
   private long resumeTime;
   /**
    * Shared ActivityHost singleton, fetched in onActivityCreated. It supplies the JS bridge, the
    * web view setup, the download white list, URL interception and the ad script template.
    */
   ActivityHost webViewManager;
   protected boolean useDayNight;
   protected boolean optionFlag;
   String downloadAppName;
   final long timeoutMs = 3000L;

   /**
    * Creates downloadListener here so that the final field exists before any view or bridge needs
    * it. Every flag starts false except allowCustomView, which onActivityCreated later overwrites
    * from the settings.
    */
   public BrowserFragment() {
      this.downloadListener = new BrowserFragment.DownloadProgressListener();
      this.clientLogExtra = null;
      this.useWebTitle = false;
      this.allowCustomView = true;
      this.useDayNight = false;
      this.optionFlag = false;
      this.finishOnDismiss = false;
      this.historyUpdated = false;
      this.loadingInProgress = false;
      this.enableAppCache = false;
      this.adId = 0L;
      this.resumeTime = 0L;
   }

   /**
    * Only records the flag that lets download handling finish the activity; nothing else reacts to
    * it right away.
    */
   @Override
   public void setActive(boolean active) {
      this.finishOnDismiss = active;
   }

   /**
    * Inflates the layout from getLayoutId and finds the web view, the fullscreen frame and the
    * download bar parts. It must run before onActivityCreated, which uses all of them. The bar
    * starts hidden and becomes visible only when the ad download conditions in onActivityCreated
    * hold.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", this, new Object[]{inflater, container, savedInstanceState});
         if (result != null) {
            return (View)result.value;
         }
      }

      View view = inflater.inflate(this.getLayoutId(), container, false);
      this.webView = this.findWebView(view);
      // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY, so the scrollbars draw over the page without
      // reserving padding.
      this.webView.setScrollBarStyle(0);
      this.fullscreenFrame = (FullscreenVideoFrame)view.findViewById(R.id.hm);
      // A back press while video is fullscreen goes to chromeClient.onHideCustomView through
      // FrameBackListener.
      this.fullscreenFrame.setListener(new BrowserFragment.FrameBackListener());
      this.downloadBar = view.findViewById(R.id.hn);
      // consumes clicks so they do not reach the page below the bar
      this.downloadBar.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
         }
      });
      this.progressBar = (ProgressBar)view.findViewById(R.id.ho);
      this.downloadButton = (TextView)view.findViewById(R.id.hp);
      // The click follows one of two paths. With the ad-download setting off, it starts an
      // untracked download. With it on, it either starts a tracked download or acts on the known
      // record in downloadInfo.
      this.downloadButton.setOnClickListener(new View.OnClickListener() {
         private static volatile IFixer __fixer_ly06__;

         @Override
         public void onClick(View clicked) {
            IFixer clickFixer = __fixer_ly06__;
            if (clickFixer == null || clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{clicked}) == null) {
               // With the setting off, the download starts through DownloadHelper but no listener
               // is registered, so the bar's text and progress stay as they are.
               if (!AppSettings.getInstance().downloadAdEnable.isEnabled()) {
                  JSONObject event = new JSONObject();
                  JSONObject extJson = new JSONObject();

                  String refererUrl;
                  try {
                     // ext_json always holds the download URL and ad_id, and holds referer_url
                     // when the web view exists. init_url is added only when the page has moved
                     // away from the first URL; for example, initialUrl "a" and current "b" adds
                     // init_url "a", while equal URLs leave it out.
                     extJson.put("url", BrowserFragment.this.downloadUrl);
                     if (BrowserFragment.this.webView != null) {
                        refererUrl = BrowserFragment.this.webView.getUrl();
                        extJson.put("referer_url", refererUrl);
                     } else {
                        refererUrl = null;
                     }

                     if (!StringUtils.isEmpty(refererUrl) && !refererUrl.equals(BrowserFragment.this.initialUrl)) {
                        extJson.put("init_url", BrowserFragment.this.initialUrl);
                     }

                     extJson.put("ad_id", BrowserFragment.this.adId);
                     event.put("label", "browser");
                     event.put("ext_json", extJson);
                  } catch (JSONException e) {
                     ;
                  }

                  // Nothing downloads until storage write permission is granted. A denial shows a
                  // toast and leaves the bar untouched.
                  PermissionManager.getInstance().requestPermissions(BrowserFragment.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
                     private static volatile IFixer __fixer_ly06__;

                     @Override
                     public void onGranted() {
                        IFixer grantFixer = __fixer_ly06__;
                        if (grantFixer == null || grantFixer.fix("a", "()V", this, new Object[0]) == null) {
                           DownloadHelper.startDownload(BrowserFragment.this.downloadUrl, BrowserFragment.this.downloadAppName, BrowserFragment.this.context, true, event);
                        }

                     }

                     @Override
                     public void onDenied(String permission) {
                        IFixer denyFixer = __fixer_ly06__;
                        if (denyFixer == null || denyFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) == null) {
                           ToastUtils.showResourceDefault(BrowserFragment.this.context, R.string.bc);
                        }

                     }
                  });
                  return;
               }

               // With no record yet, a new download starts. The listener is registered for the id
               // that comes back, and a negative id means nothing started, so no listener is
               // added.
               if (BrowserFragment.this.downloadInfo == null) {
                  JSONObject event = new JSONObject();
                  JSONObject extJson = new JSONObject();

                  String refererUrl;
                  try {
                     extJson.put("url", BrowserFragment.this.downloadUrl);
                     if (BrowserFragment.this.webView != null) {
                        refererUrl = BrowserFragment.this.webView.getUrl();
                        extJson.put("referer_url", refererUrl);
                     } else {
                        refererUrl = null;
                     }

                     if (!StringUtils.isEmpty(refererUrl) && !refererUrl.equals(BrowserFragment.this.initialUrl)) {
                        extJson.put("init_url", BrowserFragment.this.initialUrl);
                     }

                     extJson.put("ad_id", BrowserFragment.this.adId);
                     event.put("label", "browser");
                     event.put("ext_json", extJson);
                  } catch (JSONException e) {
                     ;
                  }

                  PermissionManager.getInstance().requestPermissions(BrowserFragment.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
                     private static volatile IFixer __fixer_ly06__;

                     @Override
                     public void onGranted() {
                        IFixer grantFixer = __fixer_ly06__;
                        if (grantFixer == null || grantFixer.fix("a", "()V", this, new Object[0]) == null) {
                           long downloadId = DownloadHelper.startDownload(BrowserFragment.this.downloadUrl, BrowserFragment.this.downloadAppName, BrowserFragment.this.context, true, event);
                           if (downloadId >= 0L && BrowserFragment.this.downloadListener != null) {
                              DownloadManager2.getInstance(BrowserFragment.this.context).addListener(downloadId, BrowserFragment.this.downloadListener, BrowserFragment.this.downloadAppExtra, BrowserFragment.this.adFrom, BrowserFragment.this.downloadLogExtra);
                           }
                        }

                     }

                     @Override
                     public void onDenied(String permission) {
                        IFixer denyFixer = __fixer_ly06__;
                        if (denyFixer == null || denyFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) == null) {
                           ToastUtils.showResourceDefault(BrowserFragment.this.context, R.string.bc);
                        }

                     }
                  });
               } else {
                  // With a record, DownloadRecordStore acts on its current status and id. The
                  // listener is then registered again, so progress updates flow even if onPause
                  // had removed it.
                  DownloadRecordStore.handleClick(BrowserFragment.this.context, BrowserFragment.this.downloadInfo.status, BrowserFragment.this.downloadInfo.id);

                  try {
                     switch(BrowserFragment.this.downloadInfo.status) {
                     case 4:
                     case 8:
                     case 16:
                     default:
                        break;
                     }
                  } catch (Exception e) {
                     ;
                  }

                  if (BrowserFragment.this.downloadInfo.id >= 0L && BrowserFragment.this.downloadListener != null) {
                     DownloadManager2.getInstance(BrowserFragment.this.context).addListener(BrowserFragment.this.downloadInfo.id, BrowserFragment.this.downloadListener, BrowserFragment.this.downloadAppExtra, BrowserFragment.this.adFrom, BrowserFragment.this.downloadLogExtra);
                  }
               }
            }

         }
      });
      this.downloadBar.setVisibility(View.GONE);
      return view;
   }

   @Override
   public WebView getWebView() {
      return this.webView;
   }

   /**
    * Returns the AppWebView with the layout's web view id. Subclasses that use a different layout
    * can override it, but the result must still be an AppWebView.
    */
   protected AppWebView findWebView(View root) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Landroid/view/View;)Lcom/torravan/android/common/businesslib/legacy/webview/AppWebView;", this, new Object[]{root});
         if (result != null) {
            return (AppWebView)result.value;
         }
      }

      return (AppWebView)root.findViewById(R.id.hw);
   }

   /**
    * Builds the bridge only once and needs context and webViewManager set first, which is why
    * onActivityCreated calls it right after assigning them. The bridge receives downloadListener,
    * this fragment as its image viewer, and the web view.
    */
   protected void initWebBridge() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("h", "()V", this, new Object[0]) == null) {
         if (this.jsBridge == null) {
            this.jsBridge = this.webViewManager.createJsBridge(this.context, this.downloadListener);
            this.jsBridge.setImageViewer(this);
            this.jsBridge.setWebView(this.webView);
         }

      }
   }

   /**
    * Entry point for downloads started by the page. On a non-ad page whose referer is outside the
    * manager's white list, the download is reported as blocked and dropped. Otherwise
    * DownloadHelper shows a download dialog with an event describing the source. Any exception
    * ends the method quietly, and nothing happens while the fragment is detached.
    */
   void handleDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;J)V", this, new Object[]{url, userAgent, contentDisposition, mimeType, contentLength}) == null) {
         try {
            Activity activity = this.getActivity();
            if (activity == null) {
               return;
            }

            String refererUrl;
            if (this.webView == null) {
               refererUrl = null;
            } else {
               refererUrl = this.webView.getUrl();
            }

            if (this.adId <= 0L && !StringUtils.isEmpty(refererUrl) && !this.webViewManager.isInWhiteList(refererUrl)) {
               JSONObject event = new JSONObject();
               JSONObject extJson = new JSONObject();
               extJson.put("url", url);
               extJson.put("referer_url", refererUrl);
               event.put("label", "browser");
               event.put("ext_json", extJson);
               DownloadHelper.reportBlockedDownload(activity, event);
               return;
            }

            JSONObject event = new JSONObject();
            JSONObject extJson = new JSONObject();
            extJson.put("url", url);
            if (!StringUtils.isEmpty(refererUrl)) {
               extJson.put("referer_url", refererUrl);
            }

            if (!StringUtils.isEmpty(refererUrl) && !refererUrl.equals(this.initialUrl)) {
               extJson.put("init_url", this.initialUrl);
            }

            extJson.put("ad_id", this.adId);
            // For a non-ad page that got this far, the referer was either whitelisted or empty,
            // and in both cases in_white_list is set.
            if (this.adId <= 0L) {
               extJson.put("in_white_list", 1);
            }

            event.put("label", "browser");
            event.put("ext_json", extJson);
            // One-element array that showDownloadDialog can write a download id into, in addition
            // to returning the dialog.
            long[] downloadIds = new long[1];
            CommonDialog downloadDialog = DownloadHelper.showDownloadDialog(activity, this.webViewManager, url, userAgent, contentDisposition, mimeType, contentLength, event, downloadIds);
            long downloadId = downloadIds[0];
            // Tells the page's bridge about the started download so script-side code can follow
            // it.
            if (downloadId >= 0L && this.jsBridge != null) {
               this.jsBridge.startDownload(downloadId, url);
               this.jsBridge.notifyGameStart(url);
            }

            // When no dialog appears, the finish decision is made at once. Otherwise it waits for
            // the dialog's dismissal and applies the same three conditions.
            if (downloadDialog == null) {
               if (this.finishOnDismiss && !this.historyUpdated && !activity.isFinishing()) {
                  activity.finish();
               }
            } else {
               // The listener is held in a field while the dialog receives it only through a
               // WeakListeners wrapper. The fragment therefore keeps it reachable for as long as
               // the dialog may call it.
               this.dialog = new DialogListener.EmptyDialogListener() {
                  private static volatile IFixer __fixer_ly06__;

                  @Override
                  public void onDismiss(DialogInterface dialogInterface) {
                     IFixer dismissFixer = __fixer_ly06__;
                     if (dismissFixer == null || dismissFixer.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) == null) {
                        if (BrowserFragment.this.finishOnDismiss && !BrowserFragment.this.historyUpdated && !activity.isFinishing()) {
                           activity.finish();
                        }

                     }
                  }
               };
               downloadDialog.setOnDismissListener(new WeakListeners(this.dialog));
            }
         } catch (Exception e) {
            ;
         }

      }
   }

   /**
    * Main setup, and the order matters. The handler and hide runnable come first, then context and
    * manager, then the bridge, then arguments, then the download bar, then web view configuration,
    * and last the initial load. Later steps read fields set by earlier ones; initWebBridge, for
    * example, needs webViewManager.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("onActivityCreated", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
         super.onActivityCreated(savedInstanceState);
         this.handler = new CollectionHelper(this);
         this.hideProgressRunnable = new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
               IFixer runFixer = __fixer_ly06__;
               if (runFixer == null || runFixer.fix("run", "()V", this, new Object[0]) == null) {
                  BrowserFragment.this.hideProgress();
               }

            }
         };
         this.context = this.getActivity();
         this.webViewManager = ActivityHost.getInstance();
         this.resources = this.context.getResources();
         // Whether page video may go fullscreen follows the app setting; onShowCustomView does
         // nothing while this is false.
         this.allowCustomView = AppSettings.getInstance().allowHtmlVideo.isEnabled();
         this.initWebBridge();
         Bundle arguments = this.getArguments();
         boolean noHwAcceleration;
         boolean fromAppAd;
         String referer;
         String url;
         String trackKey;
         // Without arguments, the page loads an empty URL with no referer, hardware acceleration
         // stays on, and no download bar or headers are used. A missing bundle_url also becomes
         // "".
         if (arguments != null) {
            noHwAcceleration = arguments.getBoolean("bundle_no_hw_acceleration", false);
            this.enableAppCache = arguments.getBoolean("bundle_enable_app_cache", false);
            url = arguments.getString("bundle_url");
            if (url == null) {
               url = "";
            }

            trackKey = arguments.getString("webview_track_key");
            this.downloadUrl = arguments.getString("bundle_download_url");
            this.downloadAppName = arguments.getString("bundle_download_app_name");
            this.downloadAppExtra = arguments.getString("bundle_download_app_extra");
            this.downloadLogExtra = arguments.getString("bundle_download_app_log_extra");
            fromAppAd = arguments.getBoolean("bundle_is_from_app_ad");
            this.useDayNight = arguments.getBoolean("bundle_use_day_night", false);
            referer = arguments.getString("referer");
            this.adId = arguments.getLong("ad_id", 0L);
            this.packageName = arguments.getString("package_name", "");
            this.useWebTitle = arguments.getBoolean("bundle_user_webview_title", false);
            this.adFrom = arguments.getInt("bundle_app_ad_from", 0);
            this.gdLabel = arguments.getString("gd_label");
            this.gdExtJson = arguments.getString("gd_ext_json");
            String headers = arguments.getString("wap_headers");
            // The ad event tracker is created only on this path, so it exists only when arguments
            // were supplied.
            this.adDownloadHelper = new AdEventTracker(this.context, this.adId, this.downloadLogExtra);

            try {
               // wap_headers must be a JSON object string. If parsing fails, the error is ignored,
               // wapHeaders stays null, and the load falls back to the referer path.
               if (!StringUtils.isEmpty(headers)) {
                  this.wapHeaders = new JSONObject(headers);
               }
            } catch (JSONException e) {
               ;
            }
         } else {
            referer = null;
            fromAppAd = false;
            trackKey = null;
            noHwAcceleration = false;
            url = "";
         }

         // The bar needs all three: the page came from an app ad, a download URL exists, and the
         // ad-download setting is on. adFrom 1 maps to feed, 2 and 5 to detail, 3 to comment and 4
         // to wap.
         if (fromAppAd && !StringUtils.isEmpty(this.downloadUrl) && AppSettings.getInstance().downloadAdEnable.isEnabled()) {
            switch(this.adFrom) {
            case 1:
               this.downloadSource = "feed_download_ad";
               break;
            case 2:
               this.downloadSource = "detail_download_ad";
               break;
            case 3:
               this.downloadSource = "comment_download_ad";
               break;
            case 4:
               this.downloadSource = "wap";
               break;
            case 5:
               this.downloadSource = "detail_download_ad";
            }

            this.downloadBar.setVisibility(View.VISIBLE);
            this.fetchTask = new BrowserFragment.FetchDownloadTask();
            // Looks up any existing download record for the URL off the main thread;
            // FetchDownloadTask then styles the bar from the result.
            TaskExecutor.execute(this.fetchTask, new String[]{this.downloadUrl});

            try {
               // clientLogExtra carries log_extra, an empty string when no log extra was given,
               // and is then marked by AdEventTracker. Any failure is ignored.
               this.clientLogExtra = new JSONObject();
               JSONObject logExtraJson = this.clientLogExtra;
               String logExtra;
               if (TextUtils.isEmpty(this.downloadLogExtra)) {
                  logExtra = "";
               } else {
                  logExtra = this.downloadLogExtra;
               }

               logExtraJson.put("log_extra", logExtra);
               AdEventTracker.markAdEvent(this.clientLogExtra);
            } catch (Exception e) {
               ;
            }
         } else {
            this.downloadBar.setVisibility(View.GONE);
         }

         try {
            // Enables cookies for the web view; any Throwable from CookieManager is swallowed so
            // setup continues.
            CookieManager.getInstance().setAcceptCookie(true);
         } catch (Throwable e) {
            ;
         }

         this.webView.setDownloadListener(new DownloadListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onDownloadStart(String downloadStartUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
               IFixer downloadFixer = __fixer_ly06__;
               if (downloadFixer == null || downloadFixer.fix("onDownloadStart", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;J)V", this, new Object[]{downloadStartUrl, userAgent, contentDisposition, mimeType, contentLength}) == null) {
                  BrowserFragment.this.handleDownload(downloadStartUrl, userAgent, contentDisposition, mimeType, contentLength);
               }

            }
         });
         // Hardware acceleration is disabled only when bundle_no_hw_acceleration was true. The
         // manager's own setup runs after this shared configuration.
         WebViewSetup.with(this.getActivity()).setHardwareAccelerationEnabled(!noHwAcceleration).apply(this.webView);
         this.webViewManager.setupWebView(this.webView);
         this.webView.setWebViewClient(new BrowserFragment.BrowserWebViewClient());
         this.chromeClient = new BrowserFragment.BrowserChromeClient();
         this.webView.setWebChromeClient(this.chromeClient);
         WebSettings settings = this.webView.getSettings();
         // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK and -1 is LOAD_DEFAULT, so the app-cache flag
         // makes the page prefer cached copies over the network.
         byte cacheMode;
         if (this.enableAppCache) {
            cacheMode = 1;
         } else {
            cacheMode = -1;
         }

         settings.setCacheMode(cacheMode);
         // Recorded before the load starts. It is the reference for init_url in download events,
         // for the trusted-URL check in onPause, and for pageStats.onPageStarted.
         this.initialUrl = url;
         this.pageStats = new PageStats();
         this.enableReport = this.adId > 0L || !StringUtils.isEmpty(this.gdLabel);
         // A track key taken from the URL wins over the webview_track_key argument; the key is
         // left unset when both are empty.
         String statsKey = PageStats.getTrackKey(url);
         if (StringUtils.isEmpty(statsKey)) {
            statsKey = trackKey;
         }

         if (!StringUtils.isEmpty(statsKey)) {
            this.pageStats.setTrackKey(statsKey);
         }

         // Non-empty wap headers load the URL with those headers. Otherwise the URL loads with the
         // referer argument, which may be null.
         if (this.wapHeaders != null && this.wapHeaders.length() > 0) {
            HashMap<String, String> headerMap = new HashMap<>();
            DownloadHelper.putHeaders(headerMap, (String)null, this.wapHeaders);
            HttpUtils.loadUrlWithHeaders(url, this.webView, headerMap);
         } else {
            HttpUtils.loadUrlWithReferer(url, this.webView, referer, true);
         }

         // Offline resource handler that BrowserWebViewClient passes to OfflineWebLoader.intercept
         // when offline web loading is enabled.
         this.resourceCache = OfflineWebLoader.createHandler();
      }
   }

   /**
    * Loads a URL without clearing history; it goes through the same header logic as
    * loadUrlAndReset.
    */
   public void loadUrl(String url) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{url}) == null) {
         this.loadUrlAndReset(url, false);
      }

   }

   /**
    * Reloads with the stored wap headers when there are any, as in the first load. Because WebView
    * loads are asynchronous, history is cleared one second later rather than right away, once the
    * new page has had time to become the current entry. The delay is fixed and not tied to load
    * completion. Nothing happens while webView is null.
    */
   public void loadUrlAndReset(String url, boolean clearHistory) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Ljava/lang/String;Z)V", this, new Object[]{url, Boolean.valueOf(clearHistory)}) == null) {
         if (this.webView != null) {
            if (this.wapHeaders != null && this.wapHeaders.length() > 0) {
               HashMap<String, String> headerMap = new HashMap<>();
               DownloadHelper.putHeaders(headerMap, (String)null, this.wapHeaders);
               HttpUtils.loadUrlWithHeaders(url, this.webView, headerMap);
            } else {
               HttpUtils.loadUrl(url, this.webView);
            }

            if (clearHistory) {
               this.webView.postDelayed(new Runnable() {
                  private static volatile IFixer __fixer_ly06__;

                  @Override
                  public void run() {
                     IFixer runFixer = __fixer_ly06__;
                     if (runFixer == null || runFixer.fix("run", "()V", this, new Object[0]) == null) {
                        BrowserFragment.this.clearHistory();
                     }

                  }
               }, 1000L);
            }

         }
      }
   }

   public void clearHistory() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("m", "()V", this, new Object[0]) == null) {
         if (this.webView != null) {
            this.webView.clearHistory();
         }

      }
   }

   /**
    * Forwards activity results to the chrome client, which as a FileChooserChromeClient may be
    * waiting for a file picked for the page.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("onActivityResult", "(IILandroid/content/Intent;)V", this, new Object[]{requestCode, resultCode, data}) == null) {
         super.onActivityResult(requestCode, resultCode, data);
         if (this.chromeClient != null) {
            this.chromeClient.onActivityResult(requestCode, resultCode, data);
         }

      }
   }

   /**
    * Undoes what onPause set up. It re-enables network loads and drops any pending block message
    * before it can fire. It then refreshes the download bar with a new record lookup, since the
    * download may have progressed while the page was hidden.
    */
   @Override
   public void onResume() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("onResume", "()V", this, new Object[0]) == null) {
         if (this.webView != null) {
            this.webView.getSettings().setBlockNetworkLoads(false);
            if (this.handler != null) {
               this.handler.removeMessages(10011);
            }
         }

         this.resumeTime = System.currentTimeMillis();
         super.onResume();
         WebViewLifecycle.onResume(this.webView);
         this.updateBackgroundColor();
         // This refresh also needs downloadAppExtra to be non-empty, a condition onActivityCreated
         // does not check before showing the bar.
         if (!StringUtils.isEmpty(this.downloadUrl) && !StringUtils.isEmpty(this.downloadAppExtra) && AppSettings.getInstance().downloadAdEnable.isEnabled()) {
            // An unfinished earlier lookup is cancelled first so that only the new task's result
            // restyles the bar.
            if (this.fetchTask != null && this.fetchTask.getStatus() != AsyncTask.Status.FINISHED) {
               this.fetchTask.cancel(true);
               this.fetchTask = null;
            }

            this.fetchTask = new BrowserFragment.FetchDownloadTask();
            TaskExecutor.execute(this.fetchTask, new String[]{this.downloadUrl});
         }

         if (this.jsBridge != null) {
            this.jsBridge.onShow();
         }

      }
   }

   /**
    * Reports timing for ad or labelled pages, pauses the web view, schedules the background
    * network block, detaches the download listener and tells the bridge the page is hidden.
    */
   @Override
   public void onPause() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("onPause", "()V", this, new Object[0]) == null) {
         super.onPause();
         Activity activity = this.getActivity();
         if (this.enableReport && this.pageStats != null && activity != null) {
            JSONObject extJson = null;

            try {
               if (!StringUtils.isEmpty(this.gdExtJson)) {
                  extJson = new JSONObject(this.gdExtJson);
               } else {
                  extJson = new JSONObject();
               }

               String logExtra;
               if (TextUtils.isEmpty(this.downloadLogExtra)) {
                  logExtra = "";
               } else {
                  logExtra = this.downloadLogExtra;
               }

               extJson.put("log_extra", logExtra);
            } catch (Exception e) {
               ;
            }

            // Stay time is reported only above 3000 ms. For example, resumed at 10000 and paused
            // at 14500 gives 4500 and is reported, while 2000 is not.
            long stayTime = System.currentTimeMillis();
            stayTime -= this.resumeTime;
            if (stayTime > 3000L) {
               this.pageStats.sendStayTime(activity, stayTime, this.adId, this.gdLabel, extJson);
            }

            // Load time is sent only when the activity is finishing, so an ordinary pause does not
            // produce it.
            if (activity.isFinishing()) {
               this.pageStats.sendLoadTime(this.webView, new Cursor2(0L), this.adId, this.gdLabel, extJson);
            }
         }

         try {
            WebViewLifecycle.onPause(this.webView);
         } catch (Throwable e) {
            ;
         }

         SessionCleaner.pauseWebView(this.getActivity(), this.webView);
         // stop network loads if the page stays in the background for two minutes
         if (this.handler != null && activity != null && !activity.isFinishing() && !this.jsBridge.isTrustedUrl(this.initialUrl)) {
            // 120000 ms is two minutes. The message is not scheduled while finishing, or when the
            // bridge trusts the initial URL. onResume removes it.
            this.handler.sendEmptyMessageDelayed(10011, 120000L);
         }

         // While paused, the bar stops receiving progress. onResume starts a new lookup, which
         // registers the listener again.
         if (this.downloadInfo != null && AppSettings.getInstance().downloadAdEnable.isEnabled()) {
            DownloadManager2.getInstance(this.context).removeListener(this.downloadInfo.id, this.downloadListener);
         }

         if (this.jsBridge != null) {
            this.jsBridge.onHide();
         }

      }
   }

   /**
    * Cancels the record lookup and detaches the listener so no callback touches the bar
    * afterwards. It sends the ad stat (for reported pages) and the destroy stat, and stops the
    * bridge. Only then does it destroy the web view.
    */
   @Override
   public void onDestroy() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
         super.onDestroy();
         if (this.fetchTask != null && this.fetchTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.fetchTask.cancel(true);
            this.fetchTask = null;
         }

         if (this.downloadInfo != null) {
            DownloadManager2.getInstance(this.context).removeListener(this.downloadInfo.id, this.downloadListener);
         }

         this.downloadInfo = null;
         if (this.enableReport && this.pageStats != null) {
            this.pageStats.reportAdStat(this.getActivity(), this.adId, this.downloadLogExtra);
         }

         if (this.pageStats != null) {
            this.pageStats.reportDestroy(this.getActivity(), this.adId, this.downloadLogExtra);
         }

         if (this.jsBridge != null) {
            this.jsBridge.cancelDownloads();
            this.jsBridge.unregister();
         }

         SessionCleaner.destroyWebView(this.webView);
      }
   }

   /**
    * Handles only message 10011, the delayed network block scheduled by onPause. It blocks network
    * loads only when isReady() is false, and errors from the settings are ignored.
    */
   @Override
   public void handleMsg(Message message) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) {
         if (message.what == 10011 && !this.isReady() && this.webView != null) {
            try {
               this.webView.getSettings().setBlockNetworkLoads(true);
            } catch (Exception e) {
               ;
            }
         }

      }
   }

   /**
    * Receives gglbridge URIs the JS bridge did not claim. The default does nothing, and
    * shouldOverrideUrlLoading still reports such URIs as handled.
    */
   protected void handleGglBridge(Uri uri, WebView view) {
   }

   /**
    * Layout resource inflated by onCreateView; subclasses may override it together with
    * findWebView.
    */
   protected int getLayoutId() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("f", "()I", this, new Object[0]);
         if (result != null) {
            return (Integer)result.value;
         }
      }

      return R.layout.b0;
   }

   /**
    * Stops the current load instead of reloading when the host activity reports its progress
    * indicator visible.
    */
   @Override
   public void reload() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
         if (this.isActivityFullscreen()) {
            this.webView.stopLoading();
         } else {
            this.webView.reload();
         }

      }
   }

   /**
    * Sets the web view background from a color resource; useDayNight picks the same resource.
    */
   protected void updateBackgroundColor() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("r", "()V", this, new Object[0]) == null) {
         this.webView.setBackgroundColor(this.resources.getColor(R.color.y));
         if (this.useDayNight) {
            this.webView.setBackgroundColor(this.resources.getColor(R.color.y));
         }

      }
   }

   /**
    * Progress goes to the host activity when it implements ProgressCallback. Removing the pending
    * hide runnable keeps the indicator up when a new load reports progress within 100 ms of an
    * earlier one reaching 100.
    */
   public void showProgress(int progress) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("c", "(I)V", this, new Object[]{Integer.valueOf(progress)}) == null) {
         this.loadingInProgress = true;
         if (this.context != null && this.context instanceof ProgressCallback) {
            ((ProgressCallback)this.context).onProgressChanged(progress);
         }

         this.handler.removeCallbacks(this.hideProgressRunnable);
      }

   }

   /**
    * Clears the loading flag and asks a ProgressCallback host to hide its indicator; it runs
    * either directly or from the delayed runnable.
    */
   public void hideProgress() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("s", "()V", this, new Object[0]) == null) {
         this.loadingInProgress = false;
         if (this.context != null && this.context instanceof ProgressCallback) {
            ((ProgressCallback)this.context).hideProgress();
         }
      }

   }

   /**
    * True only when the host is a ProgressCallback whose progress indicator is visible; any other
    * host gives false.
    */
   public boolean isActivityFullscreen() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("t", "()Z", this, new Object[0]);
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      return this.context instanceof ProgressCallback && ((ProgressCallback)this.context).isProgressVisible();
   }

   /**
    * Replaces any pending hide with a new one 100 ms out. For example, progress reaching 100 at
    * t=0 hides at t=100 unless showProgress runs first and removes it.
    */
   public void delayHideProgress() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("u", "()V", this, new Object[0]) == null) {
         this.handler.removeCallbacks(this.hideProgressRunnable);
         this.handler.postDelayed(this.hideProgressRunnable, 100L);
      }

   }

   /**
    * Does nothing for a null or empty list, or before the view exists. Each ImageInfo gets its
    * image created if missing, entries still without an image are dropped, and the rest go to the
    * CommonService dialog starting at index.
    */
   @Override
   public void showImages(List<ImageInfo> images, int index) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Ljava/util/List;I)V", this, new Object[]{images, Integer.valueOf(index)}) == null) {
         if (images != null && !images.isEmpty()) {
            if (!this.isViewCreated()) {
               return;
            }

            ArrayList imageList = new ArrayList();
            Iterator iterator = images.iterator();

            while(iterator.hasNext()) {
               ImageInfo info = (ImageInfo)iterator.next();
               if (info.mImage == null) {
                  info.mImage = ImageInfo.createImage(info);
               }

               if (info.mImage != null) {
                  imageList.add(info.mImage);
               }
            }

            ServiceContainer.getService(CommonService.class, new Object[0]).showDialog(this.getContext(), imageList, index, "");
         }
      }

   }

   /**
    * Static so it can log the web view's history from inner classes under a fixed tag with the
    * given action name.
    */
   static void logHistory(WebView view, String action) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Landroid/webkit/WebView;Ljava/lang/String;)V", (Object)null, new Object[]{view, action}) == null) {
         DownloadHelper.logWebViewHistory(view, "BrowserFragment", action);
      }

   }

   public void setCallback(BrowserFragment.BrowserFragmentCallback callback) {
      this.pageCallback = callback;
   }

   /**
    * Answers the bridge's key lookups: "cid" with adId and "log_extra" with downloadLogExtra. Any
    * other key leaves the result map untouched.
    */
   @Override
   public void fillResult(String key, Object[] args, HashMap<String, Object> result) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("a", "(Ljava/lang/String;[Ljava/lang/Object;Ljava/util/HashMap;)V", this, new Object[]{key, args, result}) == null) {
         if ("cid".equals(key)) {
            result.put(key, this.adId);
         } else if ("log_extra".equals(key)) {
            result.put(key, this.downloadLogExtra);
         }
      }

   }

   /**
    * Receives progress from DownloadManager2 on any thread and applies it on the main thread
    * through the fragment's handler. States 1 and 2 show the progress bar with distinct texts.
    * State 3 picks the text from the task's status and, for status 8, from whether packageName is
    * installed. Every update first resets text, color and background to the default look.
    */
   class DownloadProgressListener implements DownloadListener2 {
      private static volatile IFixer __fixer_ly06__;
      /**
       * Id of the download this listener follows; callbacks for any other task id are ignored.
       */
      long taskId;

      @Override
      public void setTaskId(long id) {
         this.taskId = id;
      }

      @Override
      public void onDownloadProgress(final DownloadTask task, final int state, final long totalBytes, final long currentBytes, long extra) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/foundation/download/download/h;IJJJ)V", this, new Object[]{task, Integer.valueOf(state), Long.valueOf(totalBytes), Long.valueOf(currentBytes), Long.valueOf(extra)}) == null) {
            BrowserFragment.this.handler.post(new Runnable() {
               private static volatile IFixer __fixer_ly06__;

               @Override
               public void run() {
                  IFixer runFixer = __fixer_ly06__;
                  if (runFixer == null || runFixer.fix("run", "()V", this, new Object[0]) == null) {
                     // Both checks happen on the main thread, so a task id set later through
                     // setTaskId applies to callbacks already queued.
                     if (task != null && task.id == DownloadProgressListener.this.taskId) {
                        try {
                           String text;
                           // The latest task replaces downloadInfo, so the next button click acts
                           // on its current status and id.
                           BrowserFragment.this.downloadInfo = task;
                           text = BrowserFragment.this.getResources().getString(R.string.ca);
                           BrowserFragment.this.progressBar.setVisibility(View.GONE);
                           BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b3);
                           BrowserFragment.this.downloadButton.setTextColor(BrowserFragment.this.getResources().getColor(R.color.aj));
                           int currentState = state;
                           long percent;
                           int progress;
                           if (currentState == 1) {
                              text = BrowserFragment.this.getResources().getString(R.string.cd);
                              BrowserFragment.this.progressBar.setVisibility(View.VISIBLE);
                              BrowserFragment.this.downloadButton.setBackgroundResource(0);
                           } else if (currentState == 2) {
                              text = BrowserFragment.this.getResources().getString(R.string.cf);
                              BrowserFragment.this.progressBar.setVisibility(View.VISIBLE);
                              BrowserFragment.this.downloadButton.setBackgroundResource(0);
                           } else if (currentState == 3) {
                              if (BrowserFragment.this.downloadInfo.status == 16) {
                                 text = BrowserFragment.this.getResources().getString(R.string.ce);
                                 BrowserFragment.this.progressBar.setVisibility(View.GONE);
                                 BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b3);
                              } else if (BrowserFragment.this.downloadInfo.status == 8) {
                                 if (AppToolUtils.isPackageInstalled(BrowserFragment.this.context, BrowserFragment.this.packageName)) {
                                    text = BrowserFragment.this.getResources().getString(R.string.cc);
                                    BrowserFragment.this.progressBar.setVisibility(View.GONE);
                                    BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b3);
                                 } else {
                                    text = BrowserFragment.this.getResources().getString(R.string.cb);
                                    BrowserFragment.this.progressBar.setVisibility(View.GONE);
                                    BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b5);
                                    BrowserFragment.this.downloadButton.setTextColor(BrowserFragment.this.getResources().getColor(R.color.af));
                                 }
                              }
                           }

                           // The percentage uses integer division, so 25 of 200 bytes gives 12. An
                           // unknown or zero total shows 0 instead of dividing by zero.
                           if (totalBytes > 0L) {
                              percent = currentBytes * 100L / totalBytes;
                              progress = (int)percent;
                              BrowserFragment.this.progressBar.setProgress(progress);
                           } else {
                              BrowserFragment.this.progressBar.setProgress(0);
                           }

                           BrowserFragment.this.downloadButton.setText(text);
                        } catch (Exception e) {
                           ;
                        }
                        return;
                     }
                  }

               }
            });
         }

      }
   }

   /**
    * Web view client that serves offline resources, passes loaded resource URLs to the JS bridge,
    * decides which URLs the web view loads itself, and reports page events to pageStats and
    * pageCallback.
    */
   class BrowserWebViewClient extends DelegatingWebViewClient {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("shouldInterceptRequest", "(Landroid/webkit/WebView;Ljava/lang/String;)Landroid/webkit/WebResourceResponse;", this, new Object[]{view, url});
            if (result != null) {
               return (WebResourceResponse)result.value;
            }
         }

         try {
            // The SDK checks split offline lookup between the two overloads: this one serves API
            // levels below 21 and the request-based one serves 21 and later. Any exception falls
            // through to the superclass.
            if (AppSettings.getInstance().webOfflineEnable.isEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
               WebResourceResponse response = OfflineWebLoader.intercept(BrowserFragment.this.resourceCache, url);
               if (response != null) {
                  return response;
               }
            }
         } catch (Exception e) {
            if (Logger.debug()) {
               Logger.throwException(e);
            }
         }

         return super.shouldInterceptRequest(view, url);
      }

      @TargetApi(21)
      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("shouldInterceptRequest", "(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Landroid/webkit/WebResourceResponse;", this, new Object[]{view, request});
            if (result != null) {
               return (WebResourceResponse)result.value;
            }
         }

         try {
            // A non-null offline response replaces the network request; otherwise the superclass
            // decides. In debug builds, both outcomes are logged as Local or Network.
            if (AppSettings.getInstance().webOfflineEnable.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               WebResourceResponse response = OfflineWebLoader.intercept(BrowserFragment.this.resourceCache, request.getUrl().toString());
               if (response != null) {
                  if (Logger.debug()) {
                     Logger.d("BrowserFragment", "Local " + request.getUrl());
                  }

                  return response;
               }
            }
         } catch (Exception e) {
            if (Logger.debug()) {
               Logger.throwException(e);
            }
         }

         if (Logger.debug()) {
            Logger.d("BrowserFragment", "Network " + request.getUrl());
         }

         return super.shouldInterceptRequest(view, request);
      }

      @Override
      public void onLoadResource(WebView view, String url) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onLoadResource", "(Landroid/webkit/WebView;Ljava/lang/String;)V", this, new Object[]{view, url}) == null) {
            if (Logger.debug() && !HttpUtils.isHttpUrl(url)) {
               Logger.d("BrowserFragment", "onLoadResource " + url);
            }

            // Each resource URL goes to the bridge, which can treat it as a bridge call. The
            // bridge field is read once into a local so a concurrent reset cannot null it between
            // the check and the call.
            JsBridge bridge = BrowserFragment.this.jsBridge;
            if (bridge != null) {
               try {
                  bridge.dispatchUrl(url);
               } catch (Exception e) {
                  ;
               }
            }

         }
      }

      /**
       * Returning false lets the web view load the URL itself; true means the code here handled
       * it. The URL is stored in the chrome client first so progress for gglproto and ggllocal
       * URLs stays hidden. http URLs load normally and are counted in pageStats. gglbridge URIs
       * always count as handled. Other schemes go to the manager, the superclass or
       * BaseUriActivity.
       */
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("shouldOverrideUrlLoading", "(Landroid/webkit/WebView;Ljava/lang/String;)Z", this, new Object[]{view, url});
            if (result != null) {
               return (Boolean)result.value;
            }
         }

         StringBuilder message;
         if (BrowserFragment.this.chromeClient != null) {
            BrowserFragment.this.chromeClient.setSchemeFilter(url);
         }

         if (Logger.debug()) {
            Logger.d("BrowserFragment", "shouldOverrideUrlLoading " + url);
         }

         if (HttpUtils.isHttpUrl(url)) {
            if (BrowserFragment.this.pageStats != null) {
               BrowserFragment.this.pageStats.onShouldOverrideUrl(view, url);
            }

            return false;
         } else {
            try {
               Uri uri = Uri.parse(url);
               // A URL without a scheme makes getScheme() return null. toLowerCase then throws,
               // and the outer catch returns false, so the web view tries to load the URL itself.
               String scheme = uri.getScheme().toLowerCase();
               if (TextUtils.isEmpty(scheme)) {
                  return false;
               } else if ("about".equals(scheme)) {
                  return false;
               } else if ("gglbridge".equals(scheme)) {
                  if (BrowserFragment.this.jsBridge != null && BrowserFragment.this.jsBridge.isBridgeUri(uri)) {
                     try {
                        BrowserFragment.this.jsBridge.handleBridgeUri(uri);
                     } catch (Exception e) {
                        message = new StringBuilder();
                        message.append("JSAndroidObj handleUri exception: ");
                        message.append(e);
                        Logger.w("BrowserFragment", message.toString());
                     }
                  } else {
                     BrowserFragment.this.handleGglBridge(uri, view);
                  }

                  // gglbridge URLs are always reported as handled, whether the bridge,
                  // handleGglBridge or neither acted on them.
                  return true;
               } else if (!"http".equals(scheme) && !"https".equals(scheme)) {
                  // If the manager claims the URL first, it is consumed as-is and is neither
                  // rewritten nor opened here.
                  if (BrowserFragment.this.webViewManager.interceptUrl(url)) {
                     return true;
                  } else {
                     // ggllocal and localsdk URLs are rewritten by BaseUriActivity.rewriteScheme
                     // before any further handling.
                     if ("ggllocal".equals(scheme) || "localsdk".equals(scheme)) {
                        url = BaseUriActivity.rewriteScheme(url);
                     }

                     try {
                        boolean selfScheme = BaseUriActivity.isProtoScheme(scheme);
                        String host = uri.getHost();
                        // For the app's own scheme with host "webview", the superclass gets the
                        // first chance. If it declines, the URL is opened like any other external
                        // scheme.
                        if (selfScheme && "webview".equals(host)) {
                           boolean handled = super.shouldOverrideUrlLoading(view, url);
                           if (handled) {
                              return handled;
                           }
                        }

                        BaseUriActivity.openUrl(BrowserFragment.this.getActivity(), url, (String)null, (String)null);
                     } catch (Exception e) {
                        message = new StringBuilder();
                        message.append("action view ");
                        message.append(url);
                        message.append(" exception: ");
                        message.append(e);
                        Logger.w("TAG", message.toString());
                     }

                     // External schemes are always consumed, even when opening them threw. For
                     // example, "mailto:x" not claimed by the manager goes to
                     // BaseUriActivity.openUrl and returns true.
                     return true;
                  }
               } else {
                  // Reached when the lower-cased scheme is http or https but isHttpUrl rejected
                  // the URL; the web view loads it without a pageStats entry.
                  return false;
               }
            } catch (Exception e) {
               message = new StringBuilder();
               message.append("view url ");
               message.append(url);
               message.append(" exception: ");
               message.append(e);
               Logger.w("TAG", message.toString());
               return false;
            }
         }
      }

      /**
       * Schedules the progress hide, passes the error code to pageCallback and records the failure
       * in pageStats, after the superclass has seen it.
       */
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onReceivedError", "(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V", this, new Object[]{view, Integer.valueOf(errorCode), description, failingUrl}) == null) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            BrowserFragment.this.delayHideProgress();
            if (BrowserFragment.this.pageCallback != null) {
               BrowserFragment.this.pageCallback.onError(errorCode);
            }

            if (BrowserFragment.this.pageStats != null) {
               BrowserFragment.this.pageStats.onReceivedError(view, errorCode, failingUrl);
            }

         }
      }

      /**
       * Marks that the page has navigated, which from then on stops download handling from
       * finishing the activity. Visited history goes to pageStats only for ad pages.
       */
      @Override
      public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("doUpdateVisitedHistory", "(Landroid/webkit/WebView;Ljava/lang/String;Z)V", this, new Object[]{view, url, Boolean.valueOf(isReload)}) == null) {
            if (Logger.debug()) {
               StringBuilder message = new StringBuilder();
               message.append("doUpdateVisitedHistory ");
               message.append(view.getUrl());
               message.append(" ");
               message.append(url);
               message.append(" ");
               message.append(isReload);
               Logger.v("BrowserFragment", message.toString());
            }

            super.doUpdateVisitedHistory(view, url, isReload);
            BrowserFragment.this.historyUpdated = true;
            BrowserFragment.logHistory(view, "updateHistory");
            if (BrowserFragment.this.adId > 0L) {
               BrowserFragment.this.pageStats.onUpdateVisitedHistory(view, url, isReload);
            }

         }
      }

      /**
       * Reports to pageStats and pageCallback. For ad pages, the script built from the manager's
       * template and the ad id is then loaded into the page, and an empty script is skipped. The
       * superclass is called last.
       */
      @Override
      public void onPageFinished(WebView view, String url) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onPageFinished", "(Landroid/webkit/WebView;Ljava/lang/String;)V", this, new Object[]{view, url}) == null) {
            if (Logger.debug()) {
               StringBuilder message = new StringBuilder();
               message.append("onPageFinished ");
               message.append(url);
               Logger.v("BrowserFragment", message.toString());
            }

            if (BrowserFragment.this.pageStats != null) {
               BrowserFragment.this.pageStats.onPageFinished(view, url);
            }

            if (BrowserFragment.this.pageCallback != null) {
               BrowserFragment.this.pageCallback.onPageFinished();
            }

            if (BrowserFragment.this.adId > 0L && view != null && BrowserFragment.this.webViewManager != null) {
               String adScript = WebViewSetup.buildAdScript(BrowserFragment.this.webViewManager.getAdScriptTemplate(), BrowserFragment.this.adId);
               if (!StringUtils.isEmpty(adScript)) {
                  view.loadUrl(adScript);
               }
            }

            super.onPageFinished(view, url);
         }
      }

      /**
       * The superclass runs first, then pageCallback and pageStats; pageStats also gets initialUrl
       * so it can tell the first page from later ones.
       */
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onPageStarted", "(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V", this, new Object[]{view, url, favicon}) == null) {
            super.onPageStarted(view, url, favicon);
            if (Logger.debug()) {
               StringBuilder message = new StringBuilder();
               message.append("onPageStarted ");
               message.append(url);
               Logger.v("BrowserFragment", message.toString());
            }

            if (BrowserFragment.this.pageCallback != null) {
               BrowserFragment.this.pageCallback.onPageStarted();
            }

            if (BrowserFragment.this.pageStats != null) {
               BrowserFragment.this.pageStats.onPageStarted(view, url, true, BrowserFragment.this.initialUrl);
            }

         }
      }
   }

   /**
    * Chrome client that shows progress, follows page titles, hosts fullscreen video in the
    * fragment's frame, feeds console messages to the JS bridge and hands geolocation prompts to
    * it. File chooser support comes from FileChooserChromeClient, built with this fragment.
    */
   class BrowserChromeClient extends FileChooserChromeClient {
      private static volatile IFixer __fixer_ly06__;
      /**
       * Holds the whole URL last seen by shouldOverrideUrlLoading, not only its scheme;
       * onProgressChanged checks its prefix.
       */
      private String schemeFilter = "";

      BrowserChromeClient() {
         super(BrowserFragment.this);
      }

      public void onSelectionStart(WebView view) {
      }

      @Override
      public void onProgressChanged(WebView view, int progress) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onProgressChanged", "(Landroid/webkit/WebView;I)V", this, new Object[]{view, Integer.valueOf(progress)}) == null) {
            if (StringUtils.isEmpty(this.schemeFilter) || !this.schemeFilter.startsWith("gglproto") && !this.schemeFilter.startsWith("ggllocal")) {
               BrowserFragment.this.showProgress(progress);
            }

            if (Logger.debug()) {
               StringBuilder message = new StringBuilder();
               message.append("onProgressChanged  progress = ");
               message.append(progress);
               message.append("  ");
               message.append(view.getUrl());
               Logger.d("BrowserFragment", message.toString());
            }

            if (progress >= 100) {
               BrowserFragment.this.delayHideProgress();
            }

         }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onReceivedTitle", "(Landroid/webkit/WebView;Ljava/lang/String;)V", this, new Object[]{view, title}) == null) {
            super.onReceivedTitle(view, title);
            // The web page's title replaces the activity title only when bundle_user_webview_title
            // was set and the title is non-empty.
            if (BrowserFragment.this.useWebTitle && BrowserFragment.this.getActivity() != null) {
               if (!StringUtils.isEmpty(title)) {
                  BrowserFragment.this.getActivity().setTitle(title);
               }

            }
         }
      }

      /**
       * Only one custom view at a time: a second request is answered at once with
       * onCustomViewHidden. Otherwise the title bar of a BaseTitleActivity host is hidden, the
       * view goes into the fullscreen frame, and the activity enters fullscreen. Nothing happens
       * while allowCustomView is false.
       */
      @TargetApi(14)
      @Override
      public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onShowCustomView", "(Landroid/view/View;Landroid/webkit/WebChromeClient$CustomViewCallback;)V", this, new Object[]{view, callback}) == null) {
            if (BrowserFragment.this.allowCustomView) {
               if (BrowserFragment.this.customView != null) {
                  callback.onCustomViewHidden();
                  return;
               }

               if (BrowserFragment.this.getActivity() != null && BrowserFragment.this.getActivity() instanceof BaseTitleActivity) {
                  ((BaseTitleActivity)BrowserFragment.this.getActivity()).hideTitleBar();
               }

               BrowserFragment.this.customViewCallback = callback;
               BrowserFragment.this.fullscreenFrame.addView(view);
               BrowserFragment.this.customView = view;
               ViewUtils.setFullScreen(BrowserFragment.this.getActivity(), true);
               BrowserFragment.this.fullscreenFrame.setVisibility(View.VISIBLE);
               BrowserFragment.this.fullscreenFrame.requestFocus();
            }
         }
      }

      /**
       * Reverses onShowCustomView: title bar back, frame hidden, view removed, fullscreen off. The
       * stored callback is notified last. With no custom view showing, only the stored callback is
       * dropped.
       */
      @Override
      public void onHideCustomView() {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onHideCustomView", "()V", this, new Object[0]) == null) {
            if (BrowserFragment.this.customView == null) {
               BrowserFragment.this.customViewCallback = null;
            } else {
               if (BrowserFragment.this.getActivity() != null && BrowserFragment.this.getActivity() instanceof BaseTitleActivity) {
                  ((BaseTitleActivity)BrowserFragment.this.getActivity()).showTitleBar();
               }

               BrowserFragment.this.fullscreenFrame.setVisibility(View.GONE);
               BrowserFragment.this.fullscreenFrame.removeView(BrowserFragment.this.customView);
               ViewUtils.setFullScreen(BrowserFragment.this.getActivity(), false);
               BrowserFragment.this.customView = null;
               BrowserFragment.this.customViewCallback.onCustomViewHidden();
            }

         }
      }

      /**
       * Console messages double as a bridge channel. Each one is passed to the bridge, and
       * exceptions from it are ignored, so page logging never breaks the page.
       */
      @Override
      public void onConsoleMessage(String consoleMessage, int lineNumber, String sourceId) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onConsoleMessage", "(Ljava/lang/String;ILjava/lang/String;)V", this, new Object[]{consoleMessage, Integer.valueOf(lineNumber), sourceId}) == null) {
            StringBuilder message;
            if (Logger.debug()) {
               message = new StringBuilder();
               message.append(consoleMessage);
               message.append(" -- line ");
               message.append(lineNumber);
               Logger.d("BrowserFragment", message.toString());
            }

            try {
               JsBridge bridge = BrowserFragment.this.jsBridge;
               if (bridge != null) {
                  bridge.handleBridgeMessage(consoleMessage);
               }
            } catch (Exception e) {
               ;
            }

         }
      }

      /**
       * Geolocation prompts go to the bridge's dialog. Without a bridge, the callback is never
       * answered.
       */
      @Override
      public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onGeolocationPermissionsShowPrompt", "(Ljava/lang/String;Landroid/webkit/GeolocationPermissions$Callback;)V", this, new Object[]{origin, callback}) == null) {
            JsBridge bridge = BrowserFragment.this.jsBridge;
            if (bridge != null) {
               bridge.showLocationDialog(origin, callback);
            }

         }
      }

      @Override
      public void onGeolocationPermissionsHidePrompt() {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("onGeolocationPermissionsHidePrompt", "()V", this, new Object[0]) == null) {
            JsBridge bridge = BrowserFragment.this.jsBridge;
            if (bridge != null) {
               bridge.dismissLocationDialog();
            }

         }
      }

      public void setSchemeFilter(String url) {
         this.schemeFilter = url;
      }
   }

   /**
    * Lets the back key in the fullscreen video frame leave fullscreen through the same path as the
    * page's own hide request.
    */
   class FrameBackListener implements FullscreenVideoFrame.BackListener {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public void onBack() {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
            if (BrowserFragment.this.chromeClient != null) {
               BrowserFragment.this.chromeClient.onHideCustomView();
            }

         }
      }
   }

   /**
    * Raw AsyncTask that looks up the download record for the ad's URL in the background, then
    * styles the download bar on the main thread. doInBackground and onPostExecute only delegate to
    * the typed methods below.
    */
   class FetchDownloadTask extends AsyncTask {
      private static volatile IFixer __fixer_ly06__;

      protected DownloadTask fetchDownloadInfo(String... urls) {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("a", "([Ljava/lang/String;)Lcom/torravan/android/foundation/download/download/h;", this, new Object[]{urls});
            if (result != null) {
               return (DownloadTask)result.value;
            }
         }

         // Returns null when urls is null, when the first URL is empty, or when context is gone;
         // otherwise it returns the record DownloadRecordStore holds for the first URL, which may
         // be null.
         return urls == null || urls.length >= 1 && TextUtils.isEmpty(urls[0]) || BrowserFragment.this.context == null ? null : DownloadRecordStore.getInstance(BrowserFragment.this.context).queryByUrl(urls[0]);
      }

      /**
       * Runs on the main thread after the lookup and does nothing once the view is gone or the
       * task was cancelled. A usable record (setting on, id above -1, not invalid) is adopted and
       * shown. Anything else detaches the old record's listener and resets the bar to its default
       * look. Exceptions leave the bar as it was.
       */
      protected void onDownloadInfoLoaded(DownloadTask task) {
         IFixer fixer = __fixer_ly06__;
         if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/foundation/download/download/h;)V", this, new Object[]{task}) == null) {
            super.onPostExecute(task);
            if (BrowserFragment.this.isViewCreated()) {
               if (!this.isCancelled()) {
                  try {
                     if (AppSettings.getInstance().downloadAdEnable.isEnabled() && task != null && task.id > -1L && !DownloadRecordStore.getInstance(BrowserFragment.this.context).isTaskInvalid(task)) {
                        if (task != null) {
                           DownloadManager2.getInstance(BrowserFragment.this.context).addListener(task.id, BrowserFragment.this.downloadListener, BrowserFragment.this.downloadAppExtra, BrowserFragment.this.adFrom, BrowserFragment.this.downloadLogExtra);
                        }

                        BrowserFragment.this.downloadInfo = task;
                        BrowserFragment.this.downloadButton.setTextColor(BrowserFragment.this.getResources().getColor(R.color.aj));
                        String text;
                        // Statuses 1 and 2 share one text, 4 has its own, and 8 depends on whether
                        // packageName is installed. Status 16 also records an event under
                        // downloadSource. Any other status uses the default look.
                        switch(task.status) {
                        case 1:
                        case 2:
                           text = BrowserFragment.this.getResources().getString(R.string.cd);
                           BrowserFragment.this.progressBar.setVisibility(View.VISIBLE);
                           BrowserFragment.this.downloadButton.setBackgroundResource(0);
                           break;
                        case 4:
                           text = BrowserFragment.this.getResources().getString(R.string.cf);
                           BrowserFragment.this.progressBar.setVisibility(View.VISIBLE);
                           BrowserFragment.this.downloadButton.setBackgroundResource(0);
                           break;
                        case 8:
                           if (AppToolUtils.isPackageInstalled(BrowserFragment.this.context, BrowserFragment.this.packageName)) {
                              text = BrowserFragment.this.getResources().getString(R.string.cc);
                              BrowserFragment.this.progressBar.setVisibility(View.GONE);
                              BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b3);
                           } else {
                              text = BrowserFragment.this.getResources().getString(R.string.cb);
                              BrowserFragment.this.progressBar.setVisibility(View.GONE);
                              BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b5);
                              BrowserFragment.this.downloadButton.setTextColor(BrowserFragment.this.getResources().getColor(R.color.af));
                           }
                           break;
                        case 16:
                           text = BrowserFragment.this.getResources().getString(R.string.ce);
                           BrowserFragment.this.adDownloadHelper.trackEvent(BrowserFragment.this.downloadSource, 16);
                           BrowserFragment.this.progressBar.setVisibility(View.GONE);
                           BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b3);
                           break;
                        default:
                           text = BrowserFragment.this.getResources().getString(R.string.ca);
                           BrowserFragment.this.progressBar.setVisibility(View.GONE);
                           BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b3);
                        }

                        // Same integer percentage as the live listener; for example, 30 of 120
                        // bytes gives 25, and a zero total shows 0.
                        if (task.totalBytes > 0L) {
                           long percent = task.currentBytes * 100L / task.totalBytes;
                           int progress = (int)percent;
                           BrowserFragment.this.progressBar.setProgress(progress);
                        } else {
                           BrowserFragment.this.progressBar.setProgress(0);
                        }

                        BrowserFragment.this.downloadButton.setText(text);
                     } else {
                        if (BrowserFragment.this.downloadInfo != null) {
                           DownloadManager2.getInstance(BrowserFragment.this.context).removeListener(BrowserFragment.this.downloadInfo.id, BrowserFragment.this.downloadListener);
                        }

                        BrowserFragment.this.downloadInfo = null;
                        String text = BrowserFragment.this.getResources().getString(R.string.ca);
                        BrowserFragment.this.progressBar.setVisibility(View.GONE);
                        BrowserFragment.this.downloadButton.setBackgroundResource(R.drawable.b3);
                        BrowserFragment.this.downloadButton.setText(text);
                     }

                     // Registers the listener once more for whatever record is now held; after the
                     // reset branch, downloadInfo is null and this is skipped.
                     if (BrowserFragment.this.downloadInfo != null) {
                        DownloadManager2.getInstance(BrowserFragment.this.context).addListener(BrowserFragment.this.downloadInfo.id, BrowserFragment.this.downloadListener, BrowserFragment.this.downloadAppExtra, BrowserFragment.this.adFrom, BrowserFragment.this.downloadLogExtra);
                     }
                  } catch (Exception e) {
                     ;
                  }
               }

            }
         }
      }

      @Override
      protected Object doInBackground(Object[] params) {
         return this.fetchDownloadInfo((String[])params);
      }

      @Override
      protected void onPostExecute(Object result) {
         this.onDownloadInfoLoaded((DownloadTask)result);
      }
   }

   /**
    * Receiver set through setCallback. BrowserWebViewClient calls onPageStarted and onPageFinished
    * for each page, and onError with the web view's error code on load failures.
    */
   public interface BrowserFragmentCallback {
      void onError(int errorCode);

      void onPageStarted();

      void onPageFinished();
   }
}
