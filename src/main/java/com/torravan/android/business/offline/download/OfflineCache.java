/*
 * Keeps an in-memory index of offline download entries keyed by video id: a map of small status
 * records, plus a 200-slot LRU of full entries whose state is 5. The map stays null until
 * replaceEntries rebuilds both structures from a list. Before that, the update methods leave the
 * map unchanged, and getStatus falls back to a direct task lookup and starts a background rebuild.
 * All access to the two fields locks on the one instance from getInstance.
 */
package com.torravan.android.business.offline.download;

import android.text.TextUtils;
import android.util.LruCache;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineCache {
    /**
     * Hook checked at the top of every method. When it is set and its fix call returns a non-null
     * result, that result's value is used and the method's own body is skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    private static volatile OfflineCache instance = null;
    /**
     * Video id to status record. Null means not yet loaded, and no writer but replaceEntries
     * creates it, so the other writers skip it while it is null.
     */
    private Map<String, CacheEntry> entries = null;
    /**
     * Holds full entries with state 5 only, up to 200 by count. Adding a 201st drops the least
     * recently used one.
     */
    private LruCache<String, OfflineEntry> recentCache = null;

    public static OfflineCache getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()Lcom/torravan/android/business/offline/b/a;", null, new Object[0]);
            if (fix != null) {
                return (OfflineCache) fix.value;
            }
        }
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // object. The second check inside the lock stops two racing callers from each creating an
        // instance.
        if (instance == null) {
            synchronized (OfflineCache.class) {
                if (instance == null) {
                    instance = new OfflineCache();
                }
            }
        }
        return instance;
    }

    /**
     * Merges a whole batch under one lock, so readers see none or all of it. A null or empty list
     * returns at once, and items that are null or have an empty videoId are skipped one by one.
     */
    public void upsertEntries(List<OfflineEntry> offlineEntries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{offlineEntries}) == null) {
            if (!CollectionUtils.isCollectionEmpty(offlineEntries)) {
                synchronized (this) {
                    for (OfflineEntry offlineEntry : offlineEntries) {
                        if (offlineEntry != null && !TextUtils.isEmpty(offlineEntry.videoId)) {
                            // An entry already in the LRU stays there even when this update
                            // carries another state. Only removeEntry or replaceEntries drops it.
                            if (offlineEntry.state == 5 && this.recentCache != null) {
                                this.recentCache.put(offlineEntry.videoId, offlineEntry);
                            }
                            if (this.entries != null) {
                                // Clarity is read from the "clarity" key of otherInfo with 0
                                // passed as the fallback, so otherInfo {"clarity":3} gives 3.
                                int clarity = JsonValueUtils.optInt(JsonUtils.toJsonObject(offlineEntry.otherInfo), "clarity", 0);
                                // An existing record is edited in place, so a caller holding that
                                // CacheEntry sees the new values. Timestamp is filled from the
                                // entry's size field.
                                if (this.entries.containsKey(offlineEntry.videoId)) {
                                    CacheEntry cacheEntry = this.entries.get(offlineEntry.videoId);
                                    cacheEntry.clarity = clarity;
                                    cacheEntry.timestamp = offlineEntry.size;
                                    cacheEntry.status = offlineEntry.state;
                                } else {
                                    CacheEntry newEntry = new CacheEntry(offlineEntry.videoId, clarity, offlineEntry.state, offlineEntry.size);
                                    this.entries.put(offlineEntry.videoId, newEntry);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike upsertEntry, this stores a fresh CacheEntry and replaces the old object rather than
     * editing it. The stored field values end up the same.
     */
    public void putEntry(OfflineEntry offlineEntry) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)V", this, new Object[]{offlineEntry}) == null) {
            if (offlineEntry != null && !TextUtils.isEmpty(offlineEntry.videoId)) {
                synchronized (this) {
                    CacheEntry cacheEntry = new CacheEntry(offlineEntry.videoId, JsonValueUtils.optInt(JsonUtils.toJsonObject(offlineEntry.otherInfo), "clarity", 0), offlineEntry.state, offlineEntry.size);
                    if (this.entries != null) {
                        this.entries.put(offlineEntry.videoId, cacheEntry);
                    }
                    if (offlineEntry.state == 5 && this.recentCache != null) {
                        this.recentCache.put(offlineEntry.videoId, offlineEntry);
                    }
                }
            }
        }
    }

    /**
     * Single-entry form of upsertEntries with the same merge rules, taking the lock once per call.
     */
    public void upsertEntry(OfflineEntry offlineEntry) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)V", this, new Object[]{offlineEntry}) == null) {
            if (offlineEntry != null && !TextUtils.isEmpty(offlineEntry.videoId)) {
                synchronized (this) {
                    int clarity = JsonValueUtils.optInt(JsonUtils.toJsonObject(offlineEntry.otherInfo), "clarity", 0);
                    if (offlineEntry.state == 5 && this.recentCache != null) {
                        this.recentCache.put(offlineEntry.videoId, offlineEntry);
                    }
                    if (this.entries != null) {
                        if (this.entries.containsKey(offlineEntry.videoId)) {
                            CacheEntry cacheEntry = this.entries.get(offlineEntry.videoId);
                            cacheEntry.clarity = clarity;
                            cacheEntry.timestamp = offlineEntry.size;
                            cacheEntry.status = offlineEntry.state;
                        } else {
                            CacheEntry newEntry = new CacheEntry(offlineEntry.videoId, clarity, offlineEntry.state, offlineEntry.size);
                            this.entries.put(offlineEntry.videoId, newEntry);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the id from both structures; an id missing from either leaves that one unchanged. A
     * null or empty id returns without taking the lock.
     */
    public void removeEntry(String videoId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{videoId}) == null) {
            if (!TextUtils.isEmpty(videoId)) {
                synchronized (this) {
                    if (this.entries != null) {
                        this.entries.remove(videoId);
                    }
                    if (this.recentCache != null) {
                        this.recentCache.remove(videoId);
                    }
                }
            }
        }
    }

    /**
     * Discards both structures and rebuilds them from scratch, so this is the only path from
     * unloaded to loaded. A null list still leaves them loaded but empty, which stops getStatus
     * from starting further reloads.
     */
    public void replaceEntries(List<OfflineEntry> offlineEntries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(Ljava/util/List;)V", this, new Object[]{offlineEntries}) == null) {
            synchronized (this) {
                this.entries = new HashMap<>();
                this.recentCache = new LruCache<>(200);
                if (offlineEntries != null) {
                    for (OfflineEntry offlineEntry : offlineEntries) {
                        if (offlineEntry != null && !TextUtils.isEmpty(offlineEntry.videoId)) {
                            int clarity = 0;
                            try {
                                // Unlike the other writers, this uses getInt, so a missing or
                                // non-numeric key throws and the catch leaves clarity at 0.
                                clarity = JsonUtils.toJsonObject(offlineEntry.otherInfo).getInt("clarity");
                            } catch (Exception ignored) {
                                // missing or malformed clarity falls back to 0
                            }
                            CacheEntry cacheEntry = new CacheEntry(offlineEntry.videoId, clarity, offlineEntry.state, offlineEntry.size);
                            this.entries.put(offlineEntry.videoId, cacheEntry);
                            // Entries go in in list order, so with 250 state-5 items only the last
                            // 200 remain in the LRU.
                            if (offlineEntry.state == 5) {
                                this.recentCache.put(offlineEntry.videoId, offlineEntry);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the cached status. A missing entry or an empty key gives
     * DEFAULT_STATUS. If the cache has not been loaded, the task is read straight from
     * OfflineTaskDao and a reload is started.
     */
    public int getStatus(String videoId) {
        int cachedStatus;
        boolean notLoaded;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "(Ljava/lang/String;)I", this, new Object[]{videoId});
            if (fix != null) {
                return (Integer) fix.value;
            }
        }
        int status = CacheEntry.DEFAULT_STATUS;
        synchronized (this) {
            if (this.entries == null || TextUtils.isEmpty(videoId) || !this.entries.containsKey(videoId)) {
                cachedStatus = CacheEntry.DEFAULT_STATUS;
            } else {
                cachedStatus = this.entries.get(videoId).status;
            }
            // Read inside the same lock as the lookup, so the reload decision matches the status
            // just read.
            notLoaded = this.entries == null;
            status = cachedStatus;
        }
        // Cache not loaded yet: read the task directly and reload the cache in the background
        if (notLoaded) {
            // The direct read replaces DEFAULT_STATUS only when a task is found; otherwise the
            // sentinel is returned.
            OfflineEntry task = OfflineTaskDao.getInstance().getTask(videoId);
            if (task != null) {
                status = task.state;
            }
            // Each call made while entries is null starts its own reload, since nothing marks one
            // as already running. replaceEntries takes the lock, so overlapping reloads run one
            // after another and the last one's data remains.
            new BackgroundTask(true) {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                        OfflineCache.this.replaceEntries(OfflineTaskDao.getInstance().getAllTasks());
                    }
                }
            }.start();
        }
        return status;
    }

    /**
     * Returns -1 for a null or empty id, an unknown id, or an unloaded cache. Otherwise it returns
     * the stored timestamp, which the writers set from the entry's size.
     */
    public long getTimestamp(String videoId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("c", "(Ljava/lang/String;)J", this, new Object[]{videoId});
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        synchronized (this) {
            if (this.entries == null || TextUtils.isEmpty(videoId) || !this.entries.containsKey(videoId)) {
                return -1;
            }
            return this.entries.get(videoId).timestamp;
        }
    }

    /**
     * Serves only what recentCache holds, so entries whose state is not 5, or that were evicted,
     * give null. A hit also marks the entry as most recently used.
     */
    public OfflineEntry getCachedEntry(String videoId) {
        OfflineEntry offlineEntry;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("d", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/offline/e;", this, new Object[]{videoId});
            if (fix != null) {
                return (OfflineEntry) fix.value;
            }
        }
        synchronized (this) {
            offlineEntry = this.recentCache != null ? this.recentCache.get(videoId) : null;
        }
        return offlineEntry;
    }

    public static class CacheEntry {
        /**
         * Sentinel that getStatus returns when there is no record for the id, and that the direct
         * task read replaces only when a task exists.
         */
        public static int DEFAULT_STATUS = -12345;
        public int clarity;
        public String key;
        public int status;
        public long timestamp;

        public CacheEntry(String key, int clarity, int status, long timestamp) {
            this.clarity = clarity;
            this.status = status;
            this.timestamp = timestamp;
            this.key = key;
        }
    }
}
