package com.torravan.android.foundation.network.client;

import com.dratafen.base.frameworks.baselib.network.http.util.DownloadCallback;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.torravan.android.foundation.network.Header;
import com.torravan.android.foundation.network.model.HeaderEntry;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * File downloads and the network state for code outside the network layer.
 */
public class NetworkClient {
    public static boolean isNetworkAvailable() {
        return NetworkStateManager.isConnected();
    }

    /**
     * Downloads url into dir/fileName (see NetworkStateManager.sendRequest); remoteIp[0] receives
     * the server's IP and status[0] the bytes written.
     */
    public static boolean downloadFile(int maxLength, String url, String dir, String tmpDir, String fileName,
                                       DownloadCallback<String> callback, String taskKey, DownloadTaskInfo taskInfo,
                                       List<? extends Header> headers, String[] remoteIp, int[] status) {
        List<HeaderEntry> entries = null;
        if (headers != null) {
            entries = new ArrayList<>();
            for (Header header : headers) {
                entries.add(new HeaderEntry(header.getName(), header.getValue()));
            }
        }
        return NetworkStateManager.sendRequest(maxLength, url, dir, tmpDir, fileName, callback, taskKey, taskInfo,
                entries, remoteIp, status);
    }
}
