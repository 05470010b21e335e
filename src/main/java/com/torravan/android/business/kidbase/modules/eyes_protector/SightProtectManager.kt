/*
 * Runs a camera-based viewing-distance check and turns its results into stop and start calls on an
 * EyeProtectorListener. startDetection schedules a delayed message on a main-looper handler;
 * handleMsg then gives faceListener to distanceCalculator and opens the camera through
 * cameraHelper with cameraCallbacks. Preview bytes go to distanceCalculator, and results reaching
 * faceListener are counted in faceCount or in the per-second timestamps array against the short
 * and long window sizes. Camera face events are moved to the main thread before they are mapped
 * and recorded. stopDetection and stopAndUnregister cancel the pending open, release the camera
 * and reset this state.
 */
package com.torravan.android.business.kidbase.modules.eyes_protector

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.media.FaceDetector
import android.os.Looper
import android.os.Message
import android.util.LongSparseArray
import com.dratafen.base.common.utility.Logger
import com.dratafen.base.common.utility.ViewUtils
import com.dratafen.base.common.utility.collection.CollectionHelper
import com.torravan.android.R
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog
import com.torravan.android.common.businesslib.common.applog.AppLog2
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.businesslib.common.appsetting.AppSettings
import com.torravan.android.common.businesslib.common.util.DebugUtils
import com.torravan.android.common.businesslib.common.util.PermissionHelper
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils
import com.torravan.android.common.commonbase.ActivityTracker
import com.torravan.android.common.commonbase.permission.PermissionListener
import com.torravan.android.common.commonbase.permission.PermissionManager
import com.torravan.android.common.uilibrary.display.UIUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 护眼管理器
 * 管理摄像头视力保护功能
 */
class SightProtectManager private constructor() : CollectionHelper.CollectionCallback {
    private var eyeProtectorListener: EyeProtectorListener? = null
    private var statusListener:StatusListener? = null
    /**
     * Counts consecutive onFaceDetected results at or above dangerDistance; a null face or a
     * smaller distance resets it to 0.
     */
    private var faceCount = 0

    private val detectMessage = 1      //消息id
    private val intervalMillis = 3000L //启动检测前的延迟
    private var shortWindowSize = 5 //短窗口大小
    /**
     * With the default short size of 5, this starts at 10; updateConfig recomputes both sizes.
     */
    private var longWindowSize = shortWindowSize + 5 //长窗口大小

    /**
     * Messages sent here arrive in handleMsg, and posted runnables run on the main thread.
     */
    private val handler: CollectionHelper = CollectionHelper(Looper.getMainLooper(), this)

    //检测状态, 初始为未知状态
    private var status: DetectStatus = DetectStatus.UN_KNOWN
    //距离过近时记录的时间戳（秒）
    private var timestamps = LongSparseArray<Long>(shortWindowSize + longWindowSize)

    /**
     * Replaced by updateConfig; distanceCalculator is built from this first config's scale and
     * intervalMs.
     */
    private var config = ProtectionConfig.create()
    private var distanceCalculator: SightFaceDetector = SightFaceDetector(
        UIUtils.getScreenHeight(BaseApplication.getInstance()), UIUtils.getScreenWidth(
            BaseApplication.getInstance()
        ), config.scale, config.intervalMs
    )
    private var cameraHelper: DistanceDetector = DistanceDetector()

    //检测结果回调
    private var faceListener: DetectionListener = object : DetectionListener {

        // Receives one detection result; face is null when no face was found in the frame.
        override fun onFaceDetected(face: FaceDetector.Face?, bitmap: Bitmap) {
            if (DebugUtils.isDebuggable()) {
                eyeProtectorListener?.onFrame(bitmap)
            }

            // Losing the face breaks the run, so faceCount restarts and the status returns to
            // unknown.
            if (face == null) {
                faceCount = 0
                status = DetectStatus.UN_KNOWN
                return
            }

            // The eye distance is measured on a frame scaled by config.scale, so dividing by the
            // scale restores screen pixels before the dp conversion. For example, 40 px at scale
            // 0.25 gives 160 px.
            val distance = (face.eyesDistance() * (1 / config.scale)).let {
                ViewUtils.px2dip(
                    BaseApplication.getInstance(),
                    it
                )
            }

            val isUserSafe = distance >= config.dangerDistance
            // A value at or above dangerDistance sets DANGER_DISTANCE; a smaller one sets
            // SAFE_DISTANCE.
            status = if (isUserSafe) DetectStatus.DANGER_DISTANCE else DetectStatus.SAFE_DISTANCE

            eyeProtectorListener?.adjustBrightness(distance, isUserSafe)

            if (isUserSafe) {//用户距离过近
                // stop fires on the frame where the count reaches shortWindowSize, and start fires
                // where it reaches longWindowSize. Counts beyond that trigger nothing more until a
                // reset. If both sizes are equal, only stop fires because of the else-if.
                faceCount++
                if (faceCount == shortWindowSize) {
                    eyeProtectorListener?.stop()
                } else if (faceCount == longWindowSize) {
                    eyeProtectorListener?.start()
                }
            } else {//距离安全
                faceCount = 0
            }
        }

        override fun onDistance(distance: Float) {
            // Converts the pixel distance to dp before comparing it with safeDistance.
            val cm = distance.let { ViewUtils.px2dip(BaseApplication.getInstance(), it) }
            val distanceInRange = cm >= config.safeDistance
            eyeProtectorListener?.adjustBrightness(cm, distanceInRange)
            if (distanceInRange) {
                //距离过近时将当前秒数写入数组
                var now = System.currentTimeMillis() / 1000
                // Keys are whole seconds, so several results within one second overwrite a single
                // entry. LongSparseArray keeps the keys sorted, so the newest second is normally
                // the last index.
                timestamps.put(now, now)

                if (matchesShortWindow(now)) {
                    eyeProtectorListener?.stop()
                } else if (matchesLongWindow(now)) {
                    eyeProtectorListener?.start()
                } else if (timestamps.size() > longWindowSize) { //array is full but not match
                    // Drops the oldest second so the array holds at most longWindowSize entries
                    // after each call.
                    timestamps.removeAt(0)
                }
            }
        }
    }
    private var cameraCallbacks: CameraCallbacks = object : CameraCallbacks() {

        override fun onPreviewFrame(bs: ByteArray?, camera: Camera?) {
            // Frames without data are skipped; each non-null preview buffer goes to face
            // detection.
            if (bs != null) distanceCalculator.detectFaces(bs)
        }

        override fun onFaceDetection(faces: Array<out Camera.Face>?, camera: Camera?) {
            //切到主线程处理
            handler.post(object : Runnable {
                override fun run() {
                    val isUserSafe: Boolean
                    val mFace: RectF?
                    if (faces != null && !ArrayUtils.isArrayEmpty(faces)) {
                        // Only the first face is mapped into screen space using the current
                        // display orientation. Its mapped width in dp is then compared with
                        // safeDistance.
                        mFace = (if (ArrayUtils.isArrayEmpty(faces) || faces?.get(0) == null) null else faces[0]?.rect)?.let {
                            distanceCalculator.mapFaceRect(it, cameraHelper.computeDisplayOrientation().toFloat())
                        }
                        isUserSafe = (mFace != null && ViewUtils.px2dip(
                            BaseApplication.getInstance(),
                            mFace.right - mFace.left
                        ) >= config.safeDistance)
                    } else {
                        mFace = null
                        isUserSafe = false
                    }
                    // Called for every face event, with a null rect and false when no face was
                    // reported.
                    eyeProtectorListener?.onFaceDetected(mFace, isUserSafe)

                    if (!ArrayUtils.isArrayEmpty(faces)) {
                        // Finds the widest rect among the faces, treating it as the closest, and
                        // records its width.
                        var maxFace: Camera.Face = faces!![0]
                        for (face in faces!!) {
                            if (isFaceCloser(face.rect, maxFace.rect)) {
                                maxFace = face
                            }
                        }
                        distanceCalculator.recordFaceWidth(
                            maxFace.rect,
                            cameraHelper.computeDisplayOrientation().toFloat()
                        )
                    }
                }
            })
        }

        override fun onError(error: Int, camera: Camera?) {
            // Camera errors are only reported through Logger; detection state is left unchanged.
            Logger.throwException(Exception("start detection error == $error"))
        }
    }

    private fun isFaceCloser(rect: Rect?, otherRect: Rect?): Boolean {
        // A missing rect on either side never counts as closer.
        return if (rect == null || otherRect == null) {
            false
        } else {
            rect.right - rect.left > otherRect.right - otherRect.left
        }
    }

    override fun handleMsg(msg: Message?) {
        msg?.apply {
            if (what == detectMessage) {
                // Drops any duplicate pending open before opening the camera.
                handler.removeMessages(detectMessage)
                // The listener is set before the camera opens so that results from the first
                // frames have a receiver.
                distanceCalculator.setListener(faceListener)
                cameraHelper.open(cameraCallbacks)
            }
        }
    }

    companion object {
        /**
         * 单例实例，首次访问时创建
         */
        val INSTANCE: SightProtectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SightProtectManager() }

        /**
         * 检查摄像头权限
         * 请求摄像头权限并处理相关事件
         * @param activity 活动上下文
         * @param permissionListener 权限监听器
         */
        fun checkCameraPermission(activity: Activity, permissionListener: PermissionListener) {
            // The event is logged only when preparePermissions returns true; the dialog is built
            // inside the onGranted callback it is given.
            if (PermissionHelper.preparePermissions(activity, true, arrayOf(Manifest.permission.CAMERA), permissionListener,
                object : PermissionHelper.PermissionGrantedListener {
                    override fun onGranted() {
                        var dialog = KidCommonDialog(activity)
                        dialog.setCancelListener(object : KidCommonDialog.CancelListener {
                            override fun onCancel() {
                                // Cancelling is reported to the caller as a camera denial.
                                permissionListener.onPermissionDenied(Manifest.permission.CAMERA)
                                dialog.dismiss()
                            }
                        })

                        dialog.setConfirmListener(object : KidCommonDialog.ConfirmListener {
                            override fun onConfirm() {
                                reportEvent("click_camera_auth_commit")
                                PermissionHelper.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), permissionListener)
                            }
                        })
                        dialog.show()
                        // The title is set after show().
                        dialog.setTitle(R.string.g6)
                    }
                })) {


                reportEvent("show_camera_auth_commit")
            }
        }

        /**
         * Logs with a fixed keep_distance section and popup_status "0". A JSONException is ignored
         * and the event is still logged.
         */
        private fun reportEvent(eventName: String) { //主页埋点
            val jsonObject = JSONObject()
            try {
                jsonObject.put("section", "keep_distance")
                jsonObject.put("popup_status", "0")
            } catch (ignore: JSONException) {
            }
            AppLog2.logJson(eventName, jsonObject)
        }

        /**
         * 上报播放状态事件
         * @param eventName 事件名称
         * @param section 区域标识
         * @param play 是否播放
         */
        fun reportPlayState(eventName: String, section: String, play: Boolean) {
            // 构造埋点参数
            val jsonObject = JSONObject()
            try {
                jsonObject.put("section", section)
                // play is sent as the string "1" or "0".
                jsonObject.put("play_status", if (play) "1" else "0")
            } catch (ignore: JSONException) {
            }
            AppLog2.logJson(eventName, jsonObject)
        }
    }

    /**
     * True only when the newest second closes a run of shortWindowSize entries spanning
     * (shortWindowSize - 1) intervals. Run with intervalMs 1000 and size 5, keys 101..105 and now
     * 105: start is 0, 105 - 101 = 4 matches, and no earlier key exists, so it returns true.
     */
    private fun matchesShortWindow(now: Long): Boolean {
        if (timestamps.size() < shortWindowSize) {
            return false
        }
        var start = timestamps.indexOfKey(now)
        if (start < shortWindowSize - 1) {
            return false
        }
        start -= shortWindowSize - 1
        if (now - timestamps.keyAt(start) != (shortWindowSize - 1) * (config.intervalMs / 1000)) {
            return false
        }
        // This stops the match repeating on the next second. If key 100 is also present, then 105
        // - 100 = 5 equals the full window, and it returns false.
        return if (start - 1 >= 0 && now - timestamps.keyAt(start - 1) == shortWindowSize * (config.intervalMs / 1000)) {
            false
        } else true
    }

    /**
     * Accepts a span one interval short of the exact value. With size 10 and intervalMs 1000,
     * expected is 9, and spans of 8 or 9 seconds match. Multiplication comes before division here,
     * unlike in the short window.
     */
    private fun matchesLongWindow(now: Long): Boolean {
        if (timestamps.size() < longWindowSize) {
            return false
        }

        // Assumes now is present; the size check above guarantees that at least longWindowSize
        // keys exist.
        val start = timestamps.indexOfKey(now) - (longWindowSize - 1)
        val duration = now - timestamps.keyAt(start)
        val expected = (longWindowSize - 1) * config.intervalMs / 1000
        if (expected - config.intervalMs / 1000 > duration || expected < duration) {//timestamp not match
            return false
        }

        // A match empties the array, so counting for both windows starts over after start is
        // called.
        timestamps.clear()
        return true
    }


    /**
     * 开始护眼检测
     * 延迟后启动护眼检测
     */
    fun startDetection() {
        // Calling this again restarts the 3000 ms delay, because the pending message is removed
        // before a new one is sent.
        timestamps.clear()
        handler.removeMessages(detectMessage)
        handler.sendEmptyMessageDelayed(detectMessage, intervalMillis)
    }

    /**
     * 停止护眼检测
     * 立即停止护眼检测，清理资源
     */
    fun stopDetection() {
        timestamps.clear()
        handler.removeMessages(detectMessage)
        // The current config, including one set through updateConfig, reaches distanceCalculator
        // here.
        distanceCalculator.applyConfig(config)
        cameraHelper.release()
        status = DetectStatus.UN_KNOWN
        faceCount = 0
        // Clearing the listener means results still in flight notify nobody;
        // setEyeProtectorListener must be called again before the next start.
        eyeProtectorListener = null
    }

    /**
     * 将观察者交给相机控制器后停止检测
     * @param entryPoint 观察者
     */
    fun stopAndUnregister(entryPoint: CameraStatusObserver?) {
        // The observer is bound before release, so it is already registered when the camera is
        // released; the rest matches stopDetection.
        cameraHelper.bindStatusObserver(entryPoint)
        timestamps.clear()
        handler.removeMessages(detectMessage)
        distanceCalculator.applyConfig(config)
        cameraHelper.release()
        status = DetectStatus.UN_KNOWN
        faceCount = 0
        eyeProtectorListener = null
    }

    /**
     * 设置护眼提醒监听器
     * @param listener 监听器
     */
    fun setEyeProtectorListener(listener: EyeProtectorListener?) {
        eyeProtectorListener = listener
    }

    /**
     * 更新配置
     * 更新护眼检测配置参数
     * @param conf 配置对象
     * @param shortWindowMs 短窗口时长（毫秒）
     * @param extraWindowMs 长窗口比短窗口多出的时长（毫秒）
     */
    fun updateConfig(conf: SightProtectManager.ProtectionConfig, shortWindowMs: Long, extraWindowMs: Long) {
        config = conf
        // Milliseconds are truncated to whole seconds. shortWindowMs = 5000 and extraWindowMs = 5000 give windows of 5
        // and 10, and values under 1000 give 0. The same sizes drive faceCount in onFaceDetected.
        shortWindowSize = (shortWindowMs / 1000).toInt()
        longWindowSize = shortWindowSize + (extraWindowMs / 1000).toInt()
        timestamps.clear()
        // faceCount is not reset here, so a run already in progress is compared against the new
        // sizes.
        timestamps = LongSparseArray(shortWindowSize + longWindowSize)
    }

    /**
     * 检测距离监听器接口
     * 用于接收距离检测结果的监听器
     */
    interface DetectionListener {
        /**
         * 当检测到人脸时调用
         * @param data 人脸数据
         * @param bitmap 位图数据
         */
        fun onFaceDetected(data: FaceDetector.Face?, bitmap: Bitmap)
        /**
         * 当计算出距离时调用
         * @param distance 距离值
         */
        fun onDistance(distance: Float)
    }

    /**
     * 护眼状态监听器接口
     * 用于接收护眼状态变化的监听器
     */
    interface StatusListener {
        /**
         * 当护眼状态改变时调用
         * @param enabled 是否启用
         */
        fun onStatusChanged(enabled: Boolean)
    }

    /**
     * 检测状态枚举类
     * 定义摄像头检测的不同状态
     */
    private enum class DetectStatus {
        // 未知状态
        UN_KNOWN,
        // 安全距离状态
        SAFE_DISTANCE,
        // 危险距离状态（距离过近）
        DANGER_DISTANCE
    }

    /**
     * 相机回调抽象类
     * 定义摄像头相关的回调接口
     */
    abstract class CameraCallbacks : Camera.ErrorCallback, Camera.FaceDetectionListener, Camera.PreviewCallback

    /**
     * 保护配置类
     * 定义护眼功能的配置参数
     */
    class ProtectionConfig {
        // 危险距离阈值
        var dangerDistance = 115.0f
            /**
             * Values change only through setValues.
             */
            private set
        // 安全距离阈值
        var safeDistance = 290.0f
            private set
        // 检测间隔时间（毫秒）
        var intervalMs = 1000L
            private set
        // 图像缩放比例
        var scale = 0.25f
            private set
        private var maxSamples = 100

        /**
         * 设置配置值
         * @param newDangerDistance 危险距离阈值
         * @param newSafeDistance 安全距离阈值
         * @param newScale 缩放比例
         * @param newIntervalMs 检测间隔时间
         * @return 配置对象
         */
        fun setValues(newDangerDistance: Float, newSafeDistance: Float, newScale: Float, newIntervalMs: Long): ProtectionConfig {
            // Returns the same instance so a call can be chained after create().
            dangerDistance = newDangerDistance
            safeDistance = newSafeDistance
            intervalMs = newIntervalMs
            scale = newScale
            return this
        }

        /**
         * 配置工厂伴生对象
         * 提供创建配置实例的方法
         */
        companion object Factory {

            /**
             * 创建默认配置
             * @return 默认配置对象
             */
            fun create(): ProtectionConfig {
                return ProtectionConfig()
            }
        }
    }

    /**
     * 请求摄像头权限
     * @param isChooseOff 授权成功后写入护眼检测开关的值
     * @param callback 权限回调
     * @param section 埋点区域标识
     */
    fun requestCameraPermission(isChooseOff: Boolean, callback: PermissionManager.Callback?, section: String) {
        // When isChooseOff is false and ovReleaseCameraEnable is on, no permission prompt is
        // shown. Detection is turned off locally, success is reported, and the camera is marked as
        // requested.
        if (!isChooseOff && AppSettings.getInstance().ovReleaseCameraEnable.isEnabled() ) {
            AppSettings.getInstance().eyeDetectLocalEnable.setFlag(false)
            callback?.onResult(true)
            statusListener?.onStatusChanged(false)
            AppSettings.getInstance().kidCameraRequested.set(true)

            return
        }
        val ret = PermissionHelper.requestPermissions(ActivityTracker.getTopActivity(),
                arrayOf(Manifest.permission.CAMERA),
                object : PermissionListener {
                    override fun onAllGranted() {
                        // 权限已获取
                        AppSettings.getInstance().eyeDetectLocalEnable.setFlag(isChooseOff)
                        callback?.onResult(true)
                        statusListener?.onStatusChanged(isChooseOff)
                        AppSettings.getInstance().kidCameraRequested.set(true)
                    }

                    override fun onPermissionDenied(ex: String?) {
                        // 用户拒绝
                        AppSettings.getInstance().eyeDetectLocalEnable.setFlag(false)
                        callback?.onResult(false)
                    }
                })

        // The show event is logged only when requestPermissions returns true, tagged with the
        // caller's section.
        if (ret) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("section", section)
                jsonObject.put("popup_status", "0")
            } catch (ignore: JSONException) {
            }
            AppLog2.logJson("show_camera_auth_commit", jsonObject)
        }
    }

    /**
     * 判断护眼保护是否开启
     * @return 如果护眼功能已开启返回true，否则返回false
     */
    fun isProtectionEnabled(): Boolean {
        // Both the local switch and the distance-detect switch must be enabled.
        return AppSettings.getInstance().eyeDetectLocalEnable.isEnabled() && AppSettings.getInstance().eyeDistanceDetectEnable.isEnabled()
    }

    /**
     * 设置护眼状态监听器
     * @param listener 监听器
     */
    fun setStatusListener(listener: StatusListener?) {
        statusListener = listener
    }
}
