package com.dratafen.base.file.upload;

public interface UploadPolicy extends UploadTask {
    /**
     * The result is passed to the upload call. No policy means compression.
     */
    boolean shouldCompress();
    // True if file should be kept after it has been uploaded
    boolean shouldKeepAfterUpload();
    /**
     * When true, the interval and in-progress checks are skipped.
     */
    boolean isForced();
}
