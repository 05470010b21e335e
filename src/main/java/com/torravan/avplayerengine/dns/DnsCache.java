/*
 * Process-wide store of resolved hosts keyed by domain. It also holds the network type and
 * access-point extra info under which they were cached, so a resolver can discard everything when
 * the network changes.
 */
package com.torravan.avplayerengine.dns;

import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {
    private ConcurrentHashMap<String, CacheEntry> cache;
    /**
     * Static, like lastUrl; DnsResolver stores the network type here, and -1 means none has been
     * recorded yet.
     */
    private static int strategy = -1;

    private static volatile DnsCache instance = null;

    private DnsCache() {
        cache = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    static public DnsCache getInstance() {
        if (instance == null) {
            synchronized (DnsCache.class) {
                if (instance == null)
                    instance = new DnsCache();
            }
        }
        return instance;
    }

    public CacheEntry getEntry(String key) {
        return (cache != null) ? cache.get(key) : null;
    }

    public void putEntry(String key, CacheEntry entry) {
        if (cache != null) {
            // ConcurrentHashMap throws on a null key or value, so a null domain or entry fails
            // here.
            cache.put(key, entry);
        }
    }

    public void clearAll() {
        if (cache != null) {
            cache.clear();
        }
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    private static String lastUrl;

    public String getLastUrl() {
        return lastUrl;
    }

    public void setLastUrl(String url) {
        this.lastUrl = url;
    }

    static class CacheEntry {
        public String url;
        /**
         * Milliseconds from System.currentTimeMillis at the time the entry was stored.
         */
        public long timestamp;
    }
}
