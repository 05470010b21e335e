package com.torravan.avplayerengine.log;

/**
 * Told when finished playback events are waiting in VideoEventManager to be taken and uploaded.
 */
public interface VideoEventListener {
    void onEventsReady();
}
