/*
 * Fetches one page of a category feed, parses the protobuf response into CategoryFeedData and
 * hands it to a weakly held Callback on the main thread. loadPage picks the URL's offset and count
 * from a success counter for the current language mode, then fetchFeed downloads and parses on a
 * priority scheduler. That counter is shared by both methods through reqIdMap and decides whether
 * a request counts as the first page. Only the load that raises it to 1 does three things: it
 * stamps category fields onto the items, replaces the cached database rows for the category and
 * records a refresh time.
 */
package com.torravan.android.main.feed.loader

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.dratafen.base.common.utility.concurrent.BackgroundTask
import com.torravan.android.common.businesslib.common.util.UrlBuilder
import com.selrenia.lightrx.Observable
import com.selrenia.lightrx.Subscriber
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers
import com.torravan.android.business.feed.operate.CategoryFeedData
import com.torravan.android.business.feed.operate.KidFeedViewModel
import com.torravan.android.business.kidbase.base.RefreshPreferences
import com.torravan.android.business.kidbase.base.app.ApiPaths
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser
import com.torravan.android.common.businesslib.common.appsetting.AppSettings
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers
import com.torravan.android.dao.FeedModelDao
import com.torravan.android.foundation.network.support.NetworkStateManager
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class KidOpFeedLoader(callback: Callback, context: FragmentActivity, category: String?, categoryId: Long?) {

    private val tag = "KidOpFeedLoader"
    private var initialReqKey: Int = 0
    private val pagingReqKey: Int = 1
    private val category:String?
    private val categoryId:Long?

    private val firstBatchSize = AppSettings.getInstance().ggLFeedFirstBatchSize.getValue()
    private val context: FragmentActivity
    private val viewModel: KidFeedViewModel?
    // number of successful loads per language mode; the first one refreshes the cached feed
    private val reqIdMap: HashMap<Int, AtomicInteger>

    /**
     * The callback is held only weakly, so once the caller drops it, results are silently
     * discarded.
     */
    private val callbackRef: WeakReference<Callback?>
    private val callback: Callback?
        get() = this.callbackRef.get()

    interface Callback {
        fun onLoaded(feedData: CategoryFeedData?)
    }


    init {

        this.category = category
        this.categoryId = categoryId
        this.context = context
        this.viewModel = ViewModelProviders.of(this.context).get(KidFeedViewModel::class.java)
        this.callbackRef = WeakReference(callback)
        this.reqIdMap = HashMap<Int, AtomicInteger>()
        // Only keys 0 and 1 are seeded, and both loadPage and fetchFeed look up the current
        // language mode with !!, so any other mode value throws NullPointerException.
        reqIdMap.put(this.initialReqKey, AtomicInteger(0))
        reqIdMap.put(pagingReqKey, AtomicInteger(0))
    }

    fun getReqIdMap(): HashMap<Int, AtomicInteger> {
        return reqIdMap
    }

    /**
     * Chooses between a first-page request and a paging request, builds the URL and starts
     * fetchFeed; it returns before any result arrives.
     */
    fun loadPage(offset: Long, fromPull: Boolean, param: Map<String, String>?) {
        // The offset argument is formatted into the path itself, separately from the offset query
        // parameter added below.
        val url = String.format(ApiPaths.categoryPath, offset)
        val urlBuilder = UrlBuilder(url)
        val languageMode = AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue()
        var reqId: AtomicInteger = reqIdMap[languageMode]!!
        // Paging needs at least one earlier success in the current language mode and a non-empty
        // param. For example, counter 0 with param {offset=20, count=10} still requests offset 0
        // and firstBatchSize, while counter 1 with the same param requests offset 20, count 10.
        if (reqId.get() != 0 && !CollectionUtils.isMapEmpty(param)) {
            urlBuilder.addParam("offset", param!!["offset"])
            urlBuilder.addParam("count", param["count"])
        } else {
            urlBuilder.addParam("offset", 0)
            urlBuilder.addParam("count", firstBatchSize)
            if (fromPull) {
                val externalAlbum = AppSettings.getInstance().kidExternalAlbumId.getValue()
                // The stored external album id is sent only on a pulled first-page request and is
                // then cleared, so it goes out at most once.
                if (!TextUtils.isEmpty(externalAlbum)) {
                    urlBuilder.addParam("preferred_album_id", externalAlbum)
                    AppSettings.getInstance().kidExternalAlbumId.setValue("")
                }
            }
        }
        val build = urlBuilder.build()
        fetchFeed(build)
    }


    private fun fetchFeed(url: String) {
        val languageMode = AppSettings.getInstance().videoKidsOnlyEnglishMode.getValue()
        // Looked up again on the calling thread, so the subscribe body updates the same counter
        // object that loadPage read.
        var reqId: AtomicInteger = reqIdMap[languageMode]!!
        // The download and parse run on a scheduler from PriorityTaskSchedulers created with 10,
        // and results are observed on the Android main thread, where the callback fires.
        Observable.create(object  : Observable.OnSubscribe<CategoryFeedData> {
            override fun call(subscriber: Subscriber<in CategoryFeedData>) {
                try {
                    val startTs = System.currentTimeMillis()
                    val bytes = NetworkStateManager.downloadBytes(url, null, null, null, null, false)
                    // An empty body, a null parse result, a missing baseResp or a non-zero
                    // statusCode all end in onError without touching the counter.
                    if (ArrayUtils.isByteArrayEmpty(bytes)) {
                        val th = Exception("empty response for feed")
                        subscriber.onError(th)
                        return
                    }
                    val feedInfoResponse = ProtoParser.parseProto(
                            bytes,
                            Api.GetCategoryContentResponse()
                    ) as Api.GetCategoryContentResponse?
                    val base = feedInfoResponse?.baseResp
                    if (feedInfoResponse == null || base == null || base.statusCode != 0) {
                        val th = Exception("data parse failed for feed")
                        subscriber.onError(th)
                        return
                    }

                    val feedData = CategoryFeedData()
                    feedData.bindResponse(feedInfoResponse)
                    // Counted only after a successful parse, so a failed first load leaves the
                    // counter at 0 and the next loadPage again asks for offset 0.
                    reqId.incrementAndGet();
                    val list = feedData.feeds
                    // Only the load that moves the counter from 0 to 1 with a non-empty list
                    // refreshes the cache; later pages skip the database and the timestamp.
                    if (list != null && list!!.size > 0 && reqId.get() == 1) {
                        for (item in list!!) {
                            item.category = category
                            item.categoryId = if (categoryId == null) 0 else categoryId!!
                        }
                        // Old rows for this categoryId are deleted and the new list inserted on a
                        // separate background task that is not awaited, so the callback can run
                        // before the database is updated.
                        object : BackgroundTask(true) {
                            override fun run() {
                                super.run()
                                val deleteSession = DBStorageManager.getInstance().daoSession
                                val feedModelDao = deleteSession.feedModelDao
                                feedModelDao.queryBuilder().where(FeedModelDao.Properties.categoryId.eq(categoryId))
                                    .buildDelete().executeDeleteWithoutDetachingEntities()
                                val insertSession = DBStorageManager.getInstance().daoSession
                                val baseFeedModelDao = insertSession.feedModelDao
                                baseFeedModelDao.insertInTx(list)
                            }
                        }.start()
                        feedData.pageIndex = reqId.get()
                        feedData.limit = System.currentTimeMillis() - startTs
                        val pref = RefreshPreferences.getInstance()
                        val editor = pref.prefs.edit()
                        // The refresh time is keyed by categoryId as a string, so a null id is
                        // stored under "null".
                        editor.putLong(categoryId.toString(), System.currentTimeMillis())
                        editor.apply()
                    }
                    // pageIndex carries the counter after this load, for example 1 for the first
                    // success and 2 for the next; offset receives categoryId, or 0 when it is
                    // null.
                    feedData.pageIndex = reqId.get()
                    feedData.offset = categoryId ?: 0L
                    getReqIdMap().put(languageMode, reqId)
                    subscriber.onNext(feedData)
                } catch (e: Throwable) {
                    subscriber.onError(e)
                }

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(PriorityTaskSchedulers.newScheduler(10)).subscribe(object : Subscriber<CategoryFeedData>() {
            override fun onCompleted() {
            }

            // Every failure path, including exceptions caught in the subscribe body, reaches the
            // callback as onLoaded(null).
            override fun onError(e: Throwable?) {
                val callback = callback
                callback?.let {
                    callback?.onLoaded(null as CategoryFeedData?)
                }
            }

             override fun onNext(t: CategoryFeedData) {
                 val callback = callback
                 callback?.let {
                     callback?.onLoaded(t)
                 }
             }
            })
    }

}
