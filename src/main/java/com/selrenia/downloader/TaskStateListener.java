/*
 * Callbacks a DownloadTask raises about itself. DownloadTaskManager implements them to turn each
 * event into TaskListener calls for the task's Task; unlike TaskListener, onTaskFailed here
 * returns nothing.
 */
package com.selrenia.downloader;

import java.util.Map;

public interface TaskStateListener {

    public void onTaskBegin(DownloadTask task);

    public void onTaskProgress(DownloadTask task, int downloadSize, int totalSize, int speed, float progress);

    public void onTaskFailed(DownloadTask task, int tderrcode, Map<String, String> params);

    public void onTaskCompleted(DownloadTask task, Map<String, String> params);

    public void onTaskPaused(DownloadTask task);

    public void onTaskCanceled(DownloadTask task);
}
