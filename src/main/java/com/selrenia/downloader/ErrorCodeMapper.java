/*
 * Maps a throwable to an integer error code by its exception type and logs most cases. A few of
 * those codes are then replaced with a network code when the device is offline.
 */
package com.selrenia.downloader;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.downloader.util.NetworkUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

public class ErrorCodeMapper {

    private static volatile IFixer __fixer_ly06__;

    public static int toErrorCode(Throwable ex) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "(Ljava/lang/Throwable;)I", null, new Object[]{ex});
            if(result != null) return (Integer)result.value;
        }
        int errorCode;
        // Order matters: the timeout, socket, SSL-peer and file-not-found types all subclass
        // IOException, so testing IOException first would map every one of them to 24. A null
        // throwable matches no instanceof test and yields 18.
        if (ex instanceof ConnectTimeoutException) {
            errorCode = 13;
        } else if (ex instanceof SocketTimeoutException) {
            errorCode = 14;
        } else if (ex instanceof SocketException) {
            Logger.v("ErrorCode", "api socket exception: " + ex);
            errorCode = 15;
        } else if (ex instanceof SSLPeerUnverifiedException) {
            errorCode = 21;
            Logger.v("ErrorCode", "api ssl exception: " + ex);
        } else if (ex instanceof FileNotFoundException) {
            errorCode = 31;
            Logger.v("ErrorCode", "api file exception: " + ex);
        } else if (ex instanceof IOException) {
            Logger.v("ErrorCode", "api io exception: " + ex);
            errorCode = 24;
        } else if (ex instanceof DownloadException) {
            // A DownloadException keeps the code it was built with, which is 0 when it only wraps
            // a cause.
            errorCode = ((DownloadException) ex).getErrorCode();
            Logger.v("ErrorCode", "download exception: " + ex);
        } else {
            errorCode = 18;
            Logger.w("ErrorCode", "api exception: " + ex);
        }
        // io, socket and socket-timeout errors while offline are reported as a network error
        if ((errorCode == 24 || errorCode == 15 || errorCode == 14)
                && !NetworkUtils.isNetworkConnected(DownloadManager2.getInstance().getContext())) {
            // Example: a SocketTimeoutException while offline gives 14 and then 12, while a
            // ConnectTimeoutException keeps 13 either way.
            errorCode = 12;
        }
        return errorCode;
    }
}
