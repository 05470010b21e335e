package com.dratafen.base.retrofit2.client;

import com.dratafen.base.retrofit2.mime.TypedInput;

import java.util.Collections;
import java.util.List;

/**
 * The raw HTTP response: final URL, status, reason, headers and the body bytes.
 */
public final class Response {
    private final String url;
    private final int status;
    private final String reason;
    private final List<Header> headers;
    private final TypedInput body;

    public Response(String url, int status, String reason, List<Header> headers, TypedInput body) {
        this.url = url;
        this.status = status;
        this.reason = reason;
        this.headers = headers != null ? Collections.unmodifiableList(headers) : Collections.<Header>emptyList();
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public TypedInput getBody() {
        return body;
    }

    /** The first header with this name, ignoring case, or null. */
    public Header getFirstHeader(String name) {
        for (Header header : headers) {
            if (header.getName() != null && header.getName().equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }
}
