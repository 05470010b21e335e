package com.dratafen.base.retrofit2;

import com.dratafen.base.retrofit2.client.Header;
import com.dratafen.base.retrofit2.client.Response;

import java.util.List;

/**
 * A call's result: the raw response and its body converted to the type the service method asked
 * for (String or TypedInput).
 */
public final class SsResponse<T> {
    private final Response rawResponse;
    private final T body;

    public SsResponse(Response rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public Response raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.getStatus();
    }

    public List<Header> headers() {
        return rawResponse.getHeaders();
    }

    public boolean isSuccessful() {
        return rawResponse.getStatus() >= 200 && rawResponse.getStatus() < 300;
    }

    public T body() {
        return body;
    }
}
