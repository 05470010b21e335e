/*
 * Wraps offline album storage for callers, building a fresh OfflineAlbumDBInfo per call whose cid
 * and type code decide how its hooks shape the SQL. Writes and deletes go through DBManager
 * asynchronously with no result callback. Listing runs the query on the IO scheduler, keeps only
 * albums that have episodes and hands the list to the callback on the main thread.
 */
package com.torravan.android.business.kidbase.modules.offline.composite

import android.content.Context
import com.dratafen.base.common.utility.Logger
import com.selrenia.lightrx.Observable
import com.selrenia.lightrx.SchedulerProvider
import com.selrenia.lightrx.Subscriber
import com.selrenia.lightrx.Subscription
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils
import com.torravan.android.foundation.storage.database.DBManager

internal class OfflineAlbumDbHelper {

    companion object OfflineAlbumLoader {

        fun insertAlbum(
                context: Context,
                item: OfflineAlbumCell) {

            // Type 3 sets no cid filter on query or delete, and under onUpdate keeps the stored
            // album JSON.
            val albums = OfflineAlbumDBInfo(false, item.cid, 3)
            DBManager.getInstance().upsertAsync(context, albums, item, null)
        }

        fun updateAlbum(
            context: Context, item: OfflineAlbumCell) {

            // Type 4 makes onUpdate rewrite the album JSON along with the episodes.
            val albums = OfflineAlbumDBInfo(false, item.cid, 4)
            DBManager.getInstance().upsertAsync(context, albums, item, null)
        }

        fun deleteAlbum(
                context: Context,
                item: OfflineAlbumCell) {

            // Type 2 is the only code for which onDelete limits the delete to this cid.
            val albums = OfflineAlbumDBInfo(false, item.cid, 2)
            DBManager.getInstance().deleteAsync(context, albums, null)
        }

        fun queryAlbumByCid(context: Context, cid: Long, callback: DBManager.ResultCallback<OfflineAlbumCell>) {
            val albums = OfflineAlbumDBInfo(false, cid, 1)
            DBManager.getInstance().queryOneAsync(context, albums, callback)
        }

        fun observeAllAlbums(
                context: Context,
                callback: DBManager.ListCallback<OfflineAlbumCell>
        ): Subscription {

            // Type 0 adds no cid filter in onQuery, and each returned cell takes its cid from its
            // own row.
            val albumList = OfflineAlbumDBInfo(false, 0, 0)
            return Observable.create(Observable.OnSubscribe<ArrayList<OfflineAlbumCell>> { subscriber ->
                val offlineAlbumList = DBManager.getInstance().queryList(context, albumList)
                val queryResult: ArrayList<OfflineAlbumCell> = ArrayList()
                for (item in offlineAlbumList) {
                    // Albums whose episode list is empty are left out of the result.
                    if (!CollectionUtils.isCollectionEmpty(item.getEpisodesList())) {
                        queryResult.add(item)
                    }
                }
                // The source emits a single list and never calls onCompleted.
                subscriber.onNext(queryResult)
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(SchedulerProvider.io())
                    .subscribe(object : Subscriber<ArrayList<OfflineAlbumCell>>() {
                        override fun onCompleted() {
                            Logger.d("getAllCompositeAlbumByLanguageMode onCompleted()")
                        }

                        // A failed query is only logged; the callback is not called.
                        override fun onError(e: Throwable) {
                            Logger.d("getAllCompositeAlbumByLanguageMode onError()")
                        }

                        override fun onNext(cacheList: ArrayList<OfflineAlbumCell>) {
                            callback.onResult(cacheList)
                        }

                    })
        }
    }
}
