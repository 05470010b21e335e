package com.dratafen.base.frameworks.baselib.network.http.util;

/**
 * Hears the progress of a file download. T is the key the caller gave the download.
 */
public interface DownloadCallback<T> {
    void onProgress(T key, long totalBytes, long downloadedBytes);
}
