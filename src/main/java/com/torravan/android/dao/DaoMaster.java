package com.torravan.android.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Creates the app's tables and opens DaoSessions on the database. SCHEMA_VERSION is the version
 * of the table set; a database of another version is dropped and created again.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 3;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AlbumModelDao.createTable(db, ifNotExists);
        CategoryModelDao.createTable(db, ifNotExists);
        CompositeAlbumModelDao.createTable(db, ifNotExists);
        EpisodeModelDao.createTable(db, ifNotExists);
        EpisodeTokenModelDao.createTable(db, ifNotExists);
        FavorModelDao.createTable(db, ifNotExists);
        FeedModelDao.createTable(db, ifNotExists);
        FeedbackModelDao.createTable(db, ifNotExists);
        ForbiddenModelDao.createTable(db, ifNotExists);
        HistoryModelDao.createTable(db, ifNotExists);
        PlayPositionModelDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AlbumModelDao.dropTable(db, ifExists);
        CategoryModelDao.dropTable(db, ifExists);
        CompositeAlbumModelDao.dropTable(db, ifExists);
        EpisodeModelDao.dropTable(db, ifExists);
        EpisodeTokenModelDao.dropTable(db, ifExists);
        FavorModelDao.dropTable(db, ifExists);
        FeedModelDao.dropTable(db, ifExists);
        FeedbackModelDao.dropTable(db, ifExists);
        ForbiddenModelDao.dropTable(db, ifExists);
        HistoryModelDao.dropTable(db, ifExists);
        PlayPositionModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlbumModelDao.class);
        registerDaoClass(CategoryModelDao.class);
        registerDaoClass(CompositeAlbumModelDao.class);
        registerDaoClass(EpisodeModelDao.class);
        registerDaoClass(EpisodeTokenModelDao.class);
        registerDaoClass((Class) FavorModelDao.class);
        registerDaoClass((Class) FeedModelDao.class);
        registerDaoClass((Class) FeedbackModelDao.class);
        registerDaoClass((Class) ForbiddenModelDao.class);
        registerDaoClass(HistoryModelDao.class);
        registerDaoClass(PlayPositionModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file, creating the tables on first use and recreating them when the
     * schema version changed.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
