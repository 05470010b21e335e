package com.gl.uploader;

/**
 * Receives upload errors and progress; index identifies the task each call concerns.
 */
public interface UploadListener {
    /**
     * 上传失败
     * @param index 下标
     * @param errorCode 错误码
     * @param message error message
     */
    void onError(int index, int errorCode, String message);

    /**
     * 进度回调
     * @param index 下标
     * @param uploadedSize 已上传的大小
     * @param uploadTask 上传信息
     */
    void onProgress(int index, long uploadedSize, UploadTask uploadTask);
}
