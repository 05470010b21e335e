package com.selrenia.resource.manager;

/**
 * Builds a ResourceRequest.
 */
public class ResourceRequestBuilder {
    private String group;
    private String key;
    private String url;
    private int priority;
    private boolean forceDownload;

    public ResourceRequestBuilder setGroup(String group) {
        this.group = group;
        return this;
    }

    public ResourceRequestBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public ResourceRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Higher values are downloaded first.
     */
    public ResourceRequestBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Download again even when a local copy exists.
     */
    public ResourceRequestBuilder setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
        return this;
    }

    public ResourceRequest build() {
        return new ResourceRequest(group, key, url, priority, forceDownload);
    }
}
