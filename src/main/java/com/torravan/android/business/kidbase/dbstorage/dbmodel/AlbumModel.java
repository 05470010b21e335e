/*
 * Holds one album as a greenDAO entity plus a lazily resolved link to its current EpisodeModel.
 * Data enters either through the full constructor when rows are read, or through parseFromPb,
 * which copies a protobuf Album. episodeId is the key getEpisode uses to load the episode through
 * the attached DaoSession. Most accessors use the episode field when it is present and fall back
 * to album values or defaults (0, empty string, false, null) when it is not, so loadDeepInfo or
 * setEpisode must run before episode-based answers are meaningful. delete, refresh, update and an
 * unresolved getEpisode need __setDaoSession to have attached a session first.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.PlayableVideoEntity;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;
import com.torravan.android.dao.AlbumModelDao;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.foundation.storage.database.DBData;

import org.greenrobot.greendao.DaoException;

/**
 * Implements PlayableVideoEntity, whose getId, isValid and getVideoType are answered from albumGid
 * and the episode field.
 */
@DBData
public class AlbumModel implements PlayableVideoEntity, Cloneable {
    /**
     * Static hook read into a local at the start of each guarded method; when it is set and
     * returns a non-null FixerResult, that result's value is returned (void methods simply return)
     * and the body below is skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    public long albumGid;
    public long compositeAlbumId;
    public String title;
    public int totalEpisodes;
    public EntityArrayWrapper coverListValue;
    /**
     * Key of the linked EpisodeModel row; getEpisode loads by it, and setEpisode overwrites it
     * with the given episode's own gid.
     */
    private long episodeId;
    /**
     * Cached episode; stays null until getEpisode, loadDeepInfo or setEpisode fills it, and the
     * episode-based getters read this field directly without loading.
     */
    public EpisodeModel episode;
    public String logPb;
    public String shareUrl;

    public long interactionControll;

    public String introduction;

    public String subTitle;

    /**
     * Boxed and defaulting to 0; the constructor and setAttribute can still make it null, which
     * isVipAlbum treats as false.
     */
    public Long attribute=0L;

    private String jsonExtra;
    /**
     * Transient session and DAO, set together by __setDaoSession; while they are null, delete,
     * refresh, update and an unresolved getEpisode throw DaoException.
     */
    private transient DaoSession daoSession;
    private transient AlbumModelDao myDao;
    /**
     * The episodeId value the cached episode was last resolved for, null before any resolution;
     * lets getEpisode skip a reload even when the last load returned null.
     */
    private transient Long episode__resolvedKey;

    public AlbumModel() {
    }

    /**
     * Full-row constructor; leaves logPb and episode unset, so the episode is resolved later from
     * episodeId.
     */
    public AlbumModel(long albumGid, long compositeAlbumId, String title, int totalEpisodes,
            EntityArrayWrapper coverListValue, long episodeId, String shareUrl, String introduction,
            String subTitle, long interactionControll, Long attribute, String jsonExtra) {
        this.albumGid = albumGid;
        this.compositeAlbumId = compositeAlbumId;
        this.title = title;
        this.totalEpisodes = totalEpisodes;
        this.coverListValue = coverListValue;
        this.episodeId = episodeId;
        this.shareUrl = shareUrl;
        this.introduction = introduction;
        this.subTitle = subTitle;
        this.interactionControll = interactionControll;
        this.attribute = attribute;
        this.jsonExtra = jsonExtra;
    }

    /**
     * Forces the to-one episode to resolve and returns this for chaining; throws DaoException if
     * the entity is detached and the episode has not yet been resolved.
     */
    public AlbumModel loadDeepInfo() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("loadDeepInfo", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;", this, new Object[0]);
            if (fixResult != null)
                return (AlbumModel) fixResult.value;
        }
        getEpisode();

        return this;
    }

    /**
     * A null pb is a no-op. Only the copied fields change: episodeId, compositeAlbumId, jsonExtra
     * and episode keep their prior values.
     */
    public void parseFromPb(LvideoCommon.Album pb) {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("parseFromPb", "(Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Album;)V", this, new Object[]{pb}) != null) {
            return;
        }
        if (pb == null) {
            return;
        }

        this.albumGid = pb.albumId;
        this.title = pb.title;
        // totalEpisodes comes from the protobuf's latestSeq.
        this.totalEpisodes = pb.latestSeq;
        // When pb.coverList is null the existing coverListValue is kept; an empty array yields a
        // wrapper with zero entities, which getCoverList treats as absent and then falls back to
        // the episode covers.
        if (pb.coverList != null) {
            // The array is sized to the protobuf list, then each slot gets a fresh ImageUrlInfo
            // parsed from the matching protobuf entry.
            this.coverListValue = new EntityArrayWrapper(new ImageUrlInfo[pb.coverList.length]);
            for (int i = 0; i < this.coverListValue.entities.length; i++) {
                ImageUrlInfo entity = new ImageUrlInfo();
                entity.parseFromPb(pb.coverList[i]);
                this.coverListValue.entities[i] = entity;
            }
        }
        this.shareUrl = pb.shareUrl;
        this.logPb = pb.logPb;
        this.interactionControll = pb.interactionControl;
        this.introduction=pb.intro;
        this.subTitle=pb.subTitle;
        this.attribute=pb.attribute;
    }

    @Override
    public Object clone() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("clone", "()Ljava/lang/Object;", this, new Object[0]);
            if (fixResult != null)
                return fixResult.value;
        }

        // Object.clone makes a shallow copy, so the clone shares episode, coverListValue and the
        // session references with this album; on CloneNotSupportedException the message is printed
        // and null is returned.
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return obj;
    }

    @Override
    public boolean equals(Object o) {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{o});
            if (fixResult != null)
                return (boolean) fixResult.value;
        }

        if (o instanceof AlbumModel) {
            AlbumModel other = (AlbumModel) o;
            // Only albumGid, title, totalEpisodes, shareUrl and logPb are compared among album
            // fields; compositeAlbumId, covers, introduction, subTitle, attribute and
            // interactionControll are ignored. TextUtils.equals treats two nulls as equal.
            if (this.albumGid != other.albumGid || !TextUtils.equals(this.title, other.title) || this.totalEpisodes != other.totalEpisodes || !TextUtils.equals(this.shareUrl, other.shareUrl) || !TextUtils.equals(this.logPb, other.logPb)) {
                return false;
            }
            // Two albums with no resolved episode are equal once the fields match; if only this
            // one lacks an episode they differ, otherwise EpisodeModel.equals decides.
            if (this.episode == null && other.episode == null) {
                return true;
            }
            if (this.episode == null || !this.episode.equals(other.episode)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public long getId() {
        return this.albumGid;
    }

    @Override
    public boolean isValid() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("isValid", "()Z", this, new Object[0]);
            if (fixResult != null)
                return (boolean) fixResult.value;
        }
        // Reads the field rather than calling getEpisode, so an album whose episode is not yet
        // loaded counts as invalid.
        return this.episode != null;
    }

    @Override
    public int getVideoType() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getVideoType", "()I", this, new Object[0]);
            if (fixResult != null)
                return (int) fixResult.value;
        }

        return this.episode != null ? this.episode.getVideoType() : 0;
    }

    public boolean isKidAlbum() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("isKidAlbum", "()Z", this, new Object[0]);
            if (fixResult != null)
                return (boolean) fixResult.value;
        }
        // With an episode, the answer is that episode's isLongVideo; without one, more than one
        // episode counts, e.g. totalEpisodes 3 gives true while 1 or 0 gives false.
        boolean result=false;
        if (this.episode != null) {
            result = this.episode.isLongVideo();
        } else if (this.totalEpisodes > 1) {
        	result=true;
        }
        return result;
    }

    public boolean isLongVideo() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("isLongVideo", "()Z", this, new Object[0]);
            if (fixResult != null)
                return (boolean) fixResult.value;
        }

        return this.episode != null ? this.episode.isLongVideo() : false;
    }

    public long getAlbumId() {
        return this.albumGid;
    }

    public long getEpisodeId() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getEpisodeId", "()J", this, new Object[0]);
            if (fixResult != null)
                return (long) fixResult.value;
        }

        return this.episode != null ? this.episode.episodeGid : 0;
    }

    public String getVideoId() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getVideoId", "()Ljava/lang/String;", this, new Object[0]);
            if (fixResult != null)
                return (String) fixResult.value;
        }

        // Returns an empty string rather than null when the episode or its video info is missing.
        if (!(this.episode == null || this.episode.episodeVideoInfo == null)) {
            return this.episode.episodeVideoInfo.vid;
        }
        return "";
    }

    public String getAlbumTitle() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getAlbumTitle", "()Ljava/lang/String;", this, new Object[0]);
            if (fixResult != null)
                return (String) fixResult.value;
        }
        // Falls back to the episode title only when the album title is null or empty and an
        // episode is loaded; otherwise the album title, possibly null, is returned.
        if (TextUtils.isEmpty(this.title) && this.episode != null) {
            return this.episode.title;
        }
        return this.title;
    }

    public String getEpisodeTitle() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getEpisodeTitle", "()Ljava/lang/String;", this, new Object[0]);
            if (fixResult != null)
                return (String) fixResult.value;
        }

        return this.episode != null ? this.episode.title : "";
    }

    public ImageUrlInfo[] getCoverList() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getCoverList", "()[Lcom/torravan/android/business/kidbase/entity/d;", this, new Object[0]);
            if (fixResult != null)
                return (ImageUrlInfo[]) fixResult.value;
        }

        // Album covers win when non-empty, then the episode's covers; null when both are missing
        // or empty. The stored array itself is returned, not a copy.
        if (!(this.coverListValue == null || this.coverListValue.entities == null || this.coverListValue.entities.length == 0)) {
            return this.coverListValue.entities;
        }
        if (!(this.episode == null || this.episode.coverList == null || this.episode.coverList.entities == null || this.episode.coverList.entities.length == 0)) {
            return this.episode.coverList.entities;
        }
        return null;
    }

    public int getEpisodeCount() {
        return this.totalEpisodes;
    }

    public long getWatchTime() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getWatchTime", "()J", this, new Object[0]);
            if (fixResult != null)
                return (long) fixResult.value;
        }

        // Zero stands for no loaded episode, as in getFavTime.
        return this.episode != null ? this.episode.watchTime : 0;
    }

    public void updateWatchTime(long watchTime) {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("updateWatchTime", "(J)V", this, new Object[]{watchTime}) != null) {
            return;
        }

        // Without a loaded episode the value is dropped; with one, only the in-memory episode
        // object changes.
        if (this.episode != null) {
            this.episode.watchTime = watchTime;
        }
    }

    public long getFavTime() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getFavTime", "()J", this, new Object[0]);
            if (fixResult != null)
                return (long) fixResult.value;
        }

        return this.episode != null ? this.episode.favTime : 0;
    }

    public void updateFavTime(long favTime) {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("updateFavTime", "(J)V", this, new Object[]{favTime}) != null) {
            return;
        }

        // Same rule as updateWatchTime: dropped when no episode is loaded.
        if (this.episode != null) {
            this.episode.favTime = favTime;
        }
    }

    public String getLogPb() {
        return this.logPb;
    }

    public boolean canDownload() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("canDownload", "()Z", this, new Object[0]);
            if (fixResult != null)
                return (boolean) fixResult.value;
        }

        // Each permission method tests one bit of interactionControll and allows the action when
        // that bit is clear; the masked value is either 0 or the mask, so <= 0 means clear. For
        // interactionControll 34 (32 + 2), canDownload and canPlay return false while canDLNA,
        // which tests 64, returns true.
        return (this.interactionControll & 2) <= 0;
    }

    public boolean canPlay() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("canPlay", "()Z", this, new Object[0]);
            if (fixResult != null)
                return (boolean) fixResult.value;
        }
        return (this.interactionControll & 32) <= 0;
    }

    public boolean canDLNA() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("canDLNA", "()Z", this, new Object[0]);
            if (fixResult != null)
                return (boolean) fixResult.value;
        }

        return (this.interactionControll & 64) <= 0;
    }

    public boolean isVipAlbum() {

    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("isVipAlbum", "()Z", this, new Object[0]);
            if (fixResult != null)
                return (boolean) fixResult.value;
        }

        // Tests the 4 bit of attribute: attribute 5 gives 5 & 4 = 4, so true; null or 3 gives
        // false.
        if(this.attribute!=null&&((this.attribute&4)>0)) {
        	return true;
        }
          return false;
    }

    public long getAlbumGid() {
        return this.albumGid;
    }

    public void setAlbumGid(long albumGid) {
        this.albumGid = albumGid;
    }

    public long getCompositeAlbumId() {
        return this.compositeAlbumId;
    }

    public void setCompositeAlbumId(long compositeAlbumId) {
        this.compositeAlbumId = compositeAlbumId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalEpisodes() {
        return this.totalEpisodes;
    }

    public void setTotalEpisodes(int totalEpisodes) {
        this.totalEpisodes = totalEpisodes;
    }

    public EntityArrayWrapper getCoverListValue() {
        return this.coverListValue;
    }

    public void setCoverListValue(EntityArrayWrapper coverListValue) {
        this.coverListValue = coverListValue;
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

    public String getJsonExtra() {
        return this.jsonExtra;
    }

    public void setJsonExtra(String jsonExtra) {
        this.jsonExtra = jsonExtra;
    }

    public void delete() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("delete", "()V", this, new Object[0]) != null) {
            return;
        }

        // Needs a session from __setDaoSession; a detached entity throws rather than silently
        // doing nothing.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.delete(this);
    }

    public void refresh() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("refresh", "()V", this, new Object[0]) != null) {
            return;
        }

        // Same detached check as delete before reloading this row's fields.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.refresh(this);
    }

    public void update() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("update", "()V", this, new Object[0]) != null) {
            return;
        }

        // Same detached check as delete before writing this row.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.update(this);
    }

    public void __setDaoSession(DaoSession daoSession) {

    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("__setDaoSession", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession}) != null) {
            return;
        }

        this.daoSession = daoSession;
        // A null session detaches the entity by clearing myDao as well.
        this.myDao = daoSession != null ? daoSession.getAlbumModelDao() : null;
    }

    /**
     * Changes only the key; a non-null cached episode is still returned by getEpisode, since the
     * key is consulted only while episode is null.
     */
    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    /** To-one relationship, resolved on first access. */
    public EpisodeModel getEpisode() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("getEpisode", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;", this, new Object[0]);
            if (fixResult != null)
                return (EpisodeModel) fixResult.value;
        }

        // The key is checked only while episode is null; a resolved key equal to episodeId means
        // the last load returned null, and no new query is made.
        if (this.episode == null) {
            long __key = this.episodeId;
            if (this.episode__resolvedKey == null || !this.episode__resolvedKey.equals(__key)) {
                DaoSession daoSession = this.daoSession;
                // The session is checked only when a load is needed, so an already resolved
                // episode is still returned after the entity is detached.
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                // The DAO query runs outside the lock; only the two assignments are made under the
                // object's monitor, so the cached episode and its key are written together.
                EpisodeModel episodeNew = daoSession.getEpisodeModelDao().load(Long.valueOf(__key));
                synchronized (this) {
                    this.episode = episodeNew;
                    this.episode__resolvedKey = __key;
                }
            }
        }
        return this.episode;
    }

    public void setEpisode(EpisodeModel episode) {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("setEpisode", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{episode}) != null) {
            return;
        }

        // Null is rejected with DaoException only when Logger.debug() is true; otherwise the call
        // is ignored and the previous episode and key stay.
        if (episode == null) {
            if (Logger.debug()) {
                throw new DaoException("To-one property 'albumGid' has not-null constraint; cannot set to-one to null");
            }
        } else {
            synchronized (this) {
                this.episode = episode;
                // episodeId follows the given episode, and the resolved key is set so a later
                // getEpisode returns this object without querying.
                this.episodeId = episode.getEpisodeGid();
                this.episode__resolvedKey = Long.valueOf(this.episodeId);
            }
        }
    }

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public Long getAttribute() {
		return attribute;
	}

	public void setAttribute(Long attribute) {
		this.attribute = attribute;
	}

}
