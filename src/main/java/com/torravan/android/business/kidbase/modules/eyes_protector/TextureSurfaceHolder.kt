/*
 * Supplies a SurfaceHolder whose Surface draws into a SurfaceTexture built on a newly generated GL
 * texture, so a producer can render without a visible view. The texture is made in init, the
 * Surface is made lazily by getSurface and kept, and release frees both. The remaining
 * SurfaceHolder members do nothing or return null or false, so callers get no size, canvas or
 * callback notifications.
 */
package com.torravan.android.business.kidbase.modules.eyes_protector

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder

internal class TextureSurfaceHolder : SurfaceHolder {

    /**
     * Created once in init; release sets it to null.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    init {
        surfaceTexture = SurfaceTexture(createTextureId())
    }

    /**
     * The Surface is released before its texture. On API 26+ isReleased is checked so a texture
     * already released is skipped; older versions release it unconditionally.
     */
    fun release() {
        surface?.release()
        surface = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (surfaceTexture != null && surfaceTexture?.isReleased == false) {
                surfaceTexture?.release()
            }
        } else {
            surfaceTexture?.release()
        }
        surfaceTexture = null
    }

    override fun addCallback(callback: SurfaceHolder.Callback) {
    }

    /**
     * The first call creates the Surface and later calls return that same one until release.
     */
    override fun getSurface(): Surface {
        if (surface == null) {
            surface = Surface(surfaceTexture)
        }
        return surface!!
    }

    /**
     * No frame size is tracked, so callers get no dimensions.
     */
    override fun getSurfaceFrame(): Rect? {
        return null
    }

    override fun isCreating(): Boolean {
        return false
    }

    override fun lockCanvas(): Canvas? {
        return null
    }

    override fun lockCanvas(dirty: Rect): Canvas? {
        return null
    }

    override fun removeCallback(callback: SurfaceHolder.Callback) {
    }

    override fun setFixedSize(width: Int, height: Int) {
    }

    override fun setFormat(format: Int) {
    }

    override fun setKeepScreenOn(screenOn: Boolean) {
    }

    override fun setSizeFromLayout() {
    }

    override fun setType(type: Int) {
    }

    override fun unlockCanvasAndPost(canvas: Canvas) {
    }

    /**
     * Generates a single texture name and binds it to the external-OES target. It then sets linear
     * filtering and clamp-to-edge wrapping with glTexParameterf and returns the name to back the
     * SurfaceTexture.
     */
    private fun createTextureId(): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        return textures[0]
    }

}
