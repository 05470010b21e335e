/*
 * Holds one watch-history record for a composite album: title, covers, selection ids, rank,
 * counts, timestamps, the current album id and an attribute bit mask. It is built from the full
 * column constructor, from a CompositeAlbumModel, or through fromItem from a HistoryItem's card
 * info. getAlbum loads the linked album lazily through the attached session's album DAO, using
 * cachedCompositeId to remember which key it last loaded. setAlbum sets the link and both ids
 * eagerly. When the shared static fixer returns a non-null result, that result stands in for the
 * method body.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.e.HistoryItem;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.dao.HistoryModelDao;

import org.greenrobot.greendao.DaoException;

public class HistoryEntity {
    /**
     * Read once into a local by every guarded method, so the null check and the call see the same
     * fixer.
     */
    private static volatile IFixer sFixer;

    private long compositeId;
    private long timestamp;
    private int videoType;
    private String title;
    private EntityArrayWrapper episodeHolder;
    private IntArrayWrapper languages;
    private int rank;
    private CompositeAlbumModel album;
    private int episodeCount;
    private boolean forbidden;
    private Long cachedCompositeId;
    private long lastUpdate;
    private long createTime;
    private long currentAlbumId;
    /**
     * Defaults to 0, so isAttributeFlagSet is false unless a constructor, fromItem or setAttribute
     * supplies a value with bit 4 set.
     */
    private Long attribute = 0l;

    private transient DaoSession daoSession;
    private transient HistoryModelDao historyDao;
    private int playCount;
    private String extraInfo;
    private String logPb;

    public HistoryEntity() {
    }

    /**
     * The column constructor leaves extraInfo, the album link and cachedCompositeId unset, so the
     * first getAlbum call loads the album by compositeId once a session is attached.
     */
    public HistoryEntity(long compositeId, long timestamp, int videoType, String title, EntityArrayWrapper episodeHolder, IntArrayWrapper languages, Long attribute, int rank, int episodeCount, boolean forbidden, long lastUpdate, long createTime, long currentAlbumId, int playCount, String logPb) {
        this.compositeId = compositeId;
        this.timestamp = timestamp;
        this.videoType = videoType;
        this.title = title;
        this.episodeHolder = episodeHolder;
        this.languages = languages;
        this.rank = rank;
        this.episodeCount = episodeCount;
        this.forbidden = forbidden;
        this.lastUpdate = lastUpdate;
        this.createTime = createTime;
        this.currentAlbumId = currentAlbumId;
        this.attribute = attribute;
        this.playCount = playCount;
        this.logPb = logPb;
    }

    /**
     * With a null album nothing is assigned, not even the time and rank arguments, so every field
     * keeps its default and attribute stays 0.
     */
    public HistoryEntity(CompositeAlbumModel album, long timeStamp, long createTime, int rank, long lastUpdate) {
        if (album != null) {
            this.compositeId = album.getCompositeId();
            this.title = album.getAlbumTitle();
            this.episodeHolder = new EntityArrayWrapper(album.getCoverList());
            // Long videos map to type 0 and all others to 1.
            this.videoType = album.isLongVideo() ? 0 : 1;
            // The keys of the album's selections become the language ids. Without selections, a
            // wrapper around null is stored instead, so getSelections returns null rather than
            // hitting a missing holder.
            if (album.getSelections() != null) {
                this.languages = new IntArrayWrapper(album.getSelections().keys());
            } else {
                this.languages = new IntArrayWrapper(null);
            }

            this.attribute = album.getAttribute();
            this.forbidden = album.getForbidden();
            this.episodeCount = album.getEpisodeCount();
            this.playCount = 0;
            // album is non-null here, so setAlbum does not throw. It links the model and sets
            // cachedCompositeId to the same id, which lets a later getAlbum return this model
            // without a DAO load.
            this.setAlbum(album);
            this.timestamp = timeStamp;
            this.createTime = createTime;
            this.rank = rank;
            this.lastUpdate = lastUpdate;
            this.currentAlbumId = album.getCurrAlbumId();
            this.extraInfo = "";
        }
    }

    /**
     * Returns null when no holder is set; otherwise returns the holder's array as is.
     */
    public ImageUrlInfo[] getEpisodes() {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()[Lcom/torravan/android/business/kidbase/entity/d;", this, new Object[0]);
            if (fix != null) return (ImageUrlInfo[]) fix.value;
        }
        return this.episodeHolder == null ? null : this.episodeHolder.entities;
    }

    /**
     * Returns the selection ids through the languages holder, or null when no holder is set.
     */
    public int[] getSelections() {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "()[I", this, new Object[0]);
            if (fix != null) return (int[]) fix.value;
        }
        return this.languages == null ? null : this.languages.ids;
    }

    public long getCompositeId() {
        return compositeId;
    }

    public void setCompositeId(long compositeId) {
        this.compositeId = compositeId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLogPb() {
        return this.logPb;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    /** To-one relationship, resolved on first access. */
    public CompositeAlbumModel getAlbum() {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("i", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;", this, new Object[0]);
            if (fix != null) return (CompositeAlbumModel) fix.value;
        }
        // Lookup only happens while no album is linked. If a previous load for the same key
        // returned null, the cache already matches the key and no new load is made.
        if (album == null) {
            long __key = this.compositeId;
            // Example: with compositeId 42 and cachedCompositeId null, the key differs, so album
            // 42 is loaded and 42 is cached. A later call with compositeId changed to 43 loads
            // again, but only if album is still null.
            if (cachedCompositeId == null || !cachedCompositeId.equals(__key)) {
                // With no session the method cannot load anything, so it returns the current
                // value, null, and leaves the cache unchanged.
                if (daoSession == null) {
                    return album;
                }
                CompositeAlbumModel albumNew = (CompositeAlbumModel) daoSession.getCompositeAlbumModelDao().load(__key);
                // The load runs outside the lock. Only the pair assignment is locked, so the album
                // and its key are written together.
                synchronized (this) {
                    album = albumNew;
                    cachedCompositeId = __key;
                }
            }
        }
        return album;
    }

    public void setAlbum(CompositeAlbumModel album) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", this, new Object[]{album});
            if (fix != null) return;
        }
        // A null album is refused: debug builds throw DaoException, and other builds return with
        // the link and ids unchanged.
        if (album == null) {
            if (Logger.debug()) {
                throw new DaoException("To-one property 'compositeId' has not-null constraint; cannot set to-one to null");
            }
            return;
        }
        synchronized (this) {
            this.album = album;
            compositeId = album.getCompositeId();
            cachedCompositeId = compositeId;
        }
    }

    public void attachDaoSession(DaoSession daoSession) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession});
            if (fix != null) return;
        }
        this.daoSession = daoSession;
        // A null session also clears the history DAO, leaving the entity detached.
        historyDao = daoSession != null ? daoSession.getHistoryModelDao() : null;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EntityArrayWrapper getEpisodeHolder() {
        return episodeHolder;
    }

    public void setEpisodeHolder(EntityArrayWrapper episodeHolder) {
        this.episodeHolder = episodeHolder;
    }

    public IntArrayWrapper getLanguages() {
        return languages;
    }

    public void setLanguages(IntArrayWrapper languages) {
        this.languages = languages;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getEpisodeCount() {
        return this.episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public boolean isForbidden() {
        return this.forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    /**
     * A static factory, so the fixer is called with null in place of an instance.
     */
    public static HistoryEntity fromItem(HistoryItem msg) {
        FixerResult fix;
        IFixer fixer = sFixer;
        if (!(fixer == null || (fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/e/b;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;", null, new Object[]{msg})) == null)) {
            return (HistoryEntity) fix.value;
        }
        // Returns null instead of a half-filled entity when the message or its card info is
        // missing.
        if (msg == null || msg.getCardInfo() == null) {
            return null;
        }
        // The fields come from the card info, except that lastUpdate, createTime, currentAlbumId
        // and attribute come from the message itself. timestamp, playCount and the album link stay
        // at their defaults.
        HistoryEntity historyEntity = new HistoryEntity();
        historyEntity.setCompositeId(msg.getCardInfo().getContentId());
        historyEntity.setVideoType(msg.getCardInfo().getContentType());
        historyEntity.setTitle(msg.getCardInfo().getTitle());
        historyEntity.setEpisodeHolder(new EntityArrayWrapper(msg.getCardInfo().getCover()));
        historyEntity.setLanguages(new IntArrayWrapper(msg.getCardInfo().getLanguages()));
        historyEntity.setRank(msg.getCardInfo().getPreferredLanguage());
        historyEntity.setExtraInfo(msg.getCardInfo().getLogPb());
        historyEntity.setForbidden(msg.getCardInfo().isForbidden());
        historyEntity.setEpisodeCount(msg.getCardInfo().getEpisodeCount());
        historyEntity.setLastUpdate(msg.timestamp);
        historyEntity.setCreateTime((long) msg.getRank());
        historyEntity.setCurrentAlbumId(msg.getAlbumId());
        // Assigned to the field directly, with no setter; a null card attribute is kept as null.
        historyEntity.attribute = msg.getCardAttribute();
        return historyEntity;
    }

    public boolean containsSelection(int selectionId) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("e", "(I)Z", this, new Object[]{selectionId});
            if (fix != null) return ((Boolean) fix.value).booleanValue();
        }
        // A linear scan over the ids. For example, ids {1, 3} with selectionId 3 returns true on
        // the second element, and a null ids array returns false.
        int[] ids = this.languages.ids;
        if (ids != null) {
            for (int selection : ids) {
                if (selection == selectionId) return true;
            }
        }
        return false;
    }

    public long getCurrentAlbumId() {
        return currentAlbumId;
    }

    public void setCurrentAlbumId(long currentAlbumId) {
        this.currentAlbumId = currentAlbumId;
    }

    public boolean isAttributeFlagSet() {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("s", "()Z", this, new Object[0]);
            if (fix != null) return ((Boolean) fix.value).booleanValue();
        }
        // Tests bit value 4 only. For example, attribute 5 gives 5 & 4 = 4 and returns true, and
        // null returns false without unboxing.
        return this.attribute != null && (this.attribute & 4) > 0;
    }

    public Long getAttribute() {
        return attribute;
    }

    public void setAttribute(Long attribute) {
        this.attribute = attribute;
    }
}
