/*
 * Runs throttled single-face detection on camera preview frames and turns detected face widths
 * into a per-second average. detectFaces copies the frame's first previewWidth*previewHeight bytes
 * into a reused grey buffer and converts them to ARGB. It builds a bitmap, rotates it 180° if
 * needed, scales it and runs android.media.FaceDetector on a background scheduler, then hands face
 * and bitmap to the listener on the main thread. isDetecting and lastDetectTime make frames
 * arriving while a detection is pending, or too soon after one, get dropped. recordFaceWidth maps
 * face rects through mapFaceRect, buckets widths by second and reports an average through
 * onDistance. applyConfig nulls the listener, so setListener must follow it.
 */
package com.torravan.android.business.kidbase.modules.eyes_protector

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.FaceDetector
import android.os.Process
import android.util.LongSparseArray
import android.view.Surface
import com.dratafen.base.common.utility.Logger
import com.selrenia.lightrx.Observable
import com.selrenia.lightrx.Subscriber
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers
import com.torravan.android.common.commonbase.ActivityTracker
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers
import com.torravan.android.common.uilibrary.display.ViewUtils
import java.nio.ByteBuffer

internal class SightFaceDetector(
    private val previewWidth: Int,
    private val previewHeight: Int,
    private var scale: Float,
    private var intervalMs: Long
) {

    /**
     * Receives detection and distance results on the main thread; applyConfig clears it.
     */
    private var listener: SightProtectManager.DetectionListener? = null
    /**
     * Set before a detection is scheduled and cleared in every subscriber callback.
     */
    private var isDetecting = false
    private var lastDetectTime: Long = 0L
    /**
     * Keyed by epoch second; for example intervalMs 3000 gives historySize 3 and an initial
     * capacity of 6.
     */
    private var widthHistory = LongSparseArray<ArrayList<Float>>(2 * historySize)
    /**
     * The detector and its result array hold at most one face, and only faces[0] is read.
     */
    private val faceCount = 1
    /**
     * One byte per pixel; if data holds fewer bytes, ByteBuffer.get throws, and the catch forwards
     * that to onError.
     */
    private var bufferSize = previewWidth * previewHeight
    private var grayBuffer = ByteArray(bufferSize)
    /**
     * Overwritten each frame by whatever grayToArgb returns.
     */
    private var rgbArray = IntArray(bufferSize)
    /**
     * With intervalMs 1000, a new detection is allowed 850 ms after the last result.
     */
    private val intervalRatio = 0.85f

    fun setListener(listener: SightProtectManager.DetectionListener?) {
        this.listener = listener
    }

    fun detectFaces(data: ByteArray) {
        // For example, with intervalMs 2000 and a result 1600 ms ago, 1600 < 1700 and the frame is
        // skipped.
        if (isDetecting || System.currentTimeMillis() - lastDetectTime < intervalMs * intervalRatio) {
            Logger.d("Detecting faces filter")
            return
        }
        // Set before subscribing, so frames arriving meanwhile are dropped until a callback clears
        // it.
        isDetecting = true

        Observable.create(object : Observable.OnSubscribe<Pair<FaceDetector.Face?, Bitmap>> {
            override fun call(subscriber: Subscriber<in Pair<FaceDetector.Face?, Bitmap>>) {
                try {
                    ByteBuffer.wrap(data).get(grayBuffer, 0, bufferSize)
                    rgbArray = ViewUtils.grayToArgb(grayBuffer, previewWidth, previewHeight, rgbArray)

                    // findFaces only accepts RGB_565 bitmaps.
                    val bitmap: Bitmap = Bitmap.createBitmap(
                        rgbArray,
                        previewWidth,
                        previewHeight,
                        Bitmap.Config.RGB_565
                    )
                    val matrix = Matrix()
                    val topActivity = ActivityTracker.getTopActivity()
                    val rotation: Int? = topActivity?.windowManager?.defaultDisplay?.rotation

                    // Flip the frame upside down when the display is rotated by 270 degrees
                    matrix.postRotate(
                        if (rotation != null && rotation == Surface.ROTATION_270) {
                            180f
                        } else {
                            0f
                        }
                    )
                    // Scaling comes after the rotation: a 640x480 frame at scale 0.5 yields a
                    // 320x240 bitmap.
                    matrix.postScale(scale, scale)
                    val rotateBmp = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        previewWidth,
                        previewHeight,
                        matrix,
                        true
                    )

                    // A new detector is built per frame from the transformed bitmap's size,
                    // because findFaces needs a bitmap that matches those dimensions.
                    val myFFD = FaceDetector(rotateBmp.width, rotateBmp.height, faceCount)
                    val faces = arrayOfNulls<FaceDetector.Face>(faceCount)
                    myFFD.findFaces(rotateBmp, faces)

                    // Null when no face was found; the listener then receives a null face with the
                    // bitmap.
                    val face = faces[0]
                    subscriber.onNext(Pair(face, rotateBmp))
                } catch (e: Exception) {
                    subscriber.onError(e)
                }
                // Also reached after onError.
                subscriber.onCompleted()
            }
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(PriorityTaskSchedulers.newScheduler(Process.THREAD_PRIORITY_DEFAULT))
            .subscribe(object : Subscriber<Pair<FaceDetector.Face?, Bitmap>>() {

                // Only clears the flag; lastDetectTime is already set by onNext or onError.
                override fun onCompleted() {
                    isDetecting = false
                }

                override fun onNext(pair: Pair<FaceDetector.Face?, Bitmap>) {
                    isDetecting = false
                    // The interval is measured from when the result arrives, not from when the
                    // frame arrived.
                    lastDetectTime = System.currentTimeMillis()
                    listener?.onFaceDetected(pair.first, pair.second)
                }

                override fun onError(e: Throwable) {
                    isDetecting = false
                    // Failures also restart the interval, so failing frames are retried no more
                    // often than successful ones.
                    lastDetectTime = System.currentTimeMillis()
                    Logger.throwException(e)
                }

            })
    }

    fun recordFaceWidth(rect: Rect, rotation: Float) {
        val rectF = mapFaceRect(rect, rotation)
        val w = rectF.right - rectF.left
        // Face widths are grouped per second
        val time: Long = System.currentTimeMillis() / 1000
        // Widths from the same second go into the same list; put stores it again under that key.
        var distsList: ArrayList<Float>? = widthHistory[time]
        if (distsList == null) {
            distsList = ArrayList()
        }
        distsList.add(w)
        widthHistory.put(time, distsList)

        // LongSparseArray keeps keys sorted, so the current second is normally the last index.
        // With one bucket size/2-1 is -1 and nothing happens; with two buckets keyIndex is 1, 0 >=
        // 0 holds, and the older bucket is averaged.
        val keyIndex = widthHistory.indexOfKey(time)
        if (keyIndex - 1 < widthHistory.size() / 2 - 1 || widthHistory.size() / 2 - 1 < 0) {
            return
        } else {
            // Consume the older half of the buffered seconds and report their average width
            var wSum = 0f
            var numSum = 0
            for (i in 0..(widthHistory.size() / 2 - 1)) {
                val distList: ArrayList<Float> = widthHistory.valueAt(0)
                distList.let {
                    wSum += it.sum()
                    numSum += it.size
                }
                widthHistory.removeAt(i)
            }
            // Each bucket holds at least one width, so numSum is above zero; with an oldest bucket
            // of [100, 120] this reports 110.
            listener?.onDistance(wSum / numSum)
        }
    }

    // Maps a mirrored camera face rect from the -1000..1000 space into preview pixels
    fun mapFaceRect(rect: Rect, rotation: Float): RectF {
        // The x mirror is applied before the rotation (degrees), then the 2000-unit span is scaled
        // to the preview and the origin moved to its centre. At width 640 and rotation 0, x=-1000
        // maps to 640, 0 to 320 and 1000 to 0. mapRect stores the bounding box, so right >= left
        // after mirroring.
        val matrix = Matrix()
        matrix.setScale(-1f, 1f)
        matrix.postRotate(rotation)
        matrix.postScale(
            previewWidth / 2000f,
            previewHeight / 2000f
        )
        matrix.postTranslate(
            previewWidth / 2f,
            previewHeight / 2f
        )
        val rectF = RectF(rect)
        matrix.mapRect(rectF)
        return rectF
    }

    fun applyConfig(config: SightProtectManager.ProtectionConfig) {
        isDetecting = false
        lastDetectTime = 0L
        widthHistory.clear()
        listener = null
        scale = config.scale
        intervalMs = config.intervalMs
        // Built after intervalMs is updated, so its capacity follows the new interval.
        widthHistory = LongSparseArray(2 * historySize)
    }

    /**
     * Whole seconds of intervalMs, at least 1: 2500 gives 2, 400 gives 1.
     */
    private val historySize: Int
        get() {
            val size: Int = (intervalMs / 1000).toInt()
            return if (size < 1) {
                1
            } else {
                size
            }
        }

}
