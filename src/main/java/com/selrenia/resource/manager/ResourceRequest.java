package com.selrenia.resource.manager;

/**
 * A resource the ResourceManager keeps on disk: where to download it from, and the group and key
 * that name its local file. path is the local file once the resource is ready.
 */
public class ResourceRequest {
    public final String group;
    public final String key;
    public final String url;
    public final int priority;
    public final boolean forceDownload;
    public volatile String path;

    ResourceRequest(String group, String key, String url, int priority, boolean forceDownload) {
        this.group = group;
        this.key = key;
        this.url = url;
        this.priority = priority;
        this.forceDownload = forceDownload;
    }

    @Override
    public String toString() {
        return "ResourceRequest{group=" + group + ", key=" + key + ", url=" + url + "}";
    }
}
