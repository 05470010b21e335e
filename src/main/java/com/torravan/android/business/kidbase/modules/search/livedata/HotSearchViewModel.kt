/*
 * Holds the list of hot search words in LiveData and fills it on demand from a background request.
 * getHotWords starts loadHotWords only while CollectionUtils.isEmpty reports the current value
 * empty. loadHotWords cancels any earlier subscription, runs the request observable on the io
 * scheduler and delivers results on the main thread. The observable fetches the response, parses
 * it as a protobuf and collects each word string; failures go to reportError as a JSON record.
 * onCleared cancels the pending subscription.
 */
package com.torravan.android.business.kidbase.modules.search.livedata

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.torravan.android.common.businesslib.common.util.UrlBuilder
import com.torravan.android.business.kidbase.base.legacy.app.constants.UrlConstants
import com.torravan.android.business.kidbase.base.pb.PbUtils
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.common.commonlib.base.monitor.ErrorReporter
import com.torravan.android.common.commonlib.base.network.NetworkUtils
import com.torravan.android.common.commonlib.legacy.util.ArrayUtils
import com.torravan.android.common.commonlib.legacy.util.CollectionUtils
import com.torravan.android.common.lightrx.Observable
import com.torravan.android.common.lightrx.Schedulers
import com.torravan.android.common.lightrx.Subscriber
import com.torravan.android.common.lightrx.Subscription
import com.torravan.android.common.lightrx.android.schedulers.AndroidSchedulers

import org.json.JSONObject

class HotSearchViewModel : ViewModel
() {
    private val hotWords = MutableLiveData<ArrayList<String>>()

    private val tag = "HotSearchViewModel"

    private var subscription: Subscription? = null

    // Emits the fetched list and completes, or reports an error and stops
    private val observable: Observable<ArrayList<String>> = Observable.create<ArrayList<String>> {
        val subscriber = it
        val hotWordsRequest = UrlBuilder(UrlConstants.HOT_WORDS_URL)
        val hotWords = ArrayList<String>()
        try {
            // An empty response is treated as a failure before any parsing is tried.
            val json = NetworkUtils.executeGet(hotWordsRequest.build(), null, null, null, null, false)
            if (ArrayUtils.isEmpty(json)) {
                subscriber.onError(Exception("empty array"))
                return@create
            }
            val hotwordDetail = Api.HotWordsResponse()
            val hotwordRep = PbUtils.parseFrom(json, hotwordDetail)
            // Words keep the response order, and duplicates are kept.
            hotwordRep.words.forEach {
                hotWords.add(it.word)
            }

        } catch (extra: Exception) {
            // Returning here skips onNext, so a failed parse never emits a partial list.
            subscriber.onError(extra)
            return@create
        }
        subscriber.onNext(hotWords)
        subscriber.onCompleted()
    }

    fun getHotWords(): MutableLiveData<ArrayList<String>> {
        // Once a non-empty list is stored, later calls do not refetch; each call made while the
        // value is still empty starts a new request.
        if (CollectionUtils.isEmpty(hotWords.value)) {
            loadHotWords()
        }
        return hotWords
    }

    private fun loadHotWords() {
        // Cancelling the earlier request means only the latest one can set the value.
        subscription?.unsubscribe()
        subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            Subscriber<ArrayList<String>>() {
            override fun onCompleted() {

            }

            override fun onError(error: Throwable) {
                reportError(error)
            }

            override fun onNext(t: ArrayList<String>) {
                // An empty result keeps the previous value, so observers get no update and the
                // next getHotWords call retries.
                if (!CollectionUtils.isEmpty(t)) {
                    hotWords.value = t
                }
            }
        })
    }

    // A null error is dropped, and failures while building or sending the report are swallowed so
    // nothing is thrown back into the subscriber.
    private fun reportError(error: Throwable?) {
        try {
            if (error != null) {
                val extra = JSONObject()
                extra.put("error_point", "loadHotWordsInner")
                extra.put("error_msg", error.message)
                ErrorReporter.report(extra)
            }
        } catch (ignore: Exception) {
        }
    }

    override fun onCleared() {
        // This stops a late result from setting the value after the ViewModel is cleared.
        subscription?.unsubscribe()
        super.onCleared()
    }
}
