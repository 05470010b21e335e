/*
 * Stores a playback position, a video id and a watch time under a string key, all set through the
 * constructor.
 */
package com.torravan.android.business.kidbase.entity;

import com.torravan.android.foundation.storage.database.DBData;

@DBData
public class PlayPosition {
    public String compositeId_rank;
    public long position;
    public String videoId;
    public long watchTime;

    /**
     * The argument order differs from the field order: position, then watch time, then video id.
     */
    public PlayPosition(String compositeId_rank_, long position, long watchTime_, String videoId) {
        this.compositeId_rank = compositeId_rank_;
        this.position = position;
        this.watchTime = watchTime_;
        this.videoId = videoId;
    }
}
