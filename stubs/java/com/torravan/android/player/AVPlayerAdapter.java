package com.torravan.android.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the native decoder (the own player that MediaPlayerWrapper loads by name). It
 * decodes nothing: it accepts a source, reports prepared, moves its position forward with the
 * main looper's clock (SystemClock.uptimeMillis, so Robolectric's clock drives it), seeks, pauses
 * and reports completion at the end of a fixed-length stream.
 */
public class AVPlayerAdapter extends PlayerAdapter {
    /** Length of every stream the stand-in "plays". */
    public static final int DURATION_MS = 30000;
    private static final int PREPARE_DELAY_MS = 100;
    private static final int WIDTH = 640;
    private static final int HEIGHT = 360;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MediaPlayer mWrapper;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnExternInfoListener mOnExternInfoListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mLooping;
    private boolean mRenderReported;
    private boolean mHasOutput;
    private float mSpeed = 1.0f;
    /** Position at mAnchorTime. */
    private int mAnchorPosition;
    private long mAnchorTime;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            onEnd();
        }
    };

    private AVPlayerAdapter(MediaPlayer wrapper) {
        this.mWrapper = wrapper;
    }

    public static PlayerAdapter create(MediaPlayer wrapper, Context context) {
        return new AVPlayerAdapter(wrapper);
    }

    @Override
    public int getType() {
        return 1;
    }

    private int position() {
        if (!mPlaying) {
            return mAnchorPosition;
        }
        long elapsed = (long) ((SystemClock.uptimeMillis() - mAnchorTime) * mSpeed);
        return (int) Math.min(DURATION_MS, mAnchorPosition + elapsed);
    }

    private void anchor(int position) {
        mAnchorPosition = position;
        mAnchorTime = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        if (mPlaying) {
            mHandler.postDelayed(mCompletion, (long) ((DURATION_MS - position) / mSpeed));
        }
    }

    private void onEnd() {
        if (mLooping) {
            anchor(0);
            return;
        }
        mPlaying = false;
        anchor(DURATION_MS);
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mWrapper);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (uri == null || uri.toString().isEmpty()) {
            throw new IOException("no source");
        }
        mDataSource = uri.toString();
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no source");
        }
        mDataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void prepare() {
        if (mDataSource == null) {
            throw new IllegalStateException("prepare without a source");
        }
        onPrepared();
    }

    @Override
    public void prepareAsync() {
        if (mDataSource == null) {
            throw new IllegalStateException("prepareAsync without a source");
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDataSource == null || mPrepared) {
                    return;
                }
                if (!canOpen(mDataSource)) {
                    // MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_UNSUPPORTED
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(mWrapper, 1, -1010);
                    }
                    return;
                }
                onPrepared();
            }
        }, PREPARE_DELAY_MS);
    }

    /** Network streams, files and content URIs can be opened. */
    private static boolean canOpen(String source) {
        String scheme = Uri.parse(source).getScheme();
        return scheme == null ? source.startsWith("/")
                : scheme.equals("http") || scheme.equals("https") || scheme.equals("file") || scheme.equals("content");
    }

    private void onPrepared() {
        mPrepared = true;
        // option 100 is the start position handed over by the engine
        anchor(Math.max(0, Math.min(DURATION_MS, getIntOption(100, 0))));
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(mWrapper, WIDTH, HEIGHT);
        }
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(mWrapper, 100);
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mWrapper);
        }
    }

    @Override
    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        int from = mAnchorPosition >= DURATION_MS ? 0 : mAnchorPosition;
        mPlaying = true;
        anchor(from);
        // a real decoder reports its first frame once it renders to a display
        if (mHasOutput && !mRenderReported) {
            mRenderReported = true;
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mWrapper, 3, 0);
            }
        }
    }

    @Override
    public void pause() {
        if (mPlaying) {
            int now = position();
            mPlaying = false;
            anchor(now);
        }
    }

    @Override
    public void stop() {
        pause();
        mPrepared = false;
    }

    @Override
    public void reset() {
        mPlaying = false;
        mPrepared = false;
        mRenderReported = false;
        mDataSource = null;
        mAnchorPosition = 0;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public void releaseAsync() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    @Override
    public void prevClose() {
        pause();
    }

    @Override
    public void seekTo(int msec) {
        if (!mPrepared) {
            return;
        }
        anchor(Math.max(0, Math.min(DURATION_MS, msec)));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(mWrapper);
                }
            }
        });
    }

    @Override
    public int getCurrentPosition() {
        return mPrepared ? position() : 0;
    }

    @Override
    public int getDuration() {
        return mPrepared ? DURATION_MS : 0;
    }

    @Override
    public int getVideoWidth() {
        return mPrepared ? WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return mPrepared ? HEIGHT : 0;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        setFloatOption(1001, leftVolume);
        setFloatOption(1002, rightVolume);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mHasOutput = holder != null;
    }

    @Override
    public void setSurface(Surface surface) {
        mHasOutput = surface != null;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        setIntOption(1003, screenOn ? 1 : 0);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        setIntOption(1004, mode);
    }

    @Override
    public void setPlaybackParams(AVPlaybackParams params) {
        int now = position();
        mSpeed = params.getSpeed() > 0 ? params.getSpeed() : 1.0f;
        anchor(now);
    }

    @Override
    public void switchStream(final int streamId, int mediaType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(mWrapper, 251658244, streamId);
                }
            }
        });
    }

    /** Nothing is decoded, so there is no frame to capture. */
    @Override
    public void takeScreenshot(MediaPlayer.OnScreenshotListener listener) {
        if (listener != null) {
            listener.onTakeScreenShotCompletion(null);
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        return -1;
    }

    @Override
    public void deselectTrack(int trackIndex) {
        throw new IllegalStateException("no tracks to deselect");
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        return new MediaPlayer.TrackInfo[0];
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnExternInfoListener(MediaPlayer.OnExternInfoListener listener) {
        mOnExternInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }
}
