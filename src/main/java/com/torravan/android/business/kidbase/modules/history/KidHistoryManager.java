/*
 * Records video plays into a greenDAO history table, keeps an in-memory cache of per-album
 * playback details, and publishes a LiveData queue of at most two recent entries. Database reads
 * and writes run on background schedulers and hand their results to the main thread, where the
 * cache and the LiveData are changed. saveHistory is the write path: it updates the queue and the
 * cache, stores the row, starts an upload through HistorySyncTask, and trims the table once it
 * holds 200 rows. The remaining methods load the cache, the queue or a page of rows, and list,
 * update or delete rows by sync status for the sync code.
 */
package com.torravan.android.business.kidbase.modules.history;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.kidcommon.utils.LimitedQueue;
import com.torravan.android.business.kidbase.modules.history.p_history.KidHistoryActivity;
import com.torravan.android.business.kidbase.sync.HistorySyncTask;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.dao.HistoryModelDao;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public final class KidHistoryManager {
    /**
     * Each method, and each anonymous class below, checks its own field of this name first. When
     * the field is set and fix(...) returns a non-null result, a void method returns at once, and
     * a value-returning method returns the result's value cast to its return type instead of
     * running its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * No initial value is set, so getValue() returns null until the first setValue, and readers
     * such as getQueue() must handle null. Every write uses setValue, which LiveData allows only on the
     * main thread.
     */
    static MutableLiveData<LimitedQueue<HistoryEntity>> recentQueue = new MutableLiveData<>();
    /**
     * Maps a composite album id to the last recorded HistoryEntry and backs the four
     * getCached/getLast lookups. LongSparseArray is not synchronized, so its writes go through
     * main-thread subscribers, main-thread callers of saveHistory and deleteRecord, and Runnables
     * posted to MAIN_HANDLER.
     */
    static LongSparseArray<HistoryEntry> historyCache = new LongSparseArray<>();
    /**
     * Lets trimHistory, which runs on a background thread, move its cache changes onto the main
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Fills historyCache from the 200 rows with the newest watch time, querying on a scheduler
     * from PriorityTaskSchedulers and applying the result on the main thread. Entries are put over
     * the current cache without clearing it first, so entries for albums not in the result stay.
     */
    public static void loadCache() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", null, new Object[0]) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super List<HistoryEntity>> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    // orderDesc comes before limit, so the 200 rows kept are the newest by watch
                    // time, not an arbitrary 200.
                    subscriber.onNext(DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().orderDesc(HistoryModelDao.Properties.WatchTime).limit(200).list());
                }
            }).subscribeOn(PriorityTaskSchedulers.newScheduler(0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HistoryEntity>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(List<HistoryEntity> list) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) != null) {
                        return;
                    } else if (CollectionUtils.isCollectionEmpty(list)) {
                        // An empty or null result is the only case that clears the cache here.
                        KidHistoryManager.historyCache.clear();
                    } else {
                        // Null elements are skipped because cacheEntry dereferences its argument
                        // without a check.
                        for (HistoryEntity historyEntity : list) {
                            if (historyEntity != null) {
                                KidHistoryManager.cacheEntry(historyEntity);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Caches one row's values under its composite id, replacing any earlier entry. The row's
     * create-time field holds the episode rank, its timestamp the episode id, its rank the main
     * album index and its last-update time the watch time, as saveHistory and buildQueue show, so
     * they fill HistoryEntry's rank, mainAlbum, episodeId and watchTime in that order.
     */
    public static void cacheEntry(HistoryEntity historyEntity) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)V", null, new Object[]{historyEntity}) == null) {
            historyCache.put(historyEntity.getCompositeId(), new HistoryEntry(historyEntity.getCreateTime(), historyEntity.getRank(), historyEntity.getTimestamp(), historyEntity.getLastUpdate()));
        }
    }

    /**
     * Returns the cached main album index for an album, or -1 when the id is zero or negative or
     * nothing is cached. For example, id 0 gives -1 without touching the cache.
     */
    public static int getCachedIndex(long compositeId) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(J)I", null, new Object[]{Long.valueOf(compositeId)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Ids of zero or below are never looked up and count as no history.
        if (compositeId <= 0) {
            return -1;
        }
        HistoryEntry historyEntry = historyCache.get(compositeId);
        return historyEntry != null ? historyEntry.getMainAlbum() : -1;
    }

    /**
     * Returns the cached episode rank for an album. A non-positive id or a cache miss gives -1.
     */
    public static long getLastRank(long compositeId) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("b", "(J)J", null, new Object[]{Long.valueOf(compositeId)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        if (compositeId <= 0) {
            return -1;
        }
        HistoryEntry historyEntry = historyCache.get(compositeId);
        return historyEntry != null ? historyEntry.getRank() : -1;
    }

    /**
     * Returns the cached watch time, 0 for a non-positive id or a miss. 0 rather than -1 is the
     * "never watched" value here, so callers can compare it directly with other times.
     */
    public static long getCachedTime(long compositeId) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("c", "(J)J", null, new Object[]{Long.valueOf(compositeId)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        if (compositeId <= 0) {
            return 0;
        }
        HistoryEntry historyEntry = historyCache.get(compositeId);
        return historyEntry != null ? historyEntry.getWatchTime() : 0;
    }

    /**
     * Returns the cached last episode id, or -1 for a non-positive id or a miss.
     */
    public static long getLastEpisodeId(long compositeId) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("d", "(J)J", null, new Object[]{Long.valueOf(compositeId)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        if (compositeId <= 0) {
            return -1;
        }
        HistoryEntry historyEntry = historyCache.get(compositeId);
        return historyEntry != null ? historyEntry.getEpisodeId() : -1;
    }

    /**
     * Records a play of one episode. It must be called on the main thread because it calls
     * recentQueue.setValue. The recent queue and historyCache change at once, while the database
     * write, the trim and the upload run later, so a read straight after this call sees the new
     * cache entry before the row exists.
     */
    public static void saveHistory(AlbumVideoInfo albumVideoInfo, int mainAlbum) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b;I)V", null, new Object[]{albumVideoInfo, Integer.valueOf(mainAlbum)}) != null) {
                return;
            }
        }
        // Invalid or episode-less input is ignored without any change to the queue, cache or
        // database.
        if (albumVideoInfo != null && albumVideoInfo.isValid() && albumVideoInfo.getEpisode() != null) {
            // The album is copied, so later changes to the caller's object do not reach the stored
            // row or the queue entry.
            CompositeAlbumModel albumCopy = CompositeAlbumModel.createFromOther((CompositeAlbumModel) albumVideoInfo);
            if (albumCopy != null) {
                // recentQueue starts with no value, so the first play builds a new two-slot queue
                // here.
                LimitedQueue limitedQueue = recentQueue.getValue();
                if (limitedQueue == null) {
                    limitedQueue = new LimitedQueue<>(2);
                }
                // Watch time is kept in whole seconds, not milliseconds: 5,250 ms gives 5. The
                // same value goes into the row, the episode and the cache entry, so getCachedTime() returns
                // seconds for plays recorded here.
                long watchTime = System.currentTimeMillis() / 1000;
                // The entity gets the episode id, the episode rank, the caller's main album index
                // and the watch time in seconds. These feed the timestamp, create-time, rank and
                // last-update values that the cache and buildQueue read.
                final HistoryEntity historyEntity = new HistoryEntity(albumCopy, albumCopy.getEpisodeId(), albumCopy.getEpisode().getRank(), mainAlbum, watchTime);
                historyEntity.setAlbum(albumCopy);
                if (!(historyEntity.getAlbum() == null || historyEntity.getAlbum().getEpisode() == null)) {
                    historyEntity.getAlbum().getEpisode().setWatchTime(watchTime);
                }
                // Only the head is compared, so an album already in the second slot becomes the
                // new head as a separate entry.
                HistoryEntity head = limitedQueue.isEmpty() ? null : (HistoryEntity) limitedQueue.getFirst();
                // A different album at the head, or an empty queue, means a new entry is pushed to
                // the front.
                if (head == null || head.getCompositeId() != albumCopy.getCompositeId()) {
                    // With the English-only setting on, an album that fails isValidLanguage(1) is
                    // still saved, cached and uploaded, but it is not added to the queue.
                    if (AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled()) {
                        if (albumCopy.isValidLanguage(1)) {
                            limitedQueue.addFirst(historyEntity);
                            recentQueue.setValue(limitedQueue);
                        }
                    } else {
                        limitedQueue.addFirst(historyEntity);
                        recentQueue.setValue(limitedQueue);
                    }
                } else if (head.getCompositeId() == albumCopy.getCompositeId() && albumCopy.getEpisodeId() != head.getTimestamp()) {
                    // Same album played again with another episode: update the head entry in place.
                    head = (HistoryEntity) limitedQueue.removeFirst();
                    // The head keeps its identity and only its episode id and rank change. If the
                    // same album and episode are played again, neither branch runs and the queue
                    // stays as it was, while the row is still rewritten below.
                    head.setTimestamp(albumCopy.getEpisodeId());
                    if (albumCopy.getEpisode() != null) {
                        head.setCreateTime(albumCopy.getEpisode().getRank());
                    }
                    limitedQueue.addFirst(head);
                    recentQueue.setValue(limitedQueue);
                }
                // Writes the row on the background scheduler and reports true on the main thread.
                // Because the album copy is attached to the entity, the related album data is
                // stored too.
                Observable.create(new Observable.OnSubscribe() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void call(Object o) {
                        emit((Subscriber) o);
                    }

                    public void emit(Subscriber<? super Boolean> subscriber) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                            return;
                        }
                        // insertOrReplace keys on the entity's primary key, so replaying an album
                        // overwrites its row instead of adding a second one.
                        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().insertOrReplace(historyEntity);
                        if (!(historyEntity == null || historyEntity.getAlbum() == null)) {
                            // Stores the attached album model and its relations alongside the
                            // history row.
                            historyEntity.getAlbum().insertAndUpdateRelation();
                        }
                        subscriber.onNext(Boolean.valueOf(true));
                        // trimHistory() runs here, on the background thread, after true has been emitted.
                        // Nothing orders it against the upload that result triggers.
                        KidHistoryManager.trimHistory();
                    }
                }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Boolean bool) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) != null) {
                            return;
                        } else {
                            // Starts the upload of this play only after the local write has
                            // emitted true, so a failed insert does not trigger an upload.
                            new HistorySyncTask().addHistory(historyEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
                // The cache entry reuses the row's own watch time, so getCachedTime() and the
                // stored row agree.
                historyCache.put(albumVideoInfo.getId(), new HistoryEntry(albumVideoInfo.getEpisode().getRank(), mainAlbum, albumVideoInfo.getEpisodeId(), historyEntity.getLastUpdate()));
                if (DebugUtils.isDebuggable()) {
                    Logger.d("KidHistoryManager", "onPlayVideo: 剧集名 = " + albumVideoInfo.getAlbumTitle());
                }
            }
        }
    }

    /**
     * Removes one record from historyCache at once and from the database on a background thread.
     * The callback is called only with true, on success, and a failed delete does not call it.
     * When sync is true the record is passed to HistorySyncTask.updateHistory after the delete
     * attempt, whatever its result.
     */
    public static void deleteRecord(final HistoryEntity historyEntity, final CacheCallbacks.BooleanCallback callback, final boolean sync) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;Z)V", null, new Object[]{historyEntity, callback, Boolean.valueOf(sync)}) == null) {
            // A null record counts as already deleted: the callback gets true at once on the
            // caller's thread, and nothing is synced.
            if (historyEntity == null) {
                if (callback != null) {
                    callback.onResult(true);
                }
                return;
            }
            // Removing the entry before the database delete means lookups report no history at
            // once, even if the delete fails.
            historyCache.remove(historyEntity.getCompositeId());
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    } else {
                        try {
                            // The composite id is the row's key, so exactly that album's row is
                            // removed.
                            DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().deleteByKey(Long.valueOf(historyEntity.getCompositeId()));
                            subscriber.onNext(Boolean.valueOf(true));
                        } catch (Throwable throwable) {
                            // Any failure, including one from the DAO session itself, is turned
                            // into false instead of reaching onError.
                            subscriber.onNext(Boolean.valueOf(false));
                        }
                    }
                }
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) != null) {
                        return;
                    }
                    // false leaves the callback uncalled, so a caller waiting on it gets no result
                    // for a failed delete.
                    if (bool.booleanValue()) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                    // The sync flag is checked apart from the result, so a row kept after a failed
                    // delete can still be reported.
                    if (sync) {
                        new HistorySyncTask().updateHistory(historyEntity);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
            if (DebugUtils.isDebuggable()) {
                Logger.d("KidHistoryManager", "deleteHistory: 剧集名 = " + historyEntity.getTitle());
            }
        }
    }

    /**
     * Rebuilds the recent queue from the 20 newest rows. It publishes the result only when the
     * albums differ from the current queue, so observers are not woken by an identical reload.
     */
    public static void loadRecentQueue() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", null, new Object[0]) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super List<HistoryEntity>> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    // Twenty rows are read even though the queue keeps two, because buildQueue
                    // skips rows that fail its language or album checks.
                    subscriber.onNext(DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().limit(20).orderDesc(HistoryModelDao.Properties.WatchTime).list());
                }
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HistoryEntity>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(List<HistoryEntity> list) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) != null) {
                        return;
                    }
                    LimitedQueue<HistoryEntity> value = KidHistoryManager.recentQueue.getValue();
                    LimitedQueue<HistoryEntity> queue = KidHistoryManager.buildQueue(list);
                    // Only album order is compared. A queue whose head now points to another
                    // episode of the same album counts as unchanged and is not published.
                    if (!KidHistoryManager.isSameQueue(value, queue)) {
                        KidHistoryManager.recentQueue.setValue(queue);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Caps the table once it reaches 200 rows. It is called from the background write in
     * saveHistory, so its database work runs off the main thread and its cache updates are posted
     * to MAIN_HANDLER.
     */
    static void trimHistory() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("k", "()V", null, new Object[0]) == null) {
            // Below 200 rows nothing is queried or deleted.
            if (DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().count() >= 200) {
                // The 200 newest rows, newest first, so index 0 is the latest play and index 199
                // the oldest kept.
                List<HistoryEntity> list = DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().orderDesc(HistoryModelDao.Properties.WatchTime).limit(200).list();
                // Only a full read of 200 rows trims. A shorter result means rows vanished between
                // the count and the query, and the branches below only refresh the cache.
                if (!CollectionUtils.isCollectionEmpty(list) && list.size() == 200) {
                    // The cache is cleared and rebuilt from all 200 rows on the main thread, where
                    // every other cache access runs. Nothing afterwards removes entries for rows the
                    // delete drops.
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            historyCache.clear();
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                HistoryEntity historyEntity = (HistoryEntity) it.next();
                                historyCache.put(historyEntity.getCompositeId(), new HistoryEntry(historyEntity.getCreateTime(), historyEntity.getRank(), historyEntity.getTimestamp(), historyEntity.getLastUpdate()));
                            }
                        }
                    });
                    // Drop every record older than the 180th newest one.
                    DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.WatchTime.lt(Long.valueOf(list.get(179).getLastUpdate())), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                } else if (list == null || list.isEmpty()) {
                    // An empty result clears the whole cache on the main thread.
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            historyCache.clear();
                        }
                    });
                } else {
                    // With 1 to 199 rows, entries are put over the cache without clearing it, and
                    // null elements are skipped.
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            Iterator it2 = list.iterator();
                            while (it2.hasNext()) {
                                HistoryEntity historyEntity2 = (HistoryEntity) it2.next();
                                if (historyEntity2 != null) {
                                    historyCache.put(historyEntity2.getCompositeId(), new HistoryEntry(historyEntity2.getCreateTime(), historyEntity2.getRank(), historyEntity2.getTimestamp(), historyEntity2.getLastUpdate()));
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a queue of up to two entries from rows in the given order, skipping nulls and any row
     * that fails the current filter. It stops as soon as two are taken, so with rows A, B, C that
     * all pass, the queue holds A and B. An empty or null list gives an empty queue, never null.
     */
    public static LimitedQueue<HistoryEntity> buildQueue(List<HistoryEntity> list) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/util/List;)Lcom/torravan/android/business/kidbase/kidcommon/utils/LimitedQueue;", null, new Object[]{list});
            if (fix != null) {
                return (LimitedQueue) fix.value;
            }
        }
        // Capacity 2 matches the queue that saveHistory and resetQueue create.
        LimitedQueue<HistoryEntity> limitedQueue = new LimitedQueue<>(2);
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (HistoryEntity historyEntity : list) {
                if (historyEntity != null) {
                    // English-only mode accepts a row by its album's language when the album is
                    // loaded, and otherwise by containsSelection(1) on the row itself.
                    if (AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled()) {
                        if (historyEntity.getAlbum() != null && historyEntity.getAlbum().isValidLanguage(1)) {
                            limitedQueue.add(historyEntity);
                        } else if (historyEntity.getAlbum() == null && historyEntity.containsSelection(1)) {
                            limitedQueue.add(historyEntity);
                        }
                    } else {
                        CompositeAlbumModel model = historyEntity.getAlbum();
                        if (model != null) {
                            // An album with no current album gets its main album set from the
                            // row's rank, which holds the main album index, and is kept only if
                            // that makes getCurrAlbum() non-null. This changes the album object
                            // held by the row.
                            if (model.getCurrAlbum() == null) {
                                model.setMainAlbum(historyEntity.getRank());
                            }
                            if (model.getCurrAlbum() != null) {
                                limitedQueue.add(historyEntity);
                            }
                        } else if (historyEntity.getEpisodes() != null && historyEntity.getEpisodes().length > 0) {
                            // A row without a loaded album is kept only when it lists at least one
                            // episode.
                            limitedQueue.add(historyEntity);
                        }
                    }
                    // The size check sits after the null check, so null rows never end the loop
                    // early.
                    if (limitedQueue.size() == 2) {
                        break;
                    }
                }
            }
        }
        return limitedQueue;
    }

    /**
     * Reads one page of up to 20 rows, newest first, on the caller's thread. A watchTime of 0 asks
     * for the first page, meaning all rows with a watch time above 0. Any other value asks for
     * rows strictly older than it. For example, passing the last row's watch time of 1,700 gives
     * the next 20 rows below 1,700, and rows with exactly 1,700 are not included.
     */
    public static List<HistoryEntity> getHistoryPage(long watchTime) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("e", "(J)Ljava/util/List;", null, new Object[]{Long.valueOf(watchTime)});
            if (fix != null) {
                return (List) fix.value;
            }
        }
        // The condition is chosen per call: gt for the first page and lt for every later page,
        // with the same descending order and limit.
        return DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().where(watchTime == 0 ? HistoryModelDao.Properties.WatchTime.gt(Long.valueOf(watchTime)) : HistoryModelDao.Properties.WatchTime.lt(Long.valueOf(watchTime)), new WhereCondition[0]).orderDesc(HistoryModelDao.Properties.WatchTime).limit(20).list();
    }

    /**
     * Loads a page as getHistoryPage does, then on the main thread replaces the whole cache with
     * that page's rows before handing the list to the callback. After it runs, lookups find only
     * the albums on the last page loaded.
     */
    public static void loadHistoryPage(final long watchTime, final CacheCallbacks.ListCallback<HistoryEntity> callback) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(JLcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$a;)V", null, new Object[]{Long.valueOf(watchTime), callback}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super List<HistoryEntity>> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    // Same query as getHistoryPage(long), run on the background scheduler instead of the
                    // caller's thread.
                    subscriber.onNext(DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder()
                            .where(watchTime == 0 ? HistoryModelDao.Properties.WatchTime.gt(Long.valueOf(watchTime))
                            : HistoryModelDao.Properties.WatchTime.lt(Long.valueOf(watchTime)), new WhereCondition[0])
                            .orderDesc(HistoryModelDao.Properties.WatchTime).limit(20).list());
                }
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HistoryEntity>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(List<HistoryEntity> list) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) != null) {
                        return;
                    }
                    // Clearing first drops every entry not on this page, including ones added by
                    // saveHistory or loadCache.
                    KidHistoryManager.historyCache.clear();
                    for (HistoryEntity historyEntity : list) {
                        KidHistoryManager.cacheEntry(historyEntity);
                    }
                    // The callback runs after the cache is refilled, so it sees lookups that match
                    // the page.
                    if (callback != null) {
                        callback.onList(list);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Returns the shared LiveData itself, so observers see every setValue made by this class, and
     * a caller can also set values on it directly.
     */
    public static MutableLiveData<LimitedQueue<HistoryEntity>> getQueueLiveData() {
        return recentQueue;
    }

    /**
     * Publishes a queue given by the caller, but only when its albums differ from the current
     * queue by isSameQueue. Like every setValue here, it must run on the main thread.
     */
    public static void setQueue(LimitedQueue<HistoryEntity> limitedQueue) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/utils/LimitedQueue;)V", null, new Object[]{limitedQueue}) == null) {
            LimitedQueue<HistoryEntity> value = recentQueue.getValue();
            // A new queue object holding the same albums in the same order is ignored, so
            // observers keep the earlier instance.
            if (!isSameQueue(value, limitedQueue)) {
                recentQueue.setValue(limitedQueue);
            }
        }
    }

    /**
     * Returns the current queue, or null until something has set one.
     */
    public static LimitedQueue<HistoryEntity> getQueue() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("d", "()Lcom/torravan/android/business/kidbase/kidcommon/utils/LimitedQueue;", null, new Object[0]);
            if (fix != null) {
                return (LimitedQueue) fix.value;
            }
        }
        return recentQueue.getValue();
    }

    public static void resetQueue() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("e", "()V", null, new Object[0]) == null) {
            // An empty queue rather than null, so getQueue() returns non-null afterwards.
            recentQueue.setValue(new LimitedQueue<>(2));
        }
    }

    /**
     * Counts the entries in the current queue. getCollectionSize is given the possibly null value
     * directly, so it must handle null as well as the queue.
     */
    public static int getQueueCount() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("f", "()I", null, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // At most 2 with queues built in this class.
        return CollectionUtils.getCollectionSize(recentQueue.getValue());
    }

    /**
     * Sets the play count of every row in the list to status and stores them all in one
     * transaction on a background thread. The callback gets true or false on the main thread. A
     * null list does nothing and never calls the callback.
     */
    public static void updateListIndex(final List<HistoryEntity> list, final int status, final CacheCallbacks.BooleanCallback callback) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Ljava/util/List;ILcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", null, new Object[]{list, Integer.valueOf(status), callback}) != null) {
                return;
            }
        }
        if (list != null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    try {
                        // The rows are changed in place, so the caller's entity objects carry the
                        // new value even if the write then fails.
                        for (int index = 0; index < list.size(); index++) {
                            list.get(index).setPlayCount(status);
                        }
                        // insertOrReplaceInTx writes the list in a single transaction.
                        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().insertOrReplaceInTx(list);
                        subscriber.onNext(Boolean.valueOf(true));
                    } catch (Exception e) {
                        // Exceptions become false, so the callback always gets a result once the
                        // list is non-null.
                        subscriber.onNext(Boolean.valueOf(false));
                    }
                }
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) != null) {
                        return;
                    } else if (callback != null) {
                        // Gets the raw result, unlike deleteRecord, which only reports success.
                        callback.onResult(bool);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Loads every row whose SyncStatus is 0, with no ordering or limit, and passes the list to the
     * callback on the main thread.
     */
    public static void loadPendingRecords(final CacheCallbacks.ListCallback<HistoryEntity> callback) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$a;)V", null, new Object[]{callback}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super List<HistoryEntity>> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    // No orderDesc here, unlike getPendingList, so the row order is whatever the
                    // query returns.
                    subscriber.onNext(DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.SyncStatus.eq(Integer.valueOf(0)), new WhereCondition[0]).list());
                }
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HistoryEntity>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(List<HistoryEntity> list) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) != null) {
                        return;
                    } else if (list != null && callback != null) {
                        // A null list or a null callback skips the call, and an empty list is
                        // still passed on.
                        callback.onList(list);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Deletes every row whose SyncStatus is 1 on a background thread and reports true or false to
     * the callback on the main thread.
     */
    public static void markSynced(final CacheCallbacks.BooleanCallback callback) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", null, new Object[]{callback}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    try {
                        // executeDeleteWithoutDetachingEntities removes the rows in SQL but leaves
                        // any loaded entity objects in the DAO's identity scope.
                        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.SyncStatus.eq(Integer.valueOf(1)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                        subscriber.onNext(Boolean.valueOf(true));
                    } catch (Exception e) {
                        subscriber.onNext(Boolean.valueOf(false));
                    }
                }
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) != null) {
                        return;
                    } else if (callback != null) {
                        callback.onResult(bool);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Deletes every row whose SyncStatus is 0, the same rows that loadPendingRecords and
     * getPendingList return, and reports the result to the callback on the main thread.
     */
    public static void markUnsynced(final CacheCallbacks.BooleanCallback callback) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", null, new Object[]{callback}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object o) {
                    emit((Subscriber) o);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }
                    try {
                        // No cache or queue update follows, so historyCache and recentQueue can
                        // still hold entries for deleted rows.
                        DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.SyncStatus.eq(Integer.valueOf(0)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                        subscriber.onNext(Boolean.valueOf(true));
                    } catch (Exception e) {
                        subscriber.onNext(Boolean.valueOf(false));
                    }
                }
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) != null) {
                        return;
                    } else if (callback != null) {
                        callback.onResult(bool);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Sets the play count of one album's row to status on a background task, with no callback and
     * no result. If no row has that composite id, nothing happens.
     */
    public static void updateRecordIndex(final long compositeId, final int status) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(JI)V", null, new Object[]{Long.valueOf(compositeId), Integer.valueOf(status)}) == null) {
            BackgroundTask task = new BackgroundTask() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    // The parent run() is called before the lookup so that BackgroundTask's own
                    // work still happens.
                    super.run();
                    // A query by composite id returns at most the one row under that key, so
                    // list.get(0) below is that row.
                    List<HistoryEntity> list = DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.CompositeId.eq(Long.valueOf(compositeId)), new WhereCondition[0]).list();
                    if (list != null && list.size() > 0) {
                        // Only the first match is changed, and update writes back an existing row
                        // without inserting one.
                        HistoryEntity historyEntity = list.get(0);
                        if (historyEntity != null) {
                            historyEntity.setPlayCount(status);
                            DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().update(historyEntity);
                        }
                    }
                }
            };
            // start() runs the task off the caller's thread, so this method returns before the row
            // changes.
            task.start();
        }
    }

    /**
     * Returns all rows whose SyncStatus is 0, newest watch time first, on the caller's thread with
     * no limit.
     */
    public static List<HistoryEntity> getPendingList() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("g", "()Ljava/util/List;", null, new Object[0]);
            if (fix != null) {
                return (List) fix.value;
            }
        }
        return DBStorageManager.getInstance().getDaoSession().getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.SyncStatus.eq(Integer.valueOf(0)), new WhereCondition[0]).orderDesc(HistoryModelDao.Properties.WatchTime).list();
    }

    /**
     * Builds an explicit Intent for the history screen, and the caller decides how to start it.
     */
    public static Intent createHistoryIntent(Context context) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Landroid/content/Context;)Landroid/content/Intent;", null, new Object[]{context});
            if (fix != null) {
                return (Intent) fix.value;
            }
        }
        return new Intent(context, KidHistoryActivity.class);
    }

    // Two queues are the same when they hold the same albums in the same order.
    static boolean isSameQueue(List<HistoryEntity> queue, List<HistoryEntity> otherQueue) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("b", "(Ljava/util/List;Ljava/util/List;)Z", null, new Object[]{queue, otherQueue});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Null and empty are treated alike, so a null current queue equals an empty new one, and
        // resetQueue then publishes nothing new through setQueue.
        if (CollectionUtils.isCollectionEmpty(queue) && CollectionUtils.isCollectionEmpty(otherQueue)) {
            return true;
        }
        // Different sizes are unequal, for example one entry against two.
        if (CollectionUtils.getCollectionSize(queue) != CollectionUtils.getCollectionSize(otherQueue)) {
            return false;
        }
        // Compares composite ids slot by slot, so [A, B] and [B, A] differ, while two entries for
        // A with different episodes match.
        for (int i = 0; i < CollectionUtils.getCollectionSize(queue); i++) {
            if (queue.get(i).getCompositeId() != otherQueue.get(i).getCompositeId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An immutable snapshot of one album's last play, stored in historyCache.
     */
    public static class HistoryEntry {
        private long rank;
        private int mainAlbum;
        private long episodeId;
        private long watchTime;

        /**
         * Callers pass the episode rank, the main album index, the episode id and the watch time
         * in seconds, in that order.
         */
        public HistoryEntry(long rank, int mainAlbum, long episodeId, long watchTime) {
            this.rank = rank;
            this.mainAlbum = mainAlbum;
            this.episodeId = episodeId;
            this.watchTime = watchTime;
        }

        public long getRank() {
            return rank;
        }

        public int getMainAlbum() {
            return mainAlbum;
        }

        public long getEpisodeId() {
            return episodeId;
        }

        public long getWatchTime() {
            return watchTime;
        }
    }
}
