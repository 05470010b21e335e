/*
 * Connects a FixedTextureVideoView found inside a host view to a SurfaceCallback and exposes it
 * through the VideoPlayer interface. When the texture becomes available, it wraps the texture in a
 * Surface and passes it to the callback. When the texture is destroyed, it tells the callback,
 * then releases that Surface and clears it. surfaceReady follows these two events and is what
 * isReady reports. The other VideoPlayer methods act on views: setMuted sets keep-screen-on on the
 * host, setRotation and release change visibility, and setViewSize forwards to centerCrop.
 */
package com.torravan.android.business.splash.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.modules.video.SurfaceCallback;
import com.torravan.android.business.kidbase.modules.video.VideoPlayer;

public class SplashMediaLayout implements TextureView.SurfaceTextureListener, CollectionHelper.CollectionCallback, VideoPlayer {
    private static volatile IFixer __fixer_ly06__;
    public static String TAG = "SplashMediaLayout";
    public SurfaceCallback callback;
    private Context context;
    /**
     * Set when the texture becomes available and cleared when it is destroyed, whether or not a
     * callback is set.
     */
    public boolean surfaceReady = false;
    /**
     * Holds the Surface handed to the callback; it stays null when no callback was set at
     * availability time.
     */
    private Surface surface;
    private View view;
    private FixedTextureVideoView videoView;

    public SplashMediaLayout(Context context, View view) {
        this.context = context;
        this.view = view;
        // The host view must contain a FixedTextureVideoView under this id, or the cast or the
        // next line throws.
        this.videoView = (FixedTextureVideoView) this.view.findViewById(R.id.y2);
        this.videoView.setSurfaceTextureListener(this);
    }

    @Override // com.torravan.android.business.kidbase.modules.video.VideoPlayer
    public void setSurfaceCallback(SurfaceCallback surfaceCallback) {
        this.callback = surfaceCallback;
    }

    /**
     * Logs an error when false, so each surface event that arrives without a callback leaves a log
     * line.
     */
    public boolean hasCallback() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.callback != null) {
            return true;
        }
        Logger.e(TAG, "callback is null");
        return false;
    }

    @Override // com.torravan.android.business.kidbase.modules.video.VideoPlayer
    public void setMuted(boolean keepScreenOn) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(keepScreenOn)}) == null) {
            // Only keep-screen-on on the host view is changed; no audio state is touched here.
            this.view.setKeepScreenOn(keepScreenOn);
        }
    }

    @Override // com.torravan.android.business.kidbase.modules.video.VideoPlayer
    public boolean isReady() {
        return this.surfaceReady;
    }

    @Override // com.torravan.android.business.kidbase.modules.video.VideoPlayer
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            // Only the video view is hidden; the host view keeps its visibility.
            this.videoView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes View visibility constants; for example View.GONE hides the video view while the host
     * stays visible.
     */
    @Override // com.torravan.android.business.kidbase.modules.video.VideoPlayer
    public void setRotation(int visibility) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(visibility)}) == null) {
            // The host view is always shown, and the given visibility goes to
            // the video view alone.
            this.view.setVisibility(View.VISIBLE);
            if (this.videoView != null) {
                this.videoView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void handleMsg(Message message) {
    }

    @Override // com.torravan.android.business.kidbase.modules.video.VideoPlayer
    public void setViewSize(int width, int height) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(II)V", this, new Object[]{Integer.valueOf(width), Integer.valueOf(height)}) == null) && this.videoView != null) {
            // The width and height are the video's own size, which centerCrop scales against the
            // view size.
            this.videoView.centerCrop(width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onSurfaceTextureAvailable", "(Landroid/graphics/SurfaceTexture;II)V", this, new Object[]{surfaceTexture, Integer.valueOf(width), Integer.valueOf(height)}) == null) {
            this.surfaceReady = true;
            if (hasCallback()) {
                // A new Surface is made on each availability event and is released in
                // onSurfaceTextureDestroyed.
                this.surface = new Surface(surfaceTexture);
                this.callback.onSurfaceCreated(this, this.surface);
            }
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("onSurfaceTextureDestroyed", "(Landroid/graphics/SurfaceTexture;)Z", this, new Object[]{surfaceTexture});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        this.surfaceReady = false;
        if (hasCallback()) {
            // The callback hears of the loss while the Surface is still valid, before it is
            // released below.
            this.callback.onSurfaceDestroyed(this, this.surface);
        }
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = null;
        // Returning true lets TextureView release the SurfaceTexture itself. Only the
        // Surface wrapper is released here.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
