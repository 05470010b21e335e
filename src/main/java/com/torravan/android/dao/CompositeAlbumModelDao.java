/*
 * Maps CompositeAlbumModel objects to rows of composite_album_tb_v3 for greenDAO, following the
 * same flow as CategoryModelDao. Static methods manage the table, bindValues writes an entity into
 * statement parameters, and readEntity and readKey rebuild it from a cursor row. Two kinds of
 * field need conversion: the favourite and forbidden booleans are stored as 1 or 0, and the
 * selections map passes through a CacheConverter as JSON text in both directions. The primary key
 * is a primitive long, so every entity carries a key. Each method except the constructor and
 * hasKey defers to the static IFixer field when it returns a result.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.converter.CacheConverter;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.SortedLongMap;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class CompositeAlbumModelDao extends org.greenrobot.greendao.AbstractDao<CompositeAlbumModel, Long> {

    /**
     * Given to each entity in attachEntity.
     */
    private DaoSession daoSession;
    /**
     * Static hook checked at the start of each override; a non-null fix result is returned or ends
     * the method early.
     */
    private static volatile IFixer __fixer_ly06__;

    public static final String TABLENAME = "composite_album_tb_v3";
    
    /**
     * Properties of entity CompositeAlbumModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key and the flags are primitives here, unlike pid in the category table, so none of
         * columns 0 to 4 can be NULL.
         */
        public final static Property compositeId = new Property(0, long.class, "compositeId", true, "_id");
        public final static Property watchedDuration = new Property(1, long.class, "watchedDuration", false, "WATCHED_DURATION");
        public final static Property favourite = new Property(2, boolean.class, "favourite", false, "FAVOURITE");
        public final static Property forbidden = new Property(3, boolean.class, "forbidden", false, "FORBIDDEN");
        public final static Property recordTime = new Property(4, long.class, "recordTime", false, "RECORD_TIME");
        public final static Property selections = new Property(5, String.class, "selections", false, "SELECTIONS");
        public final static Property jsonExtra = new Property(6, String.class, "jsonExtra", false, "extra");

    }
    /**
     * One converter per DAO instance, used both to serialize selections when binding and to parse
     * them when reading.
     */
    private final CacheConverter selectionsConverter = new CacheConverter();

    public CompositeAlbumModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifNotExists)}) != null) {
            return;
        }
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // _id has no AUTOINCREMENT and no index is created; the key is whatever compositeId the
        // entity carries.
        db.execSQL("CREATE TABLE " + constraint + "\"composite_album_tb_v3\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: compositeId
                "\"WATCHED_DURATION\" INTEGER NOT NULL ," + // 1: watchedDuration
                "\"FAVOURITE\" INTEGER NOT NULL ," + // 2: favourite
                "\"FORBIDDEN\" INTEGER NOT NULL ," + // 3: forbidden
                "\"RECORD_TIME\" INTEGER NOT NULL ," + // 4: recordTime
                "\"SELECTIONS\" TEXT," + // 5: selections
                "\"extra\" TEXT);"); // 6: jsonExtra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifExists)}) != null) {
            return;
        }
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"composite_album_tb_v3\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CompositeAlbumModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", this, new Object[]{stmt, entity}) != null) {
            return;
        }
        // Needed so that a null selections or jsonExtra does not keep a value from the previous
        // bind on this reused statement.
        stmt.clearBindings();
 
        // compositeId is always bound, so inserts use the entity's own id, and an existing row
        // with the same id makes a plain insert fail on the primary key.
        stmt.bindLong(1, entity.getCompositeId());
        stmt.bindLong(2, entity.getWatchedDuration());
        // true is stored as 1 and false as 0, matching the != 0 test used when reading back.
        stmt.bindLong(3, entity.getFavourite() ? 1L: 0L);
        stmt.bindLong(4, entity.getForbidden() ? 1L: 0L);
        stmt.bindLong(5, entity.getRecordTime());
 
        // A null map leaves column 6 unbound and therefore NULL; otherwise the column holds the
        // JSON text from toJson.
        SortedLongMap selections = entity.getSelections();
        if (selections != null) {
            stmt.bindString(6, selectionsConverter.toJson(selections));
        }
 
        String jsonExtra = entity.getJsonExtra();
        if (jsonExtra != null) {
            stmt.bindString(7, jsonExtra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompositeAlbumModel entity) {
        // Mirrors the DatabaseStatement overload for the Android statement type; both must bind
        // the same indices.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", this, new Object[]{stmt, entity}) != null) {
            return;
        }
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCompositeId());
        stmt.bindLong(2, entity.getWatchedDuration());
        stmt.bindLong(3, entity.getFavourite() ? 1L: 0L);
        stmt.bindLong(4, entity.getForbidden() ? 1L: 0L);
        stmt.bindLong(5, entity.getRecordTime());
 
        SortedLongMap selections = entity.getSelections();
        if (selections != null) {
            stmt.bindString(6, selectionsConverter.toJson(selections));
        }
 
        String jsonExtra = entity.getJsonExtra();
        if (jsonExtra != null) {
            stmt.bindString(7, jsonExtra);
        }
    }

    @Override
    protected final void attachEntity(CompositeAlbumModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", this, new Object[]{entity}) != null) {
            return;
        }
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this, new Object[]{cursor, Integer.valueOf(offset)});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // No null check is made because _id is NOT NULL, so getLong returns the stored id
        // directly.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompositeAlbumModel readEntity(Cursor cursor, int offset) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;", this, new Object[]{cursor, Integer.valueOf(offset)});
            if (result != null) {
                return (CompositeAlbumModel) result.value;
            }
        }
        // Columns start at offset, so with offset 0 the favourite flag comes from column 2, and
        // any nonzero value there reads as true. selections is parsed only when its column is not
        // NULL, so fromJson never receives a null string here.
        CompositeAlbumModel entity = new CompositeAlbumModel( //
            cursor.getLong(offset + 0), // compositeId
            cursor.getLong(offset + 1), // watchedDuration
            cursor.getShort(offset + 2) != 0, // favourite
            cursor.getShort(offset + 3) != 0, // forbidden
            cursor.getLong(offset + 4), // recordTime
            cursor.isNull(offset + 5) ? null : selectionsConverter.fromJson(cursor.getString(offset + 5)), // selections
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // jsonExtra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompositeAlbumModel entity, int offset) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;I)V", this, new Object[]{cursor, entity, Integer.valueOf(offset)}) != null) {
            return;
        }
        // Overwrites every field of the given object in the same order as the constructor call
        // above, parsing selections from JSON again each time.
        entity.setCompositeId(cursor.getLong(offset + 0));
        entity.setWatchedDuration(cursor.getLong(offset + 1));
        entity.setFavourite(cursor.getShort(offset + 2) != 0);
        entity.setForbidden(cursor.getShort(offset + 3) != 0);
        entity.setRecordTime(cursor.getLong(offset + 4));
        entity.setSelections(cursor.isNull(offset + 5) ? null : selectionsConverter.fromJson(cursor.getString(offset + 5)));
        entity.setJsonExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CompositeAlbumModel entity, long rowId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;J)Ljava/lang/Long;", this, new Object[]{entity, Long.valueOf(rowId)});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // Because _id is an INTEGER PRIMARY KEY and compositeId is always bound, rowId equals the
        // bound id, so this write leaves the value unchanged.
        entity.setCompositeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompositeAlbumModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)Ljava/lang/Long;", this, new Object[]{entity});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // Boxes the primitive id, so any non-null entity yields a non-null key, even when the id
        // is 0.
        if(entity != null) {
            return entity.getCompositeId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(CompositeAlbumModel entity) {
        // Through getKey, this is true for every non-null entity unless a fixer result says
        // otherwise.
        return getKey(entity) != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // A fixer result is unboxed as a Boolean; without one, entities count as updateable.
        return true;
    }
    
}
