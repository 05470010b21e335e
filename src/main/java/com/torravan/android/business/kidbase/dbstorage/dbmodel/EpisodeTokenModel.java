/*
 * Holds the fields of one episode token record and can write itself back through its DAO once
 * attached. attachDao must run before update, or update throws a DaoException. The DaoSession and
 * DAO references are transient, so Java serialization does not carry them. Each guarded method
 * first checks a static IFixer and returns the fixer's result in place of its own body when the
 * fixer yields one.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.dao.EpisodeTokenModelDao;

import org.greenrobot.greendao.DaoException;

public class EpisodeTokenModel {
    /**
     * Each guarded method copies this static hook into a local at its start. While the hook is
     * null, every guarded method runs its own body. Because it is volatile, a value set from
     * another thread is seen by the next call.
     */
    private static volatile IFixer __fixer_ly06__;
    private transient DaoSession daoSession;
    private transient EpisodeTokenModelDao tokenDao;
    private String token;
    public long sortOrder;
    public String title;
    public String schema;
    public String category;
    public String jsonExtra;
    public long rank;
    public long albumId;

    private long id;

    /**
     * Sets every persisted field. The parameter order does not follow the field declaration order:
     * id comes first and token last, so callers must match this signature rather than the field
     * list.
     */
    public EpisodeTokenModel(long id, String title, String schema, long sortOrder, String category,
                             String jsonExtra, long rank, long albumId, String token) {
        this.id = id;
        this.title = title;
        this.schema = schema;
        this.sortOrder = sortOrder;
        this.category = category;
        this.jsonExtra = jsonExtra;
        this.rank = rank;
        this.albumId = albumId;
        this.token = token;
    }

    public EpisodeTokenModel(long id) {
        this.id = id;
    }

    public EpisodeTokenModel() {
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Entity must be attached to an entity context.
     */
    public void update() {
        // The fixer is asked with a method name and a JVM descriptor. Any non-null FixerResult
        // ends the call before the DAO is touched.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()V", this, new Object[0]);
            if (result != null) return;
        }
        // Only attachDao sets tokenDao. An entity built with new and never attached fails here
        // instead of skipping the write.
        if (tokenDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        tokenDao.update(this);
    }

    public void attachDao(DaoSession daoSession) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession});
            if (result != null) return;
        }
        this.daoSession = daoSession;
        // Passing null detaches the entity: both references become null, and a later update
        // throws.
        tokenDao = daoSession != null ? daoSession.getEpisodeTokenModelDao() : null;
    }

    public Long getAlbumId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Ljava/lang/Long;", this, new Object[0]);
            if (result != null) return (Long) result.value;
        }
        // The primitive albumId is boxed, so the body itself never returns null; only a fixer
        // result can.
        return albumId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSchema() {
        return this.schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public long getSortOrder() {
        return this.sortOrder;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getJsonExtra() {
        return this.jsonExtra;
    }

    public void setJsonExtra(String jsonExtra) {
        this.jsonExtra = jsonExtra;
    }

    public long getRank() {
        return this.rank;
    }

}
