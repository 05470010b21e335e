package com.torravan.android.common.businesslib.legacy.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.torravan.android.foundation.network.Header;

import java.util.List;

/**
 * Hands a download to the system's DownloadManager, saving into the public Downloads folder.
 */
public class SystemDownloadHelper {

    /**
     * Returns the system download id, or -1 when there is no download service or the request is
     * refused. The file name falls back to the URL's last path segment.
     */
    public static long startDownload(String url, String fileName, boolean showNotification, Context context,
                                     String mimeType, List<Header> headers, boolean visibleInDownloadsUi) {
        if (context == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return -1;
        }
        try {
            Uri uri = Uri.parse(url);
            String name = TextUtils.isEmpty(fileName) ? uri.getLastPathSegment() : fileName;
            if (TextUtils.isEmpty(name)) {
                return -1;
            }
            DownloadManager.Request request = new DownloadManager.Request(uri);
            if (headers != null) {
                for (Header header : headers) {
                    request.addRequestHeader(header.getName(), header.getValue());
                }
            }
            if (!TextUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            request.setTitle(name);
            request.setNotificationVisibility(showNotification
                    ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    : DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setVisibleInDownloadsUi(visibleInDownloadsUi);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            return manager.enqueue(request);
        } catch (Exception e) {
            return -1;
        }
    }
}
