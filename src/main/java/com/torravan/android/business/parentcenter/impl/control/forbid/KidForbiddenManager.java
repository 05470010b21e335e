/*
 * Keeps a list of forbidden albums in two places: a table read through ForbiddenModelDao, and an
 * in-memory id set (forbiddenCache) that answers lookups without touching the database. Each write
 * updates forbiddenCache first, on the caller's thread. It then runs the database work on a
 * background scheduler and delivers the result to the callback on the Android main thread. Single
 * adds and deletes then pass the entity to ForbiddenSyncTask, only after the local write has
 * emitted. After each single add, trimForbiddenCache bounds the table to its newest rows and
 * rebuilds the cache from them. The manager is a lazily created singleton reached through
 * getInstance.
 */
package com.torravan.android.business.parentcenter.impl.control.forbid;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.parentcenter.AlbumRepository;
import com.torravan.android.business.kidbase.sync.ForbiddenSyncTask;
import com.torravan.android.business.parentcenter.impl.control.forbid.impl.KidForbiddenActivity;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.dao.ForbiddenModelDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Exposes the forbidden list through the AlbumRepository contract. The public constructor is
 * replaced by getInstance, so every caller shares the one forbiddenCache and the one DAO path.
 */
public class KidForbiddenManager implements AlbumRepository {

    /**
     * Every method reads this static field once into a local. When it is set and fix returns a
     * non-null result, the method stops there: void methods return, and value methods return the
     * result's value cast to their return type. Each anonymous class below has its own field of
     * the same name and follows the same rule.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Values stored are always true, and a missing key means not forbidden. The map is written
     * from the main thread and from the IO thread, so it is a concurrent map. volatile covers only
     * the field reference, not the map's entries.
     */
    static volatile Map<Long, Boolean> forbiddenCache = new ConcurrentHashMap<>();

    /**
     * Private so that InstanceHolder is the only place an instance is made.
     */
    private KidForbiddenManager() {

    }

    /**
     * Despite its name this method does not empty the cache first. It reads the newest 200 rows by
     * forbiddenTime and adds their ids, so entries already in the cache stay. Only an empty or
     * null result clears the cache.
     */
    @Override
    public void clearAlbumCache() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // The query runs on a scheduler from PriorityTaskSchedulers.newScheduler(0), and the cache
        // update runs on the main thread. onError is empty, so a failing query leaves the cache
        // unchanged.
        com.selrenia.lightrx.Observable.create(new com.selrenia.lightrx.Observable.OnSubscribe<List<AlbumEntity>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super List<AlbumEntity>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // Ordered newest first and capped at 200, the same window that trimForbiddenCache
                // keeps, so both fill the cache from the same rows.
                subscriber.onNext((List<AlbumEntity>) DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder().orderDesc(ForbiddenModelDao.Properties.forbiddenTime).limit(200).list());
            }
        }).subscribeOn(PriorityTaskSchedulers.newScheduler(0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<AlbumEntity>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(List<AlbumEntity> forbiddenModels) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{forbiddenModels}) != null) {
                    return;
                }
                // Null rows in the result are skipped. Any non-empty list returns here, so the
                // clear below only runs when nothing was read.
                if (forbiddenModels != null && !forbiddenModels.isEmpty()) {
                    for (AlbumEntity forbiddenModel : forbiddenModels) {
                        if (forbiddenModel != null) {
                            forbiddenCache.put(forbiddenModel.getCompositeId(), true);
                        }
                    }
                    return;
                }
                forbiddenCache.clear();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Empties the in-memory set at once and starts the removal of rows with syncStatus 1 with no
     * callback. Rows with syncStatus 0 are kept in the table but are no longer in the cache.
     */
    @Override
    public void release() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // The field is initialised at class load, so this check only matters if the reference has
        // been set to null elsewhere.
        if (forbiddenCache != null) {
            forbiddenCache.clear();
        }
        // The delete runs asynchronously, so it may still be in progress when release returns.
        deleteSyncedForbidden(null);
    }

    /**
     * Bulk insert. The cache is updated before the database write, so hasAlbum and isAlbumLoaded
     * report the new ids even while the insert is still running.
     */
    @Override
    public void addForbiddenModels(final List<AlbumEntity> forbiddenModels, int progressIndex, boolean clearBefore, final CacheCallbacks.BooleanCallback booleanCallback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/List;IZLcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", this, new Object[]{forbiddenModels, progressIndex, clearBefore, booleanCallback}) != null) {
            return;
        }
        // A null list returns without calling booleanCallback, unlike addForbidden, which reports
        // false for null input.
        if (forbiddenModels == null) {
            return;
        }
        // With clearBefore the cache is replaced by exactly the ids in this list; without it the
        // ids are merged into the existing set.
        if (clearBefore) {
            forbiddenCache.clear();
        }
        // Elements are dereferenced without a null check, so every element must be non-null.
        for (int i = 0; i < forbiddenModels.size(); i++) {
            forbiddenCache.put(forbiddenModels.get(i).getCompositeId(), true);
        }
        // Writes progressIndex into the playCount of every entity the caller passed, before they
        // are inserted. For example, with progressIndex 3 every inserted row stores playCount 3.
        for (AlbumEntity forbiddenModel : forbiddenModels) {
            forbiddenModel.setPlayCount(progressIndex);
        }
        com.selrenia.lightrx.Observable.create(new com.selrenia.lightrx.Observable.OnSubscribe<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // insertInTx writes the whole list in one transaction on the IO scheduler. If it
                // throws, the empty onError below runs and booleanCallback is not called.
                DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().insertInTx(forbiddenModels);
                subscriber.onNext(true);
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(Boolean result) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) != null) {
                    return;
                }
                // Runs on the main thread and always receives true, because the source only emits
                // after a completed insert.
                if (booleanCallback != null) {
                    booleanCallback.onResult(result);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Adds one album. The cache entry appears immediately, the row is written on the IO scheduler,
     * and the sync task is informed on the main thread only after the row was written.
     */
    @Override
    public void addForbidden(final CompositeAlbumModel video, final CacheCallbacks.BooleanCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", this, new Object[]{video, callback}) != null) {
            return;
        }
        // A null video is reported as false right away, so callers always get an answer for this
        // case.
        if (video == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // forbiddenTime is stored in whole seconds: for example, 12_345_678 ms becomes 12_345 s.
        // The queries below compare against values in the same unit.
        final long now = System.currentTimeMillis() / 1000;
        // Because video is non-null here, buildForbiddenModel returns a model and not null.
        final AlbumEntity forbiddenModel = getInstance().buildForbiddenModel(video, now);
        // The key is the album's getId() value, copied into compositeId by buildForbiddenModel.
        // This is the key hasAlbum and isAlbumLoaded look up.
        forbiddenCache.put(forbiddenModel.getCompositeId(), true);
        com.selrenia.lightrx.Observable.create(new com.selrenia.lightrx.Observable.OnSubscribe<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // insertOrReplace means adding the same album again overwrites its row and does
                // not create a duplicate.
                DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().insertOrReplace(forbiddenModel);
                // The video's own record and relations are written on the same IO thread right
                // after the forbidden row.
                video.insertAndUpdateRelation();
                if (subscriber != null) {
                    subscriber.onNext(true);
                }
                // Runs on the IO thread after the result has been emitted, so the main-thread
                // callback may run before or during the trim.
                KidForbiddenManager.trimForbiddenCache();
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(Boolean result) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
                // The sync task is created only on success. If the database write throws, the
                // empty onError means neither the callback nor the sync task runs.
                new ForbiddenSyncTask().addForbidden(forbiddenModel);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
        // Logs the title only in debuggable builds.
        if (DebugUtils.isDebuggable()) {
            Logger.d("KidForbiddenManager", "addForbidden: 标题 = " + forbiddenModel.getTitle());
        }
    }

    /**
     * Removes one album. The cache entry goes first, so lookups stop reporting it at once, and the
     * row delete follows on the IO scheduler.
     */
    @Override
    public void deleteForbidden(final AlbumEntity forbiddenModel, final CacheCallbacks.BooleanCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", this, new Object[]{forbiddenModel, callback}) != null) {
            return;
        }
        if (forbiddenModel == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // A null forbiddenModel was answered with false above, so the key is read from a non-null
        // entity here.
        forbiddenCache.remove(forbiddenModel.getCompositeId());
        com.selrenia.lightrx.Observable.create(new com.selrenia.lightrx.Observable.OnSubscribe<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // The delete matches the contentId column against the entity's compositeId, so the
                // id used as the cache key is the value stored in contentId.
                DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder().where(ForbiddenModelDao.Properties.contentId.eq(forbiddenModel.getCompositeId()), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                if (subscriber != null) {
                    subscriber.onNext(true);
                }
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(Boolean result) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
                // The sync removal is only issued after the delete has emitted true on the main
                // thread.
                new ForbiddenSyncTask().removeForbidden(forbiddenModel);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });

        if (DebugUtils.isDebuggable()) {
            Logger.d("KidForbiddenManager", "deleteForbidden: 视频标题 = " + forbiddenModel.getTitle());
        }
    }

    // Refreshes the cache from the latest 200 records; when all 200 are present, records older than the 180th are deleted.
    static void trimForbiddenCache() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("g", "()V", null, new Object[0]) != null) {
            return;
        }
        // The gate counts rows in the forbidden table. While that count is below 200, the method
        // returns and leaves the cache exactly as it was.
        if (DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().count() < 200) {
            return;
        }
        // The newest 200 rows by forbiddenTime, the same window that clearAlbumCache reads.
        final List<AlbumEntity> recentForbiddenModels = DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder().orderDesc(ForbiddenModelDao.Properties.forbiddenTime).limit(200).list();
        // The cache is cleared and refilled from exactly these 200 rows before any rows are
        // deleted.
        if (!CollectionUtils.isCollectionEmpty(recentForbiddenModels) && recentForbiddenModels.size() == 200) {
            forbiddenCache.clear();
            for (AlbumEntity forbiddenModel : recentForbiddenModels) {
                forbiddenCache.put(forbiddenModel.getCompositeId(), true);
            }
            // Index 179 is the 180th newest row. For example, with 230 rows whose 180th newest has
            // time T, every row with forbiddenTime below T is deleted, so at least 180 rows
            // remain; rows tied with T are all kept.
            final long minUpdateTime = recentForbiddenModels.get(179).getUpdateTime();
            DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder().where(ForbiddenModelDao.Properties.forbiddenTime.lt(Long.valueOf(minUpdateTime)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            // Reached when the read returns fewer than 200 rows even though the count gate passed,
            // or returns nothing. An empty or null read clears the cache; otherwise the ids are
            // added without clearing and nothing is deleted.
            if (recentForbiddenModels == null || recentForbiddenModels.isEmpty()) {
                forbiddenCache.clear();
                return;
            }
            for (AlbumEntity forbiddenModel : recentForbiddenModels) {
                if (forbiddenModel != null) {
                    forbiddenCache.put(forbiddenModel.getCompositeId(), true);
                }
            }
        }
    }

    /**
     * Checks only the in-memory set, so it reflects writes the moment their cache step has run,
     * even before the database catches up.
     */
    @Override
    public boolean hasAlbum(long albumId) {
        IFixer fixer = __fixer_ly06__;
        boolean forbidden = false;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(J)Z", this, new Object[]{Long.valueOf(albumId)});
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        Context context = BaseApplication.getAppContext();
        // Forbidden only if all three conditions hold: an application context exists, albumId is
        // not 0, and the cache maps the id to TRUE. For example, id 42 in the cache gives true, id
        // 0 always gives false, and a null context gives false even for a cached id.
        if (!(context == null || albumId == 0 || !Boolean.TRUE.equals(forbiddenCache.get(Long.valueOf(albumId))))) {
            forbidden = true;
        }
        if (forbidden) {
            // The toast is shown on every positive check, so callers that only need the answer
            // without a toast use isAlbumLoaded.
            ToastUtils.showResourceDefault(context, R.string.ow);
        }
        return forbidden;
    }

    @Override
    public boolean isAlbumLoaded(long albumId) {
        IFixer fixer = __fixer_ly06__;
        boolean forbidden = false;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "(J)Z", this, new Object[]{Long.valueOf(albumId)});
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        // Same test as hasAlbum without the context check or the toast: id 0 is never reported,
        // and a missing key counts as not forbidden.
        if (albumId != 0 && Boolean.TRUE.equals(forbiddenCache.get(Long.valueOf(albumId)))) {
            forbidden = true;
        }
        return forbidden;
    }

    /**
     * Pages through the table 20 rows at a time, newest first. A timestamp of 0 starts at the
     * newest row; any other value returns only rows strictly older than it.
     */
    @Override
    public void queryForbiddenByAlbum(final long timestamp, final CacheCallbacks.ListCallback<AlbumEntity> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(JLcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$a;)V", this, new Object[]{Long.valueOf(timestamp), callback}) != null) {
            return;
        }
        com.selrenia.lightrx.Observable.create(new com.selrenia.lightrx.Observable.OnSubscribe<List<AlbumEntity>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super List<AlbumEntity>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                QueryBuilder<AlbumEntity> queryBuilder = DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder();
                // 0 selects every row with a positive forbiddenTime, which is the first page. For
                // later pages the caller passes the forbiddenTime of the last row it already has.
                if (timestamp == 0) {
                    queryBuilder.where(ForbiddenModelDao.Properties.forbiddenTime.gt(Long.valueOf(timestamp)), new WhereCondition[0]);
                } else {
                    queryBuilder.where(ForbiddenModelDao.Properties.forbiddenTime.lt(Long.valueOf(timestamp)), new WhereCondition[0]);
                }
                queryBuilder.orderDesc(ForbiddenModelDao.Properties.forbiddenTime);
                // The page size is fixed at 20, so a page with fewer rows means the end of the
                // table.
                queryBuilder.limit(20);
                List<AlbumEntity> models = queryBuilder.list();
                // A null result is sent as onError. The subscriber's onError is empty, so the
                // callback gets no call in that case.
                if (models == null) {
                    subscriber.onError(new Exception("can not get forbidden from db"));
                    subscriber.onCompleted();
                    return;
                }
                // An empty page is delivered to the callback as an empty list.
                subscriber.onNext(models);
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<AlbumEntity>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(List<AlbumEntity> forbiddenModels) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{forbiddenModels}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onList(forbiddenModels);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Runs on the calling thread and blocks while the query runs, so main-thread callers should
     * use loadAlbums instead. Only rows with syncStatus 0 are returned, newest first and with no
     * limit.
     */
    @Override
    public List<AlbumEntity> getAlbums() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("c", "()Ljava/util/List;", this, new Object[0]);
            if (fix != null) {
                return (List) fix.value;
            }
        }
        // syncStatus 0 and 1 split the table: this reads the 0 rows, deleteUnsyncedForbidden
        // removes them, and deleteSyncedForbidden removes the 1 rows.
        return DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder().where(ForbiddenModelDao.Properties.syncStatus.eq(0), new WhereCondition[0]).orderDesc(ForbiddenModelDao.Properties.forbiddenTime).list();
    }

    /**
     * Asynchronous form of getAlbums: the query runs on the IO scheduler, and the callback
     * receives the list on the main thread.
     */
    @Override
    public void loadAlbums(final CacheCallbacks.ListCallback<AlbumEntity> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$a;)V", this, new Object[]{callback}) != null) {
            return;
        }
        com.selrenia.lightrx.Observable.create(new com.selrenia.lightrx.Observable.OnSubscribe<List<AlbumEntity>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super List<AlbumEntity>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // getAlbums is an instance method of the same singleton, so this also passes its
                // IFixer check.
                subscriber.onNext(KidForbiddenManager.this.getAlbums());
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<AlbumEntity>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(List<AlbumEntity> forbiddenModels) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{forbiddenModels}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onList(forbiddenModels);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Removes every row with syncStatus 1 and reports the outcome on the main thread.
     * forbiddenCache is left unchanged.
     */
    @Override
    public void deleteSyncedForbidden(final CacheCallbacks.BooleanCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", this, new Object[]{callback}) != null) {
            return;
        }
        com.selrenia.lightrx.Observable.create(new com.selrenia.lightrx.Observable.OnSubscribe<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // Any Throwable from the delete is turned into false. The callback therefore
                // always receives true or false and never stays silent on a database failure.
                try {
                    DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder().where(ForbiddenModelDao.Properties.syncStatus.eq(1), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                } catch (Throwable e) {
                    subscriber.onNext(false);
                    return;
                }
                subscriber.onNext(true);
            }
        }).subscribeOn(PriorityTaskSchedulers.newDefaultScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(Boolean result) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Counterpart of deleteSyncedForbidden for rows with syncStatus 0, run on the IO scheduler
     * instead of the default priority scheduler. This path also leaves forbiddenCache unchanged.
     */
    @Override
    public void deleteUnsyncedForbidden(final CacheCallbacks.BooleanCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", this, new Object[]{callback}) != null) {
            return;
        }
        com.selrenia.lightrx.Observable.create(new com.selrenia.lightrx.Observable.OnSubscribe<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                try {
                    // The delete works directly on the table, so entities already loaded in memory
                    // are not detached from the session.
                    DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder().where(ForbiddenModelDao.Properties.syncStatus.eq(0), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                } catch (Throwable e) {
                    subscriber.onNext(false);
                    return;
                }
                subscriber.onNext(true);
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(Boolean result) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Fire-and-forget: no callback, and the caller cannot tell whether a matching row existed.
     */
    @Override
    public void updateAlbumProgress(final long albumId, final int progressIndex) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(JI)V", this, new Object[]{Long.valueOf(albumId), Integer.valueOf(progressIndex)}) != null) {
            return;
        }
        new BackgroundTask() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                    return;
                }
                // The base run() is called before the database work.
                super.run();
                // Matches on contentId, the column that stores the composite id used as the cache
                // key.
                List<AlbumEntity> albums = DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().queryBuilder().where(ForbiddenModelDao.Properties.contentId.eq(Long.valueOf(albumId)), new WhereCondition[0]).list();
                // Only the first matching row is changed; if no row matches, nothing is written.
                if (albums != null && albums.size() > 0) {
                    AlbumEntity albumEntity = albums.get(0);
                    albumEntity.setPlayCount(progressIndex);
                    DBStorageManager.getInstance().getDaoSession().getForbiddenModelDao().update(albumEntity);
                }
            }
        }.start();
    }

    /**
     * Copies the album's fields into a new entity with forbidden set to true. addForbidden passes
     * the current time in seconds as forbiddenTime, and that value is stored as the update time.
     */
    public AlbumEntity buildForbiddenModel(CompositeAlbumModel album, long forbiddenTime) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;J)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;", this, new Object[]{album, Long.valueOf(forbiddenTime)});
            if (fix != null) {
                return (AlbumEntity) fix.value;
            }
        }
        // Null input gives null. addForbidden checks for null before calling, so its call never
        // gets null back.
        if (album == null) {
            return null;
        }
        AlbumEntity model = new AlbumEntity();
        model.setAlbum(album);
        model.setUpdateTime(forbiddenTime);
        model.setCompositeId(album.getId());
        model.setContentType(album.getVideoType());
        model.setTitle(album.getAlbumTitle());
        model.setEpisodes(album.getCoverList());
        // Sets the language ids to {0} for a single-language album and to {0, 1} otherwise.
        if (album.isSingleLanguage()) {
            model.setLanguageIds(new int[]{0});
        } else {
            model.setLanguageIds(new int[]{0, 1});
        }
        // The sort index comes from KidHistoryManager's cached index for the same album id.
        model.setSortIndex(KidHistoryManager.getCachedIndex(album.getId()));
        model.setPreferredLanguage(album.getLogPb());
        model.setEpisodeCount(album.getEpisodeCount());
        model.setForbidden(true);
        return model;
    }

    /**
     * Builds an explicit Intent for KidForbiddenActivity. The caller still has to start it.
     */
    @Override
    public Intent createAlbumIntent(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/content/Context;)Landroid/content/Intent;", this, new Object[]{context});
            if (fix != null) {
                return (Intent) fix.value;
            }
        }
        return new Intent(context, KidForbiddenActivity.class);
    }

    /**
     * The holder class is initialised only on the first read of instance. The JVM runs that
     * initialisation once, even when several threads call getInstance at the same time.
     */
    private static class InstanceHolder {
        static KidForbiddenManager instance = new KidForbiddenManager();
    }

    public static KidForbiddenManager getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("d", "()Lcom/torravan/android/business/parentcenter/impl/control/forbid/a;", null, new Object[0]);
            if (fix != null) {
                return (KidForbiddenManager) fix.value;
            }
        }
        // Without an IFixer override, every caller gets the same instance.
        return InstanceHolder.instance;
    }
}
