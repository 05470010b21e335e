/*
 * Maps a thrown exception to an integer error code and turns a code plus message, optionally with
 * parameters, into display text.
 */
package com.dratafen.base.sdk.account;

import android.content.Context;

import java.util.Map;

/**
 * Resolves error codes and error messages.
 */
public interface ErrorHandler {
    public int errorCode(Context context, Throwable exc);

    public String errorMessage(int errorCode, String errorMsg);

    public String errorMessageWithParams(int errorCode, String errorMsg, Map<String, String> params);
}
