/*
 * Holds one episode record that greenDAO persists, filled either through the full constructor or
 * by parseFromPb from a protobuf episode, and answers questions about it from its own fields.
 * Video dimensions and tokens come from the nested EpisodeVideoInfo, short versus long video from
 * the two ids, and permissions from bit flags in interactionControll, attribute and the JSON in
 * extraAttribute. Every method beyond the plain getters, setters and constructors first consults
 * the shared static fixer, and when it returns a result that result replaces the method's own
 * logic. The delete, refresh and update calls need __setDaoSession to have supplied a session
 * first.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.entity.EpisodeVideoInfo;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.dao.EpisodeModelDao;
import com.torravan.android.foundation.storage.database.DBData;

import org.greenrobot.greendao.DaoException;
import org.json.JSONException;
import org.json.JSONObject;

@DBData
public class EpisodeModel {
    /**
     * Shared by all instances and read once per call into a local; when non-null, each guarded
     * method passes it its name, a type descriptor, this (null for the static method) and its
     * arguments, and a non-null FixerResult short-circuits the method.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Used with albumGid by equals and getVideoType.
     */
    public long episodeGid;
    public long albumGid;
    public String title; //视频标题
    public String name;
    public long rank;
    public EpisodeVideoInfo episodeVideoInfo; //对应videoInfo
    /**
     * Rebuilt by parseFromPb with one ImageUrlInfo per protobuf cover, kept in the same order.
     */
    public EntityArrayWrapper coverList;
    public String shareUrl;
    /**
     * Bit flags read by the can* methods: a set bit 2, 32, 16 or 64 blocks download, play, share
     * or DLNA respectively, and zero allows all four.
     */
    public long interactionControll;
    public long watchTime;
    public long favTime;
    public String logPb;
    private String jsonExtra;
    /**
     * Boxed and defaulting to 0; isTokenValid accepts 1 or 3 and isVipPreView only 3, so null or 0
     * makes both false.
     */
    public Integer vipPlayControl = 0;
    /**
     * Not set by the full constructor, so entities built that way keep 0 unless setAttribute or
     * parseFromPb runs; isVIP tests bit 4 here.
     */
    private Long attribute = 0L;
    /**
     * JSON text that isDrm parses again on every call.
     */
    private String extraAttribute;

    /**
     * Transient, so it is not part of serialized state; set together with myDao by
     * __setDaoSession.
     */
    private transient DaoSession daoSession;

    private transient EpisodeModelDao myDao;

    /**
     * Values returned by both getVideoType overloads.
     */
    public static final int LONG_VIDEO = 0;
    public static final int SHORT_VIDEO = 1;

    public EpisodeModel() {
    }

    /**
     * Assigns every persisted field except logPb and attribute, which stay null and 0 until
     * parseFromPb, setAttribute or direct assignment fills them.
     */
    public EpisodeModel(long episodeGid, long albumGid, String title,
            String name, long rank, EpisodeVideoInfo episodeVideoInfo,
            EntityArrayWrapper coverList, String shareUrl, long interactionControll,
            long watchTime, long favTime, Integer vipPlayControl, String jsonExtra, String extraAttribute) {
        this.episodeGid = episodeGid;
        this.albumGid = albumGid;
        this.title = title;
        this.name = name;
        this.rank = rank;
        this.episodeVideoInfo = episodeVideoInfo;
        this.coverList = coverList;
        this.shareUrl = shareUrl;
        this.interactionControll = interactionControll;
        this.watchTime = watchTime;
        this.favTime = favTime;
        this.vipPlayControl = vipPlayControl;
        this.jsonExtra = jsonExtra;
        this.extraAttribute = extraAttribute;
    }

    public void parseFromPb(LvideoCommon.Episode episodePb) {
        IFixer fixer = __fixer_ly06__;
        // A null protobuf leaves the entity unchanged, as does a non-null fixer result.
        if ((fixer != null && fixer.fix("parseFromPb", "(Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Episode;)V", this, new Object[]{episodePb}) != null) || episodePb == null) {
            return;
        }

        // Copies ids and text straight across; watchTime, favTime and jsonExtra are not touched
        // here, so their current values remain after a re-parse.
        episodeGid = episodePb.episodeId;
        albumGid = episodePb.albumId;
        title = episodePb.title;
        rank = episodePb.rank;

        // When the protobuf has no video info or no cover list, the previous values are kept
        // rather than cleared.
        if(episodePb.videoInfo != null) {
            EpisodeVideoInfo videoInfo = new EpisodeVideoInfo();
            videoInfo.parseFromPb(episodePb.videoInfo);
            episodeVideoInfo = videoInfo;
        }

        if(episodePb.coverList != null) {
            // Sized from the protobuf array, so a zero-length array yields an empty wrapper, not
            // null.
            coverList = new EntityArrayWrapper(new ImageUrlInfo[episodePb.coverList.length]);
            for (int i = 0; i < episodePb.coverList.length; ++i) {
                ImageUrlInfo imageInfo = new ImageUrlInfo();
                imageInfo.parseFromPb(episodePb.coverList[i]);
                coverList.entities[i] = imageInfo;
            }
        }

        shareUrl = episodePb.shareUrl;
        logPb = episodePb.logPb;
        interactionControll = episodePb.interactionControl;
        vipPlayControl = episodePb.vipPlayControl;
        name = episodePb.name;
        attribute = episodePb.attribute;
        extraAttribute = episodePb.extra;
    }

    public String getVideoId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getVideoId", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // Unlike the token getters, a missing video info gives null here, not an empty string.
        return episodeVideoInfo != null ? episodeVideoInfo.vid : null;
    }


    public int getWidth() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getWidth", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Width and height both fall back to 0 when no video info is attached.
        return episodeVideoInfo != null ? (int) episodeVideoInfo.width : 0;
    }

    public int getHeight() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getHeight", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return episodeVideoInfo != null ? (int) episodeVideoInfo.height : 0;
    }

    public String getAuthToken() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getAuthToken", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // Token getters return an empty string when there is no video info, though a stored token
        // may itself still be null.
        return episodeVideoInfo != null ? episodeVideoInfo.authToken : "";
    }

    public String getBussinessToken() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getBussinessToken", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        return episodeVideoInfo != null ? episodeVideoInfo.bussinessToken : "";
    }

    public int getVideoType() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getVideoType", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Equal ids, or a positive episode id with no positive album id, mean short video. For
        // example album 0 and episode 5 gives SHORT_VIDEO, album 3 and episode 5 gives LONG_VIDEO,
        // and both 0 also gives SHORT_VIDEO because the ids are equal.
        if (albumGid == episodeGid || (episodeGid > 0 && albumGid <= 0)) { // 短视频：无 album，或 channel
            return SHORT_VIDEO;
        }
        return LONG_VIDEO; // 长视频，有 album，或 album无channel
    }

    public boolean isLongVideo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isLongVideo", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Goes through getVideoType, so a fixer result for either method changes this answer.
        return getVideoType() == LONG_VIDEO;
    }

    public boolean canDownload() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("canDownload", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Masking with a positive constant yields 0 or the bit itself, so a result of at most 0
        // means the bit is clear. With interactionControll 34 (bits 2 and 32), canDownload and
        // canPlay return false while canShare and canDLNA return true.
        return (interactionControll & 2) <= 0; // 可下载
    }

    public boolean canPlay() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("canPlay", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return (interactionControll & 32) <= 0; // 可播放
    }

    public boolean canShare() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("canShare", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return (interactionControll & 16) <= 0; // 可分享
    }

    public boolean canDLNA() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("canDLNA", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return (interactionControll & 64) <= 0; // 可 DLNA
    }

    public boolean isVIP() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isVIP", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // A null attribute counts as not VIP; otherwise bit 4 decides, so 5 is VIP and 3 is not.
        return attribute != null && (attribute & 4) > 0;
    }

    @Override
    public boolean equals(Object other) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{other});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Equality uses only the two ids, title, rank and share URL, with TextUtils.equals
        // treating two null strings as equal; video info, covers, times and permission flags are
        // ignored.
        if (other instanceof EpisodeModel) {
            EpisodeModel otherEpisde = (EpisodeModel) other;
            return episodeGid == otherEpisde.episodeGid
                    && albumGid == otherEpisde.albumGid
                    && TextUtils.equals(title, otherEpisde.title)
                    && rank == otherEpisde.rank
                    && TextUtils.equals(shareUrl, otherEpisde.shareUrl);
        }
        return false;
    }

    public long getEpisodeGid() {
        return this.episodeGid;
    }

    public void setEpisodeGid(long episodeGid) {
        this.episodeGid = episodeGid;
    }

    public long getAlbumGid() {
        return this.albumGid;
    }

    public void setAlbumGid(long albumGid) {
        this.albumGid = albumGid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getRank() {
        return this.rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public EpisodeVideoInfo getEpisodeVideoInfo() {
        return this.episodeVideoInfo;
    }

    public void setEpisodeVideoInfo(EpisodeVideoInfo episodeVideoInfo) {
        this.episodeVideoInfo = episodeVideoInfo;
    }

    public EntityArrayWrapper getCoverList() {
        return this.coverList;
    }

    public void setCoverList(EntityArrayWrapper coverList) {
        this.coverList = coverList;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getInteractionControll() {
        return this.interactionControll;
    }

    public void setInteractionControll(long interactionControll) {
        this.interactionControll = interactionControll;
    }

    public long getWatchTime() {
        return this.watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public long getFavTime() {
        return this.favTime;
    }

    public void setFavTime(long favTime) {
        this.favTime = favTime;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("delete", "()V", this, new Object[0]) != null) {
            return;
        }
        // delete, refresh and update all throw DaoException until __setDaoSession has supplied a
        // non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("refresh", "()V", this, new Object[0]) != null) {
            return;
        }
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("update", "()V", this, new Object[0]) != null) {
            return;
        }
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void __setDaoSession(DaoSession daoSession) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("__setDaoSession", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession}) != null) {
            return;
        }
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing myDao, so later delete, refresh and update
        // calls throw.
        myDao = daoSession != null ? daoSession.getEpisodeModelDao() : null;
    }

    public String getJsonExtra() {
        return this.jsonExtra;
    }

    public void setJsonExtra(String jsonExtra) {
        this.jsonExtra = jsonExtra;
    }

    public Integer getVipPlayControl() {
        return vipPlayControl;
    }

    public void setVipPlayControl(Integer vipPlayControl) {
        this.vipPlayControl = vipPlayControl;
    }

    public boolean isTokenValid() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isTokenValid", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Values 1 and 3 count as valid; 3 alone marks a preview, so every preview episode also
        // passes this check.
        return vipPlayControl != null && (vipPlayControl.equals(3) || vipPlayControl.equals(1));
    }

    public boolean isVipPreView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isVipPreView", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return vipPlayControl != null ? vipPlayControl.equals(3) : false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getAttribute() {
        return this.attribute;
    }

    public void setAttribute(Long attribute) {
        this.attribute = attribute;
    }

    public boolean isDrm() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("isDrm", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Null or empty extra JSON means not DRM, without any parsing.
        if (TextUtils.isEmpty(extraAttribute)) {
            return false;
        }
        try {
            JSONObject extraJson = new JSONObject(extraAttribute);
            // A missing basicAttr reads as 0; bit 32 marks DRM, so a basicAttr of 33 returns true
            // and 31 returns false.
            int basicAttribute = extraJson.optInt("basicAttr", 0);
            return (basicAttribute & 32) != 0;
        } catch (JSONException e) {

            // Malformed JSON is handed to Logger.throwException; if that call returns, the method
            // answers false.
            Logger.throwException(e);
        }
        return false;
    }

    public String getExtraAttribute() {
        return extraAttribute;
    }

    public void setExtraAttribute(String extraAttribute) {
        this.extraAttribute = extraAttribute;
    }

    /**
     * Same rule as the instance getVideoType, for callers holding bare ids; the album id comes
     * first, then the episode id.
     */
    public static int getVideoType(long albumId, long episodeId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // Static, so null is passed in place of an instance and the two ids are boxed as the
            // arguments.
            FixerResult fix = fixer.fix("getVideoType", "(JJ)I", null, new Object[]{Long.valueOf(albumId), Long.valueOf(episodeId)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (albumId == episodeId || (episodeId > 0 && albumId <= 0)) { // 短视频：无 album，或 channel
            return SHORT_VIDEO;
        }
        return LONG_VIDEO; // 长视频，有 album，或 album无channel
    }
}
