/*
 * Checked exception that carries a numeric download error code next to its message;
 * ErrorCodeMapper.toErrorCode returns that code unchanged when it is given one of these.
 */
package com.selrenia.downloader;

public class DownloadException extends Exception {

    private static final long serialVersionUID = 7178564935340416481L;

    private int errorCode;
    private String errorMessage;

    public DownloadException(int errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public DownloadException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Wraps a cause only, so errorCode stays 0 and getErrorMessage returns null, while getMessage
     * comes from the cause.
     */
    public DownloadException(Throwable cause) {
        super(cause);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
