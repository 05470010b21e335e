package com.torravan.android.business.kidbase.resource.upload;

/**
 * Collects the file path, the listener and the upload token of one upload, and gives the
 * VideoUploadManager that performs it.
 */
public class UploadBuilder {
    private String path;
    private VideoUploadManager.UploadListener listener;
    private String authorization;

    public UploadBuilder withPath(String path) {
        this.path = path;
        return this;
    }

    public UploadBuilder withListener(VideoUploadManager.UploadListener listener) {
        this.listener = listener;
        return this;
    }

    public UploadBuilder withAuthorization(String authorization) {
        this.authorization = authorization;
        return this;
    }

    public VideoUploadManager getManager() {
        return new VideoUploadManager(path, listener, authorization);
    }
}
