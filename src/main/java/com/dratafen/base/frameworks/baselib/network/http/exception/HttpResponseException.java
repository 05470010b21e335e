package com.dratafen.base.frameworks.baselib.network.http.exception;

/**
 * The server answered with a status outside 2xx; the status is kept for the error reporters.
 */
public class HttpResponseException extends ClientProtocolException {
    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
