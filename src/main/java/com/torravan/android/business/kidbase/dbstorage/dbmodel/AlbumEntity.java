/*
 * Holds one album record: title, cover list, language ids, counts, a forbidden flag and an
 * attribute bit mask. It can be filled by the full constructor, by the setters, or in one step
 * from a ForbiddenItem's card info. Before running their own body, the non-trivial methods ask the
 * shared static fixer, and a non-null result from it replaces that body. setAlbum links an album
 * model and keeps compositeId and cachedCompositeId in step with it. attachDaoSession binds a
 * session together with the forbidden-model DAO taken from it.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.d.ForbiddenItem;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.dao.ForbiddenModelDao;

import org.greenrobot.greendao.DaoException;

public class AlbumEntity {
    /**
     * Shared by all instances. Each guarded method copies it into a local first, so the null check
     * and the fix call use the same instance even if the field changes in between.
     */
    private static volatile IFixer sFixer;

    protected long compositeId;
    private int contentType;
    private String title;
    private EntityArrayWrapper episodes;
    private IntArrayWrapper languages;
    private int sortIndex;
    private String preferredLanguage;
    private CompositeAlbumModel album;
    private int episodeCount;
    private boolean forbidden;
    private Long cachedCompositeId;
    /**
     * Starts at 0, so isFlagSet is false on a fresh no-arg instance; the full constructor and
     * setFlags may replace it with null, which isFlagSet also treats as unset.
     */
    private Long flags = 0l;

    /**
     * Transient, so Java serialization skips it; it is only set through attachDaoSession.
     */
    private transient DaoSession daoSession;
    private transient ForbiddenModelDao forbiddenDao;
    private int playCount;
    private long updateTime;
    private String logPb;

    public AlbumEntity() {
    }

    /**
     * preferredLanguage and the album link are not set here, and cachedCompositeId stays null
     * until setAlbum is called.
     */
    public AlbumEntity(long compositeId, int contentType, String title, EntityArrayWrapper episodeHolder, IntArrayWrapper languages, int sortIndex, int episodeCount, boolean forbidden, int playCount, Long attr, long updateTime, String logPb) {
        this.compositeId = compositeId;

        this.contentType = contentType;
        this.title = title;
        this.episodes = episodeHolder;
        this.languages = languages;
        this.sortIndex = sortIndex;
        this.episodeCount = episodeCount;
        this.forbidden = forbidden;
        this.playCount = playCount;
        this.flags = attr;
        this.updateTime = updateTime;

        this.logPb = logPb;
    }

    /**
     * item and its card info must be non-null, or the first getCardInfo call throws
     * NullPointerException. Every value comes from the card info except the update time, which is
     * the item's timestamp, and the flags, which are the item's card attribute. playCount, logPb
     * and the album link are left as they were.
     */
    public void populateFromItem(ForbiddenItem item) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/d/b;)V", this, new Object[]{item});
            if (fix != null) return;
        }
        this.setCompositeId(item.getCardInfo().getContentId());
        this.setContentType(item.getCardInfo().getContentType());
        this.setTitle(item.getCardInfo().getTitle());
        // The raw cover array is wrapped in a new EntityArrayWrapper; any holder set earlier is
        // replaced rather than updated.
        this.setEpisodeHolder(new EntityArrayWrapper(item.getCardInfo().getCover()));
        this.setLanguages(new IntArrayWrapper(item.getCardInfo().getLanguages()));
        this.setSortIndex(item.getCardInfo().getPreferredLanguage());
        this.setPreferredLanguage(item.getCardInfo().getLogPb());
        this.setEpisodeCount(item.getCardInfo().getEpisodeCount());
        this.setForbidden(item.getCardInfo().isForbidden());
        this.setUpdateTime(item.getTimestamp());
        this.setFlags(item.getCardAttribute());
    }

    public long getCompositeId() {
        return compositeId;
    }

    public void setCompositeId(long compositeId) {
        this.compositeId = compositeId;
    }

    public int getContentType() {
        return this.contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EntityArrayWrapper getEpisodeHolder() {
        return episodes;
    }

    /**
     * Reads through the holder. It returns null when no holder is set, and otherwise returns
     * whatever array the holder carries, which may itself be null.
     */
    public ImageUrlInfo[] getEpisodes() {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("e", "()[Lcom/torravan/android/business/kidbase/entity/d;", this, new Object[0]);
            if (fix != null) return (ImageUrlInfo[]) fix.value;
        }
        return this.episodes == null ? null : this.episodes.entities;
    }

    public void setEpisodeHolder(EntityArrayWrapper holder) {
        this.episodes = holder;
    }

    /**
     * A new wrapper is built even for a null array, so afterwards getEpisodes goes through the
     * holder instead of taking the no-holder branch.
     */
    public void setEpisodes(ImageUrlInfo[] entities) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "([Lcom/torravan/android/business/kidbase/entity/d;)V", this, new Object[]{entities});
            if (fix != null) return;
        }
        this.episodes = new EntityArrayWrapper(entities);
    }

    public IntArrayWrapper getLanguages() {
        return languages;
    }

    public void setLanguages(IntArrayWrapper languages) {
        this.languages = languages;
    }

    /**
     * Like setEpisodes, this always replaces the languages wrapper with a new one around ids.
     */
    public void setLanguageIds(int[] ids) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "([I)V", this, new Object[]{ids});
            if (fix != null) return;
        }
        this.languages = new IntArrayWrapper(ids);
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getPreferredLanguage() {
        return this.preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getLogPb() {
        return this.logPb;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public void setAlbum(CompositeAlbumModel album) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", this, new Object[]{album});
            if (fix != null) return;
        }
        // A null album is rejected. Debug builds throw DaoException, while other builds return and
        // leave the current link and ids untouched.
        if (album == null) {
            if (Logger.debug()) {
                throw new DaoException("To-one property 'contentId' has not-null constraint; cannot set to-one to null");
            }
            return;
        }
        // The album, compositeId and cachedCompositeId are written together under the instance
        // lock, so the cached key always equals the id taken from the linked album.
        synchronized (this) {
            this.album = album;
            this.compositeId = album.getCompositeId();
            this.cachedCompositeId = this.compositeId;
        }
    }

    public void attachDaoSession(DaoSession daoSession) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession});
            if (fix != null) return;
        }
        this.daoSession = daoSession;
        // Passing a null session clears the DAO as well, leaving the entity detached.
        forbiddenDao = daoSession != null ? daoSession.getForbiddenModelDao() : null;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public Long getFlags() {
        return flags;
    }

    public void setFlags(Long attr) {
        this.flags = attr;
    }

    public boolean isFlagSet() {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("o", "()Z", this, new Object[0]);
            if (fix != null) return ((Boolean) fix.value).booleanValue();
        }
        // Only bit value 4 is tested. For example, flags 6 gives 6 & 4 = 4 and returns true, flags
        // 3 gives 0 and returns false, and null returns false without unboxing.
        return this.flags != null && (this.flags & 4) > 0;
    }
}
