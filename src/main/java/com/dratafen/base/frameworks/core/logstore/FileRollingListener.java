package com.dratafen.base.frameworks.core.logstore;

/**
 * Told when the rolling log store deletes an old log file to make room.
 */
public interface FileRollingListener {
    void onRollingFileDeleted(String fileName, String fileSize);
}
