/*
 * Maps PlayPositionEntity objects to rows of the SQLite table play_position_tb_v3 for greenDAO's
 * AbstractDao, keyed by a nullable Long row id that SQLite assigns on insert when it is null.
 * createTable builds the table with an index on COMPOSITE_ID and a unique index on
 * COMPOSITE_ID_RANK, bindValues writes parameters 1 to 8, and the readEntity methods read the same
 * 8 columns back by offset. After an insert, updateKeyAfterInsert copies the new rowid into the
 * entity, and hasKey and getKey read it from there. Each method except hasKey first defers to the
 * static IFixer hook, whose non-null answer replaces the method's own body.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.PlayPositionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "play_position_tb_v3".
*/
public class PlayPositionModelDao extends AbstractDao<PlayPositionEntity, Long> {
    /**
     * Copied into a local by each method that reads it; while it is null, those methods run their
     * own bodies.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Also written out literally in the CREATE, INDEX and DROP statements below.
     */
    public static final String TABLENAME = "play_position_tb_v3";

    /**
     * Properties of entity PlayPositionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Boxed Long, so null can mean the row has not been inserted yet.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property compositeId = new Property(1, long.class, "compositeId", false, "COMPOSITE_ID");
        public final static Property rank = new Property(2, int.class, "rank", false, "RANK");
        /**
         * The column behind this property has a unique index, so two rows may not share the same
         * non-null value.
         */
        public final static Property compositeIdRank = new Property(3, String.class, "compositeId_rank", false, "COMPOSITE_ID_RANK");
        public final static Property watchedDuration = new Property(4, long.class, "watchedDuration", false, "WATCHED_DURATION");
        public final static Property watchTime = new Property(5, long.class, "watchTime", false, "WATCH_TIME");
        public final static Property videoId = new Property(6, String.class, "videoId", false, "VIDEO_ID");
        public final static Property jsonExtra = new Property(7, String.class, "jsonExtra", false, "extra");
    };

    /**
     * Kept only for attachEntity.
     */
    private DaoSession daoSession;


    /**
     * The session goes to the base class and is also kept here for attachEntity.
     */
    public PlayPositionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        // A non-null hook result skips creating the table and both indexes.
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifNotExists)}) != null)) {
            return;
        }
        // Shared by all three statements, so with ifNotExists true a repeat call creates nothing
        // and does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row, so each new row gets a
        // larger id than any earlier one.
        db.execSQL("CREATE TABLE " + constraint + "\"play_position_tb_v3\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPOSITE_ID\" INTEGER NOT NULL ," + // 1: compositeId
                "\"RANK\" INTEGER NOT NULL ," + // 2: rank
                "\"COMPOSITE_ID_RANK\" TEXT," + // 3: compositeId_rank
                "\"WATCHED_DURATION\" INTEGER NOT NULL ," + // 4: watchedDuration
                "\"WATCH_TIME\" INTEGER NOT NULL ," + // 5: watchTime
                "\"VIDEO_ID\" TEXT," + // 6: videoId
                "\"extra\" TEXT);");
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_play_position_tb_v3_COMPOSITE_ID ON \"play_position_tb_v3\" (\"COMPOSITE_ID\" ASC);");
        // An insert whose COMPOSITE_ID_RANK matches an existing row fails with a constraint error;
        // SQLite lets several rows hold NULL here.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_play_position_tb_v3_COMPOSITE_ID_RANK ON \"play_position_tb_v3\" (\"COMPOSITE_ID_RANK\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        // A non-null hook result skips the DROP statement.
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifExists)}) != null)) {
            return;
        }
        // Dropping the table also removes both of its indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"play_position_tb_v3\"";
        db.execSQL(sql);
    }

    /**
     * Bind index is ordinal plus one, e.g. extra, ordinal 7, binds at 8. It must pair fields with
     * columns exactly as bindValues(SQLiteStatement) does.
     */
    protected final void bindValues(DatabaseStatement stmt, PlayPositionEntity entity) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/e;)V", this, new Object[]{stmt, entity}) != null)) {
            return;
        }

        // Needed because nullable fields are only bound when non-null; without it a reused
        // statement would keep values from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompositeId());
        // Position decides the column: getEpisodeIndex fills RANK, getContentId fills
        // COMPOSITE_ID_RANK, getPosition fills WATCHED_DURATION, getDuration fills WATCH_TIME and
        // getLogPb fills VIDEO_ID. readEntity(Cursor, entity, int) uses the matching setters.
        stmt.bindLong(3, entity.getEpisodeIndex());
 
        // A null value leaves COMPOSITE_ID_RANK NULL, which the unique index does not count
        // against other NULL rows.
        String compositeId_rank = entity.getContentId();
        if (compositeId_rank != null) {
            stmt.bindString(4, compositeId_rank);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getDuration());
 
        String videoId = entity.getLogPb();
        if (videoId != null) {
            stmt.bindString(7, videoId);
        }
 
        // Bound to the lowercase "extra" column at parameter 8, the last ordinal.
        String jsonExtra = entity.getExtra();
        if (jsonExtra != null) {
            stmt.bindString(8, jsonExtra);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     */
    protected final void bindValues(SQLiteStatement stmt, PlayPositionEntity entity) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/e;)V", this, new Object[]{stmt, entity}) != null)) {
            return;
        }
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns _id on insert and updateKeyAfterInsert then
        // stores it back on the entity.
        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompositeId());
        stmt.bindLong(3, entity.getEpisodeIndex());
 
        String compositeId_rank = entity.getContentId();
        if (compositeId_rank != null) {
            stmt.bindString(4, compositeId_rank);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getDuration());
 
        String videoId = entity.getLogPb();
        if (videoId != null) {
            stmt.bindString(7, videoId);
        }
 
        String jsonExtra = entity.getExtra();
        if (jsonExtra != null) {
            stmt.bindString(8, jsonExtra);
        }
    }

    protected final void attachEntity(PlayPositionEntity entity) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/e;)V", this, new Object[]{entity}) != null)) {
            return;
        }
        // The base class attaches the entity before the session is handed to it.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this, new Object[]{cursor, Integer.valueOf(offset)});
			if(result != null) 
			{
				return (Long)result.value;
			}
        }
        // Unlike a NOT NULL key, "_id" is checked with isNull, so a NULL column gives a null key
        // instead of a number.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    public PlayPositionEntity readEntity(Cursor cursor, int offset) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/e;", this, new Object[]{cursor, Integer.valueOf(offset)});
			if(result != null) 
			{
				return (PlayPositionEntity)result.value;
			}
        }
        // Arguments follow the PlayPositionEntity constructor order, which equals the column
        // ordinals; with offset 3, for example, VIDEO_ID is read from cursor column 9.
        PlayPositionEntity entity = new PlayPositionEntity(
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // compositeId
                cursor.getInt(offset + 2), // rank
                cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // compositeId_rank
                cursor.getLong(offset + 4), // watchedDuration
                cursor.getLong(offset + 5), // watchTime
                cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // videoId
                cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7) // jsonExtra
        );
        return entity;
    }

    public void readEntity(Cursor cursor, PlayPositionEntity entity, int offset) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/e;I)V", this, new Object[]{cursor, entity, Integer.valueOf(offset)}) != null)) {
            return;
        }
        // Overwrites every field of an existing entity in place, including the row id.
        entity.setRowId(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setCompositeId(cursor.getLong(offset + 1));
        entity.setEpisodeIndex(cursor.getInt(offset + 2));
        entity.setContentId(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setPosition(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setLogPb(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7));
    }

    protected final Long updateKeyAfterInsert(PlayPositionEntity entity, long rowId) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/e;J)Ljava/lang/Long;", this, new Object[]{entity, Long.valueOf(rowId)});
			if(result != null) 
			{
				return (Long)result.value;
			}
        }
        // rowId is the id SQLite assigned on insert; in an empty, new table the first row gets 1.
        entity.setRowId(rowId);
        return rowId;
    }

    public Long getKey(PlayPositionEntity entity) {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/e;)Ljava/lang/Long;", this, new Object[]{entity});
			if(result != null) 
			{
				return (Long)result.value;
			}
        }
        // A null entity and an entity that was never inserted both give null.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(PlayPositionEntity entity) {
        // Reads the entity without consulting the hook; a null row id means the entity has no
        // stored row yet.
        return entity.getRowId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        IFixer __fixer_ly06__ = PlayPositionModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("a", "()Z", this, new Object[0]);
			if(result != null) 
			{
				return ((Boolean)result.value).booleanValue();
			}
        }
        // true lets AbstractDao refresh entities of this type in place through readEntity(Cursor,
        // entity, int).
        return true;
    }
}
