/*
 * Contract for the download operations the legacy layer needs: starting a download with its
 * options and getting a long back, attaching a listener by download id, checking and installing a
 * finished download by URL, mapping errors to an int code, and building an Intent for the download
 * manager.
 */
package com.torravan.android.common.businesslib.legacy.c;

import android.content.Context;
import android.content.Intent;

import com.torravan.android.foundation.download.download.DownloadListener2;

import org.json.JSONObject;

public interface DownloadBridge {
    void bindDownload(Context context, Long downloadId, DownloadListener2 listener, String label, int showProgressBar);

    Intent getDownloadManagerIntent(Context context);

    int handleDownloadError(Context context, Throwable e);

    void installDownloaded(Context context, String url);

    boolean isDownloaded(Context context, String url);

    long startDownload(String url, String downloadName, Context context, boolean autoadd, boolean hiddenNotificationVisibility, boolean isBaserUrl, boolean autoInstall, JSONObject extraJson);
}
