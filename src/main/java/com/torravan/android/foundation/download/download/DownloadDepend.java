package com.torravan.android.foundation.download.download;

import android.content.Context;

/** What the inside download manager asks of the app (set through DownloadManagerHolder). */
public interface DownloadDepend {
    boolean isDownloadAllowed(Context context);

    boolean allowInsideDownloadManager();

    boolean isDownloadUnrestricted();

    String getDownloadDir();

    boolean isNetworkAvailable(Context context);

    boolean isStorageAvailable();

    String getSizeLimitActivityName();

    boolean checkEnvironment(Context context);

    void tryInit(Context context);

    Class<?> getDeleteActivityClass();
}
