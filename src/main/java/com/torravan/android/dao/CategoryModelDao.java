/*
 * Maps CategoryModel objects to rows of the SQLite table category_tb_v3 for greenDAO. Static
 * methods create or drop the table, the two bindValues overloads copy an entity's fields into
 * statement parameters, and readEntity and readKey copy a cursor row back. Column positions are
 * shared by Properties, createTable, the bind calls (1-based) and the cursor reads (0-based from
 * an offset), so all four must change together. After an insert with no pid, updateKeyAfterInsert
 * stores the generated row id on the entity. Each method except the constructor and hasKey first
 * consults the static IFixer field, and a non-null answer replaces the method's own work.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CategoryModel;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class CategoryModelDao extends org.greenrobot.greendao.AbstractDao<CategoryModel, Long> {

    /**
     * Session handed to each entity in attachEntity; it is set once in the constructor.
     */
    private DaoSession daoSession;
    /**
     * Static hook shared by all instances, and while it is null every method runs its own body.
     * When a fix call returns a non-null result, void methods return early and value-returning
     * methods return result.value cast to their type.
     */
    private static volatile IFixer __fixer_ly06__;


    public static final String TABLENAME = "category_tb_v3";

    /**
     * Properties of entity CategoryModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and the last is the real column name, which
         * differs from the property name for most fields; for example, categoryId is stored in
         * column id.
         */
        public final static Property pid = new Property(0, Long.class, "pid", true, "_id");
        public final static Property categoryId = new Property(1, long.class, "categoryId", false, "id");
        public final static Property categoryTitle = new Property(2, String.class, "categoryTitle", false, "title");
        public final static Property language = new Property(3, int.class, "language", false, "language");
        public final static Property categoryName = new Property(4, String.class, "categoryName", false, "name");
        public final static Property iconUrl = new Property(5, String.class, "iconUrl", false, "icon_url");
        public final static Property openUrl = new Property(6, String.class, "openUrl", false, "open_url");
        public final static Property jsonExtra = new Property(7, String.class, "jsonExtra", false, "extra");
    }


    public CategoryModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifNotExists)}) != null) {
            return;
        }
        // The same prefix is reused for the index so that both statements tolerate an existing
        // schema together.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"category_tb_v3\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pid
                "\"id\" INTEGER NOT NULL ," + // 1: categoryId
                "\"title\" TEXT," + // 2: categoryTitle
                "\"language\" INTEGER NOT NULL ," + // 3: language
                "\"name\" TEXT," + // 4: categoryName
                "\"icon_url\" TEXT," + // 5: iconUrl
                "\"open_url\" TEXT," + // 6: openUrl
                "\"extra\" TEXT);"); // 7: jsonExtra
        // Unique over (id, language): a second row with id 5 and language 1 makes its insert fail,
        // while id 5 with language 2 is allowed.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_category_tb_v3_id_language" +
                " ON \"category_tb_v3\"" +
                " (\"id\" ASC,\"language\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifExists)}) != null) {
            return;
        }
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"category_tb_v3\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;)V", this, new Object[]{stmt, entity}) != null) {
            return;
        }
        // Clearing first matters because the statement is reused and null fields below are
        // skipped; without it a skipped parameter would keep the previous entity's value instead
        // of being NULL.
        stmt.clearBindings();
 
        // A null pid is left unbound, so SQLite picks the _id itself through AUTOINCREMENT;
        // updateKeyAfterInsert then copies it back.
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }
        // categoryId and language are primitives and their columns are NOT NULL, so they are
        // always bound.
        stmt.bindLong(2, entity.getCategoryId());
 
        String categoryTitle = entity.getCategoryTitle();
        if (categoryTitle != null) {
            stmt.bindString(3, categoryTitle);
        }
        stmt.bindLong(4, entity.getLanguage());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
 
        String openUrl = entity.getOpenUrl();
        if (openUrl != null) {
            stmt.bindString(7, openUrl);
        }
 
        String jsonExtra = entity.getJsonExtra();
        if (jsonExtra != null) {
            stmt.bindString(8, jsonExtra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryModel entity) {
        // Same bindings as the DatabaseStatement overload, but against the Android statement type;
        // the two must bind the same indices.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;)V", this, new Object[]{stmt, entity}) != null) {
            return;
        }
        stmt.clearBindings();
 
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(1, pid);
        }
        stmt.bindLong(2, entity.getCategoryId());
 
        String categoryTitle = entity.getCategoryTitle();
        if (categoryTitle != null) {
            stmt.bindString(3, categoryTitle);
        }
        stmt.bindLong(4, entity.getLanguage());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
 
        String openUrl = entity.getOpenUrl();
        if (openUrl != null) {
            stmt.bindString(7, openUrl);
        }
 
        String jsonExtra = entity.getJsonExtra();
        if (jsonExtra != null) {
            stmt.bindString(8, jsonExtra);
        }
    }

    @Override
    protected final void attachEntity(CategoryModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;)V", this, new Object[]{entity}) != null) {
            return;
        }
        // The base class registers the entity first, and then the entity receives this DAO's
        // session.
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
        // Column offset + 0 holds _id, and a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryModel readEntity(Cursor cursor, int offset) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;", this, new Object[]{cursor, Integer.valueOf(offset)});
            if (result != null) {
                return (CategoryModel) result.value;
            }
        }
        // offset is where this entity's columns begin in the row, so with offset 3 the language
        // value is read from column 6. Each nullable column is tested with isNull so SQL NULL
        // becomes Java null; categoryId and language are read directly because their columns are
        // NOT NULL.
        CategoryModel entity = new CategoryModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pid
            cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoryTitle
            cursor.getInt(offset + 3), // language
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // openUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // jsonExtra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryModel entity, int offset) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;I)V", this, new Object[]{cursor, entity, Integer.valueOf(offset)}) != null) {
            return;
        }
        // Fills an existing object using the same column order as the constructor call above,
        // overwriting every field including pid.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.getLong(offset + 1));
        entity.setCategoryTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.getInt(offset + 3));
        entity.setCategoryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOpenUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJsonExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CategoryModel entity, long rowId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;J)Ljava/lang/Long;", this, new Object[]{entity, Long.valueOf(rowId)});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // rowId is the id SQLite assigned to the new row, and storing it as pid lets later
        // key-based calls find this row.
        entity.setPid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryModel entity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;)Ljava/lang/Long;", this, new Object[]{entity});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(CategoryModel entity) {
        // Goes through getKey, so a fixer result for getKey also decides this; otherwise it is
        // true only once pid is set.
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
        // A fixer result is unboxed as a Boolean, so it must hold one; without a result this
        // returns true.
        return true;
    }
    
}
