/*
 * Callback that receives either a result code with an up-to-date flag or a throwable.
 */
package com.selrenia.downloader;

public interface ResultCallback {
    public void onResult(int errorcode, boolean upToDate);

    public void onError(Throwable ex);
}
