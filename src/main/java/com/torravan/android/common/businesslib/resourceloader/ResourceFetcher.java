/*
 * Resolves URLs to local files through the shared ResourceManager, always under the "common_res"
 * group. Each request is keyed by the MD5 hex of its URL, so the same URL maps to the same cached
 * entry across calls. The load methods answer straight from the cache when the request is ready
 * and otherwise hand the callback to the manager's fetch.
 */
package com.torravan.android.common.businesslib.resourceloader;

import android.text.TextUtils;

import com.dratafen.base.common.utility.Md5Utils;
import com.selrenia.resource.manager.ResourceCallback;
import com.selrenia.resource.manager.ResourceManager;
import com.selrenia.resource.manager.ResourceRequest;
import com.selrenia.resource.manager.ResourceRequestBuilder;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

/**
 * Fetches resources of the "common_res" group through the resource manager.
 */

public class ResourceFetcher {

    /**
     * Only looks up a resource that is already stored and never starts a download; returns null
     * when the manager has no path for this URL.
     */
    public String getResourcePath(String url) {
        String result = null;
        ResourceRequest resource = buildResource(url, "common_res");
        String path = ResourceManager.getInstance(AppContext.getApplication()).getPath(resource);
        if (path != null) {
            result = path;
        }
        return result;
    }

    /**
     * When the resource is ready, the callback runs on the calling thread with the stored path and
     * a null third argument; otherwise delivery is left to the manager's fetch.
     */
    protected void loadResource(String url, ResourceCallback callback) {
        ResourceRequest info = buildResource(url, "common_res");
        if (!ResourceManager.getInstance(AppContext.getApplication()).isReady(info)) {
            ResourceManager.getInstance(AppContext.getApplication()).fetch(info, callback);
        } else {
            callback.onResult(info, ResourceManager.getInstance(AppContext.getApplication()).getPath(info), null);
        }
    }

    protected void loadResourceWithPriority(String url, ResourceCallback callback, int priority) {
        ResourceRequest resourceInfo = buildResourceWithPriority(url, "common_res", priority);
        if (!ResourceManager.getInstance(AppContext.getApplication()).isReady(resourceInfo)) {
            ResourceManager.getInstance(AppContext.getApplication()).fetch(resourceInfo, callback);
        } else {
            callback.onResult(resourceInfo, ResourceManager.getInstance(AppContext.getApplication()).getPath(resourceInfo), null);
        }
    }

    /**
     * Requests made without an explicit priority use priority 5.
     */
    private ResourceRequest buildResource(String url, String dir) {
        return buildResourceWithPriority(url, dir, 5);
    }

    private ResourceRequest buildResourceWithPriority(String url, String dir, int priority) {
        // The key is derived only from the URL, so url must be non-null. An empty dir falls back
        // to "common_res", and forceDownload false lets an existing copy be reused.
        ResourceRequest info = new ResourceRequestBuilder()
                .setGroup(TextUtils.isEmpty(dir) ? "common_res" : dir)
                .setUrl(url)
                .setPriority(priority)
                .setForceDownload(false)
                .setKey(Md5Utils.md5Hex(url.getBytes()))
                .build();
        return info;
    }
}
