/*
 * Downloads a subject for a category on a background task, parses the protobuf response into a
 * SubjectInfo and reports the result to a weakly held SubjectCallback. loadSubject builds the URL
 * and starts the background work. fetchSubject then sends either loadedWhat with the SubjectInfo
 * or failedWhat through a CollectionHelper built on the main looper. handleMsg turns that message
 * back into onSubjectInfoLoaded or onSubjectInfoFailed, so the what codes are the only link
 * between the background side and the callback side.
 */
package com.torravan.android.main.feed.subject

import android.os.Looper
import android.os.Message
import com.dratafen.base.common.utility.concurrent.BackgroundTask
import com.dratafen.base.common.utility.collection.CollectionHelper
import com.torravan.android.common.businesslib.common.util.UrlBuilder
import com.torravan.android.business.kidbase.base.app.ApiPaths
import com.torravan.android.business.kidbase.entity.SubjectInfo
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils
import com.torravan.android.foundation.network.support.NetworkStateManager
import java.lang.ref.WeakReference

class SubjectLoader(subjectCallback: SubjectCallback) : CollectionHelper.CollectionCallback {

    private val tag = "KidSubjectLoader"
    interface SubjectCallback {
        fun onSubjectInfoLoaded(subject: SubjectInfo)
        fun onSubjectInfoFailed()
    }

    private val loadedWhat = 1
    private val failedWhat = 2
    /**
     * This loader is passed as the CollectionCallback, and its handleMsg dispatches the messages
     * that fetchSubject sends.
     */
    private val handler: CollectionHelper = CollectionHelper(
            Looper.getMainLooper(), this)
    /**
     * Held weakly, so a callback the caller no longer references receives nothing.
     */
    private val callbackRef: WeakReference<SubjectCallback>

    private val callback: SubjectCallback?
        get() = callbackRef.get()

    init {
        callbackRef = WeakReference<SubjectCallback>(subjectCallback)
    }

    /**
     * A null message, an unknown what code or a collected callback all end here with nothing
     * delivered.
     */
    override fun handleMsg(message: Message?) {
        var message = message
        if (message == null) {
            return
        }
        if (message.what == loadedWhat) {
            val subjectCallback = callback
            if (subjectCallback != null) {
                subjectCallback.onSubjectInfoLoaded(message.obj as SubjectInfo)
            }
        } else if (message.what == failedWhat) {
            val subjectCallback = callback
            if (subjectCallback != null) {
                subjectCallback.onSubjectInfoFailed()
            }
        }
    }


    /**
     * A negative offset returns at once with no callback at all. Otherwise the offset is appended
     * to subjectPath, and offset, count and category_name become query parameters.
     */
    fun loadSubject(offset: Long, param: Map<String, String>, categoryName: String) {
        if (offset < 0) {
            return
        }
        val urlBuilder = UrlBuilder((ApiPaths.subjectPath + offset))
        urlBuilder.addParam("offset", param.get("offset"))
        urlBuilder.addParam("count", param.get("count"))
        urlBuilder.addParam("category_name", categoryName)
        val build = urlBuilder.build()
        // fetchSubject runs on a BackgroundTask tagged with tag, so the network call stays off the
        // calling thread and loadSubject returns immediately.
        BackgroundTask(object : Runnable {
            override fun run() {
                this@SubjectLoader.fetchSubject(build)
            }
        }, tag, true).start()
    }

    private fun fetchSubject(url: String) {
        try {
            val bytes = NetworkStateManager.downloadBytes(url, null, null, null, null, false)
            // An empty body sends no message, so neither onSubjectInfoLoaded nor onSubjectInfoFailed fires.
            if (!ArrayUtils.isByteArrayEmpty(bytes)) {
                // The cast is to a non-null type, so a parse that returns null throws and is
                // reported through the catch block.
                val getFeatureResponse =
                        ProtoParser.parseProto(bytes, Api.GetSubjectResponse()) as Api.GetSubjectResponse
                val baseResp = getFeatureResponse.baseResp
                // A non-zero status and any thrown error both become onSubjectInfoFailed.
                if (baseResp == null || baseResp.statusCode != 0) {
                    val message = Message.obtain()
                    message.what = failedWhat
                    handler.sendMessage(message)
                    return
                }
                val message = Message.obtain()
                message.what = loadedWhat
                val subjectInfo = SubjectInfo()
                subjectInfo.parseFromPb(getFeatureResponse)
                // The SubjectInfo travels in message.obj, and handleMsg casts it back.
                message.obj = subjectInfo
                handler.sendMessage(message)
            }
        } catch (th: Throwable) {
            val failedMessage = Message.obtain()
            failedMessage.what = failedWhat
            handler.sendMessage(failedMessage)
        }

    }


}
