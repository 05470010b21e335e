/*
 * Runs a download on its own thread. A HEAD request to the URL reads Content-Type and
 * Content-Disposition, which then set the MIME type and file name of the DownloadManager request
 * before it is enqueued. The HEAD connection uses the system default proxy when one is set, and it
 * carries the cookie and the user agent. If setting up the connection throws, the thread returns
 * without enqueueing. If the HEAD response is not 200 or fails, the request is enqueued with its
 * MIME type and destination unchanged. If naming or enqueueing throws,
 * DownloadHelper.fallbackDownload receives the URL instead.
 */
package com.torravan.android.common.businesslib.legacy.webview;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.legacy.util.DownloadHelper;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

/**
 * Handle async download request.
 */
class DownloadThread extends Thread {
  private volatile static IFixer __fixer_ly06__;

  private Context appContext;
  private DownloadManager.Request request;
  private String url;
  private String cookie;
  private String userAgent;
  private String destinationDir;

  public DownloadThread(Context context,
                        DownloadManager.Request request,
                        String url,
                        String cookie,
                        String userAgent,
                        String destinationDir) {
    // Only the application context is kept, so the thread holds no Activity while the network call
    // runs.
    appContext = context.getApplicationContext();
    this.request = request;
    this.url = url;
    this.cookie = cookie;
    this.userAgent = userAgent;
    this.destinationDir = destinationDir;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public void run() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
      return;
    }

    HttpURLConnection urlConnection = null;
    String mimetype = null;
    String contentDisposition = null;

    try {
      // A null or empty default host means no system proxy, and the connection opens directly.
      String host = Proxy.getDefaultHost();
      int port = Proxy.getDefaultPort();
      URL url = new URL(this.url);
      if (!TextUtils.isEmpty(host)) {
        urlConnection = (HttpURLConnection) url.openConnection(new java.net.Proxy(
            java.net.Proxy.Type.HTTP,
            new InetSocketAddress(host, port)
        ));
      } else {
        urlConnection = (HttpURLConnection) url.openConnection();
      }
      urlConnection.setInstanceFollowRedirects(true);

      // Both timeouts are 6000 ms. A timeout surfaces at getResponseCode in the next block and is
      // swallowed there, so the request is still enqueued.
      urlConnection.setConnectTimeout(6000);
      urlConnection.setReadTimeout(6000);
      urlConnection.setRequestMethod("HEAD");

      if (cookie != null && cookie.length() > 0) {
        urlConnection.addRequestProperty("Cookie", cookie);
      }
      urlConnection.addRequestProperty("User-Agent", userAgent);
    } catch (Exception e) {
      String errorMsg = "Download failed: " + e;
      if (urlConnection != null) {
        urlConnection.disconnect();
      }
      return;
    }

    try {
      if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        mimetype = urlConnection.getHeaderField("Content-Type");
        if (mimetype != null) {
          // Parameters after the first ';' are dropped; for example, "text/html; charset=utf-8"
          // becomes "text/html".
          int colonIndex = mimetype.indexOf(';');
          if (colonIndex != -1) {
            mimetype = mimetype.substring(0, colonIndex);
          }
        }
        String dispositionValue = urlConnection.getHeaderField("Content-Disposition");
        if (dispositionValue != null) {
          contentDisposition = dispositionValue;
        }
      }
    } catch (Throwable e) {
      // The HEAD lookup is best effort; the download is enqueued anyway.
    } finally {
      // Disconnects in every outcome, because this connection is used only for the header lookup.
      urlConnection.disconnect();
    }

    try {
      // The file naming runs only when a Content-Type was read, so after a failed lookup the
      // request keeps the destination it came with.
      if (mimetype != null) {
        // A generic content type is replaced by one guessed from the URL's extension where possible.
        if ((mimetype.equalsIgnoreCase("text/plain") || mimetype.equalsIgnoreCase("application/octet-stream"))) {
          String extension = MimeTypeMap.getFileExtensionFromUrl(url);
          String mimetypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
          if (mimetypeFromExtension != null) {
            mimetype = mimetypeFromExtension;
            request.setMimeType(mimetype);
          }
        }
        // guessFileName combines the URL, the Content-Disposition value (which may be null) and
        // the possibly replaced MIME type.
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        request.setDestinationUri(DownloadHelper.buildDestinationUri(destinationDir, filename));
      }
      DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
      manager.enqueue(request);
    } catch (Throwable e) {
      DownloadHelper.fallbackDownload(appContext, url);
    }
  }
}
