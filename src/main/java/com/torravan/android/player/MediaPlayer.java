package com.torravan.android.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

/**
 * The player interface the engine drives. MediaPlayerWrapper implements it and forwards every call
 * to a PlayerAdapter; listeners always receive the wrapper, never the adapter behind it.
 */
public interface MediaPlayer {

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    interface OnExternInfoListener {
        void onExternInfo(MediaPlayer mp, int what, String info);
    }

    interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    interface OnScreenshotListener {
        void onTakeScreenShotCompletion(android.graphics.Bitmap bitmap);
    }

    interface OnLogListener {
        void onLogInfo(MediaPlayer mp, String info);
    }

    /**
     * One track of the source, copied from the platform's track info.
     */
    class TrackInfo {
        private final int mTrackType;
        private final String mLanguage;

        public TrackInfo(android.media.MediaPlayer.TrackInfo info) {
            this.mTrackType = info.getTrackType();
            this.mLanguage = info.getLanguage();
        }

        public int getTrackType() {
            return mTrackType;
        }

        public String getLanguage() {
            return mLanguage;
        }
    }

    boolean isOSPlayer();

    int getPlayerType();

    void prevClose();

    void release();

    void releaseAsync();

    void start();

    void pause();

    void reset();

    void stop();

    void prepare();

    void prepareAsync();

    int getCurrentPosition();

    int getVideoHeight();

    int getVideoWidth();

    int getDuration();

    int getVideoType();

    void setPanoVideoControlModel(int model);

    void setDisplay(SurfaceHolder surfaceHolder);

    void setSurface(Surface surface);

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setDataSource(String path) throws IOException;

    void setDataSource(Context context, Uri uri) throws IOException;

    String getDataSource();

    boolean isPlaying();

    boolean isLooping();

    void setLooping(boolean looping);

    void setVolume(float leftVolume, float rightVolume);

    void mouseEvent(int action, int x, int y);

    void seekTo(int msec);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setOnLogListener(OnLogListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnExternInfoListener(OnExternInfoListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setIntOption(int key, int value);

    int setFloatOption(int key, float value);

    float getFloatOption(int key, float defaultValue);

    void setWakeMode(Context context, int mode);

    void setIsMute(boolean mute);

    boolean isMute();

    void setCacheFile(String path, int mode);

    void setStringOption(int key, String value);

    int getIntOption(int key, int defaultValue);

    String getStringOption(int key);

    long getLongOption(int key, long defaultValue);

    long setLongOption(int key, long value);

    void rotateCamera(float x, float y);

    void takeScreenshot(OnScreenshotListener listener);

    void switchStream(int streamId, int mediaType);

    void setPlaybackParams(AVPlaybackParams params);

    int getSelectedTrack(int trackType);

    void deselectTrack(int trackIndex);

    TrackInfo[] getTrackInfo();
}
