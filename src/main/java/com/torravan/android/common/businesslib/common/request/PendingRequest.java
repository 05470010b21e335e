/*
 * Holds one request's URL and string body; SendTask encodes the body as UTF-8 and sends it as JSON
 * to the URL.
 */
package com.torravan.android.common.businesslib.common.request;

/**
 * 需要发送给服务器的单个Http请求<br>
 */
public class PendingRequest {
    private String url;
    private String body;

    public PendingRequest() {
    }

    public String getBody() {
        return body;
    }

    public void setBody(String _body) {
        body = _body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String _url) {
        url = _url;
    }
}
