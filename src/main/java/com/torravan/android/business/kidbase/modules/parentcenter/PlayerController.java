/*
 * Declares a player-control contract: setters and getters for brightness, volume, mute, quality,
 * auto-play and looping, transport calls from prepare through start, pause, seekTo and stop to
 * reset and release, and queries for position, duration and state.
 */
package com.torravan.android.business.kidbase.modules.parentcenter;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;

import com.torravan.android.common.businesslib.common.activity.BaseActivity;

public interface PlayerController {

    void setBrightness(int brightness);

    void setVolume(int volume);

    void setMuted(boolean muted);

    void setQuality(int quality);

    void prepare(Context context);

    boolean isPlaying();

    void setAutoPlay(boolean autoPlay);

    boolean isFullscreen();

    void start();

    boolean isLooping();

    void pause();

    boolean isAutoPlay();

    void seekTo(int progress);

    void setLooping(boolean looping);

    void stop();

    void reset();

    /**
     * Progress is exposed as MutableLiveData, so holders can both observe it and post new values.
     */
    MutableLiveData<Integer> getProgressData();

    void release();

    int getCurrentPosition();

    void mute();

    int getVolume();

    void unmute();

    int getDuration();

    void resume();

    String getTitle();

    void retry();

    boolean isMuted();

    boolean isPrepared();

    int getQuality();

    Intent createSettingsIntent(Context context);

    void openSettings(Context context);

    void startUsageTimer(BaseActivity activity);

    void startPlayTimer(BaseActivity activity);
}
