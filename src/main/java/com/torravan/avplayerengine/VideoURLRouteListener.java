package com.torravan.avplayerengine;

import com.torravan.avplayerengine.error.PlayerError;

/**
 * Told when a failure makes the engine fetch the play info again, with the API URL that failed.
 */
public interface VideoURLRouteListener {
    void onFailed(PlayerError error, String apiString);
}
