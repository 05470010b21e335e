/*
 * Represents a favourited item. fromItem copies a FavouriteItem's card info into a new instance,
 * and getCompositeAlbum lazily loads the related CompositeAlbumModel keyed by compositeId through
 * the attached DaoSession. attachDao must run before getCompositeAlbum or loadDetails, or the lazy
 * lookup throws a DaoException. setCompositeAlbum and getCompositeAlbum share the cached album and
 * its resolved key and update both together under the instance lock. Guarded methods consult the
 * static IFixer first and return its result instead when it yields one.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.c.FavouriteItem;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.dao.FavorModelDao;

import org.greenrobot.greendao.DaoException;

public class FavorModel {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Foreign key of the to-one album relation. getCompositeAlbum compares it with
     * compositeAlbum__resolvedKey to decide whether the cached album is stale.
     */
    protected long compositeId;
    private int contentType;
    private String title;
    private EntityArrayWrapper imageCell;
    private IntArrayWrapper supportLanguages;
    private int preferredLanguage;
    private int episodeCount;
    private String name;
    private boolean forbidden;
    private int status;
    private long time;
    /**
     * Bit flags that default to 0L. The full constructor and setAttribute can still store null,
     * which isVIPContent treats as not VIP.
     */
    private Long attribute = 0L;
    private String jsonExtra;

    private transient DaoSession daoSession;

    private transient FavorModelDao favoritesModelDao;

    private CompositeAlbumModel compositeAlbum;

    /**
     * The key the cached compositeAlbum was loaded for; null means nothing has been resolved yet.
     */
    private transient Long compositeAlbum__resolvedKey;

    public FavorModel() {

    }

    /**
     * name is not a parameter and stays null here; only setName or fromItem fill it.
     */
    public FavorModel(long compositeId, int contentType, String title, EntityArrayWrapper imageCell,
                      IntArrayWrapper supportLanguages, int preferredLanguage, int episodeCount,
                      boolean forbidden, int status, long time, Long attribute,
                      String jsonExtra) {
        this.compositeId = compositeId;
        this.contentType = contentType;
        this.title = title;
        this.imageCell = imageCell;
        this.supportLanguages = supportLanguages;
        this.preferredLanguage = preferredLanguage;
        this.episodeCount = episodeCount;
        this.forbidden = forbidden;
        this.status = status;
        this.time = time;
        this.attribute = attribute;
        this.jsonExtra = jsonExtra;
    }

    public static FavorModel fromItem(FavouriteItem item) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Lcom/torravan/android/business/kidbase/entity/c/b;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;",
                    null, new Object[]{item});
            if (result != null) return (FavorModel) result.value;
        }
        // Returns null rather than a half-filled model when the item or its card info is missing.
        // On the copy path, status and jsonExtra keep their defaults.
        if (item != null && item.getCardInfo() != null) {
            FavorModel favorModel = new FavorModel();
            favorModel.setCompositeId(item.getCardInfo().getContentId());
            favorModel.setContentType(item.getCardInfo().getContentType());
            favorModel.setTitle(item.getCardInfo().getTitle());
            favorModel.setImageCell(new EntityArrayWrapper(item.getCardInfo().getCover()));
            favorModel.setSupportLanguages(new IntArrayWrapper(item.getCardInfo().getLanguages()));
            favorModel.setPreferredLanguage(item.getCardInfo().getPreferredLanguage());
            // name receives the card's log pb string as given.
            favorModel.setName(item.getCardInfo().getLogPb());
            favorModel.setForbidden(item.getCardInfo().isForbidden());
            favorModel.setTime(item.getTimestamp());
            favorModel.setEpisodeCount(item.getCardInfo().getEpisodeCount());
            favorModel.setAttribute(item.getCardAttribute());
            return favorModel;
        } else {
            return null;
        }
    }

    /**
     * 根据 compositeId 加载详细信息，并加载对应 album 的完整信息
     *
     * @return 当前模型
     */
    public FavorModel loadDetails() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;",
                    this, new Object[0]);
            if (result != null) return (FavorModel) result.value;
        }
        DBStorageManager.getInstance().getDaoSession().getCompositeAlbumModelDao().load(getCompositeId());
        // getCompositeAlbum needs an attached DaoSession and throws DaoException otherwise. A null
        // album skips the deep load, and the model is returned unchanged.
        CompositeAlbumModel albumModel = getCompositeAlbum();
        if (albumModel != null) {     //加载对应 album 信息
            albumModel.loadDeepInfo();
        }
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getCompositeId() {
        return this.compositeId;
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

    public EntityArrayWrapper getImageCell() {
        return this.imageCell;
    }

    public ImageUrlInfo[] getImageUrls() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()[Lcom/torravan/android/business/kidbase/entity/d;", this,
                    new Object[0]);
            if (result != null) return (ImageUrlInfo[]) result.value;
        }
        // Returns the wrapper's own array reference, so changes the caller makes to its elements
        // show through imageCell; a null wrapper gives null.
        return imageCell != null ? imageCell.entities : null;
    }

    public void setImageCell(EntityArrayWrapper imageUrls) {
        this.imageCell = imageUrls;
    }

    public IntArrayWrapper getSupportLanguages() {
        return this.supportLanguages;
    }

    public void setSupportLanguages(IntArrayWrapper supportLanguages) {
        this.supportLanguages = supportLanguages;
    }

    public int getPreferredLanguage() {
        return this.preferredLanguage;
    }

    public void setPreferredLanguage(int preferredLanguage) {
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

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getJsonExtra() {
        return this.jsonExtra;
    }

    public void setJsonExtra(String jsonExtra) {
        this.jsonExtra = jsonExtra;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CompositeAlbumModel getCompositeAlbum() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("o",
                    "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;", this,
                    new Object[0]);
            if (result != null) return (CompositeAlbumModel) result.value;
        }
        // Fast path: a non-null album already cached for the current compositeId is returned with
        // no locking and no DAO call.
        if (compositeAlbum == null || compositeAlbum__resolvedKey == null
                || compositeAlbum__resolvedKey.longValue() != this.compositeId) {
            long __key = this.compositeId;
            // Reloads only when the key has changed. If an earlier load for the same key returned
            // null, that null stays cached and is returned without a new query. For example, after
            // resolving key 42 with no row, calls return null until compositeId changes to, say,
            // 43.
            if (compositeAlbum__resolvedKey == null || !compositeAlbum__resolvedKey.equals(__key)) {
                final DaoSession daoSession = this.daoSession;
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                // The DAO load runs outside the lock, so concurrent callers may each load. The
                // synchronized block only ensures the album and its key change together.
                CompositeAlbumModel compositeAlbumNew = (CompositeAlbumModel) daoSession.getCompositeAlbumModelDao().load(__key);
                synchronized (this) {
                    compositeAlbum = compositeAlbumNew;
                    compositeAlbum__resolvedKey = __key;
                }
            }
        }
        return compositeAlbum;
    }

    public void setCompositeAlbum(CompositeAlbumModel compositeAlbum) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", this,
                    new Object[]{compositeAlbum});
            if (result != null) return;
        }
        // A null album throws only when Logger.debug() is true. Otherwise the call is ignored and
        // the existing relation stays as it was.
        if (compositeAlbum == null) {
            if (Logger.debug()) {
                throw new DaoException("To-one property 'compositeId' has not-null constraint; " +
                        "cannot set to-one to null");
            }
            return;
        }
        synchronized (this) {
            this.compositeAlbum = compositeAlbum;
            // compositeId and the resolved key are both taken from the new album, so the next
            // getCompositeAlbum returns it without a DAO load.
            compositeId = compositeAlbum.getCompositeId();
            compositeAlbum__resolvedKey = compositeId;
        }
    }

    public void attachDao(DaoSession daoSession) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession});
            if (result != null) return;
        }
        this.daoSession = daoSession;
        // A null session clears both references, and getCompositeAlbum then throws until a session
        // is attached again.
        favoritesModelDao = daoSession != null ? daoSession.getFavorModelDao() : null;
    }

    public Long getAttribute() {
        return attribute;
    }

    public void setAttribute(Long attribute) {
        this.attribute = attribute;
    }

    public boolean isVIPContent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("q", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }
        if(attribute == null) {
            return false;
        }
        // Tests the bit with value 4: attribute 6 gives 6 & 4 = 4, so true; attribute 3 gives 0,
        // so false.
        return (attribute & 4L) > 0;
    }
}
