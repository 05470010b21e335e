/*
 * Loads the list of hot search words from the network and exposes it as LiveData. getHotWords
 * returns the shared hotWords holder and, while it holds nothing, calls loadHotWords. That method
 * subscribes to the observable on the io scheduler and delivers results on the main thread. The
 * observable downloads the hot-words response, parses it, keeps the non-empty words in sorted
 * order and emits them once; failures go to reportError instead. The current subscription is kept
 * so that a new load or onCleared can cancel the previous one.
 */
package com.torravan.android.business.search.impl

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import com.torravan.android.common.businesslib.common.util.UrlBuilder
import com.selrenia.buildtools.fixer.IFixer
import com.selrenia.lightrx.Observable
import com.selrenia.lightrx.SchedulerProvider
import com.selrenia.lightrx.Subscriber
import com.selrenia.lightrx.Subscription
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers
import com.torravan.android.business.kidbase.base.app.ApiPaths
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils
import com.torravan.android.foundation.network.support.NetworkStateManager

class HotSearchViewModel: ViewModel() {

    /**
     * Only the latest load's subscription is kept. It is replaced on each load and released in
     * onCleared.
     */
    private var subscription: Subscription? = null
    private val hotWords: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val TAG = "HotSearchViewModel"
    /**
     * Emits at most one list. An empty download, or any exception thrown while downloading or
     * parsing, goes to onError and returns before onNext and onCompleted.
     */
    private val observable: Observable<ArrayList<String>> = Observable.create<ArrayList<String>> { t ->
        val urlBuilder = UrlBuilder(ApiPaths.hotWordsPath)
        val results = ArrayList<String>()

        try {
            val bytes = NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false)
            if (ArrayUtils.isByteArrayEmpty(bytes)) {
                t.onError(Exception("empty array"))
                return@create
            }

            val response = ProtoParser.parseProto(bytes, Api.HotWordsResponse())
            // Null or empty entries are dropped. A response whose words are all empty still emits
            // an empty list.
            for (word in response.words) {
                if (!TextUtils.isEmpty(word.word)) {
                    results.add(word.word)
                }
            }
            // Natural String order is case-sensitive: the words b, a, B sort to B, a, b.
            results.sort()
        } catch (e: Exception) {
            t.onError(e)
            return@create
        }

        t.onNext(results)
        t.onCompleted()
    }

    fun getHotWords(): MutableLiveData<ArrayList<String>> {
        val fixer = fixerField
        if (fixer != null) {
            val resultObj = fixer.fix("a", "()Landroid/arch/lifecycle/l;", this, arrayOf<Any>())
            if (resultObj != null) {
                return resultObj.value as MutableLiveData<ArrayList<String>>
            }
        }
        // A load starts only while the value is null or empty. A call made before the first result
        // arrives starts another request in place of the first.
        if (CollectionUtils.isCollectionEmpty(this.hotWords.value)) {
            loadHotWords()
        }
        // The same LiveData instance is returned every time, so observers see a later load result
        // through it.
        return hotWords
    }

    private fun loadHotWords() {
        val fixer = fixerField
        if (fixer != null && fixer.fix("b", "()V", this, arrayOf<Any>()) != null) {
            return
        }
        subscription?.unsubscribe()
        // Delivering on the main thread lets onNext assign hotWords.value directly, since
        // LiveData's setValue must run on the main thread.
        subscription = this.observable!!.subscribeOn(SchedulerProvider.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ArrayList<String>>() {

            public override fun onCompleted() {
                this@HotSearchViewModel.TAG
            }

            public override fun onError(e: Throwable?) {
                reportError(e)
            }

            public override fun onNext(strings: ArrayList<String>?) {
                // An empty list is not stored, so the value stays null or unchanged and the next
                // getHotWords call retries the load.
                if (!CollectionUtils.isCollectionEmpty(strings)) {
                    hotWords.value = strings
                }
            }
        })
    }

    private fun reportError(exception: Throwable?) {
        val fixer = fixerField
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, arrayOf<Any?>(exception)) != null) {
            return
        }
        // A null exception reports a null message under the search_error key.
        MonitorReporter.reportError("search_error", exception?.message)
    }

    override fun onCleared() {
        val fixer = fixerField
        if (fixer != null && fixer.fix("onCleared", "()V", this, arrayOf<Any>()) != null) {
            return
        }
        // Cancelling here keeps a download that finishes after clearing from reaching hotWords. A
        // non-null fixer result above also skips super.onCleared.
        if (subscription != null) {
            subscription!!.unsubscribe()
        }

        super.onCleared()
    }

    companion object {
        // When set, the fixer may take over a call by returning a result.
        @Volatile
        @JvmStatic
        private var fixerField: IFixer? = null
    }
}
