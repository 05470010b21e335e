package com.torravan.android.player;

/**
 * Playback speed, pitch and the audio fallback mode, as android.media.PlaybackParams holds them.
 */
public class AVPlaybackParams {
    private float mSpeed = 1.0f;
    private float mPitch = 1.0f;
    private int mAudioFallbackMode = 0;

    public AVPlaybackParams setSpeed(float speed) {
        this.mSpeed = speed;
        return this;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public AVPlaybackParams setPitch(float pitch) {
        this.mPitch = pitch;
        return this;
    }

    public float getPitch() {
        return mPitch;
    }

    public AVPlaybackParams setAudioFallbackMode(int mode) {
        this.mAudioFallbackMode = mode;
        return this;
    }

    public int getAudioFallbackMode() {
        return mAudioFallbackMode;
    }
}
