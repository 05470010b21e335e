/*
 * Opens the device's front camera on a private looper thread and runs a continuous preview on an
 * off-screen texture surface, delivering either face-detection results or raw preview frames to
 * the caller's callbacks. Every camera call inside open, mode selection, setup, release and
 * observer binding is posted to one handler, so they run one at a time in posting order and share
 * the camera, surface, buffer, cached size and observer fields without locks. The preview-frame
 * path is taken when a debug flag or app setting asks for it or the camera reports it can detect
 * no faces; otherwise face detection is used.
 */
package com.torravan.android.business.kidbase.modules.eyes_protector

import android.annotation.SuppressLint
import android.hardware.Camera
import android.hardware.Camera.Size
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.dratafen.base.common.utility.Logger
import com.torravan.android.common.businesslib.common.appsetting.AppSettings
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.businesslib.common.util.DebugSettings
import com.torravan.android.common.commonbase.ActivityTracker
import com.torravan.android.common.uilibrary.display.ViewUtils

class DistanceDetector {

    /**
     * The single thread that owns the camera; blocks posted to its handler run strictly in the
     * order they were posted.
     */
    private val detectorThread = HandlerThread("DistanceDetector")
    private var camera: Camera? = null
    /**
     * Passed to onError when no front camera is found, while the code below it is passed when
     * opening or the first setup step throws.
     */
    private val errorCode = 10001
    private val cameraOpenErrorCode = 10002
    private var surface = TextureSurfaceHolder()
    /**
     * Starts empty and is resized in applyPreviewParameters to width*height*3/2 bytes, e.g. a
     * 640x480 preview gives 460800 bytes.
     */
    private var previewBuffer = ByteArray(0)
    /**
     * Cached after the first successful match and reused on later restarts; stays null when no
     * size matches, so the search is repeated next time.
     */
    private var previewSize: Size? = null
    /**
     * Screen height divided by width, e.g. 2400/1080 ≈ 2.222, compared against camera width/height
     * ratios in findBestPreviewSize.
     */
    private val aspectRatio = ViewUtils.getScreenHeight(BaseApplication.getInstance()) / ViewUtils.getScreenWidth(BaseApplication.getInstance()).toDouble()
    private var statusObserver: CameraStatusObserver? = null
    private val handler: Handler


    /**
     * The thread must be started before its looper can back the handler.
     */
    init {
        detectorThread.start()
        handler = Handler(detectorThread.looper)
    }


    @SuppressLint("GGLCameraDetector")
    fun open(listener: SightProtectManager.CameraCallbacks) {

        // The lookup runs on the caller's thread. A negative result is reported at once, without
        // posting.
        val frontId = findFrontCameraId()
        if (frontId < 0) {
            listener.onError(errorCode, null)
            return
        }

        // Any camera still held is released before reopening, and a failure from Camera.open or
        // the first setup step is caught here and reported as an open error.
        handler.post {
            try {
                camera?.release()
                camera = Camera.open(frontId)

                // The chosen mode posts its own block, so the preview actually starts in a later
                // message on the same thread.
                chooseDetectionMode(listener)
            } catch (e: Throwable) {
                Logger.throwException(e)
                listener.onError(cameraOpenErrorCode, null)
            }
        }
    }

    fun release() {
        // Runs after every block already queued; the observer is told RELEASE and then dropped, so
        // a second release sends no further notice.
        handler.post {
            surface.release()

            try {
                camera?.setFaceDetectionListener(null)
                camera?.stopPreview()
                camera?.release()
                camera = null
            } catch (e: Throwable) {
                Logger.throwException(e)
            }

            statusObserver?.onCameraStatusChanged(CameraStatusObserver.CameraStatus.RELEASE)
            statusObserver = null
        }
    }

    fun bindStatusObserver(observer: CameraStatusObserver?) {
        // Assigned on the detector thread so it is ordered with the read and clear done in
        // release.
        handler.post {
            this.statusObserver = observer
        }
    }

    /**
     * Checks run in order: debug flag, then a face limit of 0 (no face detection on this camera),
     * then the app setting; a null parameters object skips the face check and falls through to the
     * setting.
     */
    private fun chooseDetectionMode(listener: SightProtectManager.CameraCallbacks) {

        if (DebugSettings.getInstance().getBoolean("low_performance_first", false)) {
            startPreviewCallbackMode(listener)
            return
        }

        val parameters = camera?.parameters
        if (parameters != null && parameters.maxNumDetectedFaces == 0) {
            startPreviewCallbackMode(listener)
            return
        }
        if (AppSettings.getInstance().eyeLowPerformanceFirst.isEnabled()) {
            startPreviewCallbackMode(listener)
            return
        } else {
            startFaceDetectionMode(listener)
            return
        }
    }

    private fun startFaceDetectionMode(listener: SightProtectManager.CameraCallbacks) {
        // Any running detection is stopped first, and the throw that may come when none is running
        // is ignored.
        handler.post {

            try {
                camera?.stopFaceDetection()
            } catch (e: Throwable) {
                // face detection may not be running yet
            }

            try {
                camera?.stopPreview()
                // The old surface is released and a fresh one is made on every restart, so a
                // surface is never reused.
                surface.release()

                surface = TextureSurfaceHolder()
                applyPreviewSize()

                camera?.setPreviewDisplay(surface)
                camera?.startPreview()
                // The listener is attached before startFaceDetection, and detection is started
                // only after startPreview because the camera needs a running preview for it.
                camera?.setFaceDetectionListener(listener)
                camera?.setErrorCallback(listener)
                camera?.startFaceDetection()
            } catch (e: Throwable) {
                MonitorReporter.reportError("release_camera_error", e.message)
                Logger.throwException(e)
            }
        }
    }

    private fun startPreviewCallbackMode(listener: SightProtectManager.CameraCallbacks) {

        handler.post {
            try {
                camera?.setPreviewCallback(null)
                camera?.stopPreview()
                surface.release()

                // Parameters are applied first so the buffer below is sized from the preview size
                // the camera ends up using.
                applyPreviewParameters()


                surface = TextureSurfaceHolder()
                camera?.setPreviewDisplay(surface)
                // Only one buffer is queued; the camera fills it and hands it to onPreviewFrame.
                camera?.addCallbackBuffer(previewBuffer)
                camera?.setPreviewCallbackWithBuffer(object : Camera.PreviewCallback {

                    override fun onPreviewFrame(bytes: ByteArray?, camera: Camera?) {
                        // The outer camera field is used here because the parameter shadows it;
                        // re-queuing the buffer before handing the frame on keeps frames coming,
                        // since with no queued buffer the camera delivers no further frames.
                        this@DistanceDetector.camera?.addCallbackBuffer(previewBuffer)
                        listener.onPreviewFrame(bytes, camera)
                    }
                })
                camera?.setErrorCallback(listener)
                camera?.startPreview()
            } catch (e: Throwable) {
                Logger.throwException(e)
            }
        }
    }

    /**
     * Sums sensor orientation and display rotation, then reverses it: orientation 270 with
     * rotation 0 gives (360-270)%360 = 90, and with rotation 90 gives (360-0)%360 = 0. No top
     * activity or an unknown rotation counts as 0 degrees.
     */
    fun computeDisplayOrientation(): Int {
        val info = Camera.CameraInfo()
        val frontId = findFrontCameraId()
        Camera.getCameraInfo(frontId, info)
        val rotation = ActivityTracker.getTopActivity()?.windowManager?.defaultDisplay?.rotation
        val degrees = when(rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // the front camera preview is mirrored, so compensate in the opposite direction
        return (360 - (info.orientation + degrees) % 360) % 360
    }

    /**
     * Setup for the preview-frame mode: continuous-picture focus if supported, then the first
     * listed fps range and frame rate, then orientation.
     */
    private fun applyPreviewParameters() {
        val info = Camera.CameraInfo()
        val frontId = findFrontCameraId()
        Camera.getCameraInfo(frontId, info)

        val parameters = camera?.parameters
        val supportedFocusModes = parameters?.getSupportedFocusModes()
        if (supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
            // set the focus mode
            parameters?.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
        }

        if (parameters?.getSupportedPreviewFpsRange() != null) {
            // The first entry of each supported list is taken as is, with no comparison of values.
            val range = parameters.getSupportedPreviewFpsRange()[0]
            parameters.setPreviewFpsRange(range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }

        if (parameters?.getSupportedPreviewFrameRates() != null) {
            val fps = parameters.getSupportedPreviewFrameRates()[0]
            parameters.setPreviewFrameRate(fps);
        }
        camera?.setParameters(parameters)
        camera?.setDisplayOrientation(computeDisplayOrientation())


        // Parameters are read back after setParameters so the buffer matches the size actually in
        // effect.
        val params = camera?.parameters
        if (params?.getPreviewSize() != null) {
            val previewWidth = camera?.parameters?.previewSize?.width
            val previewHeight = camera?.parameters?.previewSize?.height
            previewBuffer = ByteArray(previewWidth!! * previewHeight!! * 3 / 2)
        }
    }

    /**
     * Setup for the face-detection mode; fps values come from the first entries as in
     * applyPreviewParameters, and the preview size changes only when the app setting is on.
     */
    private fun applyPreviewSize() {

        val parameters = camera?.parameters

        if (parameters?.getSupportedPreviewFpsRange() != null) {
            val range = parameters.getSupportedPreviewFpsRange()[0]
            parameters.setPreviewFpsRange(range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }

        if (parameters?.getSupportedPreviewFrameRates() != null) {
            val fps = parameters.getSupportedPreviewFrameRates()[0]
            parameters.setPreviewFrameRate(fps);

        }

        if (AppSettings.getInstance().eyePreviewSizeEnable.isEnabled()) {
            if (previewSize == null) {
                previewSize = findBestPreviewSize(parameters?.getSupportedPreviewSizes())
            }
            val size = previewSize
            if (size != null) {
                parameters?.setPreviewSize(size.width, size.height)
            }
        }

        camera?.setParameters(parameters)
        camera?.setDisplayOrientation(computeDisplayOrientation())
    }

    /**
     * Keeps the last size whose width/height is within 0.005 of aspectRatio, or null for a null
     * list or no match; e.g. with 2.222, 1920x864 (2.222) matches and 1280x720 (1.778) does not.
     */
    private fun findBestPreviewSize(supportedPreviewSizes: MutableList<Size>?): Size? {
        if (supportedPreviewSizes == null) {
            return null
        }
        var result: Size? = null
        for (size in supportedPreviewSizes) {
            val ratio = size.width / size.height.toDouble()
            val deviation = Math.abs(ratio - aspectRatio)
            if (deviation < 0.005) {
                result = size
            }
        }
        return result
    }


    /**
     * Returns the first front-facing index, or -1 if none faces front. A result of -1
     * is reported as a missing front camera.
     */
    private fun findFrontCameraId(): Int {
        val cameraInfo = Camera.CameraInfo()
        var cameraId = 0
        // The camera count is queried again on every pass.
        while (cameraId < Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(cameraId, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return cameraId
            }
            cameraId++
        }
        // Reported on every failed lookup, and the lookup runs in open, computeDisplayOrientation
        // and applyPreviewParameters.
        MonitorReporter.reportError("no_front_camera", "can't find front camera")
        return -1
    }
}
