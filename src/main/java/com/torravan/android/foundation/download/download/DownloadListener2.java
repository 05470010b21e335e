package com.torravan.android.foundation.download.download;

/**
 * Progress callbacks of one download. The state passed to onDownloadProgress is 1 while the
 * download runs, 2 when it is paused and 3 when it has ended (the task's status then tells
 * success, 8, from failure, 16).
 */
public interface DownloadListener2 {
    int STATE_RUNNING = 1;
    int STATE_PAUSED = 2;
    int STATE_FINISHED = 3;

    void onDownloadProgress(DownloadTask task, int state, long totalBytes, long currentBytes, long speed);

    /** Told the id of the task the listener is attached to. */
    default void setTaskId(long id) {
    }

    default void onDownloadStart(long downloadId) {
    }
}
