/*
 * Contract for a video player wrapper: setters for the data source, surface, resolution, cache
 * path, title, video id, volume, looping and mute; playback control through start, pause, seekTo
 * and release; state and buffering queries; and access to the underlying AVPlayerEngine.
 */
package com.torravan.android.common.commonVideo;

import android.content.Context;
import android.view.Surface;

import com.torravan.avplayerengine.AVPlayerEngine;
import com.torravan.avplayerengine.DataSource;
import com.torravan.avplayerengine.Resolution;

public interface VideoPlayer {
    int getBufferedPercent();

    int getPlayerType();

    AVPlayerEngine getEngine();

    int getDuration();

    void init(Context context, boolean enabled);

    boolean isCompleted();

    boolean isBuffering();

    boolean isPlaying();

    boolean isPrepared();

    void pause();

    void release();

    void seekTo(int position);

    void setCachePath(String path);

    void setDataSource(DataSource dataSource);

    void setLooping(boolean looping);

    void setMute(boolean mute);

    void setResolution(Resolution resolution);

    void setSurface(Surface surface);

    void setTitle(String title);

    void setVideoId(String videoId);

    void setVideoId(String videoId, boolean enabled);

    void setVolume(int volume);

    void start();
}
