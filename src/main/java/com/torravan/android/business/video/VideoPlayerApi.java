/*
 * Declares what the video controller exposes on top of PlayerController: playback state queries,
 * seeking, surface handling, clarity selection and fallback, control visibility, fullscreen
 * changes, muting and release. It has no behaviour of its own, so how these calls affect one
 * another is left to the implementation.
 */
package com.torravan.android.business.video;

import android.util.SparseArray;
import android.view.Surface;
import android.widget.SeekBar;

import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.avplayerengine.model.VideoInfo;
import com.torravan.avplayerengine.model.VideoRef;

public interface VideoPlayerApi extends PlayerController {

    AlbumVideoInfo getVideoInfo();

    SparseArray<String> getResolutions();

    boolean isPlaying();

    boolean isLocalPlay();

    boolean isLoading2();

    boolean isCompleted2();

    void seekTo(int time, boolean fromSeekBar);

    void setSurface(Surface surface);

    @Override
    void setControlsVisible(boolean visible);

    void bindSeekBar(SeekBar seekBar);

    void onFullScreenChanged(boolean fullscreen);

    void releaseSurface(Surface surface);

    void setResolution(String clarity);

    void hideControls();

    /**
     * Despite the name, this marks the start of a seek-bar drag.
     */
    void getLayoutVoid();

    boolean isEngineSwitchable();

    void togglePlayPause();

    void pause();

    void fallbackClarity();

    void replay();

    void retryPlayback();

    void release();

    boolean isMuted();

    @Override
    String getCurrentUrl();

    /**
     * Despite the name, this returns the engine's VideoInfo model, not a layout.
     */
    VideoInfo getLayout();

    /**
     * Despite the name, this returns the play info of the current video.
     */
    VideoRef getPlayerController();
}
