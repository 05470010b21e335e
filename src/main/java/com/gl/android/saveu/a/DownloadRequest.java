package com.gl.android.saveu.a;

/** A patch file to fetch: where from, where to, its md5, a size cap, retries and Wi-Fi only. */
public class DownloadRequest {
    final String url;
    final String fileDir;
    final String fileName;
    final String md5;
    final long maxBytes;
    final int retries;
    final boolean wifiOnly;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.fileDir = builder.fileDir;
        this.fileName = builder.fileName;
        this.md5 = builder.md5;
        this.maxBytes = builder.maxBytes;
        this.retries = builder.retries;
        this.wifiOnly = builder.wifiOnly;
    }

    public static class DownloadRequestBuilder {
        String url;
        String fileDir;
        String fileName;
        String md5;
        long maxBytes;
        int retries;
        boolean wifiOnly;

        public DownloadRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadRequestBuilder setFileDir(String fileDir) {
            this.fileDir = fileDir;
            return this;
        }

        public DownloadRequestBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadRequestBuilder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public DownloadRequestBuilder setMaxBytes(long maxBytes) {
            this.maxBytes = maxBytes;
            return this;
        }

        public DownloadRequestBuilder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public DownloadRequestBuilder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
