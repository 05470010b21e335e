package com.dratafen.base.frameworks.baselib.network.http.util;

/**
 * The state a download shares with whoever may stop it: cancel() asks the transfer loop to stop.
 */
public class DownloadTaskInfo {
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
