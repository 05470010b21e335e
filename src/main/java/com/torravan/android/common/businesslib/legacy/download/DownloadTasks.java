/*
 * Queues one file download with the Android system DownloadManager and returns the id it assigns,
 * or -1 when nothing is queued. enqueueDownload takes the file name from the URL's last path
 * segment and falls back to the title or, for APKs, a fixed name. It then builds the request, and
 * on Android 3.0 and later the nested configurator sets how the download notification is shown.
 * Each class's static sFixer, when set, can answer a call before the normal logic runs.
 */
package com.torravan.android.common.businesslib.legacy.download;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.HttpRequestInfo;

import java.io.File;
import java.util.List;

@TargetApi(9)
public class DownloadTasks {
    private static volatile IFixer sFixer;

    /**
     * Returns the id from DownloadManager.enqueue. Every failure returns -1 instead of throwing: a
     * null context, a missing service, no usable name for a non-APK, a Downloads directory that
     * can't be created, or any exception.
     */
    public static long enqueueDownload(String url, String title, boolean isApk, Context context, String mimeType, List<HttpRequestInfo> headers, boolean showToast) {
        // Hotfix hook: a patched implementation may supply the result instead
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;ZLandroid/content/Context;Ljava/lang/String;Ljava/util/List;Z)J", null, new Object[]{url, title, isApk, context, mimeType, headers, showToast});
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        if (context == null) {
            return -1L;
        }
        DownloadManager downloadManager;
        try {
            // An exception from the service lookup is treated the same as a null result below.
            downloadManager = (DownloadManager) context.getSystemService("download");
        } catch (Exception e) {
            return -1L;
        }
        if (downloadManager == null) {
            return -1L;
        }
        try {
            Uri downloadUri = Uri.parse(url);
            String fileName = downloadUri.getLastPathSegment();
            if (StringUtils.isEmpty(fileName)) {
                if (!StringUtils.isEmpty(title)) {
                    fileName = title;
                } else {
                    // With no file name in the URL and no title, only APK downloads go on, under
                    // the name default.apk.
                    if (!isApk) {
                        return -1L;
                    }
                    fileName = "default.apk";
                }
            }
            // The title falls back to the file name before the .apk suffix is added, so a title
            // taken from "setup" stays "setup" while the file becomes "setup.apk".
            if (StringUtils.isEmpty(title)) {
                title = fileName;
            }
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            if (headers != null) {
                for (HttpRequestInfo httpRequestInfo : headers) {
                    request.addRequestHeader(httpRequestInfo.getBaseUrl(), httpRequestInfo.getUserAgent());
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new RequestConfigurator().applyNotificationVisibility(request);
            }
            if (isApk && !fileName.endsWith(".apk")) {
                fileName = fileName + ".apk";
            }
            // The APK MIME type replaces any mimeType argument whenever isApk is true or the name
            // ends in .apk, so the caller's type only applies to other files.
            if (isApk || fileName.endsWith(".apk")) {
                mimeType = "application/vnd.android.package-archive";
            }
            if (!StringUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            request.setTitle(title);
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Returns -1 only if the directory is missing and can't be created; a null directory
            // skips this check and the request still goes ahead.
            if (externalStoragePublicDirectory != null && !externalStoragePublicDirectory.exists()
                    && !externalStoragePublicDirectory.mkdirs()) {
                return -1L;
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            // The download is not allowed to run over roaming networks.
            request.setAllowedOverRoaming(false);
            long enqueue = downloadManager.enqueue(request);
            if (showToast) {
                ToastUtils.showResourceDefault(context, R.string.ob);
            }
            return enqueue;
        } catch (Throwable th) {
            Logger.d("MyDownloadManager", "add download task error:" + th);
            return -1L;
        }
    }

    @TargetApi(11)
    private static class RequestConfigurator {
        private static volatile IFixer sFixer;

        public void applyNotificationVisibility(DownloadManager.Request request) {
            IFixer fixer = sFixer;
            // A non-null fixer result means the patched code handled the request, so the default
            // visibility is not applied.
            if (fixer != null
                    && fixer.fix("a", "(Landroid/app/DownloadManager$Request;)V", this, new Object[]{request}) != null) {
                return;
            }
            request.setNotificationVisibility(1);
        }
    }
}
