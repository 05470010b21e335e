package com.torravan.android.foundation.download.download;

/**
 * One record of the inside download manager: the URL, the file it is written to, its status
 * (the values of android.app.DownloadManager: 1 pending, 2 running, 4 paused, 8 successful,
 * 16 failed) and the bytes done of the total.
 */
public class DownloadTask {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    public long id = -1L;
    public String url;
    public String filePath;
    public int status = STATUS_PENDING;
    public long totalBytes;
    public long currentBytes;
}
