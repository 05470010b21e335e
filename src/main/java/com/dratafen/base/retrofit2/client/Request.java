package com.dratafen.base.retrofit2.client;

import com.dratafen.base.retrofit2.mime.TypedOutput;

import java.util.Collections;
import java.util.List;

/**
 * One HTTP request as the service proxy built it: method, full URL, headers and an optional body,
 * plus the response size cap and the caller's extra info.
 */
public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final int maxLength;
    private final Object extraInfo;

    public Request(String method, String url, List<Header> headers, TypedOutput body, int maxLength, Object extraInfo) {
        this.method = method;
        this.url = url;
        this.headers = headers != null ? Collections.unmodifiableList(headers) : Collections.<Header>emptyList();
        this.body = body;
        this.maxLength = maxLength;
        this.extraInfo = extraInfo;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public TypedOutput getBody() {
        return body;
    }

    /** The response body cap in bytes; 0 or less means no cap. */
    public int getMaxLength() {
        return maxLength;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }
}
