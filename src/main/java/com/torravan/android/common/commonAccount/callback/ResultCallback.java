/*
 * Reports a failure back to the caller as a message string.
 */
package com.torravan.android.common.commonAccount.callback;

public interface ResultCallback {
    void onError(String message);
}
