package com.dratafen.base.frameworks.baselib.network.http.util;

import java.io.IOException;

/**
 * A response body was larger than the caller's cap.
 */
public class DownloadFileTooLargeException extends IOException {
    public DownloadFileTooLargeException(long maxLength, long length) {
        super("body of " + length + " bytes exceeds the limit of " + maxLength);
    }
}
