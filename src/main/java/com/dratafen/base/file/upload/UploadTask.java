package com.dratafen.base.file.upload;

import java.util.List;

/**
 * Class definition for a callback to be invoked when file is uploading.
 */
public interface UploadTask {

    /**
     * Paths are summed against the size limit and uploaded in this order.
     */
    List<String> getFilePaths();

    /**
     * The key is the absolute path of the file about to be uploaded.
     */
    void markStarted(String key);

    /**
     * Called with false on a non-success reply or on any exception during that file's upload.
     */
    void markFinished(String key, boolean success);
}
