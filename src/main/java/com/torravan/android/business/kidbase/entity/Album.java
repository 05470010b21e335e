/*
 * Holds one album's metadata, parsed from a protobuf album message, together with an optional
 * current Episode that most getters forward to. Without an episode those getters return 0, an
 * empty string or null, and isValid reports false. The interactionControll bit flags decide
 * whether download, play and DLNA casting are allowed.
 */
package com.torravan.android.business.kidbase.entity;

import android.text.TextUtils;

import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;
import com.torravan.android.foundation.storage.database.DBData;

@DBData
public final class Album implements PlayableItem, Cloneable {
    public long albumGid;
    public int totalEpisodes;
    public String title;
    public ImageUrlInfo[] coverList;
    public Episode episode;
    /**
     * @seealso {@link Episode#logPb}
     */
    public String logPb;
    public String shareUrl;
    /**
     * Bit flags copied from the protobuf message; a set bit turns off the matching feature in
     * canDownload, canPlay and canDLNA.
     */
    public long interactionControll;

    /**
     * A null message leaves every field unchanged. coverList is replaced only when the message
     * carries a cover list, so re-parsing into an existing album otherwise keeps the old covers.
     * episode is never touched here.
     */
    public void parseFromPb(LvideoCommon.Album pb) {
        if (pb != null) {
            this.albumGid = pb.albumId;
            this.title = pb.title;
            this.totalEpisodes = pb.latestSeq;
            if (pb.coverList != null) {
                this.coverList = new ImageUrlInfo[pb.coverList.length];
                ImageUrlInfo iCell;
                for (int i = 0; i < this.coverList.length; i++) {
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

    @Override
    public Object clone(){
        Object obj = null;
        try{
            obj = super.clone();
        }catch(CloneNotSupportedException e) {
            System.out.println(e.toString());
        }

        return obj;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Album) {
            Album ab = (Album) obj;
            return albumGid == ab.albumGid
                    && TextUtils.equals(title, ab.title)
                    && totalEpisodes == ab.totalEpisodes
                    && TextUtils.equals(shareUrl, ab.shareUrl)
                    && TextUtils.equals(logPb, ab.logPb)
                    && ((episode == null && ab.episode == null) || (episode != null && episode.equals(ab.episode)));
        } else {
            return false;
        }
    }

    @Override
    public long getId() {
        return albumGid;
    }

    @Override
    public boolean isValid() {
        return episode != null;
    }

    @Override
    public long getRank() {
        return (episode != null) ? episode.rank : 0;
    }

    @Override
    public int getVideoType() {
        return (episode != null) ? episode.getVideoType() : 0;
    }

    public boolean isKidAlbum() {
        // With an episode, the episode's id pair decides. Without one, more than one episode
        // counts as an album: totalEpisodes 3 gives true, while 1 or 0 gives false.
        if(episode != null){
            return episode.isLongVideo();
        }

        if(totalEpisodes <= 1){
            return false;
        }

        return true;
    }

    public boolean isLongVideo() {
        return (episode != null) ? episode.isLongVideo() : false;
    }

    public long getAlbumId() {
        return albumGid;
    }

    public long getEpisodeId() {
        return (episode != null) ? episode.episodeGid : 0;
    }

    public String getVideoId() {
        if(episode != null && episode.episodeVideoInfo != null){
            return episode.episodeVideoInfo.vid;
        }
        return "";
    }

    public String getAlbumTitle() {
        // Only a null title falls back to the episode title; an empty title is returned as is.
        return title == null ? getEpisodeTitle() : title;
    }

    public String getEpisodeTitle() {
        return (episode != null) ? episode.title : "";
    }

    public ImageUrlInfo[] getCoverList() {
        // The album's own covers win when non-empty, then the episode's non-empty covers.
        // Otherwise the result is null, never an empty array.
        if (coverList != null && coverList.length != 0) {
            return coverList;
        }

        if (episode != null && episode.coverList != null && episode.coverList.length != 0) {
            return episode.coverList;
        }

        return null;
    }

    public int getEpisodeCount() {
        return totalEpisodes;
    }

    public long getWatchTime() {
        return (episode != null) ? episode.mWatchTime : 0;
    }

    public void updateWatchTime(long time) {
        if(episode != null){
            episode.mWatchTime = time;
        }
    }

    public long getFavTime() {
        return (episode != null) ? episode.mFavTime : 0;
    }

    public void updateFavTime(long time) {
        if(episode != null){
            episode.mFavTime = time;
        }
    }

    public String getLogPb() {
        return logPb;
    }

    public Episode getEpisode() {
        return episode;
    }

    public boolean canDownload(){
        // The mask is bit 7, the same bit Episode tests with 1 << 7. The AND yields either 0 or
        // the positive mask, so the result is true only while the bit is clear. canPlay uses bit 5
        // and canDLNA bit 6 in the same way.
        return (interactionControll & 0x0080) <= 0;
    }

    public boolean canPlay(){
        return (interactionControll & 0x0020) <= 0;
    }

    public boolean canDLNA(){
        return (interactionControll & 0x0040) <= 0;
    }
}
