/*
 * Declares what a player offers its callers. Callers attach a control handler, a completion
 * listener and PlayerListeners, pass a PlaybackInfo to startPlayback, and then query or drive
 * state such as pause, fullscreen, buffering, position and duration. Fullscreen, controls,
 * buffering and paused each have a getter and a setter, so callers can both read and force them.
 */
package com.torravan.android.business.kidbase.modules.player;

import android.content.Context;

public interface PlayerController {
    interface ControlHandler {
        boolean canHandle();
        void handle();
    }

    interface CompletionListener {
        void onFinish();
    }

    void setControlHandler(ControlHandler controlHandler);

    void setCompletionListener(CompletionListener completionListener);

    void setPlayerListener(PlayerListener playerListener);

    void startPlayback(PlaybackInfo playbackInfo);

    void loadVideo(String episodeName);

    void showNotice(String notice, boolean countdown, String tip);

    void setAutoPlay(boolean autoPlay);

    void setErrorVisible(boolean visible, String errorMessage);

    boolean isPrepared();

    boolean canStart(PlaybackSession session);

    /**
     * Takes the listener to drop, the counterpart of setPlayerListener.
     */
    void removePlayerListener(PlayerListener listener);

    void setFullscreen(boolean isFullscreen);

    boolean isFullscreen();

    boolean isControlsVisible();

    void setControlsVisible(boolean isVisible);

    boolean isBuffering();

    void setBuffering(boolean isBuffering);

    boolean isPaused();

    void setPaused(boolean paused);

    boolean isCompleted();

    void stop();

    void resume();

    String getCurrentUrl();

    long getPosition();

    void play();

    void releasePlayer();

    boolean isLoading();

    void retry();

    long getDuration();

    boolean isSeeking();

    Context getContext();

    void reportPlayEvent(long eventType, String eventDesc, long duration);
}
