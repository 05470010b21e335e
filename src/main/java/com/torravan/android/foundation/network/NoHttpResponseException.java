/*
 * IOException subtype carrying only a message; being checked, callers must catch or declare it.
 */
package com.torravan.android.foundation.network;

import java.io.IOException;

public class NoHttpResponseException extends IOException {
    private static final long serialVersionUID = -7658940387386078766L;

    public NoHttpResponseException(String message) {
        super(message);
    }
}
