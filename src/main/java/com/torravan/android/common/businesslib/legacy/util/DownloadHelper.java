/*
 * Starts file downloads, fetches images from a list of candidate URLs, and offers small web
 * helpers for user agents, headers and URL comparison. The startDownload overloads fill in
 * defaults and funnel into the eleven-argument version, which chooses the in-app manager, the
 * system manager or a view intent. showDownloadDialog starts a WebView download either at once or
 * after a confirmation dialog. On Android M and later it first requests storage permission, then
 * writes the id into the caller's array. The two static user-agent fields are shared state filled
 * lazily by getUserAgent. Most methods return a fixer result's value instead of their body when
 * one is given.
 */
package com.torravan.android.common.businesslib.legacy.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.web.UserAgentHelper;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadCallback;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.download.InsideDownloadHelper;
import com.torravan.android.common.businesslib.legacy.download.SystemDownloadHelper;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.commonbase.permission.PermissionCallback2;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.common.uilibrary.display.ImagePicker;
import com.torravan.android.foundation.image.model.ImageInfo;
import com.torravan.android.foundation.image.model.ImageUrl;
import com.torravan.android.foundation.network.Header;
import com.torravan.android.foundation.network.client.NetworkClient;
import com.torravan.android.foundation.network.model.HeaderEntry;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class DownloadHelper {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Last user agent found by getUserAgent and reused by later calls until a WebView supplies a
     * newer non-empty one.
     */
    private static String cachedUserAgent;
    /**
     * Set before the temporary-WebView probe runs, so that probe is tried at most once, whether it
     * succeeds or throws.
     */
    private static boolean userAgentProbed;

    /**
     * Passes no MIME type and no headers. The chain then adds visibleInDownloadsUi true, showToast
     * true and autoInstall false before reaching the full overload.
     */
    public static long startDownload(String url, String fileName, Context context, boolean showNotification, JSONObject eventData) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;ZLorg/json/JSONObject;)J", null, new Object[]{url, fileName, context, Boolean.valueOf(showNotification), eventData});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        return startDownload(url, fileName, context, showNotification, null, null, eventData);
    }

    /**
     * Skips the intermediate overloads and goes straight to the full one with no MIME type or
     * headers, passing the caller's three flags and false as the last boolean.
     */
    public static long downloadWithOptions(String url, String fileName, Context context, boolean showNotification, boolean visibleInDownloadsUi, boolean showToast, boolean autoInstall, JSONObject eventData) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;ZZZZLorg/json/JSONObject;)J", null, new Object[]{url, fileName, context, Boolean.valueOf(showNotification), Boolean.valueOf(visibleInDownloadsUi), Boolean.valueOf(showToast), Boolean.valueOf(autoInstall), eventData});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        return startDownload(url, fileName, context, showNotification, null, null, visibleInDownloadsUi, showToast, autoInstall, false, eventData);
    }

    public static long startDownload(String url, String fileName, Context context, boolean showNotification, String mimeType, List<Header> headers, JSONObject eventData) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;ZLjava/lang/String;Ljava/util/List;Lorg/json/JSONObject;)J", null, new Object[]{url, fileName, context, Boolean.valueOf(showNotification), mimeType, headers, eventData});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // Defaults visibleInDownloadsUi to true.
        return startDownload(url, fileName, context, showNotification, mimeType, headers, true, eventData);
    }

    public static long startDownload(String url, String fileName, Context context, boolean showNotification, String mimeType, List<Header> headers, boolean visibleInDownloadsUi, JSONObject eventData) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;ZLjava/lang/String;Ljava/util/List;ZLorg/json/JSONObject;)J", null, new Object[]{url, fileName, context, Boolean.valueOf(showNotification), mimeType, headers, Boolean.valueOf(visibleInDownloadsUi), eventData});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // Defaults showToast to true and autoInstall to false, keeping the caller's
        // visibleInDownloadsUi.
        return startDownload(url, fileName, context, showNotification, mimeType, headers, visibleInDownloadsUi, true, false, false, eventData);
    }

    /**
     * Returns a non-negative id from whichever manager queued the download, or -1. The -1 covers
     * an empty URL, a null context, a manager returning a negative id, and the view-intent
     * fallback, which hands the URL off without any id.
     */
    public static long startDownload(String url, String fileName, Context context, boolean showNotification, String mimeType, List<Header> headers, boolean visibleInDownloadsUi, boolean showToast, boolean autoInstall, boolean reserved, JSONObject eventData) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Landroid/content/Context;ZLjava/lang/String;Ljava/util/List;ZZZZLorg/json/JSONObject;)J", null, new Object[]{url, fileName, context, Boolean.valueOf(showNotification), mimeType, headers, Boolean.valueOf(visibleInDownloadsUi), Boolean.valueOf(showToast), Boolean.valueOf(autoInstall), Boolean.valueOf(reserved), eventData});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        if (StringUtils.isEmpty(url) || context == null) {
            return -1;
        }
        // The event data is handed over before any manager is chosen, so it is passed along even
        // when the download later fails.
        reportDownloadEvent(context, eventData);
        // With the in-app manager enabled, a negative id goes straight to return -1; neither the
        // system manager nor the view intent is tried on that path.
        if (AppSettings.getInstance().allowInsideDownloadManager.isEnabled()) {
            long downloadId = InsideDownloadHelper.startDownload(url, fileName, showNotification, context, mimeType, headers, visibleInDownloadsUi, showToast, autoInstall);
            if (downloadId >= 0) {
                return downloadId;
            }
        } else {
            // The system manager is only tried from Gingerbread up. Below that, or when it returns
            // a negative id, the URL is opened by an external viewer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                long downloadId = SystemDownloadHelper.startDownload(url, fileName, showNotification, context, mimeType, headers, visibleInDownloadsUi);
                if (downloadId >= 0) {
                    return downloadId;
                }
            }
            // Fall back to letting another app open the URL.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK; an Activity launches into its own task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Any failure here, such as no installed app handling the URL, is swallowed and
                // the method returns -1.
                context.startActivity(intent);
            } catch (Exception unused) {
            }
        }
        return -1;
    }

    /**
     * Returns the shown confirmation dialog, or null when an input is missing or the host lets the
     * URL download directly. The download id arrives in downloadIdOut[0], and in the permission
     * and dialog paths it is written later from a callback. Callers therefore cannot expect it to
     * be set when this method returns.
     */
    public static CommonDialog showDownloadDialog(final Context context, ActivityHost appData, final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength, final JSONObject eventData, final long[] downloadIdOut) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;Lcom/torravan/android/common/businesslib/common/b/c;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JLorg/json/JSONObject;[J)Lcom/torravan/android/common/uilibrary/dialog/b;", null, new Object[]{context, appData, url, userAgent, contentDisposition, mimeType, Long.valueOf(contentLength), eventData, downloadIdOut});
            if (fix != null) {
                return (CommonDialog) fix.value;
            }
        }
        if (context == null || appData == null || StringUtils.isEmpty(url)) {
            return null;
        }
        // A direct download shows no dialog, so the method returns null after starting it or after
        // requesting permission.
        if (appData.canDownloadDirectly(url)) {
            // From Android M on, the download runs only inside onGranted. If no Activity can be
            // found for the context, no permission is requested and nothing starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Activity activity = ImagePicker.getActivity(context);
                if (activity != null) {
                    PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override // com.torravan.android.common.commonbase.permission.PermissionCallback2
                        public void onGranted() {
                            IFixer iFixer2 = __fixer_ly06__;
                            // The callback's own fixer field is checked; a non-null fix result
                            // replaces the download for this grant.
                            if (iFixer2 == null || iFixer2.fix("a", "()V", this, new Object[0]) == null) {
                                long downloadId = DownloadHelper.startWebViewDownload(context, url, userAgent, contentDisposition, mimeType, contentLength, eventData);
                                // The out array is optional: a null or zero-length array simply
                                // drops the id, and only index 0 is written.
                                if (downloadIdOut != null && downloadIdOut.length > 0) {
                                    downloadIdOut[0] = downloadId;
                                }
                            }
                        }

                        @Override // com.torravan.android.common.commonbase.permission.PermissionCallback2
                        public void onDenied(String permission) {
                        }
                    });
                }
            } else {
                long downloadId = startWebViewDownload(context, url, userAgent, contentDisposition, mimeType, contentLength, eventData);
                if (downloadIdOut != null && downloadIdOut.length > 0) {
                    downloadIdOut[0] = downloadId;
                }
            }
            return null;
        }
        // Ask the user before downloading.
        CommonDialog.Builder builder = DialogHelper.createAlertDialogBuilder(context);
        // The dialog title is the full URL being downloaded.
        builder.setTitle(url).setMessage(2131296419);
        // Cancel has no listener, so it starts no download and leaves downloadIdOut unchanged.
        builder.setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null);
        // Confirm repeats the direct path's flow: on Android M and later it requests permission
        // and downloads in onGranted, and on older versions it downloads at once.
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                IFixer iFixer2 = __fixer_ly06__;
                if (iFixer2 == null || iFixer2.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialog, Integer.valueOf(which)}) == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Activity activity = ImagePicker.getActivity(context);
                        if (activity != null) {
                            PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override // com.torravan.android.common.commonbase.permission.PermissionCallback2
                                public void onGranted() {
                                    IFixer iFixer3 = __fixer_ly06__;
                                    if (iFixer3 == null || iFixer3.fix("a", "()V", this, new Object[0]) == null) {
                                        long downloadId = DownloadHelper.startWebViewDownload(context, url, userAgent, contentDisposition, mimeType, contentLength, eventData);
                                        if (downloadIdOut != null && downloadIdOut.length > 0) {
                                            downloadIdOut[0] = downloadId;
                                        }
                                    }
                                }

                                @Override // com.torravan.android.common.commonbase.permission.PermissionCallback2
                                public void onDenied(String permission) {
                                }
                            });
                        }
                    } else {
                        long downloadId = DownloadHelper.startWebViewDownload(context, url, userAgent, contentDisposition, mimeType, contentLength, eventData);
                        if (downloadIdOut != null && downloadIdOut.length > 0) {
                            downloadIdOut[0] = downloadId;
                        }
                    }
                }
            }
        });
        // The dialog is returned already shown; the download begins only if the user presses
        // confirm.
        return builder.show();
    }

    /**
     * Turns WebView download arguments into a startDownload call. It passes no file name and no
     * notification, keeps the download visible in the downloads UI, and uses a User-Agent header
     * only when one is given.
     */
    static long startWebViewDownload(Context context, String url, String userAgent, String contentDisposition, String mimeType, long contentLength, JSONObject eventData) {
        IFixer iFixer = __fixer_ly06__;
        List<Header> headers = null;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JLorg/json/JSONObject;)J", null, new Object[]{context, url, userAgent, contentDisposition, mimeType, Long.valueOf(contentLength), eventData});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // An empty user agent leaves headers null rather than an empty list.
        if (!StringUtils.isEmpty(userAgent)) {
            headers = new ArrayList<>();
            headers.add(new HeaderEntry("User-Agent", userAgent));
        }
        return startDownload(url, null, context, false, mimeType, headers, true, eventData);
    }

    public static boolean downloadFile(Context context, int maxLength, String uri, String urlList, String dir, String tmpDir, String fileName, DownloadCallback<String> callback, String taskKey, DownloadTaskInfo taskInfo) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/dratafen/base/frameworks/baselib/network/http/util/d;Ljava/lang/String;Lcom/dratafen/base/frameworks/baselib/network/http/util/h;)Z", null, new Object[]{context, Integer.valueOf(maxLength), uri, urlList, dir, tmpDir, fileName, callback, taskKey, taskInfo});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // The uri and urlList are turned into ordered ImageUrl candidates by
        // ImageInfo.extractImageUrlList, and the result of trying them is returned.
        return downloadImageUrls(context, maxLength, uri, ImageInfo.extractImageUrlList(uri, urlList), dir, tmpDir, fileName, callback, taskKey, taskInfo);
    }

    /**
     * Tries each candidate in order, saving to fileName in dir through NetworkClient, and returns
     * true only when one download succeeds. A plain false result ends the call, as do a missing
     * network and any non-network throwable. Only a network-type exception moves on to the next
     * candidate.
     */
    public static boolean downloadImageUrls(Context context, int maxLength, String uri, List<ImageUrl> imageUrls, String dir, String tmpDir, String fileName, DownloadCallback<String> callback, String taskKey, DownloadTaskInfo taskInfo) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;ILjava/lang/String;Ljava/util/List;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/dratafen/base/frameworks/baselib/network/http/util/d;Ljava/lang/String;Lcom/dratafen/base/frameworks/baselib/network/http/util/h;)Z", null, new Object[]{context, Integer.valueOf(maxLength), uri, imageUrls, dir, tmpDir, fileName, callback, taskKey, taskInfo});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (maxLength <= 0) {
            // A non-positive maxLength is replaced by 20971520 bytes, which is 20 × 1024 × 1024.
            maxLength = 20971520;
        }
        if (imageUrls == null || imageUrls.isEmpty()) {
            return false;
        }
        // A null context falls back to the application context. appContext is still null-checked
        // below, because the network type can only be read with a context.
        Context appContext = context == null ? AppContext.getApplication() : context;
        int tryCount = 0;
        for (ImageUrl imageUrl : imageUrls) {
            if (imageUrl == null) {
                continue;
            }
            String url = imageUrl.url;
            if (StringUtils.isEmpty(url)) {
                continue;
            }
            // Only non-null entries with a non-empty URL count as attempts, so at most three are
            // made. Example: with entries null, A, one with an empty URL, B, C, D, the attempts
            // are A, B and C, and D raises tryCount to 4 and returns false untried.
            tryCount++;
            if (tryCount > 3) {
                return false;
            }
            if (Logger.debug()) {
                Logger.v("AppUtil", "try image: " + uri + " " + url);
            }
            // One-element arrays serve as out-parameters that NetworkClient.downloadFile may fill;
            // both values are later passed to the sample report, including when an exception is
            // thrown.
            String[] remoteIp = new String[1];
            int[] status = new int[1];
            long startTime = System.currentTimeMillis();
            try {
                // With a context and no network, the call stops with false instead of trying the
                // remaining URLs.
                if (appContext != null && !NetworkClient.isNetworkAvailable()) {
                    return false;
                }
                boolean success = NetworkClient.downloadFile(maxLength, url, dir, tmpDir, fileName, callback, taskKey, taskInfo, imageUrl.headers, remoteIp, status);
                long duration = System.currentTimeMillis() - startTime;
                if (success) {
                    try {
                        // The saved file's size is added to the shared
                        // ActivityHost.imageDownloadBytes counter. If status[0] is still zero or
                        // below and the size fits below Integer.MAX_VALUE, the size is copied into
                        // it; for example, 5000 bytes gives status[0] = 5000. Failures while
                        // reading the file are ignored and the result stays true.
                        File file = new File(dir, fileName);
                        if (file.isFile()) {
                            long length = file.length();
                            if (length > 0) {
                                ActivityHost.imageDownloadBytes.addAndGet(length);
                                if (status[0] <= 0 && length < Integer.MAX_VALUE) {
                                    status[0] = (int) length;
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                    // Successful samples are reported with 200 as the fourth argument, and failed
                    // results without an exception use 1.
                    AppLog.reportImageSample(url, duration, status[0], 200, remoteIp[0], null);
                    AppLog.onImageSuccess();
                    // Without a context the network type cannot be read, so the success is
                    // returned without the network report.
                    if (appContext == null) {
                        return success;
                    }
                    // Reports the network type for about 30% of successful loads.
                    if (new Random().nextInt(10) < 3) {
                        int networkType = NetworkUtils.getNetworkType(appContext).getValue();
                        // A network type value of 0 skips the network report, but the method still
                        // returns success.
                        if (networkType == 0) {
                            return success;
                        }
                        AppLog.reportImageSuccessNetwork(url, networkType, duration);
                    }
                    return success;
                }
                // A canceled task returns false without a failure sample. Any other false result
                // reports a sample and also returns false, without trying later URLs.
                if (taskInfo != null && taskInfo.isCanceled()) {
                    return success;
                }
                AppLog.reportImageSample(url, duration, status[0], 1, remoteIp[0], null);
                return success;
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - startTime;
                // AppLog.getStatusCode derives the reported code from the throwable and is also
                // given remoteIp; the same code is then used for the failure-network report.
                int statusCode = AppLog.getStatusCode(e, remoteIp);
                AppLog.reportImageSample(url, duration, status[0], statusCode, remoteIp[0], e);
                if (AppLog.shouldReportException()) {
                    AppLog.reportException(e, url, "image_report");
                }
                // Only network errors move on to the next URL; anything else is rethrown.
                if (!(e instanceof SocketException) && !(e instanceof IOException) && !(e instanceof SocketTimeoutException) && !(e instanceof HttpResponseException)) {
                    // The throw keyword only ends this branch for Java; sneakyThrow throws the
                    // original throwable itself, checked or not.
                    throw sneakyThrow(e);
                }
                // Without a context, a network error ends the call with false instead of trying
                // the next URL.
                if (appContext == null) {
                    return false;
                }
                AppLog.onImageFailure();
                // If the network has gone away, the remaining URLs are not tried.
                if (!NetworkClient.isNetworkAvailable()) {
                    return false;
                }
                NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(appContext);
                // A null or NONE network type is reported as 0. The loop then continues with the
                // next candidate.
                AppLog.reportImageFailureNetwork(url, (type == null || type == NetworkUtils.NetworkType.NONE) ? 0 : type.getValue(), statusCode);
                Logger.v("AppUtil", "failed to load image: " + url + " " + e);
            }
        }
        // Reached when every entry was skipped or ended in a network error that allowed the loop
        // to continue.
        return false;
    }

    /**
     * Copies each pair from extraHeaders whose name and value are non-empty into headers, then
     * writes User-Agent last. A non-empty userAgent therefore overrides a "User-Agent" key that
     * came from extraHeaders. A null headers map makes the call do nothing.
     */
    public static void putHeaders(HashMap<String, String> headers, String userAgent, JSONObject extraHeaders) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/util/HashMap;Ljava/lang/String;Lorg/json/JSONObject;)V", null, new Object[]{headers, userAgent, extraHeaders}) == null) && headers != null) {
            if (extraHeaders != null) {
                Iterator<String> keys = extraHeaders.keys();
                while (keys != null && keys.hasNext()) {
                    // The try wraps a single entry, so one failing key is skipped and the rest are
                    // still copied.
                    try {
                        String name = keys.next();
                        String value = extraHeaders.optString(name);
                        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                            headers.put(name, value);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            if (!StringUtils.isEmpty(userAgent)) {
                headers.put("User-Agent", userAgent);
            }
        }
    }

    /**
     * Tries, in order, the given WebView's settings, the cached value, UserAgentHelper, and
     * finally a throwaway WebView built once from an Activity context. The UserAgentHelper result
     * is stored in the cache even when it is empty. The method can return null or an empty string
     * when every source fails.
     */
    public static String getUserAgent(Context context, WebView webView) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;Landroid/webkit/WebView;)Ljava/lang/String;", null, new Object[]{context, webView});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // A WebView's own non-empty string wins over the cache and replaces it, so later calls
        // without a WebView get this value.
        if (webView != null) {
            String userAgentString = webView.getSettings().getUserAgentString();
            if (!StringUtils.isEmpty(userAgentString)) {
                cachedUserAgent = userAgentString;
                return userAgentString;
            }
        }
        // A non-empty cached value returns before UserAgentHelper is called again.
        if (!StringUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        cachedUserAgent = UserAgentHelper.getUserAgent(context);
        if (!StringUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        }
        // As a last resort, reads the default user agent from a temporary WebView, only once.
        if (!userAgentProbed && webView == null && context != null && (context instanceof Activity)) {
            // The flag is set before the attempt, so a failing WebView constructor is not retried
            // on later calls. The probe also needs an Activity context and no WebView argument.
            userAgentProbed = true;
            try {
                WebView tempWebView = new WebView(context);
                cachedUserAgent = tempWebView.getSettings().getUserAgentString();
                // The temporary WebView is needed only for its settings and is destroyed right
                // after reading them.
                tempWebView.destroy();
            } catch (Throwable unused) {
            }
        }
        return cachedUserAgent;
    }

    public static void appendCommonParams(StringBuilder sb) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/StringBuilder;)V", null, new Object[]{sb}) == null) {
            // Delegates with detailed set to false.
            appendCommonParams(sb, false);
        }
    }

    public static void appendCommonParams(StringBuilder sb, boolean detailed) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/StringBuilder;Z)V", null, new Object[]{sb, Boolean.valueOf(detailed)}) == null) {
            // Which parameters get appended, and in what form, is decided by
            // AppLog.appendCommonParams.
            AppLog.appendCommonParams(sb, detailed);
        }
    }

    /**
     * Two URLs match when they are equal as given, or equal after each drops its '#' fragment. A
     * null on either side never matches, not even null with null.
     */
    public static boolean isSameUrl(String url, String otherUrl) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Z", null, new Object[]{url, otherUrl});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (url == null || otherUrl == null) {
            return false;
        }
        if (url.equals(otherUrl)) {
            return true;
        }
        // Compare again without the '#' fragment.
        int hashIndex = url.indexOf(35);
        // Only an index above 0 strips, so a URL starting with '#' is compared whole. Example:
        // "a/b#x" and "a/b#y" both become "a/b" and match, while "#x" and "#y" stay as they are
        // and do not.
        if (hashIndex > 0) {
            url = url.substring(0, hashIndex);
        }
        int otherHashIndex = otherUrl.indexOf(35);
        if (otherHashIndex > 0) {
            otherUrl = otherUrl.substring(0, otherHashIndex);
        }
        return url.equals(otherUrl);
    }

    // Only reads the event fields; nothing is reported.
    @Deprecated
    protected static void reportDownloadEvent(Context context, JSONObject eventData) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Lorg/json/JSONObject;)V", null, new Object[]{context, eventData}) == null) {
            if (context != null && eventData != null) {
                try {
                    eventData.optString("label");
                    eventData.optJSONObject("ext_json");
                } catch (Exception unused) {
                }
            }
        }
    }

    // Only reads the event fields; nothing is reported.
    @Deprecated
    public static void reportBlockedDownload(Context context, JSONObject eventData) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Landroid/content/Context;Lorg/json/JSONObject;)V", null, new Object[]{context, eventData}) == null) {
            if (context != null && eventData != null) {
                try {
                    eventData.optString("label");
                    eventData.optJSONObject("ext_json");
                } catch (Exception unused) {
                }
            }
        }
    }

    // Does nothing.
    public static void logWebViewHistory(WebView webView, String userAgent, String pageUrl) {
    }

    /** The file URI of fileName inside dir, where a system download is saved. */
    public static Uri buildDestinationUri(String dir, String fileName) {
        // The File constructor joins dir and fileName, and Uri.fromFile gives a file-scheme URI;
        // neither checks that the path exists.
        return Uri.fromFile(new File(dir, fileName));
    }

    /** When the system download cannot be queued, the URL is handed to any app that views it. */
    public static void fallbackDownload(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is added for every context here, unlike startDownload's fallback, so a
            // non-Activity context also works. A null context or a URL no app can view throws
            // inside the try and is ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged and callers
        // need not declare it. The RuntimeException return type lets callers write "throw
        // sneakyThrow(e)", although the method never actually returns.
        throw (T) thrown;
    }
}
