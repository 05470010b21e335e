/*
 * Maps HistoryEntity objects to rows of the SQLite table history_tb_v3 for greenDAO's AbstractDao,
 * keyed by a long held in compositeId and stored in "_id". createTable and dropTable manage the
 * table and its WATCH_TIME index, bindValues writes an entity's fields into statement parameters 1
 * to 15, and the two readEntity methods read the same 15 columns back from a cursor. Columns are
 * matched by position, not by field name, so the Properties ordinals, the CREATE TABLE column
 * order, the bind indexes and the cursor offsets must all stay in step. Each method except hasKey
 * first asks the static IFixer hook; a non-null answer from it replaces the method's own body.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.ArrayWrapperConverter;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapperConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "history_tb_v3".
*/
public class HistoryModelDao extends AbstractDao<HistoryEntity, Long> {
    /**
     * Each method copies this into a local before testing it, so the null check and the fix call
     * use the same instance. Being volatile, a hook set on another thread is seen on the next
     * call. While it is null, each method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * The table name is also written out literally in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "history_tb_v3";

    /**
     * Properties of entity HistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0–14 must match the column order in createTable and the cursor offsets in
         * readEntity and readEntity(Cursor, entity, int). Plus one, they are also the bind indexes in bindValues
         * and bindValues(SQLiteStatement). Only compositeId is the key, stored in "_id".
         */
        public final static Property CompositeId = new Property(0, long.class, "compositeId", true, "_id");
        public final static Property episodeId = new Property(1, long.class, "episodeId", false, "EPISODE_ID");
        public final static Property contentType = new Property(2, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property languages = new Property(5, String.class, "languages", false, "LANGUAGES");
        /**
         * Declared as boxed Long because ATTRIBUTE is the one INTEGER column here without NOT
         * NULL; bindValues and readEntity both treat a null attribute as a NULL column.
         */
        public final static Property attribute = new Property(6, Long.class, "attribute", false, "ATTRIBUTE");
        public final static Property lastLanguage = new Property(7, int.class, "lastLanguage", false, "LAST_LANGUAGE");
        public final static Property episodeCount = new Property(8, int.class, "episodeCount", false, "EPISODE_COUNT");
        public final static Property forbidden = new Property(9, boolean.class, "forbidden", false, "FORBIDDEN");
        /**
         * WATCH_TIME has a descending index, created in createTable, so queries ordered by this
         * property newest first can use it.
         */
        public final static Property WatchTime = new Property(10, long.class, "watchTime", false, "WATCH_TIME");
        public final static Property currPlayRank = new Property(11, long.class, "currPlayRank", false, "CURR_PLAY_RANK");
        public final static Property albumId = new Property(12, long.class, "albumId", false, "ALBUM_ID");
        public final static Property SyncStatus = new Property(13, int.class, "syncStatus", false, "SYNC_STATUS");
        /**
         * Unlike the other columns, this one is named in lower case as "extra", so raw SQL must
         * use that exact name.
         */
        public final static Property jsonExtra = new Property(14, String.class, "jsonExtra", false, "extra");
    }

    ;

    /**
     * Kept only so attachEntity can hand the session to each entity it attaches.
     */
    private DaoSession daoSession;

    /** Converter for internal type episodeHolder. */
    private final ArrayWrapperConverter languageConverter = new ArrayWrapperConverter();

    /** Converter for internal type languages. */
    private final IntArrayWrapperConverter tagConverter = new IntArrayWrapperConverter();


    /**
     * The session goes to the base class and is also kept here for attachEntity.
     */
    public HistoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        // A non-null result from the hook means it has done the work, so neither the table nor the
        // index is created here.
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifNotExists)}) != null)) {
            return;
        }
        // The same prefix is reused for the index statement, so with ifNotExists true both
        // statements succeed on an existing schema; with false, a second call fails as soon as the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used everywhere else. As an INTEGER PRIMARY KEY,
        // "_id" is SQLite's rowid, so the stored compositeId is also the row's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"history_tb_v3\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: compositeId
                "\"EPISODE_ID\" INTEGER NOT NULL ," + // 1: episodeId
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 2: contentType
                "\"TITLE\" TEXT," + // 3: title
                "\"COVER\" TEXT," + // 4: cover
                "\"LANGUAGES\" TEXT," + // 5: languages
                "\"ATTRIBUTE\" INTEGER," + // 6: attribute
                "\"LAST_LANGUAGE\" INTEGER NOT NULL ," + // 7: lastLanguage
                "\"EPISODE_COUNT\" INTEGER NOT NULL ," + // 8: episodeCount
                "\"FORBIDDEN\" INTEGER NOT NULL ," + // 9: forbidden
                "\"WATCH_TIME\" INTEGER NOT NULL ," + // 10: watchTime
                "\"CURR_PLAY_RANK\" INTEGER NOT NULL ," + // 11: currPlayRank
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 12: albumId
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 13: syncStatus
                "\"extra\" TEXT);");
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_history_tb_v3_WATCH_TIME_DESC" +
                " ON \"history_tb_v3\"" +
                " (\"WATCH_TIME\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        // A non-null hook result skips the DROP statement.
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifExists)}) != null)) {
            return;
        }
        // Without IF EXISTS, dropping a missing table raises an error. SQLite drops the WATCH_TIME
        // index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"history_tb_v3\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameter i + 1 with the field of Properties ordinal i, for use by greenDAO's insert
     * and update statements. Nullable fields that are null are skipped, leaving the parameter
     * NULL.
     */
    protected final void bindValues(DatabaseStatement stmt, HistoryEntity entity) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)V", this, new Object[]{stmt, entity}) != null)) {
            return;
        }

        // Sits at the same point as clearBindings in bindValues(SQLiteStatement); the two methods must stay in
        // step field for field.
        stmt.clearBindings();

        // The key is always bound from the entity, so SQLite never picks "_id" itself; an entity
        // whose compositeId is 0 is stored under key 0.
        stmt.bindLong(1, entity.getCompositeId());
        // Position, not getter name, picks the column: getTimestamp fills EPISODE_ID and
        // getVideoType fills CONTENT_TYPE. readEntity(Cursor, entity, int) reads them back through setTimestamp and
        // setVideoType, so both sides change together.
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindLong(3, entity.getVideoType());
 
        // Skipping bindString yields NULL only because clearBindings ran first; on a reused
        // statement the parameter would otherwise keep the previous entity's title.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        EntityArrayWrapper episodeHolder = entity.getEpisodeHolder();
        if (episodeHolder != null) {
            // episodeHolder is serialized into COVER (parameter 5, ordinal 4), and the languages
            // wrapper into LANGUAGES. readEntity decodes those same columns with fromJson and
            // fromJson.
            stmt.bindString(5, languageConverter.toJson(episodeHolder));
        }
 
        IntArrayWrapper languages = entity.getLanguages();
        if (languages != null) {
            stmt.bindString(6, tagConverter.toJson(languages));
        }
 
        // Unboxed by bindLong only when non-null; a null attribute stays NULL and readEntity turns
        // the NULL back into null through isNull.
        Long attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindLong(7, attribute);
        }
        // getRank fills LAST_LANGUAGE (ordinal 7) and is read back with setRank; the next
        // parameters likewise pair by position: getLastUpdate to WATCH_TIME, getCreateTime to
        // CURR_PLAY_RANK, getCurrentAlbumId to ALBUM_ID, getPlayCount to SYNC_STATUS and getLogPb
        // to extra.
        stmt.bindLong(8, entity.getRank());
        stmt.bindLong(9, entity.getEpisodeCount());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(10, entity.isForbidden() ? 1L: 0L);
        // This value lands in WATCH_TIME, the column the descending index covers.
        stmt.bindLong(11, entity.getLastUpdate());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getCurrentAlbumId());
        stmt.bindLong(14, entity.getPlayCount());
 
        String logPb = entity.getLogPb();
        if (logPb != null) {
            stmt.bindString(15, logPb);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; any field
     * or index change must be made in both.
     */
    protected final void bindValues(SQLiteStatement stmt, HistoryEntity entity) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)V", this, new Object[]{stmt, entity}) != null)) {
            return;
        }
        stmt.clearBindings();

        stmt.bindLong(1, entity.getCompositeId());
        stmt.bindLong(2, entity.getTimestamp());
        stmt.bindLong(3, entity.getVideoType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        EntityArrayWrapper episodeHolder = entity.getEpisodeHolder();
        if (episodeHolder != null) {
            stmt.bindString(5, languageConverter.toJson(episodeHolder));
        }
 
        IntArrayWrapper languages = entity.getLanguages();
        if (languages != null) {
            stmt.bindString(6, tagConverter.toJson(languages));
        }
 
        Long attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindLong(7, attribute);
        }
        stmt.bindLong(8, entity.getRank());
        stmt.bindLong(9, entity.getEpisodeCount());
        stmt.bindLong(10, entity.isForbidden() ? 1L: 0L);
        stmt.bindLong(11, entity.getLastUpdate());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getCurrentAlbumId());
        stmt.bindLong(14, entity.getPlayCount());
 
        String logPb = entity.getLogPb();
        if (logPb != null) {
            stmt.bindString(15, logPb);
        }
    }

    protected final void attachEntity(HistoryEntity entity) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)V", this, new Object[]{entity}) != null)) {
            return;
        }
        // The base class attaches the entity first, then the entity gets the session.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            // The hook's FixerResult, if any, supplies the key instead of the cursor, even when
            // its value is null.
            FixerResult result = (FixerResult)__fixer_ly06__.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this, new Object[]{cursor, Integer.valueOf(offset)});
			if(result != null) 
			{
				return (Long)result.value;
			}
        }
        // "_id" is declared NOT NULL, so the key is read without a null check; offset is where
        // this entity's columns start in the cursor.
        return cursor.getLong(offset + 0);
    }

    public HistoryEntity readEntity(Cursor cursor, int offset) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;", this, new Object[]{cursor, Integer.valueOf(offset)});
			if(result != null) 
			{
				return (HistoryEntity)result.value;
			}
        }
        // Arguments follow the HistoryEntity constructor order, which equals the column ordinals.
        // Offsets are relative, so with offset 2 the title comes from cursor column 5 and the JSON
        // wrappers from columns 6 and 7.
        HistoryEntity entity = new HistoryEntity(
                cursor.getLong(offset + 0), // compositeId
                cursor.getLong(offset + 1), // episodeId
                cursor.getInt(offset + 2), // contentType
                cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null: languageConverter.fromJson(cursor.getString(offset + 4)), // episodeHolder
                cursor.isNull(offset + 5) ? null: tagConverter.fromJson(cursor.getString(offset + 5)), // languages
                cursor.isNull(offset + 6) ? null: cursor.getLong(offset + 6), // attribute
                cursor.getInt(offset + 7), // lastLanguage
                cursor.getInt(offset + 8), // episodeCount
                cursor.getShort(offset + 9) != 0, // forbidden
                cursor.getLong(offset + 10), // watchTime
                cursor.getLong(offset + 11), // currPlayRank
                cursor.getLong(offset + 12), // albumId
                cursor.getInt(offset + 13), // syncStatus
                cursor.isNull(offset + 14) ? null: cursor.getString(offset + 14) // jsonExtra
        );
        return entity;
    }

    /**
     * Overwrites all 15 fields of an existing entity in place, in the same column-to-setter
     * pairing that bindValues uses for writing.
     */
    public void readEntity(Cursor cursor, HistoryEntity entity, int offset) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null && (__fixer_ly06__.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;I)V", this, new Object[]{cursor, entity, Integer.valueOf(offset)}) != null)) {
            return;
        }
        entity.setCompositeId(cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setVideoType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        // COVER and LANGUAGES hold JSON text; a NULL column leaves the wrapper null rather than
        // calling fromJson.
        entity.setEpisodeHolder(cursor.isNull(offset + 4) ? null: languageConverter.fromJson(cursor.getString(offset + 4)));
        entity.setLanguages(cursor.isNull(offset + 5) ? null: tagConverter.fromJson(cursor.getString(offset + 5)));
        entity.setAttribute(cursor.isNull(offset + 6) ? null: cursor.getLong(offset + 6));
        entity.setRank(cursor.getInt(offset + 7));
        entity.setEpisodeCount(cursor.getInt(offset + 8));
        entity.setForbidden(cursor.getShort(offset + 9) != 0);
        entity.setLastUpdate(cursor.getLong(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setCurrentAlbumId(cursor.getLong(offset + 12));
        entity.setPlayCount(cursor.getInt(offset + 13));
        entity.setLogPb(cursor.isNull(offset + 14) ? null: cursor.getString(offset + 14));
    }

    /**
     * Called after an insert with the rowid SQLite reports.
     */
    protected final Long updateKeyAfterInsert(HistoryEntity entity, long rowId) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;J)Ljava/lang/Long;", this, new Object[]{entity, Long.valueOf(rowId)});
			if(result != null) 
			{
				return (Long)result.value;
			}
        }
        // Because compositeId was bound into the INTEGER PRIMARY KEY, the reported rowid equals
        // that bound value, so this write leaves the key unchanged.
        entity.setCompositeId(rowId);
        return rowId;
    }

    public Long getKey(HistoryEntity entity) {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)Ljava/lang/Long;", this, new Object[]{entity});
			if(result != null) 
			{
				return (Long)result.value;
			}
        }
        // A null entity yields a null key; otherwise the primitive compositeId is boxed, so a
        // non-null entity always yields a non-null key.
        if(entity != null) {
            return entity.getCompositeId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(HistoryEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        IFixer __fixer_ly06__ = HistoryModelDao.__fixer_ly06__;
        if(__fixer_ly06__ != null) {
            FixerResult result = (FixerResult)__fixer_ly06__.fix("a", "()Z", this, new Object[0]);
			if(result != null) 
			{
				return ((Boolean)result.value).booleanValue();
			}
        }
        // true tells AbstractDao that entities of this type may be refreshed in place, which
        // readEntity(Cursor, entity, int) supports.
        return true;
    }
}
