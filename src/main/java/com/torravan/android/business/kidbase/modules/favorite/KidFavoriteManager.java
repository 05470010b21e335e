/*
 * Keeps a local table of favorite albums through the FavorModel DAO, and sends adds and removals
 * to the server through FavoriteSyncTask. Most reads and writes run inside an Observable that is
 * subscribed on the io scheduler and observed on the Android main thread, so their callbacks
 * arrive on the main thread and the methods return before any database work is done. Local changes
 * and server sync follow separate paths. addFavorite and removeFavorite start a FavoriteSyncTask
 * only after the local write succeeds, while syncAddFavorites and removeFavorites send ids to the
 * server without touching the table. Each static method, and each emit, run and onNext below,
 * first passes its arguments to the IFixer in its own static field. It runs its own body only when
 * that field is null or the fix call returns null, and methods that return a value return the
 * FixerResult's value instead.
 */
package com.torravan.android.business.kidbase.modules.favorite;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.modules.favorite.p_project.KidFavoriteActivity;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.sync.FavoriteSyncTask;
import com.torravan.android.common.businesslib.common.request.SendListener;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.dao.FavorModelDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class KidFavoriteManager {
    /**
     * When set, every static method of this class hands its arguments to this IFixer before doing
     * its own work. Each anonymous class below has its own field of the same name, which covers
     * only that class's methods.
     */
    private static volatile IFixer __fixer_ly06__;

    public static List<FavorModel> getFavorites() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Ljava/util/List;", null, new Object[0]);
            if (fix != null) {
                return (List) fix.value;
            }
        }
        // Runs synchronously on the caller's thread. It returns only rows with status 0, newest
        // Time first. queryFavorites wraps this same query to keep it off the main thread.
        return DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().where(FavorModelDao.Properties.Status.eq(0), new WhereCondition[0]).orderDesc(FavorModelDao.Properties.Time).list();
    }

    public static void queryFavorites(final CacheCallbacks.ListCallback<FavorModel> listCallback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$a;)V", null, new Object[]{listCallback}) == null) {
            // getFavorites runs on the io scheduler and the list reaches listCallback on the main
            // thread. A null callback still runs the query. If the query throws, the empty onError
            // below ends the chain and listCallback is not called.
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object obj) {
                    emit((Subscriber) obj);
                }

                public void emit(Subscriber<? super List<FavorModel>> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        subscriber.onNext(KidFavoriteManager.getFavorites());
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<FavorModel>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(List<FavorModel> list) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
                        if (listCallback != null) {
                            listCallback.onList(list);
                        }
                    }
                }
            });
        }
    }

    /**
     * Deletes every row with status 1 and reports true, or false if the delete threw, to
     * booleanCallback on the main thread. A null callback still runs the delete.
     */
    public static void clearFinishedFavorites(final CacheCallbacks.BooleanCallback booleanCallback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", null, new Object[]{booleanCallback}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object obj) {
                    emit((Subscriber) obj);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // Any failure of the delete becomes a false result. The other writes here
                        // behave differently: their exceptions reach onError instead.
                        try {
                            // The delete runs as one SQL statement and leaves any FavorModel
                            // objects already loaded in the session in place. It does not remove
                            // them from the session's identity scope.
                            DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().where(FavorModelDao.Properties.Status.eq(1), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                        } catch (Throwable th) {
                            subscriber.onNext(false);
                            return;
                        }
                        subscriber.onNext(true);
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) == null) {
                        if (booleanCallback != null) {
                            booleanCallback.onResult(bool);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow as clearFinishedFavorites, but this one deletes the status 0 rows, which are the
     * rows that getFavorites and queryFavorites return.
     */
    public static void clearUnfinishedFavorites(final CacheCallbacks.BooleanCallback booleanCallback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", null, new Object[]{booleanCallback}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object obj) {
                    emit((Subscriber) obj);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        try {
                            DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().where(FavorModelDao.Properties.Status.eq(0), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                        } catch (Throwable th) {
                            subscriber.onNext(false);
                            return;
                        }
                        subscriber.onNext(true);
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) == null) {
                        if (booleanCallback != null) {
                            booleanCallback.onResult(bool);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the status on the favorite with this composite id.
     */
    public static void updateFavoriteType(final long compositeId, final int status) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JI)V", null, new Object[]{Long.valueOf(compositeId), Integer.valueOf(status)}) == null) {
            // Runs on a BackgroundTask thread instead of an Observable chain. The caller gets no
            // callback or result, and the update happens some time after this method returns.
            new BackgroundTask() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                        super.run();
                        // All rows with this composite id are loaded, but only the first one
                        // returned has its status changed. If none match, nothing is written.
                        List<FavorModel> favorites = DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().where(FavorModelDao.Properties.CompositeId.eq(Long.valueOf(compositeId)), new WhereCondition[0]).list();
                        if (favorites != null && favorites.size() > 0) {
                            FavorModel favorModel = favorites.get(0);
                            if (favorModel != null) {
                                favorModel.setStatus(status);
                                DBStorageManager.getInstance().getDaoSession().getFavorModelDao().update(favorModel);
                            }
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Stores a batch in one call and reports on the main thread. Unlike addFavorite, it does not
     * trim the table or start a server sync. A null list does nothing and booleanCallback is never
     * called.
     */
    public static void addFavorites(final List<FavorModel> list, int status, final CacheCallbacks.BooleanCallback booleanCallback) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/util/List;ILcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", null, new Object[]{list, Integer.valueOf(status), booleanCallback}) == null) && list != null) {
            // The status is written into the caller's own FavorModel objects on the calling
            // thread, before the database write is scheduled. The caller sees the change even if
            // the write later fails.
            for (FavorModel favorModel : list) {
                favorModel.setStatus(status);
            }
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object obj) {
                    emit((Subscriber) obj);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // An exception here goes to onError, which passes false to the callback.
                        DBStorageManager.getInstance().getDaoSession().getFavorModelDao().insertOrReplaceInTx(list);
                        // insertOrReplaceInTx writes the whole list in one transaction, so true is
                        // emitted only after every row has been stored.
                        subscriber.onNext(true);
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onError(Throwable th) {
                    if (booleanCallback != null) {
                        booleanCallback.onResult(false);
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) == null) {
                        if (booleanCallback != null) {
                            booleanCallback.onResult(bool);
                        }
                    }
                }
            });
        }
    }

    public static void addFavorite(final CompositeAlbumModel compositeAlbumModel) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", null, new Object[]{compositeAlbumModel}) == null) && compositeAlbumModel != null) {
            // The time is stored in whole seconds; for example, 12345678 ms becomes 12345. The
            // model is built here on the calling thread, and the same instance is later handed to
            // FavoriteSyncTask. A null album does nothing.
            final FavorModel buildFavorModel = buildFavorModel(compositeAlbumModel, Long.valueOf(System.currentTimeMillis() / 1000).longValue());
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object obj) {
                    emit((Subscriber) obj);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // insertOrReplace replaces an existing row with the same key instead of
                        // adding a second one. After that, the album model itself is written
                        // through insertAndUpdateRelation.
                        DBStorageManager.getInstance().getDaoSession().getFavorModelDao().insertOrReplace(buildFavorModel);
                        compositeAlbumModel.insertAndUpdateRelation();
                        if (subscriber != null) {
                            subscriber.onNext(true);
                        }
                        // Trimming runs on the io thread after true has been emitted, so it does
                        // not hold back the onNext below.
                        KidFavoriteManager.trimFavorites();
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                // A failed local write ends here. No server sync starts, and addFavorite has no
                // callback to report the failure.
                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) == null) {
                        // The server add starts only after the local insert and relation update
                        // have succeeded.
                        new FavoriteSyncTask().addFavorite(buildFavorModel);
                    }
                }
            });
            if (DebugUtils.isDebuggable()) {
                Logger.d("KidFavoriteManager", "addFavorite: 剧集名 = " + buildFavorModel.getTitle());
            }
        }
    }

    // Keeps only the newest favorites once the table reaches 200 rows.
    static void trimFavorites() {
        IFixer iFixer = __fixer_ly06__;
        // count() includes rows of every status, so status 1 rows also count toward the 200-row
        // threshold.
        if ((iFixer == null || iFixer.fix("c", "()V", null, new Object[0]) == null) && DBStorageManager.getInstance().getDaoSession().getFavorModelDao().count() >= 200) {
            // The newest 200 rows by Time are read. The Time of the 180th row, at index 179,
            // becomes the cutoff.
            List<FavorModel> favorites = DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().orderDesc(FavorModelDao.Properties.Time).limit(200).list();
            if (!CollectionUtils.isCollectionEmpty(favorites) && favorites.size() == 200) {
                // Every row with a Time strictly older than the cutoff is deleted. For example,
                // with 230 rows at distinct times, 50 are removed and the newest 180 remain. All
                // rows that share the cutoff time are kept. The exact-200 check above keeps index
                // 179 within range.
                DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().where(FavorModelDao.Properties.Time.lt(Long.valueOf(favorites.get(179).getTime())), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    public static void checkFavorite(final AlbumVideoInfo albumVideoInfo, final CacheCallbacks.ValueCallback2<FavorModel> valueCallback) {
        IFixer iFixer = __fixer_ly06__;
        // A null albumVideoInfo does nothing, and valueCallback is never called.
        if ((iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$b;)V", null, new Object[]{albumVideoInfo, valueCallback}) == null) && albumVideoInfo != null) {
            if (DebugUtils.isDebuggable()) {
                Logger.d("KidFavoriteManager", "isFavorite: 剧集名 = " + albumVideoInfo.getAlbumTitle());
            }
            // The AlbumVideoInfo id is used as the composite id to look up.
            queryFavorite(albumVideoInfo.getId(), valueCallback);
        }
    }

    public static void removeFavorite(final FavorModel favorModel, final CacheCallbacks.BooleanCallback booleanCallback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$c;)V", null, new Object[]{favorModel, booleanCallback}) == null) {
            // A null model counts as already removed. true is reported at once on the caller's
            // thread, with no database work and no server sync.
            if (favorModel == null) {
                if (booleanCallback != null) {
                    booleanCallback.onResult(true);
                    return;
                }
                return;
            }
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object obj) {
                    emit((Subscriber) obj);
                }

                public void emit(Subscriber<? super Boolean> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // Deletes every row with this composite id, not only the row behind the
                        // passed instance.
                        DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().where(FavorModelDao.Properties.CompositeId.eq(Long.valueOf(favorModel.getCompositeId())), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                        if (subscriber != null) {
                            subscriber.onNext(true);
                        }
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onError(Throwable th) {
                    // A failed delete reports false and starts no server removal.
                    if (booleanCallback != null) {
                        booleanCallback.onResult(false);
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Boolean bool) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{bool}) == null) {
                        if (booleanCallback != null) {
                            booleanCallback.onResult(bool);
                        }
                        // The server removal starts after the callback has run, and only when the
                        // local delete succeeded.
                        new FavoriteSyncTask().removeFavorite(favorModel);
                    }
                }
            });
        }
    }

    public static void queryFavoritePage(final long time, final CacheCallbacks.ListCallback<FavorModel> listCallback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JLcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$a;)V", null, new Object[]{Long.valueOf(time), listCallback}) == null) {
            // Returns at most 20 rows, newest first. Rows of every status are included, unlike
            // getFavorites. If the query throws, the empty onError means listCallback is not
            // called.
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object obj) {
                    emit((Subscriber) obj);
                }

                public void emit(Subscriber<? super List<FavorModel>> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // A time of 0 takes a different Time condition than any other time, so 0 is the
                        // first-page value and a later page passes a Time.
                        subscriber.onNext((List<FavorModel>) DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().where(time == 0 ? FavorModelDao.Properties.Time.gt(Long.valueOf(time)) : FavorModelDao.Properties.Time.lt(Long.valueOf(time)), new WhereCondition[0]).orderDesc(FavorModelDao.Properties.Time).limit(20).list());
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<FavorModel>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(List<FavorModel> list) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
                        if (listCallback != null) {
                            listCallback.onList(list);
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up the favorite with this composite id and delivers it, or null, on the main thread.
     */
    public static void queryFavorite(final long compositeId, final CacheCallbacks.ValueCallback2<FavorModel> valueCallback) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JLcom/torravan/android/business/kidbase/dbstorage/dbmodel/c/b$b;)V", null, new Object[]{Long.valueOf(compositeId), valueCallback}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object obj) {
                    emit((Subscriber) obj);
                }

                public void emit(Subscriber<? super FavorModel> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // limit(1) keeps only one row even if several share this composite id.
                        List<FavorModel> favorites = DBStorageManager.getInstance().getDaoSession().getFavorModelDao().queryBuilder().where(FavorModelDao.Properties.CompositeId.eq(Long.valueOf(compositeId)), new WhereCondition[0]).limit(1).list();
                        if (CollectionUtils.isCollectionEmpty(favorites)) {
                            // An empty result is sent as null, so onValue(null) means there is no
                            // favorite for this id.
                            subscriber.onNext((FavorModel) null);
                            return;
                        }
                        FavorModel favorModel = favorites.get(0);
                        // loadDetails() runs on the io thread before the model reaches the main
                        // thread.
                        favorModel.loadDetails();
                        subscriber.onNext(favorModel);
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FavorModel>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(FavorModel favorModel) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)V", this, new Object[]{favorModel}) == null) {
                        if (valueCallback != null) {
                            valueCallback.onValue(favorModel);
                        }
                    }
                }
            });
        }
    }

    public static Intent createFavoriteIntent(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;)Landroid/content/Intent;", null, new Object[]{context});
            if (fix != null) {
                return (Intent) fix.value;
            }
        }
        // Only builds an explicit Intent for KidFavoriteActivity. The caller must start it.
        return new Intent(context, KidFavoriteActivity.class);
    }

    public static FavorModel buildFavorModel(CompositeAlbumModel compositeAlbumModel, long time) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;J)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;", null, new Object[]{compositeAlbumModel, Long.valueOf(time)});
            if (fix != null) {
                return (FavorModel) fix.value;
            }
        }
        // A null album gives null. The model built below is not saved here; addFavorite does the
        // insert.
        if (compositeAlbumModel == null) {
            return null;
        }
        FavorModel favorModel = new FavorModel();
        favorModel.setStatus(0);
        favorModel.setTime(time);
        favorModel.setCompositeId(compositeAlbumModel.getId());
        // contentType is 0 for a long video and 1 otherwise. The status always starts at 0.
        favorModel.setContentType(compositeAlbumModel.isLongVideo() ? 0 : 1);
        favorModel.setTitle(compositeAlbumModel.getAlbumTitle());
        favorModel.setImageCell(new EntityArrayWrapper(compositeAlbumModel.getCoverList()));
        // A single-language album lists only language 0. Any other album lists both 0 and 1.
        if (compositeAlbumModel.isSingleLanguage()) {
            favorModel.setSupportLanguages(new IntArrayWrapper(new int[]{0}));
        } else {
            favorModel.setSupportLanguages(new IntArrayWrapper(new int[]{0, 1}));
        }
        // The preferred language is taken from KidHistoryManager's cached index for this album id.
        favorModel.setPreferredLanguage(KidHistoryManager.getCachedIndex(compositeAlbumModel.getId()));
        favorModel.setName(compositeAlbumModel.getLogPb());
        favorModel.setEpisodeCount(compositeAlbumModel.getEpisodeCount());
        favorModel.setAttribute(compositeAlbumModel.getAttribute());
        return favorModel;
    }

    /**
     * Sends adds for the given ids straight to FavoriteSyncTask. The local favorites table is not
     * read or written.
     */
    public static void syncAddFavorites(List<Long> ids, int contentType, SendListener sendListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;ILcom/torravan/android/common/businesslib/common/j/c;)V", null, new Object[]{ids, Integer.valueOf(contentType), sendListener}) == null) {
            // A null or empty id list finishes at once with onQueueDone(null, true) and sends
            // nothing.
            if (CollectionUtils.isCollectionEmpty(ids)) {
                if (sendListener != null) {
                    sendListener.onQueueDone(null, true);
                }
                return;
            }
            // These models carry only the id, album type and a time in seconds. Nothing is
            // written to the local table here, and status is left unset.
            List<FavorModel> models = new ArrayList<>();
            for (Long id : ids) {
                FavorModel favorModel = new FavorModel();
                favorModel.setCompositeId(id.longValue());
                favorModel.setContentType(contentType);
                // Each model reads the clock on its own loop pass, so a long list can span more
                // than one second.
                favorModel.setTime(System.currentTimeMillis() / 1000);
                models.add(favorModel);
            }
            FavoriteSyncTask favoriteSyncTask = new FavoriteSyncTask();
            // The task count equals the number of models. The listener is set before addFavorites
            // starts sending, so it can follow every item.
            favoriteSyncTask.setTaskCount(models.size());
            favoriteSyncTask.setSendListener(sendListener);
            favoriteSyncTask.addFavorites(models);
        }
    }

    /**
     * Removal counterpart of syncAddFavorites. It uses the same empty-list rule and the same
     * id-only models, hands them to FavoriteSyncTask.removeFavorites, and leaves the local table
     * unchanged.
     */
    public static void removeFavorites(List<Long> ids, int contentType, SendListener sendListener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/util/List;ILcom/torravan/android/common/businesslib/common/j/c;)V", null, new Object[]{ids, Integer.valueOf(contentType), sendListener}) == null) {
            if (CollectionUtils.isCollectionEmpty(ids)) {
                if (sendListener != null) {
                    sendListener.onQueueDone(null, true);
                }
                return;
            }
            List<FavorModel> models = new ArrayList<>();
            for (Long id : ids) {
                FavorModel favorModel = new FavorModel();
                favorModel.setCompositeId(id.longValue());
                favorModel.setContentType(contentType);
                favorModel.setTime(System.currentTimeMillis() / 1000);
                models.add(favorModel);
            }
            FavoriteSyncTask favoriteSyncTask = new FavoriteSyncTask();
            favoriteSyncTask.setTaskCount(models.size());
            favoriteSyncTask.setSendListener(sendListener);
            favoriteSyncTask.removeFavorites(models);
        }
    }
}
