/*
 * Runs keyword searches and suggestion lookups against protobuf endpoints: each request downloads
 * bytes on an IO scheduler, parses them with ProtoParser, and delivers results on the main thread
 * to the registered callbacks. A fresh search goes through loadSearchPage, which collects items
 * from successive pages in a shared list until it has at least 8 or the server reports no next
 * page, then hands one merged response to SearchCallback. Non-zero status codes and first-page
 * results are logged through trackSearchEvent. Callbacks must be set before results arrive, and
 * release cancels only the most recently stored subscription.
 */
package com.torravan.android.business.search.impl

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.torravan.android.common.businesslib.common.util.UrlBuilder
import com.selrenia.lightrx.Observable
import com.selrenia.lightrx.SchedulerProvider
import com.selrenia.lightrx.Subscriber
import com.selrenia.lightrx.Subscription
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers
import com.torravan.android.R
import com.torravan.android.business.kidbase.base.app.ApiPaths
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils
import com.torravan.android.common.uilibrary.display.ToastUtils
import com.torravan.android.foundation.network.support.NetworkStateManager
import org.json.JSONObject

/**
 * Needed to cast the OnSubscribe argument to a typed Subscriber.
 */
@Suppress("UNCHECKED_CAST")
class SearchLoader {

    private val tag = "KidSearchLoader"
    /**
     * Only read here, as the status passed to reportSearch when a first page comes back with no
     * items.
     */
    var offset = 0
        private set
    /**
     * Lower bound on how long a fresh search takes before its first page is emitted, so fast
     * responses are not shown instantly.
     */
    val minDelayMillis = 300L
    /**
     * Accumulates items across the recursive page requests of one search; cleared only when a
     * fresh search starts.
     */
    private val items = ArrayList<Api.SearchItem>()
    /**
     * Overwritten by every request, so after paging it holds only the latest page's subscription.
     */
    private var subscription: Subscription? = null
    private var searchCallback: SearchCallback? = null
    private var suggestCallback: SuggestCallback? = null
    /**
     * Used as the status value reported when the server answers with a non-zero status code, not
     * as a retry limit.
     */
    val maxRetries = 2
    /**
     * Status reported when a first page yields at least one item.
     */
    val defaultStatus = 1

    interface SearchCallback {
        fun onSearchResult(response: Api.SearchResponse)
    }

    interface SuggestCallback {
        fun onSuggestResult(keyword: String, suggestions: ArrayList<SpannableString>)
    }

    fun setSearchCallback(cb: SearchCallback) {
        searchCallback = cb
    }

    fun setSuggestCallback(callback: SuggestCallback?) {
        suggestCallback = callback
    }

    /**
     * With both offset and count given, this makes one request and passes its response straight to
     * SearchCallback, with no accumulation, minimum delay or success logging; errors are swallowed
     * by the empty onError.
     */
    fun search(keyword: String, requestOffset: String?, requestCount: String?, section: String, isLoadMore: Boolean) {
        // A missing offset or count means a fresh search, which needs the defaults, list reset and
        // paging of loadSearchPage.
        if (TextUtils.isEmpty(requestOffset) || TextUtils.isEmpty(requestCount)) {
            loadSearchPage(keyword, requestOffset, requestCount, section)
            return
        }
        val urlBuilder = UrlBuilder(ApiPaths.searchContentPath)
        urlBuilder.addParam("keyword", keyword)
        urlBuilder.addParam("offset", requestOffset)
        urlBuilder.addParam("count", requestCount)
        subscription = Observable.create(object : Observable.OnSubscribe<Api.SearchResponse> {
            override fun call(t: Subscriber<in Api.SearchResponse>) {
                val e = t as Subscriber<Api.SearchResponse>
                try {
                    val data = NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false)
                    if (ArrayUtils.isByteArrayEmpty(data)) {
                        e.onError(Exception("empty array"))
                        return
                    }
                    val response = ProtoParser.parseProto(data, Api.SearchResponse()) as Api.SearchResponse
                    if (response.baseResp.statusCode != 0) {
                        // Logs the failure with status maxRetries (2) before signalling the error.
                        reportSearch(maxRetries, keyword, section)
                        e.onError(Exception("statusCode != 0"))
                        return
                    }
                    e.onNext(response)
                    e.onCompleted()
                } catch (ex: Exception) {
                    e.onError(ex)
                }
            }
        })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Api.SearchResponse>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable?) {}

                    override fun onNext(t: Api.SearchResponse) {
                        if (searchCallback != null) {
                            searchCallback!!.onSearchResult(t)
                        }
                    }
                })
    }

    /**
     * Requests one page and either finishes or calls itself for the next page; for example, a
     * fresh search getting 5 items with a next page, then 4 more, ends with one callback holding 9
     * items.
     */
    private fun loadSearchPage(keyword: String, requestOffset: String?, requestCount: String?, section: String) {
        var offsetValue: String? = requestOffset
        var countValue: String? = requestCount
        var startTime = 0L
        val urlBuilder = UrlBuilder(ApiPaths.searchContentPath)
        urlBuilder.addParam("keyword", keyword)
        // Defaults apply only to a fresh search: offset "0" and count "10".
        if (TextUtils.isEmpty(offsetValue)) {
            offsetValue = "0"
        }
        urlBuilder.addParam("offset", offsetValue)
        if (TextUtils.isEmpty(countValue)) {
            countValue = "10"
        }
        urlBuilder.addParam("count", countValue)
        // Same condition as in search, checked on the caller's original values; recursive calls
        // pass the server's non-empty next offset and count, so they keep the collected items and
        // skip the delay.
        if (TextUtils.isEmpty(requestOffset) || TextUtils.isEmpty(requestCount)) {
            items.clear()
            startTime = System.currentTimeMillis()
        }
        subscription = Observable.create(object : Observable.OnSubscribe<Api.SearchResponse> {
            override fun call(t: Subscriber<in Api.SearchResponse>) {
                val e = t as Subscriber<Api.SearchResponse>
                try {
                    val data = NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false)
                    if (ArrayUtils.isByteArrayEmpty(data)) {
                        e.onError(Exception("empty array"))
                        return
                    }
                    val response = ProtoParser.parseProto(data, Api.SearchResponse()) as Api.SearchResponse
                    if (response.baseResp.statusCode != 0) {
                        reportSearch(maxRetries, keyword, section)
                        e.onError(Exception("statusCode != 0"))
                        return
                    }
                    // Wait out the rest of minDelayMillis counted from the start of a fresh search
                    if (startTime > 0L) {
                        // For example, a response parsed 120 ms after start sleeps 180 ms; one
                        // taking 400 ms gives a negative delay and no sleep.
                        val delay = minDelayMillis - (System.currentTimeMillis() - startTime)
                        if (delay > 0L) {
                            try {
                                // Sleeping here blocks only the IO thread running this request,
                                // before the main-thread subscriber sees the result.
                                Thread.sleep(delay)
                            } catch (ex: InterruptedException) {
                            }
                        }
                        // Reset so the delay applies at most once per fresh search.
                        startTime = 0L
                    }
                    e.onNext(response)
                } catch (ex: Exception) {
                    e.onError(ex)
                }
            }
        })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Api.SearchResponse>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable?) {}

                    override fun onNext(t: Api.SearchResponse) {
                        if (!ArrayUtils.isArrayEmpty(t.data)) {
                            items.addAll(t.data)
                        }
                        // Keep requesting further pages until at least 8 items are collected
                        if (CollectionUtils.isMapEmpty(t.paging.next) || items.size >= 8) {
                            val array = arrayOfNulls<Api.SearchItem>(items.size)
                            val len = array.size
                            for (i in 0 until len) {
                                array[i] = items[i]
                            }
                            // Replaces the last page's data with every collected item, so the
                            // callback receives the merged result in page order.
                            t.data = array
                            if (searchCallback != null) {
                                searchCallback!!.onSearchResult(t)
                            }
                        } else {
                            // The recursive request stores its own subscription in the
                            // subscription field, replacing the current one.
                            loadSearchPage(keyword,
                                    t.paging.next.get("offset"),
                                    t.paging.next.get("count"),
                                    section)
                        }
                        var reqOffset = 0
                        try {
                            // A non-numeric offset leaves reqOffset at 0, so that request is
                            // treated as a first page for logging.
                            reqOffset = if (requestOffset != null) Integer.parseInt(requestOffset) else 0
                        } catch (e: Exception) {
                        }

                        // Only the first page logs, so a search spread over several pages produces
                        // one success or empty event.
                        if (reqOffset == 0) {
                            // In the finishing branch t.data holds all collected items; when
                            // another page is requested it still holds only this page's items.
                            if (ArrayUtils.isArrayEmpty(t.data)) {
                                reportSearch(this@SearchLoader.offset, keyword, section)
                            } else {
                                // The first item's logPb becomes the req_id of the event.
                                trackSearchEvent(defaultStatus, keyword, section, t.data[0]?.logPb)
                            }
                        }
                    }
                })
    }

    /**
     * The returned subscription is not stored, so release does not cancel it; the caller owns it.
     */
    fun fetchSuggestions(keyword: String): Subscription {
        return Observable.create(SuggestFetcher(keyword))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Api.SuggestResponse>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        // Any fetch or parse failure shows a toast built from string resource
                        // R.string.kg.
                        ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.kg)
                    }

                    override fun onNext(response: Api.SuggestResponse?) {
                        // A response whose suggestions are null produces no callback at all.
                        if (response?.suggestions != null) {
                            val suggestions = response.suggestions
                            val suggestList = ArrayList<SpannableString>(suggestions.size)
                            for (item in suggestions) {
                                val spannable = SpannableString(item.word)
                                val highlight = item.highlight
                                if (highlight != null) {
                                    // Each position colours the characters from offset up to
                                    // offset plus length with color R.color.bn.
                                    for (pos in highlight.positions) {
                                        try {
                                            val color = BaseApplication.getInstance().resources.getColor(R.color.bn)
                                            spannable.setSpan(ForegroundColorSpan(color),
                                                    pos.offset.toInt(),
                                                    (pos.offset + pos.length).toInt(),
                                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    // Only suggestions that carry a highlight object are added, so
                                    // the list can be shorter than the response.
                                    suggestList.add(spannable)
                                }
                            }
                            if (suggestCallback != null) {
                                suggestCallback!!.onSuggestResult(keyword, suggestList)
                            }
                        }
                    }
                })
    }

    private fun reportSearch(status: Int, content: String, section: String) {
        // Always logs with an empty request id, which trackSearchEvent sends as "".
        trackSearchEvent(status, content, section, "")
    }

    private fun trackSearchEvent(status: Int, content: String, section: String, reqId: String?) {
        try {
            val params = JSONObject()
            params.put("content", content)
            params.put("status", status)
            params.put("section", section)
            // A null or empty reqId is sent as an empty string so req_id is always present.
            val logId = if (!TextUtils.isEmpty(reqId)) reqId else ""
            params.put("req_id", logId)
            // Sections "click_voice_done" and "silence" are logged as voice searches, every other
            // section as a text search.
            val event = if (section == "click_voice_done" || section == "silence") {
                "voice_search_success"
            } else {
                "search_success"
            }
            // JSON or sending failures are caught and dropped so logging never interrupts a
            // search.
            SearchLogger.sendEvent(event, params)
        } catch (ex: Exception) {
        }
    }

    /**
     * Clears only searchCallback; suggestCallback stays set, and suggestion requests started
     * earlier can still deliver to it.
     */
    fun release() {
        if (subscription != null) {
            subscription!!.unsubscribe()
        }
        searchCallback = null
    }

    /**
     * Runs on the IO scheduler for each subscription, making one suggestion request for the
     * captured keyword.
     */
    private class SuggestFetcher(private val keyword: String) : Observable.OnSubscribe<Api.SuggestResponse> {
        override fun call(t: Subscriber<in Api.SuggestResponse>) {
            val e = t as Subscriber<in Api.SuggestResponse?>
            val urlBuilder = UrlBuilder(ApiPaths.suggestPath)
            urlBuilder.addParam("keyword", this.keyword)
            try {
                val bytes = NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false)
                if (ArrayUtils.isByteArrayEmpty(bytes)) {
                    e.onError(Throwable("empty data"))
                    return
                }
                val response = ProtoParser.parseProto(bytes, Api.SuggestResponse()) as Api.SuggestResponse?
                if (response == null || response.baseResp.statusCode != 0) {
                    e.onError(Throwable("invalid status"))
                    return
                }
                // Emits the single response without a completion signal.
                e.onNext(response)
            } catch (ex: Throwable) {
                // Request failures are passed on to the subscriber
                e.onError(ex)
            }
        }
    }
}
