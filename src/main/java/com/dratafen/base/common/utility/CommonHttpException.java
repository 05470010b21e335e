package com.dratafen.base.common.utility;

/**
 * A failed HTTP request, with the response status code (0 when there was no response).
 */
public class CommonHttpException extends Exception {
    private final int statusCode;

    public CommonHttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
