/*
 * Records where playback stopped in one episode of a composite item: episode index, content id,
 * position and duration, plus log and extra strings and an optional row id. The only way to write
 * changes back is update. It needs the play-position DAO from a session passed to attachDaoSession
 * beforehand, and throws DaoException when none is bound. Both of these methods first defer to the
 * shared static fixer when it returns a non-null result.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.dao.PlayPositionModelDao;

import org.greenrobot.greendao.DaoException;

public class PlayPositionEntity {
    /**
     * Read into a local before each use, so the null check and the call use the same fixer.
     */
    private static volatile IFixer sFixer;

    /**
     * Public fields, so callers may bypass the setters; both routes change the same state.
     */
    public long compositeId;
    public int episodeIndex;
    public String contentId;
    public long position;
    public long duration;
    public String logPb;
    private String extra;
    private Long rowId;

    private transient DaoSession daoSession;

    /**
     * Transient and filled only by attachDaoSession. It is what update relies on.
     */
    private transient PlayPositionModelDao playPositionDao;

    public PlayPositionEntity() {
    }

    /**
     * rowId stays null with this constructor.
     */
    public PlayPositionEntity(long compositeId, int episodeIndex, String contentId, long position, long duration, String logPb, String extra) {
        this.compositeId = compositeId;
        this.episodeIndex = episodeIndex;
        this.contentId = contentId;
        this.position = position;
        this.duration = duration;
        this.logPb = logPb;
        this.extra = extra;
    }

    public PlayPositionEntity(Long rowId, long compositeId, int episodeIndex, String contentId, long position, long duration, String logPb, String extra) {
        this.rowId = rowId;
        this.compositeId = compositeId;
        this.episodeIndex = episodeIndex;
        this.contentId = contentId;
        this.position = position;
        this.duration = duration;
        this.logPb = logPb;
        this.extra = extra;
    }

    public long getCompositeId() {
        return compositeId;
    }

    public void setCompositeId(long compositeId) {
        this.compositeId = compositeId;
    }

    public int getEpisodeIndex() {
        return this.episodeIndex;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public String getContentId() {
        return this.contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public long getPosition() {
        return this.position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLogPb() {
        return this.logPb;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void update() {
        IFixer fixer = sFixer;
        // A non-null fixer result means the fixer handled the update, and nothing more is done
        // here.
        if (fixer != null && fixer.fix("h", "()V", this, new Object[0]) != null) return;
        // The DAO is present only after attachDaoSession was called with a non-null session.
        if (playPositionDao != null) {
            playPositionDao.update(this);
            return;
        }
        throw new DaoException("Entity is detached from DAO context");
    }

    public void attachDaoSession(DaoSession daoSession) {
        IFixer fixer = sFixer;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession});
            if (fix != null) return;
        }
        this.daoSession = daoSession;
        // Passing a null session clears the DAO, after which update throws.
        playPositionDao = daoSession != null ? daoSession.getPlayPositionDao() : null;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }
}
