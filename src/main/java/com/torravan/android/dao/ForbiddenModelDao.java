/*
 * Maps AlbumEntity objects to rows of the SQLite table forbidden_tb_v3 for greenDAO, which calls
 * these methods to create or drop the table, bind an entity's fields into insert and update
 * statements, and rebuild entities from query cursors. Column positions must agree in four places:
 * the CREATE TABLE column order, the 1-based bind indices, the 0-based cursor offsets and the
 * ordinals in Properties. Each method apart from the constructor and the Object-typed bridge
 * overrides first offers its call to the static fixer and skips its own body when that returns a
 * result. The two converter fields turn list fields into JSON text and back.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.AlbumEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.ArrayWrapperConverter;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapperConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ForbiddenModelDao extends AbstractDao {

    /**
     * createTable and dropTable write this same table name directly into their SQL, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "forbidden_tb_v3";
    /**
     * Turns the entity's EntityArrayWrapper into JSON text for the COVER column and parses it back
     * when reading.
     */
    private final ArrayWrapperConverter coverConverter = new ArrayWrapperConverter();

    /**
     * Turns the entity's IntArrayWrapper into JSON text for the LANGUAGES column and parses it
     * back when reading.
     */
    private final IntArrayWrapperConverter languagesConverter = new IntArrayWrapperConverter();
    /**
     * Kept so that attachEntity can give each loaded entity the same session that was passed to
     * the base class.
     */
    private DaoSession daoSession;
    // Hotfix hook: when set and it returns a result, that result replaces the method's own work.
    private static volatile IFixer __fixer_ly06__;

    public ForbiddenModelDao(DaoConfig var, DaoSession daoSession) {
        super(var, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Runs two statements: the table itself, then a descending index on FORBIDDEN_TIME. With
     * ifNotExists true, both get IF NOT EXISTS, so calling this on an existing schema changes
     * nothing; with false, the first statement fails if the table already exists.
     */
    public static void createTable(Database var, boolean ifNotExists) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{var, ifNotExists}) != null) {
            return;
        }
        // The same variable is used again for the index statement below, so it holds the clause
        // text until the flag is checked a second time.
        String constraint = "IF NOT EXISTS ";
        // The columns without NOT NULL (TITLE, COVER, LANGUAGES, ATTRIBUTE, extra) are exactly the
        // ones that bindValues may leave unbound and the readers turn into null. An INTEGER
        // PRIMARY KEY _id is SQLite's rowid alias, which is what lets updateKeyAfterInsert use the
        // insert's row id as the key.
        var.execSQL(new StringBuilder().append("CREATE TABLE ").append(ifNotExists ? constraint : "").append("\"forbidden_tb_v3\" (").append("\"_id\" INTEGER PRIMARY KEY NOT NULL ,").append("\"CONTENT_TYPE\" INTEGER NOT NULL ,").append("\"TITLE\" TEXT,").append("\"COVER\" TEXT,").append("\"LANGUAGES\" TEXT,").append("\"PREFERRED_LANGUAGE\" INTEGER NOT NULL ,").append("\"EPISODE_COUNT\" INTEGER NOT NULL ,").append("\"FORBIDDEN\" INTEGER NOT NULL ,").append("\"SYNC_STATUS\" INTEGER NOT NULL ,").append("\"ATTRIBUTE\" INTEGER,").append("\"FORBIDDEN_TIME\" INTEGER NOT NULL ,").append("\"extra\" TEXT);").toString());
        StringBuilder providedVars = new StringBuilder();
        providedVars.append("CREATE INDEX ");
        // The table statement picked its clause with a ternary, but the index statement reads the
        // variable directly, so it is emptied here when IF NOT EXISTS is not wanted.
        if (!ifNotExists) {
            constraint = "";
        }
        providedVars.append(constraint);
        providedVars.append("IDX_forbidden_tb_v3_FORBIDDEN_TIME_DESC ON ").append("\"forbidden_tb_v3\" (").append("\"FORBIDDEN_TIME\" DESC);");
        var.execSQL(providedVars.toString());
    }

    /**
     * With ifExists false, dropping a table that does not exist raises an SQL error rather than
     * doing nothing.
     */
    public static void dropTable(Database var, boolean ifExists) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{var, ifExists}) != null) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE ");
        sql.append(ifExists ? "IF EXISTS " : "");
        sql.append("\"forbidden_tb_v3\"");
        var.execSQL(sql.toString());
    }

    /**
     * Fills an insert or update statement from the entity in column order. Bind indices start at
     * 1, so index n matches Properties ordinal n-1.
     */
    protected final void bindValues(DatabaseStatement statement, AlbumEntity albumEntity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)V",
                this, new Object[]{statement, albumEntity}) != null) {
            return;
        }
        // Statements are reused, so clearing first makes every nullable column that is skipped
        // below bind as NULL instead of keeping the previous entity's value.
        statement.clearBindings();
        statement.bindLong(1, albumEntity.getCompositeId());
        statement.bindLong(2, albumEntity.getContentType());
        String title = albumEntity.getTitle();
        if (title != null) {
            statement.bindString(3, title);
        }
        EntityArrayWrapper cover = albumEntity.getEpisodeHolder();
        if (cover != null) {
            statement.bindString(4, coverConverter.toJson(cover));
        }
        IntArrayWrapper languages = albumEntity.getLanguages();
        if (languages != null) {
            statement.bindString(5, languagesConverter.toJson(languages));
        }
        // The entity's sort index is stored in the sixth column, PREFERRED_LANGUAGE; readers put
        // that column back through setSortIndex.
        statement.bindLong(6, albumEntity.getSortIndex());
        statement.bindLong(7, albumEntity.getEpisodeCount());
        // The boolean is stored as 1 or 0 because SQLite has no boolean type; readers treat any
        // non-zero value as true.
        statement.bindLong(8, albumEntity.isForbidden() ? 1L : 0L);
        // The play count goes into the ninth column, SYNC_STATUS, and update time and getLogPb go
        // into FORBIDDEN_TIME and extra below.
        statement.bindLong(9, albumEntity.getPlayCount());
        Long attribute = albumEntity.getFlags();
        if (attribute != null) {
            statement.bindLong(10, attribute.longValue());
        }
        statement.bindLong(11, albumEntity.getUpdateTime());
        String jsonExtra = albumEntity.getLogPb();
        if (jsonExtra != null) {
            statement.bindString(12, jsonExtra);
        }
    }

    /**
     * Same column mapping as the DatabaseStatement overload, but for a raw Android statement. Any
     * change to one overload must be repeated in the other, or the two write paths will store
     * different rows.
     */
    protected final void bindValues(SQLiteStatement sQLiteStatement, AlbumEntity albumEntity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)V",
                this, new Object[]{sQLiteStatement, albumEntity}) != null) {
            return;
        }
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindLong(1, albumEntity.getCompositeId());
        sQLiteStatement.bindLong(2, albumEntity.getContentType());
        String title = albumEntity.getTitle();
        if (title != null) {
            sQLiteStatement.bindString(3, title);
        }
        EntityArrayWrapper cover = albumEntity.getEpisodeHolder();
        if (cover != null) {
            sQLiteStatement.bindString(4, coverConverter.toJson(cover));
        }
        IntArrayWrapper languages = albumEntity.getLanguages();
        if (languages != null) {
            sQLiteStatement.bindString(5, languagesConverter.toJson(languages));
        }
        sQLiteStatement.bindLong(6, albumEntity.getSortIndex());
        sQLiteStatement.bindLong(7, albumEntity.getEpisodeCount());
        sQLiteStatement.bindLong(8, albumEntity.isForbidden() ? 1L : 0L);
        sQLiteStatement.bindLong(9, albumEntity.getPlayCount());
        Long attribute = albumEntity.getFlags();
        if (attribute != null) {
            sQLiteStatement.bindLong(10, attribute.longValue());
        }
        sQLiteStatement.bindLong(11, albumEntity.getUpdateTime());
        String logPb = albumEntity.getLogPb();
        if (logPb != null) {
            sQLiteStatement.bindString(12, logPb);
        }
    }

    /**
     * Registers the entity with the base class first, then gives it this DAO's session.
     */
    protected final void attachEntity(AlbumEntity albumEntity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)V",
                this, new Object[]{albumEntity}) != null) {
            return;
        }
        super.attachEntity(albumEntity);
        albumEntity.attachDaoSession(daoSession);
    }

    /**
     * The key is the first column of the entity's block, so with offset 3 it is read from cursor
     * column 3. The offset lets the entity's columns start partway along a wider row.
     */
    public Long readEntityKey(Cursor cursor, int offset) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this,
                    new Object[]{cursor, offset});
            if (result != null) {
                return (Long) result.value;
            }
        }
        return Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Builds a new entity from twelve columns starting at offset, in the same order as
     * createTable. Nullable columns become null when SQL NULL, and JSON columns are parsed only
     * when present.
     */
    public AlbumEntity readAlbumEntity(Cursor cursor, int offset) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b",
                    "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;",
                    this, new Object[]{cursor, offset});
            if (result != null) {
                return (AlbumEntity) result.value;
            }
        }
        // For example, with offset 0, a row whose column 7 holds 1 and column 9 is NULL gives
        // forbidden true and flags null; a NULL column 3 gives a null episode holder rather than
        // calling the converter.
        AlbumEntity entity = new AlbumEntity(cursor.getLong(offset + 0), cursor.getInt(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : coverConverter.fromJson(cursor.getString(offset + 3)), cursor.isNull(offset + 4) ? null : languagesConverter.fromJson(cursor.getString(offset + 4)), cursor.getInt(offset + 5), cursor.getInt(offset + 6), cursor.getShort(offset + 7) != 0, cursor.getInt(offset + 8), cursor.isNull(offset + 9) ? null : Long.valueOf(cursor.getLong(offset + 9)), cursor.getLong(offset + 10), cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets and
     * null rules as readAlbumEntity, so the two readers must change together.
     */
    public void readEntity(Cursor cursor, AlbumEntity albumEntity, int offset) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;I)V", this,
                new Object[]{cursor, albumEntity, offset}) != null) {
            return;
        }
        // Starts as true and is switched off only when the stored value is 0, so a stored 1, or
        // any other non-zero value, reads back as true.
        boolean forbidden = true;
        albumEntity.setCompositeId(cursor.getLong(offset + 0));
        albumEntity.setContentType(cursor.getInt(offset + 1));
        albumEntity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        albumEntity.setEpisodeHolder(cursor.isNull(offset + 3) ? null : coverConverter.fromJson(cursor.getString(offset + 3)));
        albumEntity.setLanguages(cursor.isNull(offset + 4) ? null : languagesConverter.fromJson(cursor.getString(offset + 4)));
        albumEntity.setSortIndex(cursor.getInt(offset + 5));
        albumEntity.setEpisodeCount(cursor.getInt(offset + 6));
        if (cursor.getShort(offset + 7) == 0) {
            forbidden = false;
        }
        albumEntity.setForbidden(forbidden);
        albumEntity.setPlayCount(cursor.getInt(offset + 8));
        albumEntity.setFlags(cursor.isNull(offset + 9) ? null : Long.valueOf(cursor.getLong(offset + 9)));
        albumEntity.setUpdateTime(cursor.getLong(offset + 10));
        albumEntity.setLogPb(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * After an insert, the row id that SQLite returns becomes the entity's composite id, because
     * _id is the rowid alias. Example: an insert that returns row id 42 sets the id to 42 and
     * returns 42.
     */
    protected final Long updateKeyAfterInsert(AlbumEntity albumEntity, long rowId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;J)Ljava/lang/Long;", this,
                    new Object[]{albumEntity, rowId});
            if (result != null) {
                return (Long) result.value;
            }
        }
        albumEntity.setCompositeId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * Returns null for a null entity; otherwise it returns the entity's composite id.
     */
    public Long getKey(AlbumEntity albumEntity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b",
                    "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/c;)Ljava/lang/Long;", this,
                    new Object[]{albumEntity});
            if (result != null) {
                return (Long) result.value;
            }
        }
        if (albumEntity != null) {
            return albumEntity.getCompositeId();
        }
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return true;
    }

    /**
     * The base class is used without a type argument, so these overrides take Object and cast to
     * AlbumEntity; passing any other type throws ClassCastException.
     */
    @Override
    public Object getKey(Object entity) {
        return getKey((AlbumEntity) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long oreRowId) {
        return updateKeyAfterInsert((AlbumEntity) entity, oreRowId);
    }

    @Override
    public void readEntity(Cursor var, Object entity, int oreRowId) {
        readEntity(var, (AlbumEntity) entity, oreRowId);
    }

    @Override
    protected void bindValues(SQLiteStatement var, Object entity) {
        bindValues(var, (AlbumEntity) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement var, Object entity) {
        bindValues(var, (AlbumEntity) entity);
    }

    @Override
    protected void attachEntity(Object entity) {
        attachEntity((AlbumEntity) entity);
    }

    @Override
    public Object readKey(Cursor var, int oreRowId) {
        return readEntityKey(var, oreRowId);
    }

    @Override
    public Object readEntity(Cursor var, int oreRowId) {
        return readAlbumEntity(var, oreRowId);
    }

    /**
     * Describes each column for greenDAO queries: the ordinal matches the column's position, the
     * string is the property name, and the last argument is the SQL column name.
     */
    public static class Properties {
        /**
         * This is the only property with the primary-key flag set to true, matching the _id column
         * in createTable.
         */
        public static final Property contentId = new Property(0, long.class, "contentId", true, "_id");
        public static final Property ContentType = new Property(1, int.class, "contentType", false, "CONTENT_TYPE");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public static final Property Languages = new Property(4, String.class, "languages", false, "LANGUAGES");
        public static final Property PreferredLanguage = new Property(5, int.class, "preferredLanguage", false, "PREFERRED_LANGUAGE");
        public static final Property EpisodeCount = new Property(6, int.class, "episodeCount", false, "EPISODE_COUNT");
        public static final Property Forbidden = new Property(7, boolean.class, "forbidden", false, "FORBIDDEN");
        public static final Property syncStatus = new Property(8, int.class, "syncStatus", false, "SYNC_STATUS");
        public static final Property Attribute = new Property(9, Long.class, "attribute", false, "ATTRIBUTE");
        public static final Property forbiddenTime = new Property(10, long.class, "forbiddenTime", false, "FORBIDDEN_TIME");
        public static final Property JsonExtra = new Property(11, String.class, "jsonExtra", false, "extra");
    }
}
