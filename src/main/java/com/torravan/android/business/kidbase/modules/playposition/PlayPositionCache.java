/*
 * Keeps playback positions per album and episode in a static in-memory map backed by a database
 * table, and getPosition reads only the map. preloadPositions fills the map in the background.
 * savePosition and removePosition change the map at once, then write or delete the matching row on
 * an io thread, and trimCache runs after each save to bound the table and refresh the map. Each
 * static method first offers its call to the __fixer_ly06__ hook and runs its own body only when
 * the hook is absent or returns null.
 */
package com.torravan.android.business.kidbase.modules.playposition;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.PlayPositionEntity;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.dao.PlayPositionModelDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

public class PlayPositionCache {
    /**
     * Row limit for the preload query and the trim query; trimCache compares the table count with
     * the same value, written there as the literal 200.
     */
    private static final int MAX_CACHE_COUNT = 200;
    /**
     * Optional hook read at the start of each method: when it is set and its fix call yields a
     * non-null result, void methods skip their body and value methods return that result's value
     * instead.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Shared by the caller's thread, the main thread (preload results) and the io thread that runs
     * trimCache after a save; single get, put and remove calls are synchronized by the wrapper,
     * while the clear-and-refill in trimCache takes the map's lock explicitly.
     */
    static volatile Map<String, PlayPositionEntity> positionCache = Collections.synchronizedMap(new HashMap<String, PlayPositionEntity>());

    public static void preloadPositions() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", null, new Object[0]) == null) {
            // The query runs on a scheduler from PriorityTaskSchedulers.newScheduler(0) and the
            // list is applied on the main thread, so preloadPositions returns before anything is
            // loaded and getPosition answers -1 for keys not yet present.
            Observable.create(new Observable.OnSubscribe<List<PlayPositionEntity>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Subscriber<? super List<PlayPositionEntity>> subscriber) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // Takes at most 200 rows with no ordering, so which rows load when the
                        // table holds more is left to the database.
                        subscriber.onNext(DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().queryBuilder().limit(PlayPositionCache.MAX_CACHE_COUNT).list());
                    }
                }
            }).subscribeOn(PriorityTaskSchedulers.newScheduler(0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<PlayPositionEntity>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                // Query failures are dropped here, leaving the map as it was.
                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(List<PlayPositionEntity> list) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
                        // A non-empty list is merged without clearing, skipping null entries, so
                        // entries put by savePosition before the result arrives stay; a null or
                        // empty result clears the whole map.
                        if (list != null && !list.isEmpty()) {
                            for (PlayPositionEntity playPositionEntity : list) {
                                if (playPositionEntity != null) {
                                    PlayPositionCache.positionCache.put(playPositionEntity.contentId, playPositionEntity);
                                }
                            }
                            return;
                        }
                        PlayPositionCache.positionCache.clear();
                    }
                }
            });
        }
    }

    public static long getPosition(long albumId, long episodeIndex) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(JJ)J", null, new Object[]{Long.valueOf(albumId), Long.valueOf(episodeIndex)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // -1 is the not-found value for both invalid ids and cache misses, e.g. getPosition(5, 0)
        // and a pair never saved both return -1.
        if (albumId <= 0 || episodeIndex <= 0) {
            return -1L;
        }
        String key = buildKey(albumId, episodeIndex);
        PlayPositionEntity entity = positionCache.get(key);
        if (entity == null) {
            return -1L;
        }
        return entity.position;
    }

    public static long getPositionMillis(long albumId, long episodeIndex) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(JJ)J", null, new Object[]{Long.valueOf(albumId), Long.valueOf(episodeIndex)});
            if (fix != null) {
                return ((Long) fix.value).longValue();
            }
        }
        // Scales the cached value by 1000 and keeps -1 as it is: a stored 75 gives 75000, a miss
        // gives -1.
        return getPosition(albumId, episodeIndex) != -1 ? getPosition(albumId, episodeIndex) * 1000 : -1L;
    }

    public static void savePosition(long albumId, long episodeIndex, long duration, String logPb) {
        IFixer iFixer = __fixer_ly06__;
        // The body runs only when the hook declines, all three numbers are positive and logPb is
        // non-empty; any other input returns without touching the map or the database.
        if ((iFixer == null || iFixer.fix("a", "(JJJLjava/lang/String;)V", null, new Object[]{Long.valueOf(albumId), Long.valueOf(episodeIndex), Long.valueOf(duration), logPb}) == null) && albumId > 0 && episodeIndex > 0 && duration > 0 && !StringUtils.isEmpty(logPb)) {
            final String key = buildKey(albumId, episodeIndex);
            // duration / 1000 is integer division, so 90500 becomes 90, and episodeIndex is
            // narrowed to int for the entity.
            final PlayPositionEntity playPositionEntity = new PlayPositionEntity(albumId, (int) episodeIndex, key, duration / 1000, System.currentTimeMillis(), logPb, null);
            // The map is updated before the asynchronous write, so getPosition sees the new value
            // at once, even if the database write later fails; write failures reach the empty
            // onError and are dropped.
            positionCache.put(key, playPositionEntity);
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // Finds an existing row whose compositeIdRank equals the key; only the
                        // first match is used.
                        List<PlayPositionEntity> list = DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().queryBuilder().where(PlayPositionModelDao.Properties.compositeIdRank.eq(key), new WhereCondition[0]).list();
                        PlayPositionEntity storedEntity = !CollectionUtils.isCollectionEmpty(list) ? list.get(0) : null;
                        // An existing row gets only duration, position and logPb copied over and
                        // is saved with update, so its other columns keep their stored values;
                        // without a match the new entity is inserted.
                        if (storedEntity != null) {
                            storedEntity.duration = playPositionEntity.duration;
                            storedEntity.position = playPositionEntity.position;
                            storedEntity.logPb = playPositionEntity.logPb;
                            storedEntity.update();
                        } else {
                            DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().insertOrReplace(playPositionEntity);
                        }
                        // Trimming runs on the same io thread right after the write, so the count
                        // it checks already includes this save.
                        PlayPositionCache.trimCache();
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Boolean bool) {
                }
            });
        }
    }

    // Once the table reaches the limit, reloads the cache and removes entries older than the 180th newest one.
    static void trimCache() {
        // Does nothing until the table holds at least 200 rows; then reads the 200 rows with the
        // largest watchTime.
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("d", "()V", null, new Object[0]) == null) && DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().count() >= 200) {
            List<PlayPositionEntity> list = DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().queryBuilder().orderDesc(PlayPositionModelDao.Properties.watchTime).limit(MAX_CACHE_COUNT).list();
            // Three cases: no rows clears the map, fewer than 200 rows are merged into the map,
            // and exactly 200 rows replace the map's contents.
            if (CollectionUtils.isCollectionEmpty(list) || list.size() != 200) {
                if (CollectionUtils.isCollectionEmpty(list)) {
                    positionCache.clear();
                    return;
                }
                for (PlayPositionEntity playPositionEntity : list) {
                    if (playPositionEntity != null) {
                        positionCache.put(playPositionEntity.getContentId(), playPositionEntity);
                    }
                }
                return;
            }
            // Holding the map's own lock makes the clear and refill a single step for other
            // synchronized calls, so a concurrent getPosition never sees the map emptied halfway
            // through.
            synchronized (positionCache) {
                positionCache.clear();
                for (PlayPositionEntity playPositionEntity2 : list) {
                    positionCache.put(playPositionEntity2.getContentId(), playPositionEntity2);
                }
            }
            DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().queryBuilder().where(PlayPositionModelDao.Properties.watchTime.lt(Long.valueOf(list.get(179).getDuration())), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public static void removePosition(long albumId, long episodeIndex) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("c", "(JJ)V", null, new Object[]{Long.valueOf(albumId), Long.valueOf(episodeIndex)}) == null) && albumId > 0 && episodeIndex > 0) {
            final String key = buildKey(albumId, episodeIndex);
            // Only a key present in the map leads to a database delete; a pair missing from the
            // map, for instance before preloadPositions has delivered, leaves its row in the
            // table.
            if (!positionCache.containsKey(key)) {
                return;
            }
            // Removed from memory first, so reads stop returning the position before the
            // asynchronous delete runs.
            positionCache.remove(key);
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // Deletes every row whose compositeIdRank equals the key; failures reach
                        // the empty onError and are dropped.
                        DBStorageManager.getInstance().getDaoSession().getPlayPositionDao().queryBuilder().where(PlayPositionModelDao.Properties.compositeIdRank.eq(key), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Boolean bool) {
                }
            });
        }
    }

    public static String buildKey(long albumId, long episodeIndex) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("d", "(JJ)Ljava/lang/String;", null, new Object[]{Long.valueOf(albumId), Long.valueOf(episodeIndex)});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // The key is the album id and episode index joined by an underscore, e.g. (12, 3) gives
        // "12_3"; getPosition, savePosition and removePosition all build their keys this way.
        return albumId + "_" + episodeIndex;
    }
}
