/*
 * Describes the kid_impression table for the DBStorage framework and converts ImpressionDBData to
 * and from its rows. Each instance is built for one operation: the integer mode picks what
 * onDelete or onQuery write into the framework's clause objects, and the key name, list type and
 * session id fields supply their arguments. Writes go through fillValues, and reads go through
 * readRow, which turns each text column back into the record's field types. A mode that neither
 * callback handles, such as the -1 left by the no-argument constructor used for inserts, leaves
 * the clause and query parameters as the framework passed them.
 */
package com.torravan.android.common.businesslib.common.impression.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.foundation.storage.database.DBStorage;
import com.torravan.android.foundation.storage.database.params.QueryParams;
import com.torravan.android.foundation.storage.database.params.WhereClause;
import com.torravan.android.foundation.storage.database.util.StringArrays;

import org.json.JSONArray;

class ImpressionTable extends DBStorage<ImpressionDBData> {
    private static volatile IFixer __fixer_ly06__;
    public String keyName;

    /**
     * Used for inserts. Every constructor registers the same five columns, so a schema change must
     * be repeated in all four.
     */
    ImpressionTable() {
        super("kid_impression", ImpressionDBData.class, false);
        // Mode starts at -1, which neither onDelete nor onQuery handles; the constructors that
        // take a mode overwrite it afterwards.
        this.mode = -1;
        // All columns are declared as text with empty-string defaults, even list_type and
        // session_id, which readRow parses back into numbers.
        addColumn("key_name", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("list_type", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("session_id", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("extra", "TEXT NOT NULL DEFAULT ''");
        addColumn("impression_array", "VARCHAR NOT NULL DEFAULT ''");
    }

    ImpressionTable(int mode) {
        super("kid_impression", ImpressionDBData.class, false);
        this.mode = -1;
        addColumn("key_name", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("list_type", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("session_id", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("extra", "TEXT NOT NULL DEFAULT ''");
        addColumn("impression_array", "VARCHAR NOT NULL DEFAULT ''");
        this.mode = mode;
    }

    ImpressionTable(long sessionId, int mode) {
        super("kid_impression", ImpressionDBData.class, false);
        this.mode = -1;
        addColumn("key_name", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("list_type", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("session_id", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("extra", "TEXT NOT NULL DEFAULT ''");
        addColumn("impression_array", "VARCHAR NOT NULL DEFAULT ''");
        this.sessionId = String.valueOf(sessionId);
        this.mode = mode;
    }

    ImpressionTable(String keyName, String listType, String sessionId, int mode) {
        super("kid_impression", ImpressionDBData.class, false);
        this.mode = -1;
        addColumn("key_name", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("list_type", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("session_id", "VARCHAR NOT NULL DEFAULT ''");
        addColumn("extra", "TEXT NOT NULL DEFAULT ''");
        addColumn("impression_array", "VARCHAR NOT NULL DEFAULT ''");
        this.mode = mode;
        this.keyName = keyName;
        this.listType = listType;
        this.sessionId = sessionId;
    }

    /**
     * Chooses the operation: 1 and 2 are delete modes, and 3 and 4 are query modes.
     */
    private int mode;
    public String listType;
    public String sessionId;

    @Override // com.torravan.android.foundation.storage.database.DBStorage
    protected void onInsert(ContentValues outValues, ImpressionDBData data) {
        fillValues(outValues, data);
    }

    @Override // com.torravan.android.foundation.storage.database.DBStorage
    protected void onDelete(WhereClause clause) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDelete", "(Lcom/torravan/android/foundation/storage/database/a/a;)V", this, new Object[]{clause}) == null) {
            // Mode 1 binds key name, list type and session id, in that order, as the delete
            // arguments.
            if (this.mode == 1) {
                clause.clause = "";
                clause.args = StringArrays.copyArray(this.keyName, this.listType, this.sessionId);
            } else if (this.mode == 2) {
                clause.clause = "";
                clause.args = StringArrays.copyArray(new String[0]);
            }
        }
    }

    @Override // com.torravan.android.foundation.storage.database.DBStorage
    protected void onQuery(QueryParams params) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onQuery", "(Lcom/torravan/android/foundation/storage/database/a/b;)V", this, new Object[]{params}) == null) {
            // Mode 3 binds no arguments and caps the result at 200 rows through the limit string.
            if (this.mode == 3) {
                params.selection = "";
                params.selectionArgs = StringArrays.copyArray(new String[0]);
                params.limit = "200";
            } else if (this.mode == 4) {
                params.selection = "";
                params.selectionArgs = StringArrays.copyArray(this.keyName, this.listType, this.sessionId);
            }
        }
    }

    protected void fillValues(ContentValues outValues, ImpressionDBData data) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("", "(Landroid/content/ContentValues;Lcom/torravan/android/common/businesslib/common/impression/db/ImpressionDBData;)V", this, new Object[]{outValues, data}) == null) {
            outValues.put("key_name", data.key_name);
            // list_type and session_id are put as numbers, although their columns are declared as
            // text, which is why readRow parses them from strings.
            outValues.put("list_type", Integer.valueOf(data.list_type));
            outValues.put("session_id", Long.valueOf(data.session_id));
            outValues.put("extra", data.extraJson);
            // The item array is stored as its JSON string form, which readRow turns back into a
            // JSONArray with JsonUtils.parseArray.
            outValues.put("impression_array", JsonUtils.toJson(data.impression_array));
        }
    }

    protected ImpressionDBData readRow(Cursor c) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("", "(Landroid/database/Cursor;)Lcom/torravan/android/common/businesslib/common/impression/db/ImpressionDBData;", this, new Object[]{c});
            if (fix != null) {
                return (ImpressionDBData) fix.value;
            }
        }
        // Any failure, such as a missing column or a list_type or session_id that is not a number,
        // makes the row read as null; loadSessionImpressions skips null entries.
        try {
            String keyName = c.getString(c.getColumnIndex("key_name"));
            int type = Integer.parseInt(c.getString(c.getColumnIndex("list_type")));
            long sessionId = Long.parseLong(c.getString(c.getColumnIndex("session_id")));
            String extraJson = c.getString(c.getColumnIndex("extra"));
            JSONArray array = JsonUtils.parseArray(c.getString(c.getColumnIndex("impression_array")));
            return new ImpressionDBData(keyName, type, sessionId, extraJson, array);
        } catch (Exception e) {
            return null;
        }
    }

    @Override // com.torravan.android.foundation.storage.database.DBStorage
    protected ImpressionDBData onReadDataFromColumn(Cursor c) {
        return readRow(c);
    }
}
