/*
 * Maps favorite entries between FavorModel objects and the SQLite table favor_tb_v3 through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, the two bindValues
 * overloads write an entity's fields into statement slots, and the readEntity methods rebuild
 * entities from cursor columns in the same column order. The cover and languages fields are stored
 * as JSON text through two converter instances held by this DAO. getSelectDeep, loadCurrentDeep
 * and loadDeep add a LEFT JOIN to composite_album_tb_v3, reaching that table's DAO through the
 * DaoSession kept by the constructor. Almost every method first offers its call to a static
 * IFixer, and a non-null result from it replaces the method's own work.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FavorModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.ArrayWrapperConverter;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapperConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * The Long key is the _id column, which holds the entity's composite id (the property named
 * contentId).
 */
public class FavorModelDao extends AbstractDao<FavorModel, Long> {
    /**
     * When non-null, each method except the constructor and hasKey hands its call to this fixer
     * first; each method reads it once into a local so one call sees a single value even if the
     * field is reassigned meanwhile.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * The SQL in createTable, dropTable and getSelectDeep spells the table name out instead of
     * using this constant, so a rename must change those strings as well.
     */
    public static final String TABLENAME = "favor_tb_v3";
    /**
     * Holds the joined SELECT once getSelectDeep has built it; it stays null until the first deep
     * load.
     */
    private String selectSql;
    /**
     * Turns the entity's EntityArrayWrapper into the JSON text of the COVER column and back.
     */
    private final ArrayWrapperConverter coverConverter = new ArrayWrapperConverter();
    /**
     * Turns the entity's IntArrayWrapper into the JSON text of the LANGUAGES column and back.
     */
    private final IntArrayWrapperConverter languagesConverter = new IntArrayWrapperConverter();
    /**
     * Kept so that getSelectDeep and loadCurrentDeep can reach the composite album DAO, and so
     * that attachEntity can hand the session to each entity.
     */
    private DaoSession daoSession;


    /**
     * Properties of entity FavorModel.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset in readEntity and, plus one, its bind slot in
         * bindValues, so reordering these entries means changing both. The true flag marks _id as
         * the primary key.
         */
        public final static Property CompositeId = new Property(0, long.class, "contentId", true, "_id");
        public final static Property contentType = new Property(1, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property languages = new Property(4, String.class, "languages", false, "LANGUAGES");
        public final static Property preferredLanguage = new Property(5, int.class, "preferredLanguage", false, "PREFERRED_LANGUAGE");
        public final static Property episodeCount = new Property(6, int.class, "episodeCount", false, "EPISODE_COUNT");
        public final static Property forbidden = new Property(7, boolean.class, "forbidden", false, "FORBIDDEN");
        /**
         * Property and column names differ here: Status is syncStatus in SYNC_STATUS, and Time is
         * favorTime in FAVOR_TIME.
         */
        public final static Property Status = new Property(8, int.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property Time = new Property(9, long.class, "favorTime", false, "FAVOR_TIME");
        public final static Property attribute = new Property(10, Long.class, "attribute", false, "ATTRIBUTE");
        /**
         * The column is the lowercase "extra", not JSON_EXTRA, and queries must use that exact
         * name.
         */
        public final static Property jsonExtra = new Property(11, String.class, "jsonExtra", false, "extra");
    }

    @Override
    protected boolean hasKey(FavorModel entity) {
        // Depends on getKey, which only returns null when the entity itself is null or when a
        // fixer supplies null.
        return getKey(entity) != null;
    }


    public FavorModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored separately from the base class so the methods below can call
        // getCompositeAlbumModelDao on it.
        this.daoSession = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifNotExists)}) != null) {
            return;
        }
        // The same prefix is applied to both the table and the index, so a repeated call with
        // ifNotExists true fails on neither statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"favor_tb_v3\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: contentId
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 1: contentType
                "\"TITLE\" TEXT," + // 2: title
                "\"COVER\" TEXT," + // 3: cover
                "\"LANGUAGES\" TEXT," + // 4: languages
                "\"PREFERRED_LANGUAGE\" INTEGER NOT NULL ," + // 5: preferredLanguage
                "\"EPISODE_COUNT\" INTEGER NOT NULL ," + // 6: episodeCount
                "\"FORBIDDEN\" INTEGER NOT NULL ," + // 7: forbidden
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 8: syncStatus
                "\"FAVOR_TIME\" INTEGER NOT NULL ," + // 9: favorTime
                "\"ATTRIBUTE\" INTEGER," + // 10: attribute
                "\"extra\" TEXT);"); // 11: jsonExtra
        // Indexes favorite time in descending order so that newest-first reads of this table can
        // use it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_favor_tb_v3_FAVOR_TIME_DESC ON \"favor_tb_v3\"" +
                " (\"FAVOR_TIME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifExists)}) != null) {
            return;
        }
        // SQLite removes the FAVOR_TIME index along with the table, so no separate DROP INDEX is
        // issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"favor_tb_v3\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, FavorModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)V", this, new Object[]{stmt, entity}) != null) {
            return;
        }
        // A nullable field that is null is skipped below, so old bindings must be cleared first;
        // otherwise a reused statement would keep the previous entity's value in that slot instead
        // of NULL.
        stmt.clearBindings();

        // Slot numbers are the Properties ordinal plus one: _id is ordinal 0 and binds to slot 1,
        // extra is ordinal 11 and binds to slot 12.
        stmt.bindLong(1, entity.getCompositeId());
        stmt.bindLong(2, entity.getContentType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        EntityArrayWrapper cover = entity.getImageCell();
        if (cover != null) {
            // Stored as JSON text; readEntity parses it back with the same converter, so both
            // sides must agree on the format.
            stmt.bindString(4, coverConverter.toJson(cover));
        }

        IntArrayWrapper languages = entity.getSupportLanguages();
        if (languages != null) {
            stmt.bindString(5, languagesConverter.toJson(languages));
        }
        stmt.bindLong(6, entity.getPreferredLanguage());
        stmt.bindLong(7, entity.getEpisodeCount());
        // The boolean is stored as 1 or 0, and the readers treat any nonzero value as true.
        stmt.bindLong(8, entity.isForbidden() ? 1L: 0L);
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getTime());
 
        // Only attribute and the three text columns may be NULL; every other column is NOT NULL in
        // the table and is always bound.
        Long attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindLong(11, attribute);
        }
 
        String jsonExtra = entity.getJsonExtra();
        if (jsonExtra != null) {
            stmt.bindString(12, jsonExtra);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against a raw SQLiteStatement; any
     * change to slots or conversions has to be made in both.
     */
    protected final void bindValues(SQLiteStatement stmt, FavorModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)V", this, new Object[]{stmt, entity}) != null) {
            return;
        }
        stmt.clearBindings();

        stmt.bindLong(1, entity.getCompositeId());
        stmt.bindLong(2, entity.getContentType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        EntityArrayWrapper cover = entity.getImageCell();
        if (cover != null) {
            stmt.bindString(4, coverConverter.toJson(cover));
        }

        IntArrayWrapper languages = entity.getSupportLanguages();
        if (languages != null) {
            stmt.bindString(5, languagesConverter.toJson(languages));
        }
        stmt.bindLong(6, entity.getPreferredLanguage());
        stmt.bindLong(7, entity.getEpisodeCount());
        stmt.bindLong(8, entity.isForbidden() ? 1L: 0L);
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getTime());
 
        Long attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindLong(11, attribute);
        }
 
        String jsonExtra = entity.getJsonExtra();
        if (jsonExtra != null) {
            stmt.bindString(12, jsonExtra);
        }
    }

    protected final void attachEntity(FavorModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)V", this, new Object[]{entity}) != null) {
            return;
        }
        // The base class registers the entity first, and the entity then receives the session that
        // this DAO belongs to.
        super.attachEntity(entity);
        entity.attachDao(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this, new Object[]{cursor, Integer.valueOf(offset)});
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        // _id sits at offset + 0 and is NOT NULL, so the key read from a stored row is never null.
        return cursor.getLong(offset + 0);
    }
    
    public FavorModel readEntity(Cursor cursor, int offset) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;", this, new Object[]{cursor, Integer.valueOf(offset)});
            if (fix != null) {
                return (FavorModel) fix.value;
            }
        }
        // Columns are read at offset plus the Properties ordinal, so with offset 0 FORBIDDEN is
        // column 7, and a stored 1 reads as true. Nullable columns are checked with isNull first,
        // so a missing cover or language list becomes null rather than being passed to a
        // converter.
        FavorModel entity = new FavorModel(
            cursor.getLong(offset + 0), // contentId
            cursor.getInt(offset + 1), // contentType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : coverConverter.fromJson(cursor.getString(offset + 3)), // cover
            cursor.isNull(offset + 4) ? null : languagesConverter.fromJson(cursor.getString(offset + 4)), // languages
            cursor.getInt(offset + 5), // preferredLanguage
            cursor.getInt(offset + 6), // episodeCount
            cursor.getShort(offset + 7) != 0, // forbidden
            cursor.getInt(offset + 8), // syncStatus
            cursor.getLong(offset + 9), // favorTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // attribute
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // jsonExtra
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, FavorModel entity, int offset) {
        IFixer iFixer = __fixer_ly06__;
        // The condition is inverted compared with the other methods: the fields are filled when no
        // fixer is set or when it returns null.
        if (iFixer == null || iFixer.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;I)V", this, new Object[]{cursor, entity, Integer.valueOf(offset)}) == null) {
            // Overwrites every field of the given instance, including the key, so the instance
            // ends up matching the row completely.
            entity.setCompositeId(cursor.getLong(offset + 0));
            entity.setContentType(cursor.getInt(offset + 1));
            entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
            entity.setImageCell(cursor.isNull(offset + 3) ? null : coverConverter.fromJson(cursor.getString(offset + 3)));
            entity.setSupportLanguages(cursor.isNull(offset + 4) ? null : languagesConverter.fromJson(cursor.getString(offset + 4)));
            entity.setPreferredLanguage(cursor.getInt(offset + 5));
            entity.setEpisodeCount(cursor.getInt(offset + 6));
            entity.setForbidden(cursor.getShort(offset + 7) != 0);
            entity.setStatus(cursor.getInt(offset + 8));
            entity.setTime(cursor.getLong(offset + 9));
            entity.setAttribute(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
            entity.setJsonExtra(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        }
    }
    
    protected final Long updateKeyAfterInsert(FavorModel entity, long rowId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;J)Ljava/lang/Long;", this, new Object[]{entity, Long.valueOf(rowId)});
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the
        // returned rowId is the stored _id.
        entity.setCompositeId(rowId);
        return rowId;
    }
    
    public Long getKey(FavorModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;)Ljava/lang/Long;", this, new Object[]{entity});
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getCompositeId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Z", this, new Object[0]);
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        // Returning true lets greenDAO run update operations on this entity type.
        return true;
    }
    
    protected String getSelectDeep() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // Built once per DAO instance and then reused by every loadDeep call.
        if (this.selectSql == null) {
            StringBuilder sb = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(sb, "T", getAllColumns());
            sb.append(',');
            SqlUtils.appendColumns(sb, "T0", this.daoSession.getCompositeAlbumModelDao().getAllColumns());
            sb.append(" FROM favor_tb_v3 T");
            // Favor columns use alias T and album columns alias T0; the LEFT JOIN keeps favors
            // that have no album row with the same _id.
            sb.append(" LEFT JOIN composite_album_tb_v3 T0 ON T.\"_id\"=T0.\"_id\"");
            // The trailing space lets callers append "WHERE ..." straight after the JOIN clause.
            sb.append(' ');
            this.selectSql = sb.toString();
        }
        return this.selectSql;
    }

    // Reads the favor columns first, then the joined composite album columns that follow them.
    protected FavorModel loadCurrentDeep(Cursor cursor, boolean lock) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/database/Cursor;Z)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;", this, new Object[]{cursor, Boolean.valueOf(lock)});
            if (fix != null) {
                return (FavorModel) fix.value;
            }
        }
        // The favor's own columns come first in the joined row, so it is read at offset 0.
        FavorModel entity = loadCurrent(cursor, 0, lock);
        // The album columns start right after the favor columns; with the twelve columns declared
        // in Properties, the album's first column is at index 12.
        int offset = getAllColumns().length;
        CompositeAlbumModel compositeAlbum = loadCurrentOther(this.daoSession.getCompositeAlbumModelDao(), cursor, offset);
        // The album is only set when loadCurrentOther returns one; otherwise the entity's
        // composite album field is left unchanged.
        if (compositeAlbum != null) {
            entity.setCompositeAlbum(compositeAlbum);
        }
        return entity;
    }

    // Loads a single favor together with its joined composite album by primary key.
    public FavorModel loadDeep(Long contentId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/Long;)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/b;", this, new Object[]{contentId});
            if (fix != null) {
                return (FavorModel) fix.value;
            }
        }
        // This lookup only works for a single-column primary key, and assertSinglePk fails before
        // any query runs when that does not hold.
        assertSinglePk();
        // A null id returns null without running a query.
        if (contentId == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the equality test on T's key column with a placeholder, and the next line fills it
        // with the id as text, for example 42 becomes "42".
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        Cursor cursor = db.rawQuery(builder.toString(), new String[]{contentId.toString()});
        try {
            // No row matching the id gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // isLast being true right after moveToFirst means there was exactly one row, and only
            // that case is loaded.
            if (cursor.isLast()) {
                return loadCurrentDeep(cursor, true);
            }
            // More than one row for a key breaks the uniqueness this method relies on, so it
            // throws and reports the row count.
            throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
        } finally {
            // The cursor is closed on every path, including the null return and the thrown
            // exception.
            cursor.close();
        }
    }
}
