/*
 * Plain data holder, marked for database storage, pairing a playback position and watch time with
 * a video id under the compositeId_rank string.
 */
package com.torravan.android.business.kidbase.entity.legacy;

import com.torravan.android.foundation.storage.database.DBData;

@DBData
public class PlayPosition {
    public String compositeId_rank;
    public long position;
    public long watchTime;
    public String videoId;

    public PlayPosition(String compositeId_rank, long position, long watchTime, String videoId) {
        this.compositeId_rank = compositeId_rank;
        this.position = position;
        this.watchTime = watchTime;
        this.videoId = videoId;
    }
}
