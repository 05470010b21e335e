/*
 * Maps FeedbackModel objects to rows of feedback_tb_v3, keyed by an auto-incrementing Long _id.
 * bindValues fills ten statement slots in the column order of createTable, and readEntity reads
 * them back from a cursor offset. readKey, getKey and updateKeyAfterInsert handle the id, so an
 * entity saved without one receives the row id SQLite assigns. ITEM_ID has a unique index, so each
 * item id can appear in only one row. Each guarded method defers to the static fixer whenever it
 * returns a result.
 */
package com.torravan.android.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedbackModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FeedbackModelDao extends AbstractDao<FeedbackModel, Long> {
    public static final String TABLENAME = "feedback_tb_v3";
    // Hot-fix hook; when set, it may take over any guarded method below.
    private static volatile IFixer __fixer_ly06__;

    /**
     * Ordinal 0, id, is the only property flagged as primary key and maps to _id. Each ordinal is
     * also the cursor offset in readEntity and one less than the bindValues slot.
     */
    public static class Properties {
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The constant ItemId, the property name item_id and the column ITEM_ID all differ from
         * one another, so queries should go through this Property.
         */
        public static final Property ItemId = new Property(1, Long.TYPE, "item_id", false, "ITEM_ID");
        public static final Property timestamp = new Property(2, Long.TYPE, "timestamp", false, "TIMESTAMP");
        public static final Property content = new Property(3, String.class, "content", false, "CONTENT");
        public static final Property imageUrl = new Property(4, String.class, "image_url", false, "IMAGE_URL");
        public static final Property avatarUrl = new Property(5, String.class, "avatar_url", false, "AVATAR_URL");
        public static final Property width = new Property(6, Integer.TYPE, "width", false, "WIDTH");
        public static final Property height = new Property(7, Integer.TYPE, "height", false, "HEIGHT");
        public static final Property type = new Property(8, Integer.TYPE, "type", false, "TYPE");
        /**
         * The column is named extra, not after the property, so queries should use this Property.
         */
        public static final Property jsonExtra = new Property(9, String.class, "jsonExtra", false, "extra");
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
    protected boolean hasKey(FeedbackModel entity) {
        // True once the entity has a non-null id, whether the caller set it, readEntity read it,
        // or updateKeyAfterInsert assigned it.
        return getKey(entity) != null;
    }

    public FeedbackModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table and a UNIQUE index on ITEM_ID. With ifNotExists both statements get IF NOT
     * EXISTS; without it, an existing table or index makes the call fail.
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
            // An INTEGER PRIMARY KEY AUTOINCREMENT column is SQLite's rowid. Inserting NULL into
            // _id produces a value larger than any this table has used before, so ids of deleted
            // rows are not reused.
            db.execSQL("CREATE TABLE " + constraint + "\"feedback_tb_v3\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ITEM_ID\" INTEGER NOT NULL ,\"TIMESTAMP\" INTEGER NOT NULL ,\"CONTENT\" TEXT,\"IMAGE_URL\" TEXT,\"AVATAR_URL\" TEXT,\"WIDTH\" INTEGER NOT NULL ,\"HEIGHT\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"extra\" TEXT);");
            // Because the index is unique, a plain insert of a second row with the same ITEM_ID
            // fails with a constraint error, while a replace conflict mode removes the older row
            // instead.
            db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_feedback_tb_v3_ITEM_ID ON \"feedback_tb_v3\" (\"ITEM_ID\" ASC);");
        }
    }

    /**
     * Drops the table, and SQLite removes its unique index along with it. With ifExists false,
     * dropping a missing table raises an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("dropTable", "(Lorg/greenrobot/greendao/a/a;Z)V", null, new Object[]{db, Boolean.valueOf(ifExists)}) == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("DROP TABLE ");
            sb.append(ifExists ? "IF EXISTS " : "");
            sb.append("\"feedback_tb_v3\"");
            db.execSQL(sb.toString());
        }
    }

    /**
     * Binds into a raw Android SQLiteStatement. Keep it in step with the DatabaseStatement
     * overload, since both must fill the same ten slots.
     */
    protected final void bindValues(SQLiteStatement statement, FeedbackModel feedbackModel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/database/sqlite/SQLiteStatement;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;)V", this, new Object[]{statement, feedbackModel}) == null) {
            // Clearing first ensures that a skipped null field becomes NULL rather than the value
            // left over from the previous entity on a reused statement.
            statement.clearBindings();
            Long id = feedbackModel.getId();
            // A null id leaves slot 1 NULL, so an insert lets SQLite choose the id. A set id is
            // written exactly as given.
            if (id != null) {
                statement.bindLong(1, id.longValue());
            }
            statement.bindLong(2, feedbackModel.getItem_id());
            statement.bindLong(3, feedbackModel.getTimestamp());
            String content = feedbackModel.getContent();
            if (content != null) {
                statement.bindString(4, content);
            }
            String image_url = feedbackModel.getImage_url();
            if (image_url != null) {
                statement.bindString(5, image_url);
            }
            String avatar_url = feedbackModel.getAvatar_url();
            if (avatar_url != null) {
                statement.bindString(6, avatar_url);
            }
            statement.bindLong(7, feedbackModel.getWidth());
            statement.bindLong(8, feedbackModel.getHeight());
            statement.bindLong(9, feedbackModel.getType());
            String jsonExtra = feedbackModel.getJsonExtra();
            if (jsonExtra != null) {
                statement.bindString(10, jsonExtra);
            }
        }
    }

    /**
     * Uses the same slot mapping as the SQLiteStatement overload: slot n holds ordinal n-1. For
     * example, image_url is ordinal 4 and slot 5, and jsonExtra is ordinal 9 and slot 10.
     */
    protected final void bindValues(DatabaseStatement statement, FeedbackModel feedbackModel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lorg/greenrobot/greendao/a/c;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;)V", this, new Object[]{statement, feedbackModel}) == null) {
            statement.clearBindings();
            Long id = feedbackModel.getId();
            if (id != null) {
                statement.bindLong(1, id.longValue());
            }
            statement.bindLong(2, feedbackModel.getItem_id());
            statement.bindLong(3, feedbackModel.getTimestamp());
            String content = feedbackModel.getContent();
            if (content != null) {
                statement.bindString(4, content);
            }
            String image_url = feedbackModel.getImage_url();
            if (image_url != null) {
                statement.bindString(5, image_url);
            }
            String avatar_url = feedbackModel.getAvatar_url();
            if (avatar_url != null) {
                statement.bindString(6, avatar_url);
            }
            statement.bindLong(7, feedbackModel.getWidth());
            statement.bindLong(8, feedbackModel.getHeight());
            statement.bindLong(9, feedbackModel.getType());
            String jsonExtra = feedbackModel.getJsonExtra();
            if (jsonExtra != null) {
                statement.bindString(10, jsonExtra);
            }
        }
    }

    /**
     * Reads the key from column i, which is the _id position within the row. A NULL there yields
     * null rather than a number.
     */
    public Long readKey(Cursor cursor, int i) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/database/Cursor;I)Ljava/lang/Long;", this, new Object[]{cursor, Integer.valueOf(i)});
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        int i2 = i + 0;
        if (cursor.isNull(i2)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(i2));
    }

    /**
     * Builds a new entity from the row at offset i, checking nullable columns with isNull so SQL
     * NULL becomes Java null. The argument order must match the FeedbackModel constructor.
     */
    public FeedbackModel readEntity(Cursor cursor, int i) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "(Landroid/database/Cursor;I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;", this, new Object[]{cursor, Integer.valueOf(i)});
            if (fix != null) {
                return (FeedbackModel) fix.value;
            }
        }
        return new FeedbackModel(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.getLong(i + 1), cursor.getLong(i + 2), cursor.isNull(i + 3) ? null : cursor.getString(i + 3), cursor.isNull(i + 4) ? null : cursor.getString(i + 4), cursor.isNull(i + 5) ? null : cursor.getString(i + 5), cursor.getInt(i + 6), cursor.getInt(i + 7), cursor.getInt(i + 8), cursor.isNull(i + 9) ? null : cursor.getString(i + 9));
    }

    /**
     * Refills an existing entity from the row at offset i. It sets all ten fields, nulls included,
     * so none of its earlier values remain.
     */
    public void readEntity(Cursor cursor, FeedbackModel feedbackModel, int i) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/database/Cursor;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;I)V", this, new Object[]{cursor, feedbackModel, Integer.valueOf(i)}) == null) {
            feedbackModel.setId(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)));
            feedbackModel.setItem_id(cursor.getLong(i + 1));
            feedbackModel.setTimestamp(cursor.getLong(i + 2));
            feedbackModel.setContent(cursor.isNull(i + 3) ? null : cursor.getString(i + 3));
            feedbackModel.setImage_url(cursor.isNull(i + 4) ? null : cursor.getString(i + 4));
            feedbackModel.setAvatar_url(cursor.isNull(i + 5) ? null : cursor.getString(i + 5));
            feedbackModel.setWidth(cursor.getInt(i + 6));
            feedbackModel.setHeight(cursor.getInt(i + 7));
            feedbackModel.setType(cursor.getInt(i + 8));
            feedbackModel.setJsonExtra(cursor.isNull(i + 9) ? null : cursor.getString(i + 9));
        }
    }

    /**
     * Receives the row id SQLite returned after an insert. It copies the id into the entity, so
     * hasKey and later updates see it, and returns it as the key. For example, the first insert
     * into a table that has never held rows gives rowId 1, and the entity's id becomes 1.
     */
    protected final Long updateKeyAfterInsert(FeedbackModel feedbackModel, long rowId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;J)Ljava/lang/Long;", this, new Object[]{feedbackModel, Long.valueOf(rowId)});
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        feedbackModel.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    /**
     * Tolerates null input: a null entity and an entity that has no id yet both yield null.
     */
    public Long getKey(FeedbackModel feedbackModel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;)Ljava/lang/Long;", this, new Object[]{feedbackModel});
            if (fix != null) {
                return (Long) fix.value;
            }
        }
        if (feedbackModel != null) {
            return feedbackModel.getId();
        }
        return null;
    }
}
