/*
 * Plain mutable record for one upload: key, file name and path, sizes and an upload id, all public
 * fields set once by the constructor with no validation.
 */
package com.gl.uploader;

public class UploadTask {
    public String key;
    public String fileName;
    public String filePath;
    public long fileSize;
    public long uploadedSize;
    public String uploadId;

    public UploadTask(String key, String fileName, String filePath, long fileSize, String uploadId) {
        this.key = key;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        // uploadedSize starts equal to fileSize, not zero, so a newly built task already reports
        // its whole size as uploaded.
        this.uploadedSize = fileSize;
        this.uploadId = uploadId;
    }
}
