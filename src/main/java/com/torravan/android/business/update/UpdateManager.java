package com.torravan.android.business.update;

/**
 * The app update's download state: ApkDownloader reports the APK download here, and the update
 * dialog reads how far it is.
 */
public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();

    /**
     * Bytes of the APK, -1 while unknown (chunked answer) or before a download starts.
     */
    private volatile int totalSize = -1;
    private volatile int downloadedSize;
    private volatile boolean downloading;

    public static UpdateManager getInstance() {
        return instance;
    }

    private UpdateManager() {
    }

    /**
     * A download began; uiNotify tells whether the user asked for it (and watches its progress).
     */
    void onDownloadStart(int totalSize, String etag, boolean uiNotify) {
        this.totalSize = totalSize;
        this.downloadedSize = 0;
        this.downloading = uiNotify;
    }

    void onDownloadProgress(int downloadedSize, int totalSize) {
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
        if (totalSize > 0 && downloadedSize >= totalSize) {
            this.downloading = false;
        }
    }

    /**
     * Percent of the APK downloaded while a user-started download runs, else -1.
     */
    public int getProgressPercent() {
        int total = this.totalSize;
        if (!this.downloading || total <= 0) {
            return -1;
        }
        return (int) (this.downloadedSize * 100L / total);
    }
}
