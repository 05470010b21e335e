/*
 * Callback interface through which a player reports buffering, preparation, playback progress,
 * seek completion, errors, resume, release and end of playback.
 */
package com.torravan.android.common.commonVideo;

import com.torravan.avplayerengine.model.VideoModel;

public interface PlayerListener {
    boolean onEvent(VideoModel videoModel);

    void onBufferUpdate(int percent);

    void onCompletion();

    void onError(int code);

    void onBufferEnd();

    void onPrepared();

    void onProgress(long current, long duration);

    void onRelease();

    void onResume();

    boolean onSeekComplete(int position);

    void onBufferStart();
}
