/*
 * Maps FeedModel objects to rows of the feed_tb_v3 table for greenDAO, with no primary key. Writes
 * go through bindValues, which fills statement slots 1 to 15 in the column order of createTable,
 * turning the two array wrappers into JSON text and booleans into 1 or 0. Reads go through
 * readEntity, which takes the same columns from a cursor starting at a given offset. By default
 * the key methods return null, so rows carry no key greenDAO can track. Each guarded method asks
 * the static fixer first and runs its own body only when the fixer is absent or returns null.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.ArrayWrapperConverter;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapperConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FeedModelDao extends AbstractDao<FeedModel, Void> {
    public static final String TABLENAME = "feed_tb_v3";
    // Hot-fix hook; when set, it may take over any guarded method below.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Turns the imageCell wrapper into the JSON text kept in IMAGE_CELL and back again. One
     * instance per DAO is shared by both bindValues overloads and both readEntity methods.
     */
    private final ArrayWrapperConverter imageCellConverter = new ArrayWrapperConverter();
    /**
     * Turns the supportLanguages wrapper into the JSON text kept in SUPPORT_LANGUAGES and back
     * again. It is shared the same way as imageCellConverter.
     */
    private final IntArrayWrapperConverter supportLanguagesConverter = new IntArrayWrapperConverter();

    /**
     * Column metadata. The first argument is the ordinal, which is the cursor offset readEntity
     * adds to i and is one less than the bindValues slot. The last argument is the SQL column
     * name. No property is flagged as primary key, which matches the Void key type.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.TYPE, "id", false, "ID");
        public static final Property cellType = new Property(1, Integer.TYPE, "cellType", false, "CELL_TYPE");
        public static final Property cellStyle = new Property(2, Integer.TYPE, "cellStyle", false, "CELL_STYLE");
        public static final Property imageCell = new Property(3, String.class, "imageCell", false, "IMAGE_CELL");
        public static final Property title = new Property(4, String.class, "title", false, "TITLE");
        public static final Property schema = new Property(5, String.class, "schema", false, "SCHEMA");
        public static final Property attribute = new Property(6, Long.class, "attribute", false, "ATTRIBUTE");
        public static final Property isHistoryCell = new Property(7, Boolean.TYPE, "isHistoryCell", false, "IS_HISTORY_CELL");
        public static final Property isEmptyCell = new Property(8, Boolean.TYPE, "isEmptyCell", false, "IS_EMPTY_CELL");
        public static final Property preferredLanguage = new Property(9, Integer.TYPE, "preferredLanguage", false, "PREFERRED_LANGUAGE");
        public static final Property supportLanguages = new Property(10, String.class, "supportLanguages", false, "SUPPORT_LANGUAGES");
        public static final Property mGroupId = new Property(11, Long.TYPE, "mGroupId", false, "M_GROUP_ID");
        public static final Property category = new Property(12, String.class, "category", false, "CATEGORY");
        public static final Property categoryId = new Property(13, Long.TYPE, "categoryId", false, "CATEGORY_ID");
        /**
         * The column is named extra and does not follow the naming of the other columns, so
         * queries should use this Property rather than a guessed column name.
         */
        public static final Property jsonExtra = new Property(14, String.class, "jsonExtra", false, "extra");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows entity updates unless the fixer returns a different answer.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()Z", this, new Object[0]);
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        return true;
    }

    @Override
    protected boolean hasKey(FeedModel entity) {
        // Delegates to getKey, which returns null by default for this table, so this is false
        // unless the fixer supplies a key.
        return getKey(entity) != null;
    }

    public FeedModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table and a non-unique ascending index on ID. With ifNotExists both statements
     * get IF NOT EXISTS, so running it against an existing schema does nothing; with false it
     * fails if either object already exists. The fixer gets a null instance because the method is
     * static.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint;
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("createTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifNotExists)}) == null) {
            if (ifNotExists) {
                constraint = "IF NOT EXISTS ";
            } else {
                constraint = "";
            }
            // ID is NOT NULL but is not a primary key, so duplicate IDs are accepted and SQLite's
            // rowid never reaches the entity.
            db.execSQL("CREATE TABLE " + constraint + "\"feed_tb_v3\" (\"ID\" INTEGER NOT NULL ,\"CELL_TYPE\" INTEGER NOT NULL ,\"CELL_STYLE\" INTEGER NOT NULL ,\"IMAGE_CELL\" TEXT,\"TITLE\" TEXT,\"SCHEMA\" TEXT,\"ATTRIBUTE\" INTEGER,\"IS_HISTORY_CELL\" INTEGER NOT NULL ,\"IS_EMPTY_CELL\" INTEGER NOT NULL ,\"PREFERRED_LANGUAGE\" INTEGER NOT NULL ,\"SUPPORT_LANGUAGES\" TEXT,\"M_GROUP_ID\" INTEGER NOT NULL ,\"CATEGORY\" TEXT,\"CATEGORY_ID\" INTEGER NOT NULL ,\"extra\" TEXT);");
            // The index only speeds up lookups by ID. It is not UNIQUE, so it does not block
            // repeated IDs.
            db.execSQL("CREATE INDEX " + constraint + "IDX_feed_tb_v3_ID ON \"feed_tb_v3\" (\"ID\" ASC);");
        }
    }

    /**
     * Drops the table, and SQLite removes its index along with it. With ifExists false, dropping a
     * missing table raises an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifExists)}) == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("DROP TABLE ");
            sb.append(ifExists ? "IF EXISTS " : "");
            sb.append("\"feed_tb_v3\"");
            db.execSQL(sb.toString());
        }
    }

    /**
     * Binds into a raw Android SQLiteStatement. Keep it in step with the DatabaseStatement
     * overload below, since both must fill the same slots with the same conversions.
     */
    protected final void bindValues(SQLiteStatement statement, FeedModel feedModel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;)V", this, new Object[]{statement, feedModel}) == null) {
            // Clearing first matters because each nullable field below is skipped when null.
            // Without it, a reused statement would keep the previous entity's value in that slot
            // instead of NULL.
            statement.clearBindings();
            statement.bindLong(1, feedModel.getId());
            statement.bindLong(2, feedModel.getCellType());
            statement.bindLong(3, feedModel.getCellStyle());
            EntityArrayWrapper imageCell = feedModel.getImageCell();
            // A null wrapper leaves slot 4 unbound, so the column is stored as NULL. readEntity
            // then restores null instead of calling the converter.
            if (imageCell != null) {
                statement.bindString(4, this.imageCellConverter.toJson(imageCell));
            }
            String title = feedModel.getTitle();
            if (title != null) {
                statement.bindString(5, title);
            }
            String schema = feedModel.getSchema();
            if (schema != null) {
                statement.bindString(6, schema);
            }
            Long attribute = feedModel.getAttribute();
            if (attribute != null) {
                statement.bindLong(7, attribute.longValue());
            }
            // Booleans go into NOT NULL integer columns as 1 or 0, and readEntity maps any
            // non-zero value back to true.
            statement.bindLong(8, feedModel.getIsHistoryCell() ? 1L : 0L);
            statement.bindLong(9, feedModel.getIsEmptyCell() ? 1L : 0L);
            statement.bindLong(10, feedModel.getPreferredLanguage());
            IntArrayWrapper supportLanguages = feedModel.getSupportLanguages();
            if (supportLanguages != null) {
                statement.bindString(11, this.supportLanguagesConverter.toJson(supportLanguages));
            }
            statement.bindLong(12, feedModel.getMGroupId());
            String category = feedModel.getCategory();
            if (category != null) {
                statement.bindString(13, category);
            }
            statement.bindLong(14, feedModel.getCategoryId());
            String jsonExtra = feedModel.getJsonExtra();
            if (jsonExtra != null) {
                statement.bindString(15, jsonExtra);
            }
        }
    }

    /**
     * Uses the same slot mapping as the SQLiteStatement overload: slot n holds the column at
     * ordinal n-1. For example, title is ordinal 4 and slot 5, and categoryId is ordinal 13 and
     * slot 14.
     */
    protected final void bindValues(DatabaseStatement statement, FeedModel feedModel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;)V", this, new Object[]{statement, feedModel}) == null) {
            statement.clearBindings();
            statement.bindLong(1, feedModel.getId());
            statement.bindLong(2, feedModel.getCellType());
            statement.bindLong(3, feedModel.getCellStyle());
            EntityArrayWrapper imageCell = feedModel.getImageCell();
            if (imageCell != null) {
                statement.bindString(4, this.imageCellConverter.toJson(imageCell));
            }
            String title = feedModel.getTitle();
            if (title != null) {
                statement.bindString(5, title);
            }
            String schema = feedModel.getSchema();
            if (schema != null) {
                statement.bindString(6, schema);
            }
            Long attribute = feedModel.getAttribute();
            if (attribute != null) {
                statement.bindLong(7, attribute.longValue());
            }
            statement.bindLong(8, feedModel.getIsHistoryCell() ? 1L : 0L);
            statement.bindLong(9, feedModel.getIsEmptyCell() ? 1L : 0L);
            statement.bindLong(10, feedModel.getPreferredLanguage());
            IntArrayWrapper supportLanguages = feedModel.getSupportLanguages();
            if (supportLanguages != null) {
                statement.bindString(11, this.supportLanguagesConverter.toJson(supportLanguages));
            }
            statement.bindLong(12, feedModel.getMGroupId());
            String category = feedModel.getCategory();
            if (category != null) {
                statement.bindString(13, category);
            }
            statement.bindLong(14, feedModel.getCategoryId());
            String jsonExtra = feedModel.getJsonExtra();
            if (jsonExtra != null) {
                statement.bindString(15, jsonExtra);
            }
        }
    }

    /**
     * Returns null by default because the table has no key column to read, and the offset is not
     * used.
     */
    public Void readKey(Cursor cursor, int i) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Void;", this, new Object[]{cursor, Integer.valueOf(i)});
            if (fix != null) {
                return (Void) fix.value;
            }
        }
        return null;
    }

    /**
     * Builds a new entity from the row starting at column offset i. With i = 0 TITLE is read at
     * cursor index 4; with i = 3 it is read at index 7.
     */
    public FeedModel readEntity(Cursor cursor, int i) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;", this, new Object[]{cursor, Integer.valueOf(i)});
            if (fix != null) {
                return (FeedModel) fix.value;
            }
        }
        // Nullable columns are checked with isNull first so that a SQL NULL stays a Java null and
        // is never read as a number or handed to a converter. NOT NULL columns are read directly.
        // The argument order must match the FeedModel constructor.
        return new FeedModel(cursor.getLong(i + 0), cursor.getInt(i + 1), cursor.getInt(i + 2), cursor.isNull(i + 3) ? null : this.imageCellConverter.fromJson(cursor.getString(i + 3)), cursor.isNull(i + 4) ? null : cursor.getString(i + 4), cursor.isNull(i + 5) ? null : cursor.getString(i + 5), cursor.isNull(i + 6) ? null : Long.valueOf(cursor.getLong(i + 6)), cursor.getShort(i + 7) != 0, cursor.getShort(i + 8) != 0, cursor.getInt(i + 9), cursor.isNull(i + 10) ? null : this.supportLanguagesConverter.fromJson(cursor.getString(i + 10)), cursor.getLong(i + 11), cursor.isNull(i + 12) ? null : cursor.getString(i + 12), cursor.getLong(i + 13), cursor.isNull(i + 14) ? null : cursor.getString(i + 14));
    }

    /**
     * Refills an existing entity from the row at offset i. It sets every field, nulls included, so
     * nothing from the entity's earlier state survives.
     */
    public void readEntity(Cursor cursor, FeedModel feedModel, int i) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;I)V", this, new Object[]{cursor, feedModel, Integer.valueOf(i)}) == null) {
            feedModel.setId(cursor.getLong(i + 0));
            feedModel.setCellType(cursor.getInt(i + 1));
            feedModel.setCellStyle(cursor.getInt(i + 2));
            // Starts as null so that a NULL SUPPORT_LANGUAGES column clears the field without
            // calling the converter.
            IntArrayWrapper supportLanguages = null;
            feedModel.setImageCell(cursor.isNull(i + 3) ? null : this.imageCellConverter.fromJson(cursor.getString(i + 3)));
            feedModel.setTitle(cursor.isNull(i + 4) ? null : cursor.getString(i + 4));
            feedModel.setSchema(cursor.isNull(i + 5) ? null : cursor.getString(i + 5));
            feedModel.setAttribute(cursor.isNull(i + 6) ? null : Long.valueOf(cursor.getLong(i + 6)));
            feedModel.setIsHistoryCell(cursor.getShort(i + 7) != 0);
            feedModel.setIsEmptyCell(cursor.getShort(i + 8) != 0);
            feedModel.setPreferredLanguage(cursor.getInt(i + 9));
            if (!cursor.isNull(i + 10)) {
                supportLanguages = this.supportLanguagesConverter.fromJson(cursor.getString(i + 10));
            }
            feedModel.setSupportLanguages(supportLanguages);
            feedModel.setMGroupId(cursor.getLong(i + 11));
            feedModel.setCategory(cursor.isNull(i + 12) ? null : cursor.getString(i + 12));
            feedModel.setCategoryId(cursor.getLong(i + 13));
            feedModel.setJsonExtra(cursor.isNull(i + 14) ? null : cursor.getString(i + 14));
        }
    }

    /**
     * By default it leaves the entity untouched and returns null, because no field here receives
     * the row id SQLite assigns on insert.
     */
    protected final Void updateKeyAfterInsert(FeedModel feedModel, long rowId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;J)Ljava/lang/Void;", this, new Object[]{feedModel, Long.valueOf(rowId)});
            if (fix != null) {
                return (Void) fix.value;
            }
        }
        return null;
    }

    /**
     * Returns null by default for any entity, which is what makes hasKey false.
     */
    public Void getKey(FeedModel feedModel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;)Ljava/lang/Void;", this, new Object[]{feedModel});
            if (fix != null) {
                return (Void) fix.value;
            }
        }
        return null;
    }
}
