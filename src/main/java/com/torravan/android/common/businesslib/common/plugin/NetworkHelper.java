/*
 * Implements HttpBridge by delegating each call to the app's network layer. register() must run
 * before HttpBridgeProxy can route calls here, because it installs the single shared instance as
 * the proxy's delegate. post goes to NetworkStateManager.requestCompressed, checkResponse to
 * ApiResponse.isSuccess, and downloadFile to NetworkStateManager.sendRequest after converting the
 * headers; get returns the url unchanged. Each method first asks the static IFixer hook, and when
 * the hook gives a non-null result it returns that value, cast to the method's return type.
 */
package com.torravan.android.common.businesslib.common.plugin;

import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadCallback;
import com.dratafen.base.retrofit2.client.Header;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.saveu.HttpBridge;
import com.gl.android.saveu.HttpBridgeProxy;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.foundation.network.model.HeaderEntry;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class NetworkHelper implements HttpBridge {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Created when the class loads. register() always hands over this same object, so calling it
     * again sets the same delegate.
     */
    private static NetworkHelper instance = new NetworkHelper();

    public static void register() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", (Object) null, new Object[0]) == null) {
            HttpBridgeProxy.getInstance().setDelegate(instance);
            return;
        }
    }

    @Override
    public String post(int position, String appName, byte[] content, NetworkUtils.CompressType contentType, String contentLength) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixer = iFixer.fix("a", "(ILjava/lang/String;[BLcom/dratafen/base/common/utility/NetworkUtils$CompressType;Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{position, appName, content, contentType, contentLength});
            if (fixer != null) {
                return (String) fixer.value;
            }
        }

        // All arguments pass through unchanged, and the result is whatever string
        // requestCompressed returns.
        return NetworkStateManager.requestCompressed(position, appName, content, contentType, contentLength);
    }

    @Override
    public boolean checkResponse(JSONObject responseInfo) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixer = iFixer.fix("a", "(Lorg/json/JSONObject;)Z", this, new Object[]{responseInfo});
            if (fixer != null) {
                // The hook's value is unboxed here, so it must be a non-null Boolean.
                return ((Boolean) fixer.value).booleanValue();
            }
        }

        return ApiResponse.isSuccess(responseInfo);
    }

    @Override
    public boolean downloadFile(int simultaneousDownload, String url, String fileParam, String dirName, String fileName, DownloadCallback<String> responseMap, String tmpFileName, DownloadTaskInfo infoListener, List<Header> headers, String[] response, int[] needRedirect) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixer = iFixer.fix("a", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/dratafen/base/frameworks/baselib/network/http/util/d;Ljava/lang/String;Lcom/dratafen/base/frameworks/baselib/network/http/util/h;Ljava/util/List;[Ljava/lang/String;[I)Z", this, new Object[]{simultaneousDownload, url, fileParam, dirName, fileName, responseMap, tmpFileName, infoListener, headers, response, needRedirect});
            if (fixer != null) {
                return ((Boolean) fixer.value).booleanValue();
            }
        }

        // Convert the headers to the network layer's own header type.
        List<HeaderEntry> hl = null;
        // A null or empty list leaves hl null rather than empty, so sendRequest receives null when
        // there are no headers. Two Header objects become two HeaderEntry objects in the same
        // order.
        if (headers != null && headers.size() > 0) {
            hl = new ArrayList();
            Iterator iterator = headers.iterator();

            while (iterator.hasNext()) {
                Header header = (Header) iterator.next();
                hl.add(new HeaderEntry(header.getName(), header.getValue()));
            }
        }

        // The response and needRedirect arrays are passed by reference, so anything sendRequest
        // stores in them is visible to the caller.
        return NetworkStateManager.sendRequest(simultaneousDownload, url, fileParam, dirName, fileName, responseMap, tmpFileName, infoListener, hl, response, needRedirect);
    }

    @Override
    public String get(String rawUrl, boolean useRetry) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixer = iFixer.fix("a", "(Ljava/lang/String;Z)Ljava/lang/String;", this, new Object[]{rawUrl, Boolean.valueOf(useRetry)});
            if (fixer != null) {
                return (String) fixer.value;
            }
        }

        // Without a hook result no request is made: rawUrl itself is returned and useRetry is
        // ignored.
        return rawUrl;
    }
}
