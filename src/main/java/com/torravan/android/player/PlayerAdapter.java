package com.torravan.android.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One player implementation behind MediaPlayerWrapper. Subclasses implement the playback calls;
 * this base keeps the numeric and string options, the mute flag and the cache file, which a player
 * without its own option table (such as the platform player) simply remembers.
 */
public abstract class PlayerAdapter {
    private final Map<Integer, Object> mOptions = new HashMap<>();
    private boolean mIsMute;
    protected String mDataSource;
    protected String mCacheFile;
    protected MediaPlayer.OnLogListener mOnLogListener;

    /**
     * 0 is the platform player, 1 the own player, 2 the IP player, 3 and 4 the lite players.
     */
    public abstract int getType();

    public abstract void prevClose();

    public abstract void release();

    public abstract void releaseAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract void stop();

    public abstract void prepare();

    public abstract void prepareAsync();

    public abstract int getCurrentPosition();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract int getDuration();

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setSurface(Surface surface);

    public abstract void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    public abstract void setDataSource(String path) throws IOException;

    public abstract void setDataSource(Context context, Uri uri) throws IOException;

    public abstract boolean isPlaying();

    public abstract boolean isLooping();

    public abstract void setLooping(boolean looping);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void seekTo(int msec);

    public abstract void setScreenOnWhilePlaying(boolean screenOn);

    public abstract void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);

    public abstract void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    public abstract void setOnErrorListener(MediaPlayer.OnErrorListener listener);

    public abstract void setOnInfoListener(MediaPlayer.OnInfoListener listener);

    public abstract void setOnExternInfoListener(MediaPlayer.OnExternInfoListener listener);

    public abstract void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    public abstract void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);

    public abstract void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener);

    public abstract void setWakeMode(Context context, int mode);

    public abstract void takeScreenshot(MediaPlayer.OnScreenshotListener listener);

    public abstract void switchStream(int streamId, int mediaType);

    public abstract void setPlaybackParams(AVPlaybackParams params);

    public abstract int getSelectedTrack(int trackType);

    public abstract void deselectTrack(int trackIndex);

    public abstract MediaPlayer.TrackInfo[] getTrackInfo();

    public String getDataSource() {
        return mDataSource;
    }

    /**
     * Option 210 holds the video type (0 plain, 1 panorama), as the own player reports it.
     */
    public int getVideoType() {
        return getIntOption(210, 0);
    }

    public void setPanoVideoControlModel(int model) {
        setIntOption(211, model);
    }

    /**
     * Touch and camera control exist only for panorama rendering, which this player lacks.
     */
    public void mouseEvent(int action, int x, int y) {
        throw new UnsupportedOperationException("panorama control is not supported by player type " + getType());
    }

    public void rotateCamera(float x, float y) {
        throw new UnsupportedOperationException("panorama control is not supported by player type " + getType());
    }

    public void setOnLogListener(MediaPlayer.OnLogListener listener) {
        mOnLogListener = listener;
    }

    public void setIntOption(int key, int value) {
        mOptions.put(key, value);
    }

    public int getIntOption(int key, int defaultValue) {
        Object value = mOptions.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /**
     * Returns 0 once the value is stored.
     */
    public int setFloatOption(int key, float value) {
        mOptions.put(key, value);
        return 0;
    }

    public float getFloatOption(int key, float defaultValue) {
        Object value = mOptions.get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    /**
     * Returns the value stored before, or -1 when there was none.
     */
    public long setLongOption(int key, long value) {
        Object old = mOptions.put(key, value);
        return old instanceof Long ? (Long) old : -1;
    }

    public long getLongOption(int key, long defaultValue) {
        Object value = mOptions.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public void setStringOption(int key, String value) {
        mOptions.put(key, value);
    }

    public String getStringOption(int key) {
        Object value = mOptions.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void setIsMute(boolean mute) {
        mIsMute = mute;
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void setCacheFile(String path, int mode) {
        mCacheFile = path;
        setIntOption(14, mode);
    }
}
