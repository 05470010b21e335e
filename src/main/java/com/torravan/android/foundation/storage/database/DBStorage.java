/*
 * Describes one table for DBManager: its name, a column list built with addColumn, and hooks that
 * fill insert and update values, query parameters and delete clauses. Every table starts with a
 * json_content TEXT column, and the default insert and update store the whole object there as JSON
 * through a Gson built once on first use. Reads either decode that JSON into clazz or call the
 * column reader, depending on the constructor flag. Subclasses must add columns and adapters
 * before the first onCreate or getGson, because both results are fixed once built.
 */
package com.torravan.android.foundation.storage.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratafen.base.common.utility.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torravan.android.foundation.storage.database.util.TypedJsonAdapter;
import com.torravan.android.foundation.storage.database.params.QueryParams;
import com.torravan.android.foundation.storage.database.params.SelectionSpec;
import com.torravan.android.foundation.storage.database.params.WhereClause;

import java.util.Locale;

public abstract class DBStorage<T> {

    private static final String CREATE_TEMPLATE = "CREATE TABLE IF NOT EXISTS %s (%s)";

    private static final String COL_CONTENT = "json_content";

    String tableName;

    private GsonBuilder gsonBuilder;
    private Gson gson;
    private StringBuilder columnBuilder;
    private String createSQL;
    private boolean readFromJson;
    private Class<T> clazz;

    public DBStorage(String tableName, Class<T> clazz) {
        this(tableName, clazz, true);
    }

    public DBStorage(String tableName, Class<T> clazz, boolean json) {
        gsonBuilder = new GsonBuilder();
        this.tableName = tableName;
        this.clazz = clazz;
        columnBuilder = new StringBuilder();
        readFromJson = json;
        addColumn(COL_CONTENT, "TEXT");

        checkKeepAnnotation();

    }

    private void checkKeepAnnotation() {
        if (!Logger.debug()) {//正式包不检查
            return;
        }
        // Throws for a data class without @DBData.
        boolean dbDataVaild = clazz.isAnnotationPresent(DBData.class);
        if (!dbDataVaild) {
            throw new IllegalArgumentException("DBStorage: Data type " + clazz.getName() + " must be annotated by @DBData !");
        }
    }

    /**
     * For example, adding ("id", "INTEGER") gives the list "json_content TEXT,id INTEGER,", and
     * onCreate later trims the trailing comma.
     */
    protected void addColumn(String column, String type) {
        columnBuilder.append(column)
                .append(" ")
                .append(type)
                .append(",");
    }

    /**
     * Only takes effect when called before the first getGson.
     */
    protected <P> void registerPolymorphicClass(Class<P> clazz) {
        gsonBuilder.registerTypeAdapter(clazz, new TypedJsonAdapter<P>());

    }

    void onCreate(SQLiteDatabase db) {
        if (createSQL == null) {
            // Trims the trailing comma once; columns added after this never reach the stored SQL.
            columnBuilder.deleteCharAt(columnBuilder.length() - 1);
            createSQL = String.format(Locale.CHINA, CREATE_TEMPLATE, tableName, columnBuilder.toString());
        }
        db.execSQL(createSQL);
    }

    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    protected void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    protected void onQuery(QueryParams params) {

    }

    protected void onUpdate(SelectionSpec spec, ContentValues values, T data) {
        values.put(COL_CONTENT, getGson().toJson(data));
    }

    protected void onInsert(ContentValues values, T data) {
        values.put(COL_CONTENT, getGson().toJson(data));
    }

    protected void onDelete(WhereClause clause) {

    }

    T onReadData(Cursor cursor) {
        if (readFromJson) {
            return onReadDataFromSerialization(cursor);
        } else  {
            return onReadDataFromColumn(cursor);
        }
    }


    /**
     * Returns null unless overridden, so tables built with json false must override it or get null
     * items.
     */
    protected T onReadDataFromColumn(Cursor cursor) {
        return null;
    }

    protected T onReadDataFromSerialization(Cursor cursor) {
        // The query projection must include json_content, or the lookup fails and the read throws.
        int index = cursor.getColumnIndex(COL_CONTENT);
        String content = cursor.getString(index);
        return getGson().fromJson(content, clazz);
    }

    protected Gson getGson() {
        if (gson == null) {
            gson = gsonBuilder.create();
        }
        return gson;
    }
}
