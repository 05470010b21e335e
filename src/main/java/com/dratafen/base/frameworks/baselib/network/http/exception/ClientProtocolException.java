package com.dratafen.base.frameworks.baselib.network.http.exception;

import java.io.IOException;

/**
 * The server's answer broke the HTTP exchange the client expected.
 */
public class ClientProtocolException extends IOException {
    public ClientProtocolException(String message) {
        super(message);
    }
}
