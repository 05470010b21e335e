/*
 * Per-Task event callbacks registered through DownloadManager2.addListener. Completion and
 * cancellation reach a listener once and unsubscribe it, and a false return from onTaskFailed
 * unsubscribes it too.
 */
package com.selrenia.downloader;

import com.selrenia.downloader.pojo.Task;

import java.util.Map;

public interface TaskListener {

    public void onTaskBegin(Task task);

    public void onTaskProgress(Task task, int downloadSize, int totalSize, int speed, float progress);

    public void onTaskCompleted(Task task, Map<String, String> params);

    /**
     * @return should we remove the task if task failed
     */
    public boolean onTaskFailed(Task task, int tderrcode, Map<String, String> params);

    public void onTaskPaused(Task task);

    public void onTaskCanceled(Task task);
}
