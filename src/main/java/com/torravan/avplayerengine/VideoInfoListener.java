package com.torravan.avplayerengine;

import com.torravan.avplayerengine.model.VideoModel;

/**
 * Hears the fetched play info. Returning true takes over: the engine then does not go on to
 * resolve and play it by itself.
 */
public interface VideoInfoListener {
    boolean onFetchedVideoInfo(VideoModel videoModel);
}
