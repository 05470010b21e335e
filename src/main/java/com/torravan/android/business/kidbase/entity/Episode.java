/*
 * Holds one episode's ids, rank, title, covers, video info and interaction flags, parsed from a
 * protobuf episode message, plus locally tracked watch and favourite times. The video type comes
 * from how the album and episode ids relate. The interaction bits decide whether download, play
 * and DLNA are allowed.
 */
package com.torravan.android.business.kidbase.entity;

import android.text.TextUtils;

import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;
import com.torravan.android.foundation.storage.database.DBData;

@DBData
public final class Episode {
    public static final int SHORT_VIDEO = 1;
    public static final int LONG_VIDEO = 0;

    public long episodeGid; //单集Id
    public long albumGid; //合集Id
    public long rank; //排序ID
    public String title; //视频标题
    public ImageUrlInfo[] coverList; //视频封面
    public EpisodeVideoInfo episodeVideoInfo; //视频信息
    public String shareUrl;
    public transient String logPb;
    public long interactionControll;

    /**
     * Not filled by parseFromPb; these are set through Album.updateWatchTime and updateFavTime.
     */
    public long mWatchTime;
    public long mFavTime;

    public String getVideoId(){
        // Returns null without video info, unlike Album.getVideoId, which returns an empty string.
        return episodeVideoInfo != null ? episodeVideoInfo.vid : null;
    }

    public int getWidth(){
        return episodeVideoInfo != null ? (int)episodeVideoInfo.width : 0;
    }

    public int getHeight(){
        return episodeVideoInfo != null ? (int)episodeVideoInfo.height : 0;
    }

    public long getDuration(){
        return episodeVideoInfo != null ? episodeVideoInfo.duration : 0;
    }

    public String getAuthToken(){
        return episodeVideoInfo != null ? episodeVideoInfo.authToken : "";
    }

    public String getBussinessToken(){
        return episodeVideoInfo != null ? episodeVideoInfo.bussinessToken : "";
    }

    public void parseFromPb(LvideoCommon.Episode pb) {
        // A null message changes nothing. Video info and covers are replaced only when present in
        // the message, so existing ones survive a re-parse without them.
        if (pb != null) {
            this.episodeGid = pb.episodeId;
            this.albumGid = pb.albumId;
            this.title = pb.title;
            this.rank = pb.rank;
            if (pb.videoInfo != null) {
                EpisodeVideoInfo eInfo = new EpisodeVideoInfo();
                eInfo.parseFromPb(pb.videoInfo);
                this.episodeVideoInfo = eInfo;
            }
            if (pb.coverList != null) {
                this.coverList = new ImageUrlInfo[pb.coverList.length];
                ImageUrlInfo iCell;
                for (int i = 0; i < pb.coverList.length; i++) {
                    iCell = new ImageUrlInfo();
                    iCell.parseFromPb(pb.coverList[i]);
                    this.coverList[i] = iCell;
                }
            }

            this.shareUrl = pb.shareUrl;
            this.logPb = pb.logPb;
            this.interactionControll = pb.interactionControl;
        }
    }

    public int getVideoType(){
        // Long when the ids differ and either the episode id is not positive or the album id is
        // positive. For example: album 7 with episode 42 gives long; 7 with 7 gives short; album 0
        // with episode 42 gives short; album -1 with episode 0 gives long.
        return this.albumGid != this.episodeGid && (this.episodeGid <= 0 || this.albumGid > 0) ? LONG_VIDEO : SHORT_VIDEO;
    }

    public boolean isLongVideo(){
        return getVideoType() == LONG_VIDEO;
    }

    /**
     * Applies the same rule as the instance method, for callers holding only the two ids.
     */
    public static int getVideoType(long albumId, long episodeId){
        return albumId != episodeId && (episodeId <= 0 || albumId > 0) ? LONG_VIDEO : SHORT_VIDEO;
    }

    public boolean canDownload(){
        // A set bit 7 turns off download. The AND is either 0 or a positive value, so <= 0 means
        // the bit is clear. Bits 5 and 6 work the same way for play and DLNA.
        return (interactionControll & (1L << 7L)) <= 0;
    }

    public boolean canPlay(){
        return (interactionControll & (1L << 5L)) <= 0;
    }

    public boolean canDLNA(){
        return (interactionControll & (1L << 6L)) <= 0;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Episode){
            Episode ab = (Episode) obj;
            return episodeGid == ab.episodeGid
                    && albumGid == ab.albumGid
                    && TextUtils.equals(title, ab.title)
                    && rank == ab.rank
                    && TextUtils.equals(shareUrl, ab.shareUrl);
        }else{
            return false;
        }
    }
}
