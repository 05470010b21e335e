package com.torravan.android.foundation.download.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Opens a finished download (an APK) with the package installer. */
public final class DownloadInstaller {
    private DownloadInstaller() {
    }

    /** Returns false when the task is unknown, unfinished, its file is gone or nothing can open it. */
    public static boolean install(Context context, long id, int flags) {
        DownloadTask task = DownloadRecordStore.getInstance(context).query(id);
        if (task == null || task.status != DownloadTask.STATUS_SUCCESSFUL || task.filePath == null) {
            return false;
        }
        return install(context, new File(task.filePath), flags);
    }

    /** Hands an APK file to the package installer; false when it is gone or nothing can open it. */
    public static boolean install(Context context, File file, int flags) {
        if (!file.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(flags);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
