/*
 * Observer for playback start and fetched video-model events.
 */
package com.torravan.android.business.detail.playback;

import com.torravan.avplayerengine.model.VideoModel;

public interface PlaybackListener {
    void onStart();

    void onVideoInfo(VideoModel video);
}
