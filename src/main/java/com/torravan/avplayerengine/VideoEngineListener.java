package com.torravan.avplayerengine;

import com.torravan.avplayerengine.error.PlayerError;

/**
 * Engine events, delivered on the thread that drives the player (the main thread).
 */
public interface VideoEngineListener {
    void onPrepare(AVPlayerEngine engine);

    void onPrepared(AVPlayerEngine engine);

    void onRenderStart(AVPlayerEngine engine);

    void onPlaybackStateChanged(AVPlayerEngine engine, int playbackState);

    void onLoadStateChanged(AVPlayerEngine engine, int loadState);

    void onBufferingUpdate(AVPlayerEngine engine, int percent);

    void onVideoSizeChanged(AVPlayerEngine engine, int width, int height);

    void onStreamChanged(AVPlayerEngine engine, int streamIndex);

    void onCompletion(AVPlayerEngine engine);

    void onError(PlayerError error);

    void onVideoStatusException(int status);
}
