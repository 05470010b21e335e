/*
 * Holds an album record copied from an LvideoCommon.Album message by parseFromPb, plus an optional
 * Episode that many getters read through. When no Episode is set, those getters return zero, an
 * empty string or false. Most methods first hand the call to the static IFixer in __fixer_ly06__.
 * A non-null FixerResult replaces the method's own result, or for void methods skips the body.
 * Nothing in this class assigns episode, so callers must set the public field before the
 * episode-based getters return anything but defaults.
 */
package com.torravan.android.business.kidbase.entity.legacy;

import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;
import com.torravan.android.foundation.storage.database.DBData;

@DBData
public final class Album implements Cloneable {
    /**
     * Shared by all instances; while it is null, every method runs its own body, and volatile
     * makes a newly set value visible to calls on any thread.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Fallback values returned by getters when episode is null; they are instance fields, so clone
     * copies them along with the data.
     */
    int INT_DEFAULT = 0;
    long LONG_DEFAULT = 0L;
    String STRING_DEFAULT = "";
    public long albumGid;
    public String title;
    public String introduction;
    public String subTitle;
    public int totalEpisodes;
    public ImageUrlInfo[] coverList;
    public Episode episode;
    public String shareUrl;
    public String logPb;
    /**
     * Bit flags copied from the message's interactionControl and read only by canDownload, canPlay
     * and canDLNA.
     */
    public long interactionControll;

    public void parseFromPb(LvideoCommon.Album pbAlbum) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("parseFromPb",
                "(Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Album;)V", this,
                new Object[]{pbAlbum}) != null) {
            return;
        }
        // A null message leaves every field as it was, so a reused instance keeps its older data.
        if (pbAlbum == null) {
            return;
        }

        this.albumGid = pbAlbum.albumId;
        this.title = pbAlbum.title;
        // The episode count is taken from latestSeq; getEpisodeCount and isKidAlbum read it from
        // here.
        this.totalEpisodes = pbAlbum.latestSeq;

        // With no cover list in the message, any earlier coverList is kept; an empty message array
        // yields an empty array, which getCoverList treats as absent.
        if (pbAlbum.coverList != null) {
            this.coverList = new ImageUrlInfo[pbAlbum.coverList.length];

            for (int i = 0; i < this.coverList.length; i++) {
                // Each protobuf cover is converted into its own new ImageUrlInfo, so the array
                // never holds null slots after the loop.
                ImageUrlInfo urlInfo = new ImageUrlInfo();
                urlInfo.parseFromPb(pbAlbum.coverList[i]);
                this.coverList[i] = urlInfo;
            }
        }
        shareUrl = pbAlbum.shareUrl;
        logPb = pbAlbum.logPb;
        interactionControll = pbAlbum.interactionControl;
        introduction = pbAlbum.intro;
        subTitle = pbAlbum.subTitle;
    }

    @Override
    public Object clone() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("clone", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (Object) result.value;
            }
        }
        // super.clone makes a shallow copy, so the copy shares the same coverList array and
        // Episode, and updateWatchTime on one is seen through the other. Because the class is
        // Cloneable, the catch is not reached and a copy is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }

    @Override
    public boolean equals(Object obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{obj});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Only albumGid, title, totalEpisodes, shareUrl, logPb and episode are compared. Two
        // albums that differ only in introduction, subTitle, coverList or interactionControll
        // count as equal. Episodes match when both are null or Episode.equals says so.
        if (obj instanceof Album) {
            Album album = (Album) obj;
            return albumGid == album.albumGid &&
                    TextUtils.equals(this.title, album.title) &&
                    this.totalEpisodes == album.totalEpisodes &&
                    TextUtils.equals(this.shareUrl, album.shareUrl) &&
                    TextUtils.equals(this.logPb, album.logPb) &&
                    (this.episode == null && album.episode == null ||
                            (this.episode != null && this.episode.equals(album.episode)));
        }
        return false;
    }

    public long getId() {
        return albumGid;
    }

    public boolean isValid() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isValid", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Validity depends only on an Episode being attached, not on albumGid or title.
        return this.episode != null;
    }

    public long getRank() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getRank", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        return episode != null ? episode.rank : LONG_DEFAULT;
    }

    public int getVideoType() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getVideoType", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return episode != null ? episode.getVideoType() : INT_DEFAULT;
    }

    public boolean isKidAlbum() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isKidAlbum", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // With an episode the answer defers to the episode's isLongVideo. Without one, only more
        // than one episode counts: totalEpisodes 3 gives true, while 1 or 0 gives false.
        if (episode != null) {
            return episode.isLongVideo();
        } else {
            if (this.totalEpisodes > 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isLongVideo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isLongVideo", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Unlike isKidAlbum, this has no totalEpisodes fallback and is false whenever episode is
        // null.
        return episode != null ? episode.isLongVideo() : false;
    }

    public long getAlbumId() {
        return this.albumGid;
    }

    public long getEpisodeId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getEpisodeId", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        return episode != null ? episode.episodeGid : 0;
    }

    public String getVideoId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getVideoId", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // Both the episode and its video info must be present. A missing link at either level
        // yields the empty default rather than null.
        if (episode != null && episode.episodeVideoInfo != null) {
            return episode.episodeVideoInfo.vid;
        } else {
            return STRING_DEFAULT;
        }
    }

    public String getAlbumTitle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getAlbumTitle", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // The album title wins unless it is null or empty. For title "" with an episode titled
        // "Part 1", the result is "Part 1"; with no episode it is the empty default.
        return TextUtils.isEmpty(title) ? (episode != null ? episode.title : STRING_DEFAULT) : title;
    }

    public String getEpisodeTitle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getEpisodeTitle", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        return episode != null ? episode.title : STRING_DEFAULT;
    }

    public ImageUrlInfo[] getCoverList() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getCoverList", "()[Lcom/torravan/android/business/kidbase/entity/d;",
                    this, new Object[0]);
            if (result != null) {
                return (ImageUrlInfo[]) result.value;
            }
        }
        // Album covers come first, then the episode's covers. Null is returned when neither has
        // any, so callers must check for null rather than an empty array.
        if (coverList != null && coverList.length != 0) {
            return coverList;
        } else if (episode != null && episode.coverList.length != 0) {
            return episode.coverList;
        } else {
            return null;
        }
    }

    public int getEpisodeCount() {
        return totalEpisodes;
    }

    public long getWatchTime() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getWatchTime", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        return episode != null ? episode.mWatchTime : LONG_DEFAULT;
    }

    public void updateWatchTime(long time) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("updateWatchTime", "(J)V", this, new Object[]{time}) != null) {
            return;
        }
        // Without an episode the time is silently dropped, and getWatchTime keeps returning 0.
        if (episode != null) {
            episode.mWatchTime = time;
        }
    }

    public long getFavTime() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getFavTime", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        return episode != null ? episode.mFavTime : LONG_DEFAULT;
    }

    public void updateFavTime(long time) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("updateFavTime", "(J)V", this, new Object[]{time}) != null) {
            return;
        }
        // Same as updateWatchTime: the favourite time is stored on the Episode and is lost when
        // none is attached.
        if (episode != null) {
            episode.mFavTime = time;
        }
    }

    public String getLogPb() {
        return logPb;
    }

    public Episode getEpisode() {
        return episode;
    }

    // a set bit in interactionControll forbids the action
    public boolean canDownload() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("canDownload", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Masking with 0B10 tests bit 1 and gives 0 or 2, never negative, so the result is true
        // exactly when that bit is clear. For interactionControll 34 (0b100010) download and play
        // are refused, but DLNA is allowed.
        return ((this.interactionControll & 0B10) <= 0);
    }

    public boolean canPlay() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("canPlay", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // 0B100000 is bit 5, value 32; it is set in the example value 34, so canPlay is false
        // there.
        return ((this.interactionControll & 0B100000) <= 0);
    }

    public boolean canDLNA() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("canDLNA", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // 0B1000000 is bit 6, value 64; any value below 64, such as 34, leaves it clear.
        return ((this.interactionControll & 0B1000000) <= 0);
    }
}
