/*
 * Callback contracts for a two-step fetch: TokenCallback reports the auth and business tokens or a
 * failure, and InfoCallback receives the video model, status errors, retries and log text.
 */
package com.torravan.android.business.detail.playback;

import com.torravan.avplayerengine.error.PlayerError;
import com.torravan.avplayerengine.model.VideoModel;

public interface PlaybackCallbacks {
    interface TokenCallback {
        void onTokenFetched(String authToken, String businessToken);
        void onTokenFailed(Exception stacktrace);
    }

    interface InfoCallback {
        void onVideoInfoFetched(VideoModel video, PlayerError error);
        void onStatusException(int status);
        void onRetry(PlayerError error);
        void onLog(String log);
    }
}
