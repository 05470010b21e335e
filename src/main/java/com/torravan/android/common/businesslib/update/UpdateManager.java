/*
 * Contract for checking for an app update, downloading it, and reporting progress, size and status
 * as plain values. It also declares a nested UpdateCallback for being told an update is ready.
 */
package com.torravan.android.common.businesslib.update;

import android.app.Activity;

import java.io.File;

public interface UpdateManager {
    void checkUpdate();

    boolean isForceUpdate();

    int getVersionCode();

    boolean isDownloading();

    int getProgress();

    long getDownloadSize();

    boolean isInstalled();

    int getStatus();

    void startDownload();

    void cancelUpdate();

    File getApkFile();

    boolean showUpdateDialog(Activity activity, boolean isForce);

    public static abstract interface UpdateCallback
    {
        public abstract void onUpdateReady();
    }
}
