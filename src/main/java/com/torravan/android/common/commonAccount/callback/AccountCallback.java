/*
 * Callback for an account operation that is either cancelled or returns a result.
 */
package com.torravan.android.common.commonAccount.callback;

public interface AccountCallback {
    void onCancel();

    void onResult(String data, String extra, int code, ResultCallback resultCallback);
}
