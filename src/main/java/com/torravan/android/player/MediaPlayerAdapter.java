/*
 * Adapts the platform android.media.MediaPlayer to the PlayerAdapter contract, so callers drive
 * playback through one MediaPlayer wrapper type. create builds the platform player and stores the
 * wrapper object. Each setOn...Listener call wraps the caller's listener, so platform callbacks
 * arrive with that wrapper in place of the platform player. Most control and query calls are
 * skipped or return a default when no platform player exists. The platform's own call order still
 * applies: set a data source, prepare, then start.
 */
package com.torravan.android.player;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public class MediaPlayerAdapter extends PlayerAdapter {

    /**
     * Static and synchronized, so concurrent calls take turns on the class lock. The context
     * argument is not used; the data source is given later through setDataSource.
     */
    public static final synchronized MediaPlayerAdapter create(MediaPlayer player, Context context) {
        MediaPlayerAdapter adapter = new MediaPlayerAdapter();
        adapter.mPlayer = new android.media.MediaPlayer();
        adapter.mWrapper = player;
        return adapter;
    }

    /**
     * Platform player that receives every delegated call; release frees it, but the field keeps
     * the reference.
     */
    private android.media.MediaPlayer mPlayer;
    /**
     * Object handed to every listener callback and error report in place of the platform player.
     */
    private MediaPlayer mWrapper;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    public void start() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public void prepare() {
        if (mPlayer != null) {
            try {
                // IllegalStateException and IOException are not thrown to the caller; a failed
                // synchronous prepare is reported to the error listener, if one is set.
                mPlayer.prepare();
            } catch (IllegalStateException e) {
                notifyPrepareError(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN);
            } catch (IOException e) {
                notifyPrepareError(android.media.MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * Reports a synchronous prepare failure in the same shape as a platform error. The what code
     * is always MEDIA_ERROR_UNKNOWN, and extra tells the cases apart: an IOException gives
     * MEDIA_ERROR_IO, and an IllegalStateException gives MEDIA_ERROR_UNKNOWN again. If no error
     * listener is set, the failure is dropped silently.
     */
    private void notifyPrepareError(int extra) {
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(mWrapper, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, extra);
        }
    }

    @Override
    public void prepareAsync() {
        if (mPlayer != null) {
            mPlayer.prepareAsync();
        }
    }

    /**
     * The position and size getters below return 0 when there is no platform player, which is the
     * same value an unprepared source can report.
     */
    @Override
    public int getCurrentPosition() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (mPlayer != null) {
            return mPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (mPlayer != null) {
            return mPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setDisplay(final SurfaceHolder holder) {
        if (mPlayer == null || holder == null || !holder.getSurface().isValid()) {
            return;
        }
        try {
            mPlayer.setDisplay(holder);
        } catch (Exception e) {
            //ignore
        }

    }

    @Override
    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isLooping() {
        if (mPlayer != null) {
            return mPlayer.isLooping();
        }
        return false;
    }

    @Override
    public void setLooping(boolean looping) {
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }

    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer != null) {
            mPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mPlayer != null) {
            mPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void prevClose() {
    }

    /**
     * Listeners kept as given by the caller. Within this class only mOnErrorListener is read back,
     * by notifyPrepareError.
     */
    protected MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    protected MediaPlayer.OnCompletionListener mOnCompletionListener;
    protected MediaPlayer.OnErrorListener mOnErrorListener;
    protected MediaPlayer.OnInfoListener mOnInfoListener;
    protected MediaPlayer.OnPreparedListener mOnPreparedListener;
    protected MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    protected MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
        mPlayer.setOnBufferingUpdateListener(new WrapOnBufferingUpdateListener(mOnBufferingUpdateListener, mWrapper));
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
        mPlayer.setOnCompletionListener(new WrapOnCompletionListener(mOnCompletionListener, mWrapper));
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
        mPlayer.setOnErrorListener(new WrapOnErrorListener(mOnErrorListener, mWrapper));
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
        mPlayer.setOnInfoListener(new WrapOnInfoListener(mOnInfoListener, mWrapper));
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
        mPlayer.setOnPreparedListener(new WrapOnPreparedListener(mOnPreparedListener, mWrapper));
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
        mPlayer.setOnSeekCompleteListener(new WrapOnSeekCompleteListener(mOnSeekCompleteListener, mWrapper));
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mPlayer.setOnVideoSizeChangedListener(new WrapOnVideoSizeChangedListener(listener, mWrapper));
    }

    @Override
    public void setOnExternInfoListener(MediaPlayer.OnExternInfoListener onExternInfoListener) {
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        mPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mPlayer.setDataSource(context, uri);
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setSurface(surface);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    @Override
    public void takeScreenshot(MediaPlayer.OnScreenshotListener onScreenshotListener) {
    }

    @Override
    public void releaseAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                release();
            }
        }).start();
    }

    @Override
    public void setPlaybackParams(AVPlaybackParams params) {
        PlaybackParams apiParams = new PlaybackParams();
        apiParams.setSpeed(params.getSpeed());
        apiParams.setAudioFallbackMode(params.getAudioFallbackMode());
        apiParams.setPitch(params.getPitch());
        if (mPlayer != null) {
            mPlayer.setPlaybackParams(apiParams);
        }
    }

    @Override
    public void deselectTrack(int index) {
        if (mPlayer != null) {
            mPlayer.deselectTrack(index);
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        if (mPlayer != null) {
            return mPlayer.getSelectedTrack(trackType);
        }
        return -1;
    }

    @Override
    public void switchStream(int quality, int encryptType) {

    }



    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        if (mPlayer != null) {
            android.media.MediaPlayer.TrackInfo[] infos = mPlayer.getTrackInfo();
            if (infos != null) {
                MediaPlayer.TrackInfo[] wrapInfos = new MediaPlayer.TrackInfo[infos.length];
                int i = 0;
                for (android.media.MediaPlayer.TrackInfo info : infos) {
                    wrapInfos[i++] = new MediaPlayer.TrackInfo(info);
                }
                return wrapInfos;
            }
        }
        return null;
    }

    /**
     * Forwards the new width and height in pixels, naming the wrapper as the source and not the
     * platform player.
     */
    private static class WrapOnVideoSizeChangedListener implements android.media.MediaPlayer.OnVideoSizeChangedListener {
        private MediaPlayer.OnVideoSizeChangedListener mListener;
        private MediaPlayer mWrapper;

        public WrapOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener, MediaPlayer player) {
            mListener = listener;
            mWrapper = player;
        }

        @Override
        public void onVideoSizeChanged(android.media.MediaPlayer player, int width, int height) {
            mListener.onVideoSizeChanged(mWrapper, width, height);
        }
    }


    /**
     * Forwards seek completion with the wrapper as the source player.
     */
    private static class WrapOnSeekCompleteListener implements android.media.MediaPlayer.OnSeekCompleteListener {
        private MediaPlayer.OnSeekCompleteListener mListener;
        private MediaPlayer mWrapper;

        public WrapOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener, MediaPlayer player) {
            mListener = listener;
            mWrapper = player;
        }

        @Override
        public void onSeekComplete(android.media.MediaPlayer player) {
            mListener.onSeekComplete(mWrapper);
        }
    }

    /**
     * Forwards the prepared event from prepareAsync, or from a synchronous prepare, with the
     * wrapper as the source.
     */
    static class WrapOnPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
        private MediaPlayer.OnPreparedListener mListener;
        private MediaPlayer mWrapper;

        public WrapOnPreparedListener(MediaPlayer.OnPreparedListener listener, MediaPlayer player) {
            mListener = listener;
            mWrapper = player;
        }

        @Override
        public void onPrepared(android.media.MediaPlayer player) {
            mListener.onPrepared(mWrapper);
        }
    }

    /**
     * Returns the caller's listener result to the platform, which treats true as meaning the info
     * event was handled.
     */
    static class WrapOnInfoListener implements android.media.MediaPlayer.OnInfoListener {
        private MediaPlayer.OnInfoListener mListener;
        private MediaPlayer mWrapper;

        public WrapOnInfoListener(MediaPlayer.OnInfoListener listener, MediaPlayer player) {
            mWrapper = player;
            mListener = listener;
        }

        @Override
        public boolean onInfo(android.media.MediaPlayer player, int what, int extra) {
            return mListener.onInfo(mWrapper, what, extra);
        }
    }

    /**
     * Passes what and extra through unchanged and returns the caller's result; if it returns
     * false, the platform goes on to call the completion listener.
     */
    static class WrapOnErrorListener implements android.media.MediaPlayer.OnErrorListener {
        private MediaPlayer.OnErrorListener mListener;
        private MediaPlayer mWrapper;

        public WrapOnErrorListener(MediaPlayer.OnErrorListener listener, MediaPlayer player) {
            mWrapper = player;
            mListener = listener;
        }

        @Override
        public boolean onError(android.media.MediaPlayer player, int what, int extra) {
            return mListener.onError(mWrapper, what, extra);
        }
    }

    /**
     * Forwards end of playback with the wrapper as the source player.
     */
    static class WrapOnCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
        private MediaPlayer.OnCompletionListener mListener;
        private MediaPlayer mWrapper;

        public WrapOnCompletionListener(MediaPlayer.OnCompletionListener listener, MediaPlayer player) {
            mWrapper = player;
            mListener = listener;
        }

        @Override
        public void onCompletion(android.media.MediaPlayer player) {
            mListener.onCompletion(mWrapper);
        }
    }

    /**
     * Forwards the buffered share of the stream as a percentage, 0 to 100, with the wrapper as the
     * source.
     */
    static class WrapOnBufferingUpdateListener implements android.media.MediaPlayer.OnBufferingUpdateListener {
        private MediaPlayer.OnBufferingUpdateListener mListener;
        private MediaPlayer mWrapper;

        public WrapOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener, MediaPlayer player) {
            mWrapper = player;
            mListener = listener;
        }

        @Override
        public void onBufferingUpdate(android.media.MediaPlayer player, int percent) {
            mListener.onBufferingUpdate(mWrapper, percent);
        }
    }

}
