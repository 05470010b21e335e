/*
 * Contract for a source of files waiting to be uploaded, with notices when each file's upload
 * starts and finishes.
 */
package com.dratafen.base.debuglog.upload;

import java.util.List;

public interface PendingLogSource {
    List<String> getPendingFiles();
    void markStarted(String file);
    void markDone(String file, boolean success);
}
