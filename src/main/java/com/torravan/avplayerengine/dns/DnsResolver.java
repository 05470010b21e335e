/*
 * Resolves a domain by trying strategies in a fixed order, optionally answering from DnsCache
 * first. Each strategy runs as a sub-resolver that reports back to onCompletion. On success,
 * onCompletion saves the host to the cache; on failure it posts a retry and moves to the next
 * strategy until the last one fails. When an expired cache entry was already reported, the network
 * lookup goes on in the background and only refreshes the cache, unless forceNetwork is set. A
 * change of network type or access point clears the whole cache before resolving.
 */
package com.torravan.avplayerengine.dns;

import android.content.Context;
import android.net.NetworkInfo;

import com.torravan.avplayerengine.AVPlayerEngine;
import com.torravan.avplayerengine.error.PlayerError;

public class DnsResolver extends AddressResolver implements ResolveListener {

    private static int strategyCount;
    private int strategyIndex = 0;
    private Context context;
    private AddressResolver currentResolver;
    /**
     * Built in the constructor. With the extra HTTP DNS it is 2 followed by 1,0 or 0,1 depending
     * on isHttpDnsFirst, for example {2,1,0}; otherwise it is just {1,0} or {0,1}.
     */
    private int[] strategyOrder;

    /**
     * Set when a stale cached result was handed to the listener; later network results then only
     * update the cache.
     */
    private boolean cacheExpired = false;
    private boolean forceNetwork = false;
    private boolean enableCache = false;
    private DnsCache dnsCache;
    /**
     * Maximum age in milliseconds of a cache entry before it is refreshed; 120000 is two minutes.
     */
    private int timeout = 120000;

    private boolean fromCache = false;

    public DnsResolver(Context context, String domain, HttpFetcher fetcher) {
        super(domain, fetcher);
        this.context = context;

        int index = 0;
        if (AVPlayerEngine.isUsingNETHTTPDNS()) {
            strategyCount = 3;
            strategyOrder = new int[strategyCount];
            strategyOrder[index++] = 2; // TTNET_HTTP DNS
        } else {
            strategyCount = 2;
            strategyOrder = new int[strategyCount];
        }
        if (AVPlayerEngine.isHttpDnsFirst()) {
            strategyOrder[index++] = 1; // HTTP DNS
            strategyOrder[index++] = 0; // Local DNS
        } else {
            strategyOrder[index++] = 0; // Local DNS
            strategyOrder[index++] = 1; // HTTP DNS
        }

        dnsCache = DnsCache.getInstance();
    }

    public void enableForceNetwork() {
        forceNetwork = true;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean getEnableCache() {
        return enableCache;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Names the strategy at strategyIndex, so strategyIndex must be below strategyOrder.length.
     */
    public String getSourceName() {
        if (fromCache)
            return "FromCache";
        switch (strategyOrder[strategyIndex]) {
            case 0:
                return "local";
            case 1:
                return "HTTP 203.107.1.4";
            case 2:
                return "TTNET_HTTP 203.107.1.4";
        }
        return "";
    }

    @Override
    public void start() {
        if (cancelled)
            return;
        // Past the last strategy there is nothing left to try.
        if (strategyIndex >= strategyOrder.length)
            return;
        if (!forceNetwork && enableCache) {
            // 网络类型或接入点变化时清空缓存
            boolean checkTimeout = false;
            NetworkInfo info = NetworkUtils.getNetworkInfo(context);
            int network = -1;
            String url = null;
            if (info != null && info.isAvailable()) {
                network = info.getType();
                url = info.getExtraInfo();
            }
            int lastStrategy = dnsCache.getStrategy();
            // The cache is kept only when the network type matches the recorded one and the extra
            // info is null or equal to the recorded value. An unavailable network gives -1 and
            // always clears it. For example, with nothing recorded (-1) and an available network
            // of type 1, the types differ, so the cache is cleared and type 1 is recorded.
            if (network != -1 && network == lastStrategy) {
                String lastUrl = dnsCache.getLastUrl();
                if (url != null && (lastUrl == null || !url.equals(lastUrl))) {
                    checkTimeout = true;
                }
            } else {
                checkTimeout = true;
            }
            if (checkTimeout) {
                dnsCache.clearAll();
                dnsCache.setLastUrl(url);
                dnsCache.setStrategy(network);
                startCurrentResolver();
                return;
            }

            DnsCache.CacheEntry entry = (dnsCache != null) ? dnsCache.getEntry(domain) : null;
            if (entry != null) {
                // 缓存过期时先返回缓存结果，同时重新解析
                if (System.currentTimeMillis() - entry.timestamp > timeout) {
                    cacheExpired = true;
                    startCurrentResolver();
                }
                fromCache = true;
                // Called directly, not through the handler, so the listener gets the cached host
                // on the caller's thread and must already be set.
                listener.onCompletion(entry.url, null);
            } else {
                startCurrentResolver();
            }
        } else {
            startCurrentResolver();
        }
    }

    private void startCurrentResolver() {
        // Reads strategyOrder at strategyIndex, so the index must be in range.
        switch (strategyOrder[strategyIndex]) {
            case 0:
                currentResolver = new LocalDnsResolver(domain);
                break;
            case 1:
                currentResolver = new HttpServerDnsResolver(domain, fetcher);
                break;
            case 2:
                currentResolver = new HttpDnsResolver(context, domain);
                break;
        }
        if (currentResolver != null) {
            // This resolver becomes the sub-resolver's listener, so the result comes back through
            // onCompletion on the sub-resolver's handler thread.
            currentResolver.setListener(this);
            currentResolver.start();
        }
    }

    @Override
    public void cancel() {
        if (cancelled)
            return;
        cancelled = true;
        // Cancelling the sub-resolver makes its handler drop any result still pending.
        if (currentResolver != null)
            currentResolver.cancel();
    }

    @Override
    public void onCompletion(String url, PlayerError error) {
        if (cancelled) {
            if (!cacheExpired || forceNetwork) {
                notifyCancelled();
            }
        } else if (error == null) {
            // Cached even during a background refresh, so the next start finds a fresh entry.
            saveToCache(url);
            if (!cacheExpired ||
                    forceNetwork) {
                notifySuccess(url);
            }
        } else {
            // Example with order {0,1}: local DNS fails at index 0, so a retry is posted and index
            // 1 starts HTTP DNS. If that fails too, index 1 equals length minus one and the
            // failure is posted.
            if (strategyIndex == strategyOrder.length - 1) {
                if (!cacheExpired || forceNetwork) {
                    notifyFailure(error);
                }
            } else {
                if (!cacheExpired || forceNetwork) {
                    notifyRetry(error);
                }
                ++strategyIndex;
                // start() runs the cache check again before the next strategy, unless the cached
                // result was already reported and this is a background refresh.
                if (cacheExpired) {
                    startCurrentResolver();
                } else {
                    start();
                }
            }
        }
    }

    /**
     * Sub-resolver retries and cancellations are ignored; only onCompletion drives the strategy
     * chain.
     */
    @Override
    public void onRetry(PlayerError error) {
    }

    @Override
    public void onCancelled() {
    }

    private void saveToCache(String url) {
        if (dnsCache != null) {
            DnsCache.CacheEntry entry = new DnsCache.CacheEntry();
            entry.url = url;
            entry.timestamp = System.currentTimeMillis();
            dnsCache.putEntry(domain, entry);
        }
    }
}
