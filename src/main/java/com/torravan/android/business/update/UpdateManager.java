package com.torravan.android.business.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.foundation.download.download.DownloadInstaller;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.StorageDirs;
import com.torravan.android.main.KidMainDialogManager;

import org.json.JSONObject;

import java.io.File;

/**
 * The app update: asks the server (check_version) whether a newer build is out, downloads its APK
 * through ApkDownloader, which reports the progress here, and shows the update dialog.
 */
public class UpdateManager implements com.torravan.android.common.businesslib.update.UpdateManager {
    static final int STATUS_IDLE = 0;
    static final int STATUS_AVAILABLE = 1;
    static final int STATUS_DOWNLOADING = 2;
    static final int STATUS_DOWNLOADED = 3;
    static final int STATUS_FAILED = 4;

    private static final UpdateManager instance = new UpdateManager();

    private volatile int status = STATUS_IDLE;
    private volatile int latestVersionCode;
    private volatile boolean forceUpdate;
    volatile String downloadUrl;
    /**
     * Bytes of the APK, -1 while unknown (chunked answer) or before a download starts.
     */
    private volatile int totalSize = -1;
    private volatile int downloadedSize;
    private ApkDownloader downloader;

    public static UpdateManager getInstance() {
        return instance;
    }

    private UpdateManager() {
    }

    /**
     * Asks the server off the main thread; a newer version code than the running one makes the
     * update available.
     */
    @Override
    public void checkUpdate() {
        new BackgroundTask() {
            @Override
            public void run() {
                try {
                    UrlBuilder url = new UrlBuilder(CheckVersionApi.checkVersionPath);
                    url.addIntParam("version_code", BaseApplication.getInstance().getVersionCode());
                    String response = NetworkStateManager.request(-1, url.build());
                    if (StringUtils.isEmpty(response)) {
                        return;
                    }
                    JSONObject data = new JSONObject(response).optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    int latest = data.optInt("latest_version");
                    if (data.optBoolean("need_update") && latest > BaseApplication.getInstance().getVersionCode()) {
                        latestVersionCode = latest;
                        forceUpdate = data.optBoolean("force_update");
                        downloadUrl = data.optString("download_url");
                        if (status == STATUS_IDLE) {
                            status = STATUS_AVAILABLE;
                        }
                        // the home screen shows the update dialog (type 3 of its dialog queue)
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                KidMainDialogManager.getInstance().enqueue(3);
                            }
                        });
                    }
                } catch (Exception e) {
                    // no answer: no update is offered
                }
            }
        }.start();
    }

    @Override
    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    @Override
    public int getVersionCode() {
        return this.latestVersionCode;
    }

    @Override
    public boolean isDownloading() {
        return this.status == STATUS_DOWNLOADING;
    }

    /**
     * Percent of the APK downloaded while a download runs, else -1.
     */
    @Override
    public int getProgress() {
        int total = this.totalSize;
        if (this.status != STATUS_DOWNLOADING || total <= 0) {
            return -1;
        }
        return (int) (this.downloadedSize * 100L / total);
    }

    @Override
    public long getDownloadSize() {
        return this.downloadedSize;
    }

    @Override
    public boolean isInstalled() {
        return this.latestVersionCode > 0 && BaseApplication.getInstance().getVersionCode() >= this.latestVersionCode;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    /**
     * Downloads the offered APK in the background, once, without installing it; without an
     * offered update it does nothing.
     */
    @Override
    public void startDownload() {
        download(false);
    }

    /**
     * Downloads the offered APK as startDownload does; with install, hands it to the package
     * installer once downloaded (at once when it already is and its file is still there).
     */
    synchronized void download(final boolean install) {
        if (install && this.status == STATUS_DOWNLOADED) {
            if (DownloadInstaller.install(BaseApplication.getInstance(), getApkFile(), Intent.FLAG_ACTIVITY_NEW_TASK)) {
                return;
            }
            // the downloaded package is gone (the cache was cleared): it is downloaded again
            this.status = STATUS_FAILED;
        }
        final String url = this.downloadUrl;
        if ((this.status != STATUS_AVAILABLE && this.status != STATUS_FAILED) || StringUtils.isEmpty(url)) {
            return;
        }
        final File apk = getApkFile();
        final Context context = BaseApplication.getInstance();
        final ApkDownloader task = new ApkDownloader(this, context);
        this.downloader = task;
        this.status = STATUS_DOWNLOADING;
        apk.delete();
        new BackgroundTask() {
            @Override
            public void run() {
                boolean ok = task.downloadFile(url, apk.getAbsolutePath(), install, new Exception[1]);
                if (!task.cancelled) {
                    status = ok ? STATUS_DOWNLOADED : STATUS_FAILED;
                    if (ok && install) {
                        DownloadInstaller.install(context, apk, Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            }
        }.start();
    }

    @Override
    public synchronized void cancelUpdate() {
        if (this.downloader != null) {
            this.downloader.cancel();
            this.downloader = null;
        }
        if (this.status == STATUS_DOWNLOADING) {
            this.status = STATUS_AVAILABLE;
        }
    }

    @Override
    public File getApkFile() {
        return new File(StorageDirs.getAppCachePath(BaseApplication.getInstance()), "update.apk");
    }

    @Override
    public boolean showUpdateDialog(Activity activity, boolean isForce) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        new UpdateDialog(activity, isForce).show();
        return true;
    }

    /**
     * A download began; uiNotify tells whether the user watches its progress.
     */
    void onDownloadStart(int totalSize, String etag, boolean uiNotify) {
        this.totalSize = totalSize;
        this.downloadedSize = 0;
    }

    void onDownloadProgress(int downloadedSize, int totalSize) {
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
    }
}
