package com.torravan.android.foundation.download.download;

/**
 * Told by DownloadManager2 when an inside download starts running, is paused or ends; the task's
 * status says which. Set through DownloadManagerHolder.setEventHandler.
 */
public interface DownloadEventHandler {
    void onStatusChanged(DownloadTask task);
}
