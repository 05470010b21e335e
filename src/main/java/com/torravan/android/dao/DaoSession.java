package com.torravan.android.dao;

import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CategoryModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeTokenModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedbackModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.PlayPositionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The open database's DAOs, one per table, each with its own identity scope; made by DaoMaster.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumModelDaoConfig;
    private final DaoConfig categoryModelDaoConfig;
    private final DaoConfig compositeAlbumModelDaoConfig;
    private final DaoConfig episodeModelDaoConfig;
    private final DaoConfig episodeTokenModelDaoConfig;
    private final DaoConfig favorModelDaoConfig;
    private final DaoConfig feedModelDaoConfig;
    private final DaoConfig feedbackModelDaoConfig;
    private final DaoConfig forbiddenModelDaoConfig;
    private final DaoConfig historyModelDaoConfig;
    private final DaoConfig playPositionModelDaoConfig;

    private final AlbumModelDao albumModelDao;
    private final CategoryModelDao categoryModelDao;
    private final CompositeAlbumModelDao compositeAlbumModelDao;
    private final EpisodeModelDao episodeModelDao;
    private final EpisodeTokenModelDao episodeTokenModelDao;
    private final FavorModelDao favorModelDao;
    private final FeedModelDao feedModelDao;
    private final FeedbackModelDao feedbackModelDao;
    private final ForbiddenModelDao forbiddenModelDao;
    private final HistoryModelDao historyModelDao;
    private final PlayPositionModelDao playPositionModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        albumModelDaoConfig = daoConfigMap.get(AlbumModelDao.class).clone();
        albumModelDaoConfig.initIdentityScope(type);
        albumModelDao = new AlbumModelDao(albumModelDaoConfig, this);

        categoryModelDaoConfig = daoConfigMap.get(CategoryModelDao.class).clone();
        categoryModelDaoConfig.initIdentityScope(type);
        categoryModelDao = new CategoryModelDao(categoryModelDaoConfig, this);

        compositeAlbumModelDaoConfig = daoConfigMap.get(CompositeAlbumModelDao.class).clone();
        compositeAlbumModelDaoConfig.initIdentityScope(type);
        compositeAlbumModelDao = new CompositeAlbumModelDao(compositeAlbumModelDaoConfig, this);

        episodeModelDaoConfig = daoConfigMap.get(EpisodeModelDao.class).clone();
        episodeModelDaoConfig.initIdentityScope(type);
        episodeModelDao = new EpisodeModelDao(episodeModelDaoConfig, this);

        episodeTokenModelDaoConfig = daoConfigMap.get(EpisodeTokenModelDao.class).clone();
        episodeTokenModelDaoConfig.initIdentityScope(type);
        episodeTokenModelDao = new EpisodeTokenModelDao(episodeTokenModelDaoConfig, this);

        favorModelDaoConfig = daoConfigMap.get(FavorModelDao.class).clone();
        favorModelDaoConfig.initIdentityScope(type);
        favorModelDao = new FavorModelDao(favorModelDaoConfig, this);

        feedModelDaoConfig = daoConfigMap.get(FeedModelDao.class).clone();
        feedModelDaoConfig.initIdentityScope(type);
        feedModelDao = new FeedModelDao(feedModelDaoConfig, this);

        feedbackModelDaoConfig = daoConfigMap.get(FeedbackModelDao.class).clone();
        feedbackModelDaoConfig.initIdentityScope(type);
        feedbackModelDao = new FeedbackModelDao(feedbackModelDaoConfig, this);

        forbiddenModelDaoConfig = daoConfigMap.get(ForbiddenModelDao.class).clone();
        forbiddenModelDaoConfig.initIdentityScope(type);
        forbiddenModelDao = new ForbiddenModelDao(forbiddenModelDaoConfig, this);

        historyModelDaoConfig = daoConfigMap.get(HistoryModelDao.class).clone();
        historyModelDaoConfig.initIdentityScope(type);
        historyModelDao = new HistoryModelDao(historyModelDaoConfig, this);

        playPositionModelDaoConfig = daoConfigMap.get(PlayPositionModelDao.class).clone();
        playPositionModelDaoConfig.initIdentityScope(type);
        playPositionModelDao = new PlayPositionModelDao(playPositionModelDaoConfig, this);

        registerDao(AlbumModel.class, albumModelDao);
        registerDao(CategoryModel.class, categoryModelDao);
        registerDao(CompositeAlbumModel.class, compositeAlbumModelDao);
        registerDao(EpisodeModel.class, episodeModelDao);
        registerDao(EpisodeTokenModel.class, episodeTokenModelDao);
        registerDao(FavorModel.class, favorModelDao);
        registerDao(FeedModel.class, feedModelDao);
        registerDao(FeedbackModel.class, feedbackModelDao);
        registerDao(AlbumEntity.class, forbiddenModelDao);
        registerDao(HistoryEntity.class, historyModelDao);
        registerDao(PlayPositionEntity.class, playPositionModelDao);
    }

    public void clear() {
        albumModelDaoConfig.clearIdentityScope();
        categoryModelDaoConfig.clearIdentityScope();
        compositeAlbumModelDaoConfig.clearIdentityScope();
        episodeModelDaoConfig.clearIdentityScope();
        episodeTokenModelDaoConfig.clearIdentityScope();
        favorModelDaoConfig.clearIdentityScope();
        feedModelDaoConfig.clearIdentityScope();
        feedbackModelDaoConfig.clearIdentityScope();
        forbiddenModelDaoConfig.clearIdentityScope();
        historyModelDaoConfig.clearIdentityScope();
        playPositionModelDaoConfig.clearIdentityScope();
    }

    public AlbumModelDao getAlbumModelDao() {
        return albumModelDao;
    }

    public CategoryModelDao getCategoryModelDao() {
        return categoryModelDao;
    }

    public CompositeAlbumModelDao getCompositeAlbumModelDao() {
        return compositeAlbumModelDao;
    }

    public EpisodeModelDao getEpisodeModelDao() {
        return episodeModelDao;
    }

    public EpisodeTokenModelDao getEpisodeTokenModelDao() {
        return episodeTokenModelDao;
    }

    public FavorModelDao getFavorModelDao() {
        return favorModelDao;
    }

    public FeedModelDao getFeedModelDao() {
        return feedModelDao;
    }

    public FeedbackModelDao getFeedbackModelDao() {
        return feedbackModelDao;
    }

    public ForbiddenModelDao getForbiddenModelDao() {
        return forbiddenModelDao;
    }

    public HistoryModelDao getHistoryModelDao() {
        return historyModelDao;
    }

    public PlayPositionModelDao getPlayPositionDao() {
        return playPositionModelDao;
    }
}
