package com.torravan.avplayerengine;

/**
 * Called once when a seek ends; success is false when the player could not seek.
 */
public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
