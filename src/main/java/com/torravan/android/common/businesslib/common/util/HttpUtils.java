/*
 * Turns URLs into WebView loads, maps network exceptions to numeric error codes and those codes to
 * string resources, resolves file paths from Uris, and compares colors. Loading runs from loadUrl
 * into loadUrlWithReferer, which adds a Referer header only for http(s) URLs. That in turn calls
 * loadUrlWithHeaders, which may rewrite the URL through NetConfig and then loads with or without
 * headers. getErrorCode yields codes from 12 to 21 for getErrorMessageRes, which has resources for
 * 12 to 19 and sends the rest to its default. Every method first defers to the static hook.
 */
package com.torravan.android.common.businesslib.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.net.config.NetConfig;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.legacy.webview.AppWebView;
import com.torravan.android.common.commonbase.api.ApiEnv;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpUtils {
    // Hot-patch hook; a non-null result replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;

    public static boolean isHttpUrl(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{url});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static void loadUrl(String url, WebView webView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Landroid/webkit/WebView;)V", null, new Object[]{url, webView}) != null) {
            return;
        }
        // Passing forceReferer as true means an http(s) URL with no caller referer still gets
        // ApiEnv.nativeHost as its Referer.
        loadUrlWithReferer(url, webView, null, true);
    }

    public static void loadUrlWithReferer(String url, WebView webView, String referer, boolean forceReferer) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Landroid/webkit/WebView;Ljava/lang/String;Z)V", null, new Object[]{url, webView, referer, Boolean.valueOf(forceReferer)}) != null) {
            return;
        }
        if (webView == null || StringUtils.isEmpty(url)) {
            return;
        }
        boolean isHttpUrl = isHttpUrl(url);
        // The host fallback applies only to http(s) URLs when forced; with forceReferer false, an
        // empty referer leaves no header at all.
        if (isHttpUrl && forceReferer && StringUtils.isEmpty(referer)) {
            referer = ApiEnv.nativeHost;
        }
        String refererHeader = isHttpUrl ? referer : null;
        HashMap<String, String> headerMap = new HashMap<>();
        if (!StringUtils.isEmpty(refererHeader)) {
            headerMap.put("Referer", refererHeader);
        }
        loadUrlWithHeaders(url, webView, headerMap);
    }

    public static void loadUrlWithHeaders(String url, WebView webView, HashMap<String, String> headerMap) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Landroid/webkit/WebView;Ljava/util/HashMap;)V", null, new Object[]{url, webView, headerMap}) != null) {
            return;
        }
        if (webView == null || StringUtils.isEmpty(url)) {
            return;
        }
        boolean isHttpUrl = isHttpUrl(url);
        Context context = webView.getContext();
        // Rewriting through NetConfig is skipped for AppWebView instances, for non-http URLs, and
        // when the view has no context.
        if (!(webView instanceof AppWebView) && isHttpUrl && context != null) {
            url = NetConfig.getInstance(context).processUrl(url);
        }
        // A null or empty map goes through WebViewLoader.load; only a non-empty map uses
        // WebView.loadUrl with extra headers.
        if (headerMap == null || headerMap.isEmpty()) {
            WebViewLoader.load(webView, url);
        } else {
            webView.loadUrl(url, headerMap);
        }
    }

    public static int getErrorCode(Context context, Throwable throwable) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Ljava/lang/Throwable;)I", null, new Object[]{context, throwable});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // The starting value 16 survives only for an HttpResponseException whose status is not
        // 503, since every other branch overwrites it.
        int err = 16;
        if (throwable instanceof ConnectTimeoutException) {
            err = 13;
        } else if (throwable instanceof SocketTimeoutException) {
            err = 14;
        } else if (throwable instanceof SocketException) {
            err = 15;
            Logger.v("HttpUtils", "api socket exception: " + throwable);
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            err = 21;
            Logger.v("HttpUtils", "api ssl exception: " + throwable);
        } else if (throwable instanceof HttpResponseException) {
            HttpResponseException httpResponseException = (HttpResponseException) throwable;
            if (httpResponseException.getStatusCode() == 503) {
                err = 19;
            }
            Logger.w("HttpUtils", "server error: " + throwable);
        } else if (throwable instanceof IOException) {
            err = 15;
            Logger.v("HttpUtils", "api io exception: " + throwable);
        } else {
            // Any throwable outside the IO family, and a null throwable (instanceof is false for
            // null), ends up here with 18.
            err = 18;
            Logger.w("HttpUtils", "api exception: " + throwable);
        }
        // Timeouts and socket errors while offline are reported as "no network".
        if (context != null && (err == 15 || err == 14)) {
            // Only codes 14 and 15 are rewritten, and only when a context is given. For example, a
            // SocketTimeoutException while NetworkStateManager reports no connection returns 12;
            // while connected, it stays 14.
            if (!NetworkStateManager.isConnected()) {
                return 12;
            }
            return err;
        }
        return err;
    }

    /**
     * A null or empty scheme, or "file", gives uri.getPath(); "http" returns the whole Uri string,
     * while "https" is not matched and gives null. "content" is looked up through the content
     * resolver, and any other scheme, like a null Uri, gives null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;Landroid/net/Uri;)Ljava/lang/String;", null, new Object[]{context, uri});
            if (result != null) {
                return (String) result.value;
            }
        }
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (!StringUtils.isEmpty(scheme) && !"file".equals(scheme)) {
            if ("http".equals(scheme)) {
                return uri.toString();
            }
            if ("content".equals(scheme)) {
                // Starts empty, so a content Uri with no resolvable path returns "" rather than
                // null.
                String result = "";
                Cursor cursor = null;
                try {
                    // Asks the provider for its "_data" column first. Any Exception is swallowed
                    // and leaves the result empty, while other Throwables are rethrown after the
                    // cursor is closed.
                    cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(0);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                    }
                    throw th;
                }
                // As a fallback, the Uri's last path segment is used as a row id in the external
                // images table.
                if (StringUtils.isEmpty(result)) {
                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        String lastUri = uri.getLastPathSegment();
                        // Document ids look like "type:id"; only the id part is queried.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !StringUtils.isEmpty(lastUri) && lastUri.contains(":")) {
                            // For example, segment "image:42" becomes "42"; only the piece right
                            // after the first colon is kept.
                            lastUri = lastUri.split(":")[1];
                        }
                        cursor = contentResolver.query(contentUri, new String[]{"_data"}, "_id= ?", new String[]{lastUri}, null);
                        if (cursor.moveToFirst()) {
                            result = cursor.getString(0);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Throwable th) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception ignored) {
                            }
                        }
                        throw th;
                    }
                }
                return result;
            }
            return null;
        }
        return uri.getPath();
    }

    public static boolean hasSimilarTextColor(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Runs only above API 20 with a non-null context; otherwise, or after any failure caught
        // below, the answer is false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && context != null) {
            TypedArray array = null;
            try {
                int nightColor = context.getResources().getColor(R.color.d6);
                // Index 0 of the styled array is textColor; a style without one yields 0, which
                // isSimilarColor treats as opaque black.
                array = context.obtainStyledAttributes(R.style.c_, new int[]{android.R.attr.textColor, android.R.attr.textSize});
                int textColor = array.getColor(0, 0);
                if (isSimilarColor(nightColor, textColor)) {
                    Logger.d("HttpUtils", "similar color:" + nightColor + " " + textColor);
                    // The TypedArray is recycled on each exit path, and a failed recycle does not
                    // change the answer.
                    if (array != null) {
                        try {
                            array.recycle();
                            return true;
                        } catch (Throwable th) {
                            return true;
                        }
                    }
                    return true;
                }
                if (array != null) {
                    try {
                        array.recycle();
                    } catch (Throwable th) {
                    }
                }
                return false;
            } catch (Throwable th) {
                if (array != null) {
                    try {
                        array.recycle();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return false;
    }

    public static boolean isSimilarColor(int color1, int color2) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(II)Z", null, new Object[]{Integer.valueOf(color1), Integer.valueOf(color2)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (color1 == color2) {
            return true;
        }
        // Compare as opaque colors by Euclidean distance in RGB space.
        int red = Color.red(color1 | 0xff000000) - Color.red(color2 | 0xff000000);
        int green = Color.green(color1 | 0xff000000) - Color.green(color2 | 0xff000000);
        int blue = Color.blue(color1 | 0xff000000) - Color.blue(color2 | 0xff000000);
        // Example: 0xFF000000 against 0xFF404040 differs by 64 per channel, giving sqrt(3 × 4096)
        // ≈ 110.9, which is under 120 and counts as similar. Against 0xFF646464 the difference is
        // 100 per channel, giving about 173.2, so not similar. Alpha never matters because both
        // colors are forced opaque.
        double val = Math.sqrt((red * red) + (green * green) + (blue * blue));
        Logger.d("HttpUtils", "value:" + val);
        return val < 120.0d;
    }

    public static int getErrorMessageRes(int errorCode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(I)I", null, new Object[]{Integer.valueOf(errorCode)});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Maps each getErrorCode result to a message resource. Code 18, code 21 and any unlisted
        // code share the default resource; 17 has its own entry but getErrorCode never produces
        // it.
        switch (errorCode) {
            case 12:
                return R.string.n7;
            case 13:
                return R.string.n4;
            case 14:
                return R.string.n6;
            case 15:
                return R.string.n5;
            case 16:
                return R.string.n8;
            case 17:
                return R.string.n3;
            case 18:
            default:
                return R.string.n_;
            case 19:
                return R.string.n9;
        }
    }
}
