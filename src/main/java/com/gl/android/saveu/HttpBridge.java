package com.gl.android.saveu;

import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadCallback;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.dratafen.base.retrofit2.client.Header;

import org.json.JSONObject;

import java.util.List;

/**
 * The network calls the plug-in and patch library needs, served by the app's network stack.
 */
public interface HttpBridge {

    String post(int position, String appName, byte[] content, NetworkUtils.CompressType contentType, String contentLength);

    boolean checkResponse(JSONObject responseInfo);

    boolean downloadFile(int simultaneousDownload, String url, String fileParam, String dirName, String fileName, DownloadCallback<String> responseMap, String tmpFileName, DownloadTaskInfo infoListener, List<Header> headers, String[] response, int[] needRedirect);

    String get(String rawUrl, boolean useRetry);
}
