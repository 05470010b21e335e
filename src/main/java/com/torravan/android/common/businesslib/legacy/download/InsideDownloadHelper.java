package com.torravan.android.common.businesslib.legacy.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.torravan.android.foundation.download.download.DownloadDepend;
import com.torravan.android.foundation.download.download.DownloadManager2;
import com.torravan.android.foundation.download.download.DownloadManagerHolder;
import com.torravan.android.foundation.download.download.DownloadRecordStore;
import com.torravan.android.foundation.download.download.DownloadTask;
import com.torravan.android.foundation.network.Header;

import java.io.File;
import java.util.List;

/**
 * Hands a download to the app's inside download manager (DownloadManager2), saving into the
 * download folder that DownloadDepend names, else the app's external files folder.
 */
public class InsideDownloadHelper {

    /**
     * Returns the new task's id, or -1 when the URL or file name is unusable or downloads are not
     * allowed. The file name falls back to the URL's last path segment.
     */
    public static long startDownload(String url, String fileName, boolean showNotification, Context context,
                                     String mimeType, List<Header> headers, boolean visibleInDownloadsUi,
                                     boolean showToast, boolean autoInstall) {
        if (context == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        DownloadDepend depend = DownloadManagerHolder.getDownloadDepend();
        if (depend != null && !depend.isDownloadAllowed(context)) {
            return -1;
        }
        String name = TextUtils.isEmpty(fileName) ? Uri.parse(url).getLastPathSegment() : fileName;
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        String dir = depend != null ? depend.getDownloadDir() : null;
        File folder = TextUtils.isEmpty(dir) ? context.getExternalFilesDir(null) : new File(dir);
        if (folder == null) {
            return -1;
        }
        DownloadTask task = DownloadRecordStore.getInstance(context).insert(url, new File(folder, name).getPath());
        DownloadManager2.getInstance(context).start(task.id, headers, autoInstall);
        return task.id;
    }
}
