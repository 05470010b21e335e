package com.gl.android.saveu;

import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadCallback;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.dratafen.base.retrofit2.client.Header;

import org.json.JSONObject;

import java.util.List;

/**
 * The library's HttpBridge: forwards each call to the bridge the app set. Before one is set,
 * calls fail with IllegalStateException.
 */
public class HttpBridgeProxy implements HttpBridge {
    private static final HttpBridgeProxy INSTANCE = new HttpBridgeProxy();
    private volatile HttpBridge delegate;

    public static HttpBridgeProxy getInstance() {
        return INSTANCE;
    }

    public void setDelegate(HttpBridge bridge) {
        this.delegate = bridge;
    }

    private HttpBridge delegate() {
        HttpBridge bridge = delegate;
        if (bridge == null) {
            throw new IllegalStateException("no HttpBridge set");
        }
        return bridge;
    }

    @Override
    public String post(int position, String appName, byte[] content, NetworkUtils.CompressType contentType, String contentLength) {
        return delegate().post(position, appName, content, contentType, contentLength);
    }

    @Override
    public boolean checkResponse(JSONObject responseInfo) {
        return delegate().checkResponse(responseInfo);
    }

    @Override
    public boolean downloadFile(int simultaneousDownload, String url, String fileParam, String dirName, String fileName, DownloadCallback<String> responseMap, String tmpFileName, DownloadTaskInfo infoListener, List<Header> headers, String[] response, int[] needRedirect) {
        return delegate().downloadFile(simultaneousDownload, url, fileParam, dirName, fileName, responseMap, tmpFileName, infoListener, headers, response, needRedirect);
    }

    @Override
    public String get(String rawUrl, boolean useRetry) {
        return delegate().get(rawUrl, useRetry);
    }
}
