package com.torravan.android.common.businesslib.legacy.jsbridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.clipboard.ClipboardUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.collection.ObjectContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.AppInfoProvider;
import com.gl.android.common.applog.AppLog;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.common.util.WebViewLoader;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserActivity;
import com.torravan.android.common.businesslib.legacy.browser.Refreshable;
import com.torravan.android.common.businesslib.legacy.model.DownloadTaskInfo;
import com.torravan.android.common.businesslib.legacy.util.DownloadHelper;
import com.torravan.android.common.commonbase.permission.PermissionCallback2;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.display.ImagePicker;
import com.torravan.android.foundation.download.download.DownloadListener2;
import com.torravan.android.foundation.download.download.DownloadManager2;
import com.torravan.android.foundation.download.download.DownloadTask;
import com.torravan.android.foundation.image.viewer.ImageViewer;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CollectionCallback so the CollectionHelper built in the constructor delivers its
 * messages to handleMsg; message what values 10, 11 and 12 carry a bridge Uri, a JsMessage and a
 * ShareParams respectively.
 */
public class JsBridge implements CollectionHelper.CollectionCallback {
    /**
     * Names of the public and protected level methods, reported as supportList to pages above
     * level 1; filled once by fillAppInfo from getMethodNames.
     */
    private final JSONArray publicMethods = new JSONArray();
    /**
     * Every constructed bridge is added here and stays until unregister; notifyJsConfigLoaded
     * walks this container to pass a finished config lookup to all bridges.
     */
    protected static ObjectContainer<JsBridge> instances = new ObjectContainer<>();
    /**
     * Set of URI hosts that isBridgeUri accepts under the gglbridge scheme; only the keys matter.
     * It is a concurrent map because isBridgeUri may run on the JavaScript interface thread.
     */
    protected static Map<String, Boolean> bridgeHosts = new ConcurrentHashMap<String, Boolean>();
    /**
     * This and the other weak references keep the bridge from holding the Activity, fragment,
     * WebView, viewer or dialog alive, so every reader must cope with get() returning null.
     */
    protected WeakReference<Context> contextRef;
    private final static String logTag;
    protected WeakReference<CommonDialog> locationDialogRef;
    protected WeakReference<Fragment> fragmentRef;
    protected WeakReference<ImageViewer> imageViewerRef;
    /**
     * reportLocalEvent uses it as a gate and accepts no event while it is null; isHostAlive and
     * fillAppInfo dereference it without a null check.
     */
    protected ActivityHost host;
    protected JsCallHandler callHandler;
    /**
     * Per-host config cache consulted by checkHostPermission. It stays null when the bridge was
     * built with a null context, and then every config call with a client id is answered with code
     * 0.
     */
    protected ConfigCache configStore;
    protected WeakReference<WebView> webViewRef;
    protected DownloadListener2 downloadManager;
    /**
     * Main-looper handler; work triggered from the page goes through it so that handleMsg runs on
     * the UI thread.
     */
    protected Handler messageHandler;
    private final JSONArray legacyMethods = new JSONArray();
    private boolean methodsReady = false;
    /**
     * Per-level method lists built by getMethodNames; only the levels public, protected and legacy
     * are cached.
     */
    private HashMap<String, List<String>> methodNameCache = new HashMap<String, List<String>>();
    /**
     * Listeners registered by startDownload, keyed by download id, so that cancelDownloads can
     * detach them; cancelDownloads sets the map to null and startDownload recreates it.
     */
    protected Map<Long, DownloadProgressListener> downloadListeners = new HashMap<Long, DownloadProgressListener>();
    /**
     * Config for the page's current host. checkHostPermission sets it on a cache hit and
     * handleJsConfigLoaded sets it when a lookup finishes. handleJsMessage uses its queuedItems as
     * the allowed call list, and fillAppInfo uses its failedItems to decide what to expose.
     */
    private DownloadTaskInfo cachedJsConfig = null;
    private long lastTime = 0;
    /**
     * Sequence number the next share message must carry. handleMsg runs a share only when seq
     * matches and then increments this value, so a stale or repeated request is dropped.
     */
    private int nextSeq = 0;
    // shared buffer for inflating the compressed image list of view_image_list
    static final byte[] inflateBuffer;
    /**
     * Together with pendingUrl, remembers the single config call still waiting for an asynchronous
     * lookup; a new config call clears both, so only the latest wait survives.
     */
    private String pendingCallbackId;
    /**
     * Holds the combined host and client key from DownloadTaskInfo.combineKeys, not a page URL;
     * handleJsConfigLoaded compares it with the loaded config key.
     */
    private String pendingUrl;
    boolean pending = false;
    /**
     * Read at the top of nearly every method. When it is set and its call returns a non-null
     * FixerResult, the method returns that result's value (or just returns) instead of running its
     * own body. It is volatile so a value published by one thread is seen by all threads.
     */
    private volatile static IFixer __fixer_ly06__;

    static {
        logTag = "";
        inflateBuffer = new byte[8 * 1024];

        // refresh_user_info and domReady pass isBridgeUri, so reportLocalEvent returns true for
        // them, but handleBridgeUri has no branch for either host and takes no action on them.
        bridgeHosts.put("log_event", true);
        bridgeHosts.put("download_app", true);
        bridgeHosts.put("disable_swipe", true);
        bridgeHosts.put("view_image_list", true);
        bridgeHosts.put("refresh_user_info", true);
        bridgeHosts.put("close_current_page", true);
        bridgeHosts.put("private", true);
        bridgeHosts.put("dispatch_message", true);
        bridgeHosts.put("domReady", true);
    }

    /**
     * Registers the new bridge in instances at once, so a bridge that is never unregistered keeps
     * receiving notifyJsConfigLoaded. The handler is bound to the main looper whatever thread
     * constructs the bridge.
     */
    public JsBridge(ActivityHost activityHost, Context context, DownloadListener2 manager) {
        this.host = activityHost;
        this.contextRef = new WeakReference<Context>(context);
        this.messageHandler = new CollectionHelper(Looper.getMainLooper(), this);
        this.downloadManager = manager;
        if (context != null) {
            this.configStore = ConfigCache.getInstance(context);
        }
        instances.add(this);
    }

    /**
     * Static entry point for a finished config lookup. It forwards to every registered bridge, and
     * each one decides in handleJsConfigLoaded whether the key is the one it is waiting for; null
     * entries in the container are skipped.
     */
    static void notifyJsConfigLoaded(String configKey, DownloadTaskInfo config, String configHost) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("",
                "(Ljava/lang/String;Lcom/torravan/android/common/businesslib/legacy/e/a;Ljava/lang/String;)V",
                null, new Object[]{configKey, config, configHost}) != null) {
            return;
        }
        if (Logger.debug()) {
            Logger.d(logTag, "onJsConfigLoaded " + configKey);
        }

        for (JsBridge instance : instances) {
            if (instance != null) {
                instance.handleJsConfigLoaded(configKey, config, configHost);
            }
        }
    }

    /**
     * Method names open to any page, including untrusted ones without a config; handleJsMessage
     * falls back to this list when a method is not otherwise listed. Overrides can add names to
     * the passed list.
     */
    protected void addPublicMethods(List<String> methods) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/util/List;)V", this, new Object[]{methods}) != null) {
            return;
        }

        methods.add("config");
        methods.add("appInfo");
        methods.add("login");
        methods.add("close");
        methods.add("gallery");
        methods.add("toggleGalleryBars");
        methods.add("slideShow");
        methods.add("relatedShow");
        methods.add("toast");
        methods.add("slideDownload");
        methods.add("requestChangeOrientation");
        methods.add("openCommodity");
        methods.add("adInfo");
    }

    /**
     * Names that are not in the public list. A level 2 page reaches them only through its config's
     * queuedItems or a trusted host. Of these names, copyToClipboard and openThirdApp are also
     * absent from the legacy list.
     */
    protected void addProtectedMethods(List<String> methods) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/util/List;)V", this, new Object[]{methods}) != null) {
            return;
        }

        methods.add("isAppInstalled");
        methods.add("share");
        methods.add("open");
        methods.add("openThirdApp");
        methods.add("copyToClipboard");
    }

    /**
     * Names allowed to pages below level 2 without a config, unless forceJsPermission is enabled;
     * this is also the supportList reported to pages at level 1 or below.
     */
    protected void addLegacyMethods(List<String> methods) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/util/List;)V", this, new Object[]{methods}) != null) {
            return;
        }

        methods.add("isAppInstalled");
        methods.add("appInfo");
        methods.add("login");
        methods.add("share");
        methods.add("open");
        methods.add("close");
        methods.add("gallery");
    }

    /**
     * Builds the list for a level once and caches it. The cached list object itself is returned,
     * so a caller that modifies it changes later answers. An unknown level yields a new empty list
     * on each call and is not cached.
     */
    protected List<String> getMethodNames(String level) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "(Ljava/lang/String;)Ljava/util/List;", this, new Object[]{level});
            if (result != null) {
                return (List<String>) result.value;
            }
        }

        List<String> cached = this.methodNameCache.get(level);
        if (cached != null) {
            return cached;
        }
        boolean known = true;
        List<String> methods = new ArrayList<String>();
        if ("public".equals(level)) {
            this.addPublicMethods(methods);
        } else if ("protected".equals(level)) {
            this.addProtectedMethods(methods);
        } else if ("legacy".equals(level)) {
            this.addLegacyMethods(methods);
        } else {
            known = false;
        }

        if (known) {
            this.methodNameCache.put(level, methods);
        }

        return methods;
    }

    /**
     * Even a null WebView is wrapped, so getWebView then returns null rather than the previous
     * view.
     */
    public void setWebView(WebView webView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Landroid/webkit/WebView;)V", this, new Object[]{webView}) != null) {
            return;
        }

        this.webViewRef = new WeakReference<WebView>(webView);
    }

    /**
     * Passing null drops the fragment, which removes it from the fillHandlerResult chain.
     */
    public void setFragment(Fragment fragment) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Landroid/support/v4/app/Fragment;)V", this, new Object[]{fragment}) != null) {
            return;
        }

        if (fragment != null) {
            this.fragmentRef = new WeakReference<Fragment>(fragment);
        } else {
            this.fragmentRef = null;
        }
    }

    /**
     * The viewer set here takes priority over a context that is itself an ImageViewer, both in
     * view_image_list and in gallery; null clears it.
     */
    public void setImageViewer(ImageViewer imageViewer) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Lcom/torravan/android/foundation/image/b/a;)V", this, new Object[]{imageViewer}) != null) {
            return;
        }

        this.imageViewerRef = null;
        if (imageViewer != null) {
            this.imageViewerRef = new WeakReference<ImageViewer>(imageViewer);
        }
    }

    /**
     * Attaches a DownloadProgressListener for one download so its progress reaches the page
     * through notifyGameProgress and notifyGameComplete. Nothing is registered when there is no
     * Activity, no id or an empty extra; the text of the extra before its first ## is what the
     * listener later uses as the game id.
     */
    public void startDownload(Long downloadId, String extra) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/Long;Ljava/lang/String;)V", this, new Object[]{downloadId, extra}) != null) {
            return;
        }

        // cancelDownloads leaves the map null, so the map is rebuilt before use.
        if (this.downloadListeners == null) {
            this.downloadListeners = new HashMap<Long, DownloadProgressListener>();
        }

        if (this.getActivity() != null && downloadId != null && !StringUtils.isEmpty(extra)) {
            DownloadProgressListener listener = new DownloadProgressListener();
            DownloadManager2.getInstance(this.getActivity()).addListener(downloadId, listener, extra, 4, null);
            this.downloadListeners.put(downloadId, listener);
        }
    }

    /**
     * Calls the page function onGameComplete with the id inside single quotes; for example id 42
     * becomes javascript:onGameComplete('42').
     */
    public void notifyGameComplete(String gameId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;)V", this, new Object[]{gameId}) != null) {
            return;
        }

        WebView webView = this.getWebView();
        if (webView != null) {
            webView.loadUrl("javascript:onGameComplete('" + gameId + "')");
        }
    }

    /**
     * Progress is sent as a quoted string, so id 42 at 60 percent runs onGameProgress('42','60');
     * an empty id is not sent.
     */
    public void notifyGameProgress(String gameId, int progress) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;I)V", this, new Object[]{gameId, progress}) != null) {
            return;
        }

        WebView webView = this.getWebView();
        if (webView != null && !StringUtils.isEmpty(gameId)) {
            webView.loadUrl("javascript:onGameProgress('" + gameId + "','" + progress + "')");
        }
    }

    /**
     * Uses the same single-quoted form as the other notifications; nothing is sent without a
     * WebView or with an empty id.
     */
    public void notifyGameStart(String gameId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;)V", this, new Object[]{gameId}) != null) {
            return;
        }

        WebView webView = this.getWebView();
        if (webView != null && !StringUtils.isEmpty(gameId)) {
            webView.loadUrl("javascript:onGameStart('" + gameId + "')");
        }
    }

    /**
     * Detaches every registered listener from the download manager and then discards the map. It
     * does nothing when no Activity is available, and in that case the listeners stay registered.
     */
    public void cancelDownloads() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }

        if (this.downloadListeners != null && this.getActivity() != null && this.downloadListeners.size() > 0) {
            DownloadManager2 manager = DownloadManager2.getInstance(this.getActivity());
            for (Map.Entry<Long, DownloadProgressListener> entry : this.downloadListeners.entrySet()) {
                if (entry == null) {
                    continue;
                }
                manager.removeListener(entry.getKey(), entry.getValue());
            }

            this.downloadListeners.clear();
            this.downloadListeners = null;
        }
    }

    /**
     * Accepts only the gglbridge scheme with a host present in bridgeHosts. A null URI or another
     * scheme gives false. A null host makes the concurrent map's containsKey throw, and the catch
     * turns that into false as well.
     */
    public boolean isBridgeUri(Uri uri) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "(Landroid/net/Uri;)Z", this, new Object[]{uri});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        if (uri == null) {
            return false;
        }
        try {
            if (!"gglbridge".equals(uri.getScheme())) {
                return false;
            }
            String uriHost = uri.getHost();
            if (bridgeHosts.containsKey(uriHost)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void dispatchUrl(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;)V", this, new Object[]{url}) != null) {
            return;
        }

        if (url != null && url.startsWith("gglbridge://")) {
            this.reportLocalEvent(url);
        }
    }

    /**
     * Exposed to page JavaScript, which calls it on a WebView background thread, so it only
     * validates the URI and posts it as message 10 for handleMsg. It returns false when host is
     * null or the URL is empty, unparsable or not a bridge URI. It returns true once posting was
     * attempted, even if sending failed.
     */
    @JavascriptInterface
    public boolean reportLocalEvent(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("reportLocalEvent", "(Ljava/lang/String;)Z", this, new Object[]{url});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        Logger.d(logTag, "reportLocalEvent: " + url);
        if (this.host == null) {
            return false;
        }
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
            if (!this.isBridgeUri(uri)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        // handled on the main thread by handleMsg
        try {
            Message message = this.messageHandler.obtainMessage(10);
            message.obj = uri;
            this.messageHandler.sendMessage(message);
        } catch (Exception ignored) {
        }

        return true;
    }

    /**
     * Runs on the main looper for messages posted by reportLocalEvent (10), by parseMessageQueue
     * (11) and for share requests (12). Exceptions from the handlers of 10 and 11 are swallowed,
     * so one bad message does not stop later ones.
     */
    @Override
    public void handleMsg(Message message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) != null) {
            return;
        }

        if (message == null) {
            return;
        }

        switch (message.what) {
            // bridge uri from reportLocalEvent
            case 10:
                try {
                    Uri uri = null;
                    if (message.obj instanceof Uri) {
                        uri = (Uri) message.obj;
                    }
                    if (uri != null) {
                        this.handleBridgeUri(uri);
                    }
                } catch (Exception ignored) {
                }
                break;
            // call parsed from the JS message queue
            case 11:
                if (message.obj instanceof JsMessage) {
                    try {
                        this.handleJsMessage((JsMessage) message.obj);
                    } catch (Exception ignored) {
                    }
                }
                break;
            // prepared share request
            case 12:
                // The progress dialog is dismissed before the activity check, so it closes even
                // when the share is dropped. The share runs only for an active BaseActivity and
                // the expected seq: with nextSeq 3, a request with seq 3 runs and moves nextSeq to
                // 4, and a second copy with seq 3 is then ignored.
                if (message.obj instanceof ShareParams) {
                    ShareParams params = (ShareParams) message.obj;
                    ProgressDialog dialog;
                    if (params.dialogRef != null) {
                        dialog = params.dialogRef.get();
                    } else {
                        dialog = null;
                    }

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Activity activity = this.getActivity();
                    BaseActivity baseActivity = null;
                    if (activity instanceof BaseActivity) {
                        baseActivity = (BaseActivity) activity;
                    }

                    if (baseActivity != null && baseActivity.isActive()) {
                        if (params.seq == this.nextSeq) {
                            ++this.nextSeq;
                            this.shareToPlatform(params);
                        }
                        break;
                    }
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes a validated bridge URI by its host. Each branch returns once it has handled the URI,
     * and any unexpected exception is logged rather than thrown back to handleMsg.
     */
    public void handleBridgeUri(Uri uri) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Landroid/net/Uri;)V", this, new Object[]{uri}) != null) {
            return;
        }

        try {
            String uriHost = uri.getHost();
            // Only category event_v3 is logged, and only when extra holds a JSON object. An extra
            // that fails to parse is dropped silently, and tag may be null when it is absent.
            if ("log_event".equals(uriHost)) {
                if (!"event_v3".equals(uri.getQueryParameter("category"))) {
                    return;
                }

                String tag = uri.getQueryParameter("tag");
                String extra = uri.getQueryParameter("extra");
                if (StringUtils.isEmpty(extra)) {
                    return;
                }

                try {
                    AppLog2.logJson(tag, new JSONObject(extra));
                } catch (Exception ignored) {
                }
                return;
            }

            // The download extra carries the jsbridge label and a nested object with the download
            // URL and, when a WebView is still attached, that WebView's current URL as referer.
            if ("download_app".equals(uriHost)) {
                final String appName = uri.getQueryParameter("app_name");
                final String downloadUrl = uri.getQueryParameter("download_url");
                final JSONObject downloadExtra = new JSONObject();
                JSONObject extJson = new JSONObject();

                try {
                    extJson.put("url", downloadUrl);
                    if (this.webViewRef != null && this.webViewRef.get() != null) {
                        extJson.put("referer_url", this.webViewRef.get().getUrl());
                    }

                    downloadExtra.put("label", "jsbridge");
                    downloadExtra.put("", extJson);
                } catch (Exception ignored) {
                }

                // From API 23, storage permission is requested first and the download starts only
                // in onGranted. A denial does nothing, and if no Activity can be resolved from the
                // context the request is dropped without downloading. Older versions download at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Activity activity = ImagePicker.getActivity(this.contextRef.get());
                    if (activity != null) {
                        PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
                            private volatile static IFixer __fixer_ly06__;

                            @Override
                            public void onGranted() {
                                IFixer fixer = __fixer_ly06__;
                                if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
                                    return;
                                }

                                DownloadHelper.startDownload(downloadUrl, appName, JsBridge.this.contextRef.get(), true, downloadExtra);
                            }

                            @Override
                            public void onDenied(String permission) {
                            }
                        });
                    }

                    return;
                }

                DownloadHelper.startDownload(downloadUrl, appName, this.contextRef.get(), true, downloadExtra);
                return;
            }

            // A context implementing Refreshable gets refresh(); other contexts ignore this host.
            if ("disable_swipe".equals(uriHost)) {
                Context context = null;
                if (this.contextRef != null) {
                    context = this.contextRef.get();
                }

                if (context instanceof Refreshable) {
                    ((Refreshable) context).refresh();
                }

                return;
            }

            // The viewer is the one set by setImageViewer, or else the context when it is an
            // ImageViewer; without either, the list is not even parsed.
            if ("view_image_list".equals(uriHost)) {
                try {
                    ImageViewer viewer;
                    if (this.imageViewerRef != null) {
                        viewer = this.imageViewerRef.get();
                    } else {
                        viewer = null;
                    }

                    if (viewer == null) {
                        Context context = null;
                        if (this.contextRef != null) {
                            context = this.contextRef.get();
                        }
                        if (context instanceof ImageViewer) {
                            viewer = (ImageViewer) context;
                        }
                    }

                    if (viewer == null) {
                        return;
                    }

                    // parseImageList fills images in place and returns the start index; an empty
                    // result, from bad data or an oversized payload, shows nothing.
                    List<ImageInfo> images = new ArrayList<ImageInfo>();
                    int index = this.parseImageList(uri, images);
                    if (!images.isEmpty()) {
                        viewer.showImages(images, index);
                    }
                } catch (Exception ignored) {
                }
                return;
            }

            if ("close_current_page".equals(uriHost)) {
                this.closePage((JSONObject) null);
                return;
            }

            // Both hosts feed the queue protocol; the full URI string is passed on so that
            // handleBridgeMessage can match its exact prefix.
            if ("private".equals(uriHost) || "dispatch_message".equals(uriHost)) {
                this.handleBridgeMessage(uri.toString());
            }
        } catch (Exception e) {
            Logger.w(logTag, "handleUri exception: " + e);
        }
    }

    /**
     * Reads the data parameter, decodes it, inflates it into the shared buffer and parses each
     * JSON element into an ImageInfo added to images. It returns the index parameter, or 0 when
     * that is absent or unreadable or any step fails. Images already added stay in the list even
     * if a later step throws.
     */
    protected int parseImageList(Uri uri, List<ImageInfo> images) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "(Landroid/net/Uri;Ljava/util/List;)I", this, new Object[]{uri, images});
            if (result != null) {
                return (Integer) result.value;
            }
        }

        int index = 0;
        if (images == null) {
            return 0;
        }
        try {
            String data = uri.getQueryParameter("data");
            if (StringUtils.isEmpty(data)) {
                return 0;
            }
            // url-safe base64 of a deflated JSON array
            byte[] compressed = Base64.decode(data, 8);
            Inflater inflater = new Inflater();
            inflater.setInput(compressed);
            String json;
            // The buffer is static and shared by every bridge, so inflating and copying the result
            // out both happen under its lock; Inflater.end frees the native state before either
            // exit.
            synchronized (inflateBuffer) {
                int length = inflater.inflate(inflateBuffer);
                inflater.end();
                // One inflate call fills at most 8192 bytes. Output of exactly that size may be
                // cut off, so it is rejected like empty output, and a payload that inflates to
                // 8192 bytes or more produces no images.
                if (length <= 0 || length >= inflateBuffer.length) {
                    return 0;
                }
                json = new String(inflateBuffer, 0, length, "UTF-8");
            }

            JSONArray array = new JSONArray(json);
            int count = array.length();
            for (int i = 0; i < count; i++) {
                images.add(ImageInfo.fromJson(array.getJSONObject(i), false));
            }

            String indexParam = uri.getQueryParameter("index");
            if (!StringUtils.isEmpty(indexParam)) {
                index = Integer.parseInt(indexParam);
            }
        } catch (Exception e) {
            Logger.w(logTag, "view_image_list exception: " + e);
        }
        return index;
    }

    /**
     * Removes this bridge from the static registry; without this call, config notifications keep
     * reaching the bridge.
     */
    public void unregister() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }

        instances.remove(this);
    }

    /**
     * Shows a non-cancelable prompt for a page's geolocation request, after closing any prompt
     * still showing from an earlier request. It does nothing for an empty origin, a null callback
     * or when no Activity is available.
     */
    public void showLocationDialog(final String origin, final GeolocationPermissions.Callback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;Landroid/webkit/GeolocationPermissions$Callback;)V", this, new Object[]{origin, callback}) != null) {
            return;
        }

        if (!StringUtils.isEmpty(origin) && callback != null) {
            Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }

            CommonDialog dialog;
            if (this.locationDialogRef != null) {
                dialog = this.locationDialogRef.get();
            } else {
                dialog = null;
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            CommonDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
            builder.setTitle(R.string.du);
            builder.setMessage(activity.getString(R.string.dt, origin));
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                private volatile static IFixer __fixer_ly06__;

                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialogInterface, which}) != null) {
                        return;
                    }

                    // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. The
                    // negative button denies without retaining; the positive button grants and
                    // asks the WebView to retain the grant.
                    if (which == -2) {
                        callback.invoke(origin, false, false);
                        dialogInterface.dismiss();
                    } else if (which == -1) {
                        callback.invoke(origin, true, true);
                        dialogInterface.dismiss();
                    }
                }
            };
            builder.setNegativeButton(R.string.ds, listener);
            builder.setPositiveButton(R.string.dr, listener);
            builder.setCancelable(false);
            // Kept as a weak reference so that dismissLocationDialog and the next request can
            // close the dialog.
            CommonDialog shown = builder.show();
            this.locationDialogRef = new WeakReference<CommonDialog>(shown);
        }
    }

    /**
     * Closes the prompt without invoking the geolocation callback, so this code gives the pending
     * request no answer.
     */
    public void dismissLocationDialog() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "", this, new Object[0]) != null) {
            return;
        }

        CommonDialog dialog;
        if (this.locationDialogRef != null) {
            dialog = this.locationDialogRef.get();
        } else {
            dialog = null;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected WebView getWebView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "()Landroid/webkit/WebView;", this, new Object[0]);
            if (result != null) {
                return (WebView) result.value;
            }
        }

        return this.webViewRef != null ? this.webViewRef.get() : null;
    }

    /**
     * Returns the context only when it is an Activity; an application or service context yields
     * null, which disables every feature here that needs an Activity.
     */
    protected Activity getActivity() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "()Landroid/app/Activity;", this, new Object[0]);
            if (result != null) {
                return (Activity) result.value;
            }
        }

        Context context;
        if (this.contextRef != null) {
            context = this.contextRef.get();
        } else {
            context = null;
        }

        if (context == null) {
            return null;
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Asks the handler chain for one named value: fillHandlerResult lets each handler write into a
     * fresh map, and the value stored under name is returned, or null when no handler answered.
     */
    protected Object collectHandlerResult(String name, Object... args) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "(Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;", this, new Object[]{name, args});
            if (result != null) {
                return result.value;
            }
        }

        HashMap<String, Object> results = new HashMap<String, Object>();
        this.fillHandlerResult(name, args, results);
        return results.get(name);
    }

    /**
     * Offers the request to the context, then the fragment, each only if it implements
     * JsCallHandler, and then to callHandler if it is set. All of them write into the same map, so
     * a later one can replace an earlier answer. A null map or a null or empty name does nothing.
     */
    protected void fillHandlerResult(String name, Object[] args, HashMap<String, Object> results) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;[Ljava/lang/Object;Ljava/util/HashMap;)V", this, new Object[]{name, args, results}) != null) {
            return;
        }

        if (results != null && name != null && name.length() != 0) {
            Context context;
            if (this.contextRef != null) {
                context = this.contextRef.get();
            } else {
                context = null;
            }

            if (context instanceof JsCallHandler) {
                ((JsCallHandler) context).fillResult(name, args, results);
            }

            Fragment fragment = null;
            if (this.fragmentRef != null) {
                fragment = this.fragmentRef.get();
            }

            if (fragment instanceof JsCallHandler) {
                ((JsCallHandler) fragment).fillResult(name, args, results);
            }

            if (this.callHandler != null) {
                this.callHandler.fillResult(name, args, results);
            }
        }
    }

    /**
     * True only for a BaseActivity context that reports isActive.
     */
    protected boolean isActivityAlive() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        Activity activity = this.getActivity();
        BaseActivity baseActivity;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        } else {
            baseActivity = null;
        }

        return baseActivity != null && baseActivity.isActive();
    }

    /**
     * Falls back to the host's current Activity when this bridge's own context is not an active
     * BaseActivity; host must be non-null here because it is dereferenced.
     */
    protected boolean isHostAlive() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        if (this.isActivityAlive()) {
            return true;
        }
        Activity activity = this.host.getCurrentActivity();
        BaseActivity baseActivity;
        if (activity != null && activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        } else {
            baseActivity = null;
        }

        return baseActivity != null && baseActivity.isActive();
    }

    /**
     * Serializes the envelope and loads it into the WebView through WebViewLoader, or drops it
     * silently when the WebView is gone; the script is logged only when Logger.debug() is on.
     */
    private void dispatchToJs(JSONObject message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Lorg/json/JSONObject;)V", this, new Object[]{message}) != null) {
            return;
        }

        if (message == null) {
            return;
        }

        WebView webView = this.getWebView();
        if (webView != null) {
            String script = "" + message.toString() + ")";
            WebViewLoader.load(webView, script);
            if (Logger.debug()) {
                Logger.v(logTag, "js_msg " + script);
            }
        }
    }

    /**
     * Handles the two steps of the queue protocol. The bare dispatch_message URL asks the page to
     * hand over its queue by running GGLJSBridge._fetchQueue(). A private/setresult URL carries a
     * scene name and a payload, and only the SCENE_FETCHQUEUE scene with a non-empty payload is
     * parsed. Other URLs and any exception are ignored.
     */
    public void handleBridgeMessage(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;)V", this, new Object[]{url}) != null) {
            return;
        }

        if (url == null) {
            return;
        }

        if (!url.startsWith("gglbridge://")) {
            return;
        }

        try {
            if (url.equals("gglbridge://dispatch_message/")) {
                WebView webView = this.getWebView();
                if (webView != null) {
                    WebViewLoader.load(webView, "javascript:GGLJSBridge._fetchQueue()");
                }
            } else if (url.startsWith("gglbridge://private/setresult/")) {
                int start = "gglbridge://private/setresult/".length();
                // scene and payload are separated by '&'
                int separator = url.indexOf(38, start);
                // indexOf returns -1 or a position at or after start, so this check only rejects a
                // missing separator. For example, a setresult URL ending in
                // SCENE_FETCHQUEUE&<base64> yields the scene SCENE_FETCHQUEUE and, as payload, the
                // text after the ampersand.
                if (separator <= 0) {
                    return;
                }

                String scene = url.substring(start, separator);
                String payload = url.substring(separator + 1);
                if (scene.equals("SCENE_FETCHQUEUE") && payload.length() > 0) {
                    this.parseMessageQueue(payload);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Applies the permission model to one call and answers through sendCallback. Only msgType call
     * is handled. config and appInfo are answered before the allow check, and every other method
     * must come from a trusted page or be listed or public. A denied call gets code -1 even
     * without a callback id, while a handled call is answered only when a callback id is present.
     */
    private void handleJsMessage(JsMessage message) throws JSONException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Lcom/torravan/android/common/businesslib/legacy/d/a$c;)V", this, new Object[]{message}) != null) {
            return;
        }

        if (!"call".equals(message.msgType)) {
            return;
        }
        JSONObject result = new JSONObject();
        // config resets any waiting lookup. When checkHostPermission returns false, either no
        // answer is sent at all (non-HTTP page) or the answer is deferred to handleJsConfigLoaded.
        if ("config".equals(message.method)) {
            this.pendingUrl = null;
            this.pendingCallbackId = null;
            if (!StringUtils.isEmpty(message.callbackId) && this.checkHostPermission(message.callbackId, message.params, result)) {
                this.sendCallback(message.callbackId, result);
            }
            return;
        }

        WebView webView = this.getWebView();
        String url = webView != null ? webView.getUrl() : null;
        DownloadTaskInfo config = this.cachedJsConfig;
        boolean trusted = this.isTrustedUrl(url);
        boolean allowed = true;
        // Example: an untrusted level 1 page without a config that calls share is listed by the
        // legacy list and allowed. The same call at level 2 is not in queuedItems, falls back to
        // the public list, is missing there too, and is answered with code -1.
        if (!trusted) {
            boolean listed;
            // below level 2 the legacy list applies unless the config is enforced
            if (!AppSettings.getInstance().forceJsPermission.isEnabled() && message.level < 2) {
                List<String> legacy = this.getMethodNames("legacy");
                listed = legacy != null && legacy.contains(message.method);
            } else {
                listed = config != null && config.queuedItems.contains(message.method);
            }

            if (!listed) {
                List<String> publicList = this.getMethodNames("public");
                allowed = publicList != null && publicList.contains(message.method);
            }
        }

        // appInfo is answered even when the call is not allowed; fillAppInfo itself limits the
        // device id to trusted pages or to configs that list it.
        if ("appInfo".equals(message.method)) {
            if (!StringUtils.isEmpty(message.callbackId)) {
                this.fillAppInfo(result, message.level, config, trusted);
                this.sendCallback(message.callbackId, result);
            }
            return;
        }

        if (!allowed) {
            result.put("code", -1);
            this.sendCallback(message.callbackId, result);
            return;
        }

        // dispatchMethod returns false for close, login and methods without a branch, so those
        // calls never get a callback here.
        boolean handled = this.dispatchMethod(message, result);
        if (StringUtils.isEmpty(message.callbackId)) {
            return;
        }

        if (handled) {
            this.sendCallback(message.callbackId, result);
        }
    }

    /**
     * The page reads this envelope: type callback plus the id it sent. org.json drops a key whose
     * value is null, so a null callbackId produces an envelope without __callback_id. Errors are
     * swallowed.
     */
    protected void sendCallback(String callbackId, JSONObject params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;Lorg/json/JSONObject;)V", this, new Object[]{callbackId, params}) != null) {
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("__msg_type", "callback");
            message.put("__callback_id", callbackId);
            if (params != null) {
                message.put("__params", params);
            }

            this.dispatchToJs(message);
        } catch (Exception ignored) {
        }
    }

    /**
     * Pushes an unsolicited event with the same envelope shape as sendCallback; an empty event id
     * sends nothing.
     */
    public void sendEvent(String eventId, JSONObject params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;Lorg/json/JSONObject;)V", this, new Object[]{eventId, params}) != null) {
            return;
        }
        try {
            if (StringUtils.isEmpty(eventId)) {
                return;
            }

            JSONObject message = new JSONObject();
            message.put("__msg_type", "event");
            message.put("__event_id", eventId);
            if (params != null) {
                message.put("__params", params);
            }

            this.dispatchToJs(message);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the native side of an allowed call and writes its answer into result; the return value
     * tells handleJsMessage whether to send that result.
     */
    protected boolean dispatchMethod(JsMessage message, JSONObject result) throws JSONException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("", "(Lcom/torravan/android/common/businesslib/legacy/d/a$c;Lorg/json/JSONObject;)Z", this, new Object[]{message, result});
            if (fixResult != null) {
                return (Boolean) fixResult.value;
            }
        }

        boolean handled = false;
        String method = message.method;
        JSONObject params = message.params;
        // checkAppInstalled returns true on both of its paths, so isAppInstalled is answered
        // whenever its body runs.
        if ("isAppInstalled".equals(method)) {
            handled = this.checkAppInstalled(params, result);
        } else if ("close".equals(method)) {
            this.closePage(params);
        } else if ("gallery".equals(method)) {
            if (this.openGallery(params, result)) {
                result.put("code", 1);
            } else {
                result.put("code", 0);
            }

            handled = true;
        } else if ("share".equals(method)) {
            Activity activity = this.getActivity();
            BaseActivity baseActivity = null;
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            }

            if (baseActivity != null && baseActivity.isActive()) {
                result.put("code", 1);
                this.share(params);
            } else {
                result.put("code", 0);
            }

            handled = true;
        } else if ("login".equals(method)) {
            this.sendResult(message.callbackId, params);
        } else if ("copyToClipboard".equals(method)) {
            String content = null;
            if (params != null) {
                content = params.optString("content");
            }

            int code = 0;
            Activity activity = this.getActivity();
            if (activity != null && !StringUtils.isEmpty(content)) {
                ClipboardUtils.copyText(activity, "", content);
                code = 1;
            }

            result.put("code", code);
            handled = true;
        } else if ("openThirdApp".equals(method)) {
            if (this.openThirdApp(params)) {
                result.put("code", 1);
            } else {
                result.put("code", 0);
            }

            handled = true;
        }

        return handled;
    }

    /**
     * Decodes the Base64 (NO_WRAP flag) JSON array from the page and posts one message 11 per
     * entry, so entries are handled in order on the main thread. Entries with an empty type or
     * function name are skipped. An entry without __msg_type makes getString throw, which stops
     * the loop; earlier entries have already been posted.
     */
    private void parseMessageQueue(String encoded) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;)V", this, new Object[]{encoded}) != null) {
            return;
        }

        try {
            String json = new String(Base64.decode(encoded, 2));
            if (Logger.debug()) {
                Logger.d(logTag, json);
            }

            JSONArray array = new JSONArray(json);
            int length = array.length();

            for (int i = 0; i < length; ++i) {
                JSONObject item = array.getJSONObject(i);
                JsMessage message = new JsMessage();
                message.msgType = item.getString("__msg_type");
                message.callbackId = item.optString("__callback_id", null);
                message.method = item.optString("func");
                message.params = item.optJSONObject("params");
                message.level = item.optInt("");
                if (!StringUtils.isEmpty(message.msgType) && !StringUtils.isEmpty(message.method)) {
                    Message handlerMessage = this.messageHandler.obtainMessage(11);
                    handlerMessage.obj = message;
                    this.messageHandler.sendMessage(handlerMessage);
                }
            }
        } catch (Exception e) {
            if (Logger.debug()) {
                Logger.w(logTag, "failed to parse jsbridge msg queue " + encoded);
            } else {
                Logger.w(logTag, "failed to parse jsbridge msg queue");
            }
        }
    }

    /**
     * Answers the waiting config call when the loaded key matches pendingUrl. Both pending fields
     * are cleared before the page check, so if the WebView's current URL is no longer HTTP or its
     * host differs from configHost, the waiting callback is lost. On a match the config, possibly
     * null, replaces cachedJsConfig, and the page gets code 1 for a config and 0 for none.
     */
    private void handleJsConfigLoaded(String configKey, DownloadTaskInfo config, String configHost) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Ljava/lang/String;Lcom/torravan/android/common/businesslib/legacy/e/a;Ljava/lang/String;)V", this, new Object[]{configKey, config, configHost}) != null) {
            return;
        }

        if (configKey != null && configKey.equals(this.pendingUrl) && !StringUtils.isEmpty(this.pendingCallbackId)) {
            String callbackId = this.pendingCallbackId;
            this.pendingUrl = null;
            this.pendingCallbackId = null;
            WebView webView = this.getWebView();
            String url = null;
            if (webView != null) {
                url = webView.getUrl();
            }

            if (!StringUtils.isEmpty(url) && HttpUtils.isHttpUrl(url)) {
                try {
                    String urlHost = Uri.parse(url).getHost();
                    if (urlHost != null && urlHost.equals(configHost)) {
                        JSONObject result = new JSONObject();
                        result.put("code", config == null ? 0 : 1);
                        this.cachedJsConfig = config;
                        this.sendCallback(callbackId, result);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Decides the immediate answer to a config call. It returns true with code set when it can
     * answer now, and false when nothing is sent now. Trace: no client id gives code 0. A trusted
     * page gives code 1. A non-HTTP page returns false with nothing parked. A cached entry gives
     * code 1 and sets cachedJsConfig. No entry while offline gives code 0. Otherwise the key and
     * callback id are parked for handleJsConfigLoaded.
     */
    private boolean checkHostPermission(String callbackId, JSONObject params, JSONObject result) throws JSONException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("", "(Ljava/lang/String;Lorg/json/JSONObject;Lorg/json/JSONObject;)Z", this, new Object[]{callbackId, params, result});
            if (fixResult != null) {
                return (Boolean) fixResult.value;
            }
        }

        String urlHost = null;
        String clientId;
        if (params != null) {
            // client_id is used when present, and clientID is the fallback spelling.
            if (params.has("client_id")) {
                clientId = params.optString("client_id");
            } else {
                clientId = params.optString("clientID");
            }
        } else {
            clientId = null;
        }

        if (!StringUtils.isEmpty(clientId) && this.configStore != null) {
            WebView webView = this.getWebView();
            String url;
            if (webView != null) {
                url = webView.getUrl();
            } else {
                url = null;
            }

            if (!StringUtils.isEmpty(url) && webView != null) {
                try {
                    urlHost = Uri.parse(url).getHost();
                } catch (Exception ignored) {
                }

                if (this.isTrustedUrl(url)) {
                    result.put("code", 1);
                    return true;
                }
                if (!HttpUtils.isHttpUrl(url)) {
                    return false;
                }
                DownloadTaskInfo config = this.configStore.getEntry(urlHost, clientId);
                if (config == null && !NetworkStateManager.isConnected()) {
                    result.put("code", 0);
                    return true;
                }
                if (config != null) {
                    this.cachedJsConfig = config;
                    result.put("code", 1);
                    return true;
                }
                // answered later by handleJsConfigLoaded
                this.pendingUrl = DownloadTaskInfo.combineKeys(urlHost, clientId);
                this.pendingCallbackId = callbackId;
                return false;
            }
            result.put("code", 0);
            return true;
        }
        result.put("code", 0);
        return true;
    }

    /**
     * Non-HTTP URLs, URLs without a host and parse errors are never trusted; otherwise the result
     * comes from the host comparison below.
     */
    public boolean isTrustedUrl(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "(Ljava/lang/String;)Z", this, new Object[]{url});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        if (!HttpUtils.isHttpUrl(url)) {
            return false;
        }
        try {
            String urlHost = Uri.parse(url).getHost();
            if (urlHost == null) {
                return false;
            }
            return urlHost.equals("") || urlHost.endsWith("");
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Calls the onParamsReady hook with the page's parameters, which are null for
     * close_current_page. It then finishes the Activity only when that Activity is a BaseActivity
     * accepted by isBrowserActivity, still active and not already finishing; other hosts stay
     * open.
     */
    private void closePage(JSONObject params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) != null) {
            return;
        }

        this.onParamsReady(params);
        Context context;
        if (this.contextRef != null) {
            context = this.contextRef.get();
        } else {
            context = null;
        }

        if (context == null) {
            return;
        }
        if (context instanceof BaseActivity && this.isBrowserActivity(context)) {
            BaseActivity activity = (BaseActivity) context;
            if (activity.isActive() && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Hook deciding which contexts close may finish; by default only a BrowserActivity.
     */
    protected boolean isBrowserActivity(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "(Landroid/content/Context;)Z", this, new Object[]{context});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        return context instanceof BrowserActivity;
    }

    /**
     * Writes installed as 1, 0 or -1, where -1 means unknown: no params, no context, or neither
     * pkg_name nor open_url given. The package test runs first. When its result is not 1, a
     * non-empty open_url overrides it, depending on whether any Activity handles a VIEW intent for
     * that URL. Example: pkg_name of a missing app plus a resolvable open_url gives 1.
     */
    private boolean checkAppInstalled(JSONObject params, JSONObject result) throws JSONException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("", "(Lorg/json/JSONObject;Lorg/json/JSONObject;)Z", this, new Object[]{params, result});
            if (fixResult != null) {
                return (Boolean) fixResult.value;
            }
        }

        int installed = -1;
        if (params == null) {
            result.put("installed", -1);
            return true;
        }
        String packageName = params.optString("pkg_name");
        String openUrl = params.optString("open_url");
        Context context;
        if (this.contextRef != null) {
            context = this.contextRef.get();
        } else {
            context = null;
        }

        if (context != null) {
            if (!StringUtils.isEmpty(packageName)) {
                if (AppToolUtils.isPackageInstalled(context, packageName)) {
                    installed = 1;
                } else {
                    installed = 0;
                }
            }

            if (installed != 1 && !StringUtils.isEmpty(openUrl)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(openUrl));
                if (AppToolUtils.hasActivityForIntent(context, intent)) {
                    installed = 1;
                } else {
                    installed = 0;
                }
            }
        }

        result.put("installed", installed);
        return true;
    }

    /**
     * Builds the appInfo answer: app name (override first), id, version, version code, network
     * type and the supportList for the caller's level. Level 1 or below gets the legacy list, and
     * higher levels get the public plus protected names.
     */
    private void fillAppInfo(JSONObject result, int level, DownloadTaskInfo config, boolean trusted) throws JSONException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Lorg/json/JSONObject;ILcom/torravan/android/common/businesslib/legacy/e/a;Z)V", this, new Object[]{result, level, config, trusted}) != null) {
            return;
        }

        // The flag is set before filling, so the arrays are built once per bridge; an exception
        // part way through leaves them partly filled for all later calls.
        if (!this.methodsReady) {
            this.methodsReady = true;

            try {
                for (String name : this.getMethodNames("public")) {
                    this.publicMethods.put(name);
                }

                for (String name : this.getMethodNames("protected")) {
                    this.publicMethods.put(name);
                }

                for (String name : this.getMethodNames("legacy")) {
                    this.legacyMethods.put(name);
                }
            } catch (Exception ignored) {
            }
        }

        AppInfoProvider appContext = this.host.getAppContext();
        String appName = this.getAppNameOverride();
        if (!StringUtils.isEmpty(appName)) {
            result.put("appName", appName);
        } else {
            result.put("appName", appContext.getAppName());
        }

        result.put("", appContext.getAppId());
        String version = AppLog.getAppVersion();
        if (!StringUtils.isEmpty(version)) {
            result.put("appVersion", version);
        } else {
            result.put("appVersion", appContext.getVersionName());
        }

        result.put("versionCode", appContext.getVersionCode());
        result.put("netType", NetworkUtils.getNetworkType(appContext.getContext()));
        JSONArray supportList;
        if (level <= 1) {
            supportList = this.legacyMethods;
        } else {
            supportList = this.publicMethods;
        }

        result.put("supportList", supportList);
        // The device id is added for trusted pages, or when the page's config lists device_id
        // among its failedItems; otherwise it is left out.
        boolean exposeDeviceId = false;
        if (trusted) {
            exposeDeviceId = true;
        } else if (config != null) {
            exposeDeviceId = config.failedItems.contains("device_id");
            config.failedItems.contains("user_id");
        }

        String deviceId = AppLog.getDeviceId();
        if (exposeDeviceId && !StringUtils.isEmpty(deviceId)) {
            result.put("device_id", deviceId);
        }

        // callList and infoList echo the config's two lists, and only when Logger.debug() is on.
        if (config != null && Logger.debug()) {
            JSONArray callList = new JSONArray();
            for (String name : config.queuedItems) {
                callList.put(name);
            }

            result.put("callList", callList);
            JSONArray infoList = new JSONArray();
            for (String name : config.failedItems) {
                infoList.put(name);
            }

            result.put("infoList", infoList);
        }
    }

    /**
     * Opens the page's images in the viewer. It requires an active BaseActivity and a viewer,
     * either from setImageViewer or the Activity itself. It returns true only when at least one
     * image was shown; null params or malformed entries throw into the catch and give false.
     */
    private boolean openGallery(JSONObject params, JSONObject result) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("", "(Lorg/json/JSONObject;Lorg/json/JSONObject;)Z", this, new Object[]{params, result});
            if (fixResult != null) {
                return (Boolean) fixResult.value;
            }
        }

        try {
            Activity activity = this.getActivity();
            BaseActivity baseActivity;
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            } else {
                baseActivity = null;
            }

            if (baseActivity == null || !baseActivity.isActive()) {
                return false;
            }
            ImageViewer viewer;
            if (this.imageViewerRef != null) {
                viewer = this.imageViewerRef.get();
            } else {
                viewer = null;
            }

            if (viewer == null && activity instanceof ImageViewer) {
                viewer = (ImageViewer) activity;
            }

            if (viewer == null) {
                return false;
            }

            int index = params.optInt("index", 0);
            List<ImageInfo> images = new ArrayList<ImageInfo>();
            JSONArray urls = params.optJSONArray("images");
            // images holds plain URL strings, and only HTTP ones are kept; image_list, an array of
            // JSON objects, is read only when that yields nothing. Example: one HTTP and one
            // non-HTTP entry with index 1 keeps a single image, so index 1 is out of range and is
            // reset to 0.
            if (urls != null && urls.length() > 0) {
                int length = urls.length();
                for (int i = 0; i < length; i++) {
                    String url = urls.getString(i);
                    if (HttpUtils.isHttpUrl(url)) {
                        images.add(new ImageInfo(url, null));
                    }
                }
            }

            JSONArray imageList = null;
            if (images.isEmpty()) {
                imageList = params.optJSONArray("image_list");
            }

            if (imageList != null && imageList.length() > 0) {
                int length = imageList.length();
                for (int i = 0; i < length; i++) {
                    ImageInfo info = ImageInfo.fromJson(imageList.getJSONObject(i), false);
                    if (info != null) {
                        images.add(info);
                    }
                }
            }

            if (index < 0 || index >= images.size()) {
                index = 0;
            }

            if (!images.isEmpty()) {
                viewer.showImages(images, index);
                return true;
            }
        } catch (Exception e) {
            if (Logger.debug()) {
                Logger.d(logTag, "call gallery fail: " + e);
            }
        }
        return false;
    }

    /**
     * Parses the share request and passes it to canHandleShare only when both platform and url are
     * non-empty; parse throws when platform or title is missing. The boolean returned by
     * canHandleShare is not used here.
     */
    private void share(JSONObject params) throws JSONException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) != null) {
            return;
        }
        ShareParams shareParams = new ShareParams();
        shareParams.parse(params);
        if (!StringUtils.isEmpty(shareParams.platform) && !StringUtils.isEmpty(shareParams.url)) {
            this.canHandleShare(shareParams.platform, shareParams);
        }
    }

    /**
     * Override point for starting a share; the base implementation handles nothing and returns
     * false.
     */
    protected boolean canHandleShare(String platform, ShareParams params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "(Ljava/lang/String;Lcom/torravan/android/common/businesslib/legacy/d/a$d;)Z", this, new Object[]{platform, params});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        return false;
    }

    /**
     * Routes a prepared share by its platform string. The first two values go to shareImage with
     * the image bytes, the second with toMoments true. The next two go to shareLink with toZone
     * true and the last one with toZone false, using the image URL only when it is HTTP. Any other
     * platform is ignored.
     */
    private void shareToPlatform(ShareParams params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("", "(Lcom/torravan/android/common/businesslib/legacy/d/a$d;)V", this, new Object[]{params}) != null) {
            return;
        }

        String platform = params.platform;
        String title = params.title;
        String desc = params.desc;
        String url = params.url;
        String image;
        if (HttpUtils.isHttpUrl(params.image)) {
            image = params.image;
        } else {
            image = null;
        }

        byte[] imageBytes = params.imageBytes;
        String extra = params.extra;
        if ("com.torravan.android.business.share.weixin".equals(platform)) {
            this.shareImage(false, title, desc, url, imageBytes);
        } else if ("weixin_moments".equals(platform)) {
            this.shareImage(true, title, desc, url, imageBytes);
        } else if (!"qzone_sns".equals(platform) && !"qzone".equals(platform)) {
            if ("qq".equals(platform)) {
                this.shareLink(false, title, desc, image, extra, url);
            }
        } else {
            this.shareLink(true, title, desc, image, extra, url);
        }
    }

    private void sendResult(String callbackId, JSONObject params) {
    }

    private void shareLink(boolean toZone, String title, String desc, String image, String extra, String url) {
    }

    /**
     * Launches another app by pkg_name, preferring the Activity named by pkg_class when that
     * resolves; 268435456 is FLAG_ACTIVITY_NEW_TASK. When no such Activity resolves and the
     * package is this app itself, it returns true without launching anything. Otherwise the
     * package's launch intent is started, and a missing intent or a failed start returns false.
     */
    private boolean openThirdApp(JSONObject params) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "(Lorg/json/JSONObject;)Z", this, new Object[]{params});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        Intent intent = null;
        String packageName;
        if (params != null) {
            packageName = params.optString("pkg_name");
        } else {
            packageName = null;
        }

        String className;
        if (params != null) {
            className = params.optString("pkg_class");
        } else {
            className = null;
        }

        Context context = this.getActivity();
        if (context != null && !StringUtils.isEmpty(packageName)) {
            boolean isSelf = packageName.equals(context.getPackageName());
            if (!StringUtils.isEmpty(className)) {
                Intent componentIntent = new Intent();
                componentIntent.setComponent(new ComponentName(packageName, className));
                componentIntent.addFlags(268435456);
                if (AppToolUtils.hasActivityForIntent(context, componentIntent)) {
                    intent = componentIntent;
                }
            }

            if (intent == null && isSelf) {
                return true;
            }

            if (intent == null) {
                intent = AppToolUtils.getLaunchIntent(context, packageName);
            }

            if (intent != null) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    private void shareImage(boolean toMoments, String title, String desc, String url, byte[] imageBytes) {
    }

    protected void onParamsReady(JSONObject params) {
    }

    /**
     * Hook for subclasses; a null or empty value means fillAppInfo uses the app context's name.
     */
    protected String getAppNameOverride() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }

        return null;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Relays one download's progress to the page. The manager's extra for the task is split on ##,
     * and its first part is the game id passed to the notify methods.
     */
    class DownloadProgressListener implements DownloadListener2 {
        private int lastReported = 0;
        private final int reportStep = 20;
        private volatile static IFixer __fixer_ly06__;

        @Override
        public void onDownloadProgress(DownloadTask task, int event, long totalBytes, long downloadedBytes, long speed) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("", "(Lcom/torravan/android/foundation/download/download/h;IJJJ)V", this, new Object[]{task, event, totalBytes, downloadedBytes, speed}) != null) {
                return;
            }

            if (task != null && JsBridge.this.getActivity() != null) {
                DownloadManager2 manager = DownloadManager2.getInstance(JsBridge.this.getActivity());
                String extra = manager.getExtra(task.id);
                if (StringUtils.isEmpty(extra)) {
                    return;
                }

                // split drops trailing empty strings, so an extra made only of separators, such as
                // ##, gives an empty array; only in that case are the listener removed from the
                // manager and its map entry dropped.
                String[] parts = extra.split("##");
                if (parts != null && parts.length > 0) {
                    String gameId = parts[0];
                    // Event 3 with task status 8 is the case treated as completion. Otherwise,
                    // when the total is known, progress is 100 * downloaded / total, truncated;
                    // for example 250 of 1000 bytes gives 25.
                    if (event == 3 && task.status == 8) {
                        JsBridge.this.notifyGameComplete(gameId);
                    } else if (totalBytes > 0L) {
                        int progress = (int) (100L * downloadedBytes / totalBytes);
                        if (this.shouldReport(progress)) {
                            JsBridge.this.notifyGameProgress(gameId, progress);
                        }
                    }
                    return;
                }

                manager.removeListener(Long.valueOf(task.id), this);
                JsBridge.this.downloadListeners.remove(Long.valueOf(task.id));
            }
        }

        // reports in steps of at least 20 percent, the first one from 3 percent on
        private boolean shouldReport(int progress) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("", "", this, new Object[]{progress});
                if (result != null) {
                    return (Boolean) result.value;
                }
            }

            // Example: starting from 0, progress 2 is held back and 3 is sent; after 3, progress
            // 22 is held back (19 apart) and 23 is sent; 100 is sent only when it is at least 20
            // above the last report.
            if (progress - this.lastReported < 20 && (this.lastReported != 0 || progress < 3)) {
                return false;
            }
            this.lastReported = progress;
            return true;
        }

        @Override
        public void onDownloadStart(long downloadId) {
        }
    }

    /**
     * Implemented by a context, a fragment or callHandler to answer collectHandlerResult queries
     * by putting values into the map under the requested name.
     */
    public interface JsCallHandler {
        void fillResult(String name, Object[] args, HashMap<String, Object> results);
    }

    /**
     * One queued call from the page. level selects the permission rule and the supportList, with
     * the legacy rules applying below 2; callbackId is null when the entry has none.
     */
    public static class JsMessage {
        public JSONObject params;
        public int level;
        public String method;
        public String callbackId;
        public String msgType;

        protected JsMessage() {
        }
    }

    /**
     * One share request. handleMsg uses seq and dialogRef to order requests and close their
     * progress dialog, and imageBytes feeds the image share path.
     */
    public static class ShareParams {
        public String extra;
        public String title;
        public String desc;
        public String platform;
        public String image;
        public String url;
        public WeakReference<ProgressDialog> dialogRef;
        public byte[] imageBytes;
        public int seq;
        private volatile static IFixer __fixer_ly06__;

        /**
         * platform and title are required, and getString throws when either is missing; desc,
         * image and url default to empty strings. A null json leaves every field null.
         */
        public void parse(JSONObject json) throws JSONException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("", "(Lorg/json/JSONObject;)V", this, new Object[]{json}) != null) {
                return;
            }

            if (json == null) {
                return;
            }
            this.platform = json.getString("platform");
            this.title = json.getString("title");
            this.desc = json.optString("desc");
            this.image = json.optString("image");
            this.url = json.optString("url");
        }
    }
}
