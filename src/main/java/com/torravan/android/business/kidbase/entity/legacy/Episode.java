/*
 * Holds one episode's ids, title, rank, share address, covers and video details, filled from a
 * protobuf episode by parseFromPb. The video getters read the nested EpisodeVideoInfo and fall
 * back to 0, null or an empty string when it is absent. The id pair decides whether the episode is
 * a long or short video, and bits of interactionControll decide whether download, share, play and
 * DLNA are allowed. equals and hashCode use the same five fields, and most methods first let the
 * static fixer supply their result.
 */
package com.torravan.android.business.kidbase.entity.legacy;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.EpisodeVideoInfo;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;
import com.torravan.android.foundation.storage.database.DBData;

@DBData
public final class Episode {
    /**
     * These are the values returned by both forms of getVideoType.
     */
    public static final int LONG_VIDEO = 0;
    public static final int SHORT_VIDEO = 1;
    // Hot-fix hook; when set, it may replace the result of the methods below.
    private static volatile IFixer __fixer_ly06__;
    public long albumGid;
    public ImageUrlInfo[] coverList;
    public EpisodeVideoInfo episodeVideoInfo;
    public long episodeGid;
    /**
     * Bit flags copied from the message; a set bit 2, 16, 32 or 64 blocks the matching capability
     * below.
     */
    public long interactionControll;
    public transient String logPb;
    public String shareUrl;
    /**
     * parseFromPb does not set mFavTime or mWatchTime, so they stay 0 until they are assigned
     * directly.
     */
    public long mFavTime;
    public String title;
    public long mWatchTime;
    public long rank;

    /**
     * Returns null when there is no video info, whereas the two token getters fall back to an
     * empty string.
     */
    public String getVideoId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getVideoId", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        return this.episodeVideoInfo != null ? this.episodeVideoInfo.vid : null;
    }

    public int getWidth() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getWidth", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        int width = 0;
        if (this.episodeVideoInfo != null) {
            // The cast narrows the stored width to int; getHeight does the same for the height.
            width = (int) this.episodeVideoInfo.width;
        }

        return width;
    }

    public int getHeight() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getHeight", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        int height = 0;
        if (this.episodeVideoInfo != null) {
            height = (int) this.episodeVideoInfo.height;
        }

        return height;
    }

    public long getDuration() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getDuration", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        long duration = 0L;
        if (this.episodeVideoInfo != null) {
            duration = this.episodeVideoInfo.duration;
        }

        return duration;
    }

    public String getAuthToken() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getAuthToken", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        return this.episodeVideoInfo != null ? this.episodeVideoInfo.authToken : "";
    }

    public String getBussinessToken() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getBussinessToken", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        return this.episodeVideoInfo != null ? this.episodeVideoInfo.bussinessToken : "";
    }

    /**
     * A null message leaves the object untouched. Otherwise the ids, title, rank, share URL, logPb
     * and flags are overwritten, but video info and covers are replaced only when the message
     * carries them, so earlier values survive if they are missing.
     */
    public void parseFromPb(LvideoCommon.Episode pbEpisode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("parseFromPb", "(Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Episode;)V", this, new Object[]{pbEpisode}) != null) {
            return;
        }
        if (pbEpisode != null) {
            this.episodeGid = pbEpisode.episodeId;
            this.albumGid = pbEpisode.albumId;
            this.title = pbEpisode.title;
            this.rank = pbEpisode.rank;
            if (pbEpisode.videoInfo != null) {
                EpisodeVideoInfo videoInfo = new EpisodeVideoInfo();
                videoInfo.parseFromPb(pbEpisode.videoInfo);
                this.episodeVideoInfo = videoInfo;
            }

            if (pbEpisode.coverList != null) {
                // The array is sized to the message's list, and each entry is parsed into its own
                // ImageUrlInfo.
                this.coverList = new ImageUrlInfo[pbEpisode.coverList.length];

                for (int i = 0; i < pbEpisode.coverList.length; ++i) {
                    ImageUrlInfo cover = new ImageUrlInfo();
                    cover.parseFromPb(pbEpisode.coverList[i]);
                    this.coverList[i] = cover;
                }
            }

            this.shareUrl = pbEpisode.shareUrl;
            this.logPb = pbEpisode.logPb;
            this.interactionControll = pbEpisode.interactionControl;
        }
    }

    public int getVideoType() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getVideoType", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Long when the ids differ and either episodeGid is not positive or albumGid is positive.
        // For example, album 5 and episode 9 is long, album 9 and episode 9 is short, album 0 and
        // episode 9 is short, and album -1 and episode 0 is long.
        return this.albumGid != this.episodeGid && (this.episodeGid <= 0L || this.albumGid > 0L) ? LONG_VIDEO : SHORT_VIDEO;
    }

    public boolean isLongVideo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isLongVideo", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return this.getVideoType() == LONG_VIDEO;
    }

    public boolean canDownload() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("canDownload", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Masking with a positive constant never yields a negative number, so this means bit 2 is
        // clear. For example, flags of 18 (16 + 2) block both download and share.
        return (this.interactionControll & 2L) <= 0L;
    }

    public boolean canShare() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("canShare", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return (this.interactionControll & 16L) <= 0L;
    }

    public boolean canPlay() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("canPlay", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return (this.interactionControll & 32L) <= 0L;
    }

    public boolean canDLNA() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("canDLNA", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return (this.interactionControll & 64L) <= 0L;
    }

    /**
     * Titles and share URLs are compared null-safely, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{obj});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (obj instanceof Episode) {
            Episode episode = (Episode) obj;
            boolean equal = true;
            equal &= this.episodeGid == episode.episodeGid;
            equal &= this.albumGid == episode.albumGid;
            equal &= this.title == null ? episode.title == null : this.title.equals(episode.title);
            equal &= this.rank == episode.rank;
            equal &= this.shareUrl == null ? episode.shareUrl == null : this.shareUrl.equals(episode.shareUrl);
            return equal;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each long is folded as (v ^ v >>> 32) and the parts are combined with multiplier 31. The
        // fields are the ones equals compares, so equal episodes get equal hashes.
        int h = (int) (this.episodeGid ^ (this.episodeGid >>> 32));
        h = 31 * h + (int) (this.albumGid ^ (this.albumGid >>> 32));
        h = 31 * h + (this.title != null ? this.title.hashCode() : 0);
        h = 31 * h + (int) (this.rank ^ (this.rank >>> 32));
        h = 31 * h + (this.shareUrl != null ? this.shareUrl.hashCode() : 0);
        return h;
    }

    /**
     * Applies the same rule as the instance method to a bare id pair; the fixer gets a null
     * receiver because no instance exists.
     */
    public static int getVideoType(long albumGid, long episodeGid) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getVideoType", "(JJ)I", null, new Object[]{albumGid, episodeGid});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return albumGid != episodeGid && (episodeGid <= 0L || albumGid > 0L) ? LONG_VIDEO : SHORT_VIDEO;
    }

}
