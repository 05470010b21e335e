/*
 * Holds a composite album record that groups one album per language key, stores it through
 * greenDAO, and exposes the chosen album through the AlbumVideoInfo accessors. The selections map
 * ties each language key to an albumGid. getSelection resolves that gid against the album list,
 * which getAlbumList loads lazily from AlbumModelDao by compositeId when no list was set.
 * getCurrAlbum picks and caches mainAlbum, and most getters delegate to it, falling back to 0, an
 * empty string or null. Instances come from parseFromPb, createFromEpisode, createFromOther or DAO
 * loads, and insertAndUpdateRelation writes the record, its albums and episodes, then trims the
 * table by recordTime.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.SortedLongMap;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.dao.AlbumModelDao;
import com.torravan.android.dao.CompositeAlbumModelDao;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.dao.EpisodeModelDao;
import com.torravan.android.foundation.storage.database.DBData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;

@DBData
public class CompositeAlbumModel implements
        AlbumVideoInfo,
        RequestExecutor.PbMessage {

    /**
     * Upper bound on stored composite rows; once the count reaches it, tryShrinkDB deletes the
     * oldest rows so that SHRINK_STEP slots are free below the bound, e.g. 1000 rows lead to 100
     * deletions, leaving 900.
     */
    public static final int MAX_RECORD_COUNT = 1000;
    /**
     * Headroom freed below MAX_RECORD_COUNT by each trim, so the next trim is only needed after
     * about this many further inserts.
     */
    public static final int SHRINK_STEP = 100;

    /**
     * Static hook checked at the start of most methods; when set and it returns a non-null
     * FixerResult, that value is returned (or the void method exits) instead of running the body.
     * Volatile so a hook set on one thread is seen by the others.
     */
    private static volatile IFixer fix;

    private long compositeId;

    /**
     * Maps a language key to the albumGid of that language's album; getSelection looks the gid up
     * in albumList. A null or empty map makes isValid false and makes getCurrAlbum return only
     * what is already cached.
     */
    private SortedLongMap selections;

    public long watchedDuration;

    public boolean favourite;

    public boolean forbidden;

    /**
     * Millisecond timestamp; insertAndUpdateRelation refreshes it on each save and tryShrinkDB
     * deletes in ascending order of it, so recently saved records survive longest.
     */
    private long recordTime;

    private String jsonExtra;

    /**
     * Null means not loaded yet; getAlbumList then queries by compositeId through daoSession, and
     * resetAlbumList sets it back to null to force a reload.
     */
    private List<AlbumModel> albumList;
    /**
     * Current album chosen by getCurrAlbum, setMainAlbum or initMainAlbum; once non-null,
     * getCurrAlbum keeps returning it even if the English-only setting changes.
     */
    private AlbumModel mainAlbum;
    /**
     * Set by __setDaoSession and not persisted. getAlbumList needs daoSession, and delete, refresh
     * and update need myDao; each throws DaoException when the one it needs is missing.
     */
    private transient DaoSession daoSession;
    private transient CompositeAlbumModelDao myDao;

    public CompositeAlbumModel() {
    }

    /**
     * Stamps recordTime with the current time, for new records; the next constructor keeps a given
     * recordTime, which is what createFromOther uses when copying.
     */
    public CompositeAlbumModel(long compositeId, long watchedDuration, boolean favourite,
                               boolean forbidden,
                               SortedLongMap selections, String jsonExtra) {
        this.compositeId = compositeId;
        this.recordTime = System.currentTimeMillis();
        this.selections = selections;
        this.watchedDuration = watchedDuration;
        this.favourite = favourite;
        this.forbidden = forbidden;
        this.jsonExtra = jsonExtra;
    }

    public CompositeAlbumModel(long compositeId, long watchedDuration, boolean favourite,
                               boolean forbidden,
                               long recordTime, SortedLongMap selections,
                               String jsonExtra) {
        this.compositeId = compositeId;
        this.watchedDuration = watchedDuration;
        this.favourite = favourite;
        this.forbidden = forbidden;
        this.recordTime = recordTime;
        this.selections = selections;
        this.jsonExtra = jsonExtra;
    }

    @Override
    public final long getId() {
        return compositeId;
    }

    @Override
    public final boolean isValid() {
        if (fix != null) {
            FixerResult result = fix.fix("isValid", "()Z", this, new Object[0]);
            if (result != null)
                return ((Boolean) result.value).booleanValue();
        }
        // Valid only when at least one language selection exists.
        return selections != null && !selections.isEmpty();
    }

    @Override
    public final int getVideoType() {
        if (fix != null) {
            FixerResult result = fix.fix("getVideoType", "()I", this, new Object[0]);
            if (result != null)
                return ((Integer) result.value).intValue();
        }
        AlbumModel currAlbum = getCurrAlbum();
        return currAlbum != null ? currAlbum.getVideoType() : 0;
    }

    @Override
    public final void updateEpisode(EpisodeModel episode) {
        if (fix != null) {
            FixerResult result = fix.fix("updateEpisode", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)V", this, new Object[]{episode});
            if (result != null)
                return;
        }
        // Null episodes are ignored; otherwise the episode replaces the one on the current album
        // only, not on the albums of other language selections.
        if (episode == null)
            return;
        AlbumModel currAlbum = getCurrAlbum();
        if (currAlbum != null)
            currAlbum.setEpisode(episode);
    }

    public final boolean isKidAlbum() {
        if (fix != null) {
            FixerResult result = fix.fix("isKidAlbum", "()Z", this, new Object[0]);
            if (result != null)
                return ((Boolean) result.value).booleanValue();
        }
        // Prefers key 0 and falls back to key 1, without the English-only check that getCurrAlbum
        // applies; selections must be non-null here.
        AlbumModel album = selections.containsKey(0) ? getSelection(0) : (selections.containsKey(1) ? getSelection(1) : null);
        return album != null && album.isKidAlbum();
    }


    @Override
    public final boolean isLongVideo() {
        if (fix != null) {
            FixerResult result = fix.fix("isLongVideo", "()Z", this, new Object[0]);
            if (result != null)
                return ((Boolean) result.value).booleanValue();
        }
        // Same key 0 then key 1 choice as isKidAlbum, with the same need for non-null selections.
        AlbumModel album = selections.containsKey(0) ? getSelection(0) : (selections.containsKey(1) ? getSelection(1) : null);
        return album != null && album.isLongVideo();
    }

    @Override
    public final long getCurrAlbumId() {
        if (fix != null) {
            FixerResult result = fix.fix("getCurrAlbumId", "()J", this, new Object[0]);
            if (result != null)
                return ((Long) result.value).longValue();
        }
        AlbumModel currAlbum = getCurrAlbum();
        return currAlbum != null ? currAlbum.getAlbumId() : 0L;
    }

    @Override
    public final long getEpisodeId() {
        if (fix != null) {
            FixerResult result = fix.fix("getEpisodeId", "()J", this, new Object[0]);
            if (result != null)
                return ((Long) result.value).longValue();
        }
        AlbumModel currAlbum = getCurrAlbum();
        return currAlbum != null ? currAlbum.getEpisodeId() : 0L;
    }

    @Override
    public final String getVideoId() {
        if (fix != null) {
            FixerResult result = fix.fix("getVideoId", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null)
                return (String) result.value;
        }
        AlbumModel currAlbum = getCurrAlbum();
        // Without a current album the string getters give an empty string rather than null.
        return currAlbum != null ? currAlbum.getVideoId() : "";
    }


    @Override
    public final String getAlbumTitle() {
        if (fix != null) {
            FixerResult result = fix.fix("getAlbumTitle", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null)
                return (String) result.value;
        }
        AlbumModel currAlbum = getCurrAlbum();
        return currAlbum != null ? currAlbum.getAlbumTitle() : "";
    }


    @Override
    public final String getEpisodeTitle() {
        if (fix != null) {
            FixerResult result = fix.fix("getEpisodeTitle", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null)
                return (String) result.value;
        }
        AlbumModel currAlbum = getCurrAlbum();
        return currAlbum != null ? currAlbum.getEpisodeTitle() : "";
    }


    @Override
    public final ImageUrlInfo[] getCoverList() {
        if (fix != null) {
            FixerResult result = fix.fix("getCoverList", "()[Lcom/torravan/android/business/kidbase/entity/d;", this, new Object[0]);
            if (result != null)
                return (ImageUrlInfo[]) result.value;
        }
        AlbumModel currAlbum = getCurrAlbum();
        // Gives null rather than an empty array when there is no current album.
        return currAlbum != null ? currAlbum.getCoverList() : null;
    }

    @Override
    public final int getEpisodeCount() {
        if (fix != null) {
            FixerResult result = fix.fix("getEpisodeCount", "()I", this, new Object[0]);
            if (result != null)
                return ((Integer) result.value).intValue();
        }
        AlbumModel currAlbum = getCurrAlbum();
        return currAlbum != null ? currAlbum.getEpisodeCount() : 0;
    }

    @Override
    public final String getLogPb() {
        if (fix != null) {
            FixerResult result = fix.fix("getLogPb", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null)
                return (String) result.value;
        }
        AlbumModel currAlbum = getCurrAlbum();
        return currAlbum != null ? currAlbum.getLogPb() : "";
    }


    @Override
    public final EpisodeModel getEpisode() {
        if (fix != null) {
            FixerResult result = fix.fix("getEpisode", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;", this, new Object[0]);
            if (result != null)
                return (EpisodeModel) result.value;
        }
        AlbumModel currAlbum = getCurrAlbum();
        return currAlbum != null ? currAlbum.getEpisode() : null;
    }

    @Override
    public final AlbumModel getCurrAlbum() {
        if (fix != null) {
            FixerResult result = fix.fix("getCurrAlbum", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;", this, new Object[0]);
            if (result != null)
                return (AlbumModel) result.value;
        }
        // The cached album is reused while selections has entries; with null or empty selections
        // the cached value, possibly null, is returned without choosing.
        if (selections != null && !selections.isEmpty()) {
            if (mainAlbum != null)
                return mainAlbum;
            else {
                // In English-only mode only key 1 qualifies, so a composite with just key 0 yields
                // null; otherwise key 0 wins over key 1. Example: selections {0→11, 1→22} give
                // album 11 normally and album 22 in English-only mode. A null choice leaves
                // mainAlbum null, so the choice is made again on the next call.
                boolean onlyEnglish = AppSettings.getInstance().videoKidsOnlyEnglishMode.isEnabled();

                if (onlyEnglish) {
                    mainAlbum = selections.containsKey(1) ? getSelection(1) : null;
                } else {
                    mainAlbum = selections.containsKey(0) ? getSelection(0) : (selections.containsKey(1) ? getSelection(1) : null);
                }
                return mainAlbum;
            }
        }
        return mainAlbum;
    }

    @Override
    public final boolean setMainAlbum(int language) {
        if (fix != null) {
            FixerResult result = fix.fix("setMainAlbum", "(I)Z", this, new Object[]{Integer.valueOf(language)});
            if (result != null)
                return ((Boolean) result.value).booleanValue();
        }
        // A language with no selection is rejected and mainAlbum stays as it was; otherwise that
        // language's album becomes current, and if getSelection finds no album with the gid,
        // mainAlbum becomes null.
        if (selections == null || selections.isEmpty() || !selections.containsKey(language)) {
            return false;
        }
        mainAlbum = getSelection(language);
        return true;
    }


    /**
     * A non-null list here stops getAlbumList from querying the database.
     */
    public void setAlbumList(List<AlbumModel> albumList) {
        this.albumList = albumList;
    }

    /**
     * Sets the current album directly, without checking that it is one of the selections.
     */
    public void initMainAlbum(AlbumModel albumModel) {
        this.mainAlbum = albumModel;
    }


    public CompositeAlbumModel loadDeepInfo() {
        if (fix != null) {
            FixerResult result = fix.fix("loadDeepInfo", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;", this, new Object[0]);
            if (result != null)
                return (CompositeAlbumModel) result.value;
        }
        // getAlbumList may query the database, and throws DaoException if no list was set and the
        // entity is detached; each album then loads its own nested data. Returns this for
        // chaining.
        List<AlbumModel> albumList = getAlbumList();
        for (AlbumModel item : albumList) {
            item.loadDeepInfo();
        }
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 保存
    ///////////////////////////////////////////////////////////////////////////
    public void insertAndUpdateRelation() {
        if (fix != null) {
            FixerResult result = fix.fix("insertAndUpdateRelation", "()V", this, new Object[0]);
            if (result != null)
                return;
        }
        // Refreshing recordTime marks this record as the newest for the oldest-first trimming in
        // tryShrinkDB.
        setRecordTime(System.currentTimeMillis());

        // The composite row is written before its albums and episodes, each through a separate DAO
        // call.
        DBStorageManager.getInstance()
                .getDaoSession()
                .getCompositeAlbumModelDao()
                .insertOrReplace(this);
        if (!com.torravan.android.common.businesslib.legacy.util.CollectionUtils.isCollectionEmpty(getAlbumList())) {
            DBStorageManager.getInstance()
                    .getDaoSession()
                    .getAlbumModelDao()
                    .insertOrReplaceInTx(getAlbumList());
            for (AlbumModel m : getAlbumList()) {
                // Looks up stored episodes by the album's gid; only the first match is deleted,
                // and only when the album carries an episode to write in its place.
                List<EpisodeModel> episodeModels = DBStorageManager.getInstance()
                        .getDaoSession()
                        .getEpisodeModelDao()
                        .queryBuilder()
                        .where(EpisodeModelDao.Properties.albumGid.eq(m.albumGid))
                        .list();

                if (!com.torravan.android.common.businesslib.legacy.util.CollectionUtils.isCollectionEmpty(episodeModels)) {
                    EpisodeModel episodeModel = episodeModels.get(0);
                    if (episodeModel != null && m.episode != null) {
                        episodeModel.delete();
                    }
                }

                // m.episode is written only when it is not null.
                if (m.episode != null)
                    DBStorageManager.getInstance()
                            .getDaoSession()
                            .getEpisodeModelDao()
                            .insertOrReplace(m.episode);
            }
        }
        // Trimming runs after every save, which keeps the table below MAX_RECORD_COUNT once a save
        // ends.
        tryShrinkDB();
    }

    private void tryShrinkDB() {
        if (fix != null) {
            FixerResult result = fix.fix("tryShrinkDB", "()V", this, new Object[0]);
            if (result != null)
                return;
        }
        long count = DBStorageManager.getInstance()
                .getDaoSession()
                .getCompositeAlbumModelDao()
                .count();
        // Example: with 1000 rows the limit is 1000 - 1000 + 100 = 100 oldest rows; with 1020 rows
        // it is 120; either way 900 rows remain. Below 1000 nothing is deleted.
        if (count >= MAX_RECORD_COUNT) {
            List<CompositeAlbumModel> compositeAlbumModels = DBStorageManager.getInstance()
                    .getDaoSession()
                    .getCompositeAlbumModelDao()
                    .queryBuilder()
                    .orderAsc(new Property[]{CompositeAlbumModelDao.Properties.recordTime})
                    .limit((int) (count - MAX_RECORD_COUNT + SHRINK_STEP))
                    .list();
            if (com.torravan.android.common.businesslib.legacy.util.CollectionUtils.isCollectionEmpty(compositeAlbumModels)) {
                return;
            }
            for (CompositeAlbumModel compositeAlbumModel : compositeAlbumModels) {
                // Albums come from getAlbumList, which needs the composite attached to a session
                // unless a list was already set. Episodes are collected first and deleted before
                // the albums that hold them.
                List<AlbumModel> albumModels = compositeAlbumModel.getAlbumList();
                List<EpisodeModel> episodeModels = new ArrayList<>();

                for (AlbumModel albumModel : albumModels) {
                    if (albumModel.getEpisode() != null)
                        episodeModels.add(albumModel.getEpisode());
                }
                if (!com.torravan.android.common.businesslib.legacy.util.CollectionUtils.isCollectionEmpty(episodeModels)) {
                    DBStorageManager.getInstance()
                            .getDaoSession()
                            .getEpisodeModelDao()
                            .deleteInTx(episodeModels);
                }
                if (!com.torravan.android.common.businesslib.legacy.util.CollectionUtils.isCollectionEmpty(albumModels)) {
                    DBStorageManager.getInstance()
                            .getDaoSession()
                            .getAlbumModelDao()
                            .deleteInTx(albumModels);
                }
            }

            // Composite rows are deleted last, in one transaction, after the albums and episodes
            // of every composite in the batch.
            DBStorageManager.getInstance()
                    .getDaoSession()
                    .getCompositeAlbumModelDao()
                    .deleteInTx(compositeAlbumModels);
        }
    }


    public static CompositeAlbumModel createFromOther(CompositeAlbumModel albumModel) {
        CompositeAlbumModel newCompossiteAlbumModel = null;
        if (fix != null) {
            FixerResult result = fix.fix("createFromOther", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;", null, new Object[]{albumModel});
            if (result != null)
                return (CompositeAlbumModel) result.value;
        }
        // Gives null for a null source or one without selections. Otherwise a new SortedLongMap is
        // built from the source's entries, each album is cloned, and recordTime is kept.
        if (albumModel != null && albumModel.selections != null && !albumModel.selections.isEmpty()) {
            SortedLongMap newSelections = new SortedLongMap(albumModel.selections.entries);
            newCompossiteAlbumModel = new CompositeAlbumModel(albumModel.getCompositeId(), albumModel.watchedDuration, albumModel.favourite, albumModel.forbidden, albumModel.recordTime, newSelections, albumModel.jsonExtra);
            // mainAlbum is carried over as the same object, not as one of the clones.
            newCompossiteAlbumModel.mainAlbum = albumModel.mainAlbum;

            if (albumModel.getAlbumList() != null) {
                List<AlbumModel> newAlbumList = new ArrayList(albumModel.getAlbumList().size());
                for (Iterator iterator = albumModel.getAlbumList().iterator(); iterator.hasNext(); ) {
                    AlbumModel m = (AlbumModel) iterator.next();
                    AlbumModel copy = (AlbumModel) m.clone();
                    // Albums whose clone returns null are left out of the copy.
                    if (copy != null) {
                        newAlbumList.add(copy);
                    }
                }
                newCompossiteAlbumModel.setAlbumList(newAlbumList);
            }
        }
        return newCompossiteAlbumModel;
    }

    public static CompositeAlbumModel createFromEpisode(EpisodeModel episode, boolean inEnglish) {
        if (fix != null) {
            FixerResult result = fix.fix("createFromEpisode", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;Z)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;", null, new Object[]{episode, Boolean.valueOf(inEnglish)});
            if (result != null) {
                return (CompositeAlbumModel) result.value;
            }
        }

        if (episode == null) {
            return null;
        } else {
            List<AlbumModel> albumList = new ArrayList();
            Map<Integer, Long> selectionMap = new TreeMap();
            AlbumModel albumModel = new AlbumModel();
            // The single album is keyed by the episode's gid as albumGid, and its compositeAlbumId
            // is the composite id. The composite id comes from the episode's albumGid.
            albumModel.albumGid = episode.episodeGid;
            albumModel.title = episode.title;
            albumModel.coverListValue = episode.coverList;
            albumModel.setEpisode(episode);
            albumModel.compositeAlbumId = episode.albumGid;
            List<AlbumModel> albumModels = new ArrayList();
            albumModels.add(albumModel);
            // Key 1 marks the English selection and key 0 the other, the same keys getCurrAlbum
            // reads.
            selectionMap.put(inEnglish ? 1 : 0, albumModel.albumGid);
            albumList.add(albumModel);
            SortedLongMap selections = new SortedLongMap(selectionMap);
            // watchTime becomes watchedDuration and a positive favTime means favourite. forbidden
            // comes from whether the parent-center album repository reports the album gid as
            // loaded. jsonExtra starts null and recordTime is the current time.
            CompositeAlbumModel ret =
                    new CompositeAlbumModel(episode.albumGid,
                            episode.watchTime, episode.favTime > 0L,
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0])
                                    .getAlbumRepository().isAlbumLoaded(episode.albumGid), selections, null);
            ret.setAlbumList(albumModels);
            return ret;
        }
    }

    @Override
    public boolean isSingleLanguage() {
        if (fix != null) {
            FixerResult result = fix.fix("isSingleLanguage", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // Zero or one selection counts as a single language; selections must be non-null.
        return this.selections.size() < 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (fix != null) {
            FixerResult result = fix.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{obj});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        if (obj instanceof CompositeAlbumModel) {
            CompositeAlbumModel compositeAlbumModel = (CompositeAlbumModel) (obj);
            // Equality needs the same id and the very same selections object, so two models with
            // equal entries in different map instances are not equal.
            return this.compositeId == compositeAlbumModel.getId() && this.selections == compositeAlbumModel.selections;
        } else {
            return false;
        }
    }

    @Override
    public boolean isValidLanguage(int language) {
        if (fix != null) {
            FixerResult result = fix.fix("isValidLanguage", "(I)Z", this, new Object[]{Integer.valueOf(language)});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // True only when a selection exists for that key, the same check setMainAlbum makes before
        // it switches albums.
        return this.selections != null && this.selections.containsKey(language);
    }

    public long getCompositeId() {
        return compositeId;
    }

    public void setCompositeId(long compositeId) {
        this.compositeId = compositeId;
    }

    public SortedLongMap getSelections() {
        return selections;
    }

    public void setSelections(SortedLongMap selections) {
        this.selections = selections;
    }

    public AlbumModel getSelection(int selectionIndex) {
        if (fix != null) {
            FixerResult result = fix.fix("getSelection", "(I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/AlbumModel;", this, new Object[]{Integer.valueOf(selectionIndex)});
            if (result != null) {
                return (AlbumModel) result.value;
            }
        }

        if (this.selections == null) {
            return null;
        } else {
            // Resolves the key to an albumGid, then scans the album list for the first album with
            // that gid; null when none matches. getAlbumList may query the database here.
            long albumGid = this.selections.get(selectionIndex);
            if (this.getAlbumList() != null) {
                Iterator iterator = this.getAlbumList().iterator();

                while (iterator.hasNext()) {
                    AlbumModel item = (AlbumModel) iterator.next();
                    if (item.albumGid == albumGid) {
                        return item;
                    }
                }
            }

            return null;
        }
    }


    public List<AlbumModel> getAlbumList() {
        if (fix != null) {
            FixerResult result = fix.fix("getAlbumList", "()Ljava/util/List;", this, new Object[0]);
            if (result != null)
                return (List<AlbumModel>) result.value;
        }
        if (albumList == null) {
            // The query runs outside the lock; if two threads load at once, the first to enter the
            // synchronized block publishes its list and the later result is dropped.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
            }
            AlbumModelDao targetDao = daoSession.getAlbumModelDao();
            List<AlbumModel> albumModelsNew = targetDao.queryByCompositeAlbumId(compositeId);
            synchronized (this) {
                if (albumList == null) {
                    albumList = albumModelsNew;
                }
            }

        }
        return albumList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetAlbumList() {
        if (fix != null) {
            FixerResult result = fix.fix("resetAlbumList", "()V", this, new Object[0]);
            if (result != null)
                return;
        }
        // The next getAlbumList call queries AlbumModelDao again, even when the list had been set
        // explicitly.
        albumList = null;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void delete() {
        if (fix != null) {
            FixerResult result = fix.fix("delete", "()V", this, new Object[0]);
            if (result != null)
                return;
        }
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Refreshes this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void refresh() {
        if (fix != null) {
            FixerResult result = fix.fix("refresh", "()V", this, new Object[0]);
            if (result != null)
                return;
        }
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to a DAO context.
     */
    public void update() {
        if (fix != null) {
            FixerResult result = fix.fix("update", "()V", this, new Object[0]);
            if (result != null)
                return;
        }
        if (myDao == null) {
            throw new org.greenrobot.greendao.DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void __setDaoSession(DaoSession daoSession) {
        if (fix != null) {
            FixerResult result = fix.fix("__setDaoSession", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession});
            if (result != null)
                return;
        }
        this.daoSession = daoSession;
        // Passing null detaches the entity: delete, refresh and update then throw, and
        // getAlbumList can only return a list that is already set.
        myDao = daoSession != null ? daoSession.getCompositeAlbumModelDao() : null;
    }

    public String getJsonExtra() {
        return this.jsonExtra;
    }

    public void setJsonExtra(String jsonExtra) {
        this.jsonExtra = jsonExtra;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getWatchedDuration() {
        return watchedDuration;
    }

    public void setWatchedDuration(long watchedDuration) {
        this.watchedDuration = watchedDuration;
    }

    public boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean getForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public Long getAttribute() {
        if (fix != null) {
            FixerResult result = fix.fix("getAttribute", "()Ljava/lang/Long;", this, new Object[0]);
            if (result != null)
                return (Long) result.value;
        }
        // Reads the mainAlbum field directly instead of calling getCurrAlbum, so it gives 0 until
        // a current album has been chosen or set.
        return mainAlbum != null ? Long.valueOf(mainAlbum.getAttribute()) : Long.valueOf(0);
    }


    @Override
    public void parseFromPb(Object obj) {
        if (fix != null) {
            FixerResult result = fix.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{obj});
            if (result != null)
                return;
        }

        if (obj instanceof Api.GetAlbumResponse) {
            Api.GetAlbumResponse response = (Api.GetAlbumResponse) obj;
            Api.CompositeAlbum album = response.album;
            // Other message types, a missing album, or an album without selections leave every
            // field unchanged.
            if (album == null || CollectionUtils.isMapEmpty(album.selections)) {
                return;
            }

            Map<Integer, Long> selectionMap = new TreeMap<>();
            List<AlbumModel> albumList = new ArrayList<>();

            // Each selection yields one album and its episode, linked to the composite by
            // compositeAlbumId; the map stores the album's gid under the same key, and TreeMap
            // keeps the keys sorted.
            for (Map.Entry<Integer, Api.PlayableAlbum> entry : album.selections.entrySet()) {
                AlbumModel aModel = new AlbumModel();
                aModel.parseFromPb((entry.getValue()).album);
                EpisodeModel eModel = new EpisodeModel();
                eModel.parseFromPb((entry.getValue()).episode);
                aModel.setEpisode(eModel);

                aModel.compositeAlbumId = album.id;
                albumList.add(aModel);
                selectionMap.put(entry.getKey(), aModel.albumGid);
            }
            SortedLongMap selections = new SortedLongMap(selectionMap);

            // recordTime, jsonExtra and mainAlbum are not touched, so an album cached earlier in
            // mainAlbum is still what getCurrAlbum returns.
            compositeId = album.id;
            watchedDuration = album.watchTime;
            favourite = album.favourite;
            forbidden = album.forbidden;
            this.selections = selections;
            this.setAlbumList(albumList);
        }

    }

    @Override
    public CompositeAlbumModel getEntity() {
        if (fix != null) {
            FixerResult result = fix.fix("getEntity", "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;", this, new Object[0]);
            if (result != null)
                return (CompositeAlbumModel) result.value;
        }
        // Returns this object itself as the parsed message's entity.
        return this;
    }


}
