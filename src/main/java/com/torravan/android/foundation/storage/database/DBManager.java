/*
 * A process-wide singleton that runs SQLite reads and writes for DBStorage table definitions
 * against one database file. Each synchronized operation creates the open helper on first use from
 * the application context, opens a writable database, and wraps its work in a transaction. Inside
 * that transaction the DBStorage creates its table if needed and supplies values, selections or
 * row decoding. The Async variants post the same synchronized call onto one background
 * HandlerThread, so those requests run one at a time in posting order, and then post the callback
 * to the main looper. Errors inside a transaction are swallowed and show up only as rolled-back
 * changes or null results.
 */
package com.torravan.android.foundation.storage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.foundation.storage.database.params.QueryParams;
import com.torravan.android.foundation.storage.database.params.SelectionSpec;
import com.torravan.android.foundation.storage.database.params.WhereClause;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile DBManager instance;
    /**
     * Read by DBHelper during open, upgrade and downgrade; when it is null, a downgrade drops
     * every table instead.
     */
    static UpgradeListener upgradeListener;

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper; every Async method delivers its callback through it.
     */
    Handler mainHandler;
    /**
     * Bound to the single "DBThread" looper, so async database work runs serially off the main
     * thread.
     */
    private Handler workerHandler;
    /**
     * Created by the first operation from that call's application context; contexts passed in
     * later calls are ignored.
     */
    private DBHelper helper;

    /**
     * The HandlerThread is started here and kept only through workerHandler, so it lives as long
     * as the singleton.
     */
    private DBManager() {
        HandlerThread thread = new HandlerThread("DBThread");
        thread.start();
        workerHandler = new Handler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Read only when DBHelper is constructed, so changing it after the first operation has no
     * effect.
     */
    String dbName = "video.db";

    /**
     * Inserts every item in one transaction: a thrown error rolls back all of them, while
     * SQLiteDatabase.insert reports a failed row by returning -1, so that row is skipped and the
     * rest still commit.
     */
    public synchronized <T> void insertAll(final Context context, DBStorage<T> storageHelper, final List<T> data) {
        if (helper == null) {
            helper = new DBHelper(context.getApplicationContext());
        }
        // Null when opening failed; the operation then silently does nothing.
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            // Runs CREATE TABLE IF NOT EXISTS on every call, so the table exists before the first
            // insert.
            storageHelper.onCreate(db);
            for (T item : data) {
                ContentValues values = new ContentValues();
                storageHelper.onInsert(values, item);
                db.insert(storageHelper.tableName, null, values);
            }
            // Only reached with no exception; without this mark, endTransaction rolls everything
            // back.
            db.setTransactionSuccessful();
        } catch (Throwable ignored) {

        } finally {
            // Commits or rolls back depending on the mark above; errors here are swallowed too.
            try {
                db.endTransaction();
            } catch (Throwable ex) {

            }
        }

    }

    /**
     * Updates the rows matched by the selection that onUpdate fills in, and inserts when none
     * matched. For example, a selection matching no row gives 0 updated rows, which triggers the
     * insert. Both steps share one transaction under the instance lock, so no other call can slip
     * in between them.
     */
    public synchronized <T> void upsert(final Context context, DBStorage<T> storageHelper, final T data) {
        if (helper == null) {
            helper = new DBHelper(context.getApplicationContext());
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            storageHelper.onCreate(db);
            ContentValues values = new ContentValues();
            SelectionSpec spec = new SelectionSpec();
            storageHelper.onUpdate(spec, values, data);
            int updatedRows = db.update(storageHelper.tableName, values, spec.selection, spec.selectionArgs);
            if (updatedRows <= 0) {
                // A fresh ContentValues, so the insert gets exactly what onInsert puts in and none
                // of the update values.
                ContentValues insertValues = new ContentValues();
                storageHelper.onInsert(insertValues, data);
                db.insert(storageHelper.tableName, null, insertValues);
            }
            db.setTransactionSuccessful();
        } catch (Throwable ignored) {

        } finally {
            try {
                db.endTransaction();
            } catch (Throwable ex) {

            }
        }
    }

    /**
     * The callback fires even when the upsert failed silently, and it may be null.
     */
    public <T> void upsertAsync(final Context context, final DBStorage<T> storageHelper, final T data, final CompleteCallback callback) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                upsert(context, storageHelper, data);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the first row decoded by onReadData, or null when there is no row, no storage, no
     * database or an exception.
     */
    public synchronized <T> T queryOne(Context context, DBStorage<T> storageHelper) {
        if (storageHelper == null) {
            return null;
        }
        if (helper == null) {
            helper = new DBHelper(context.getApplicationContext());
        }
        SQLiteDatabase db = getWritableDb();
        Cursor cursor = null;
        if (db == null) {
            return null;
        }
        try {
            db.beginTransaction();
            storageHelper.onCreate(db);
            QueryParams params = new QueryParams();
            storageHelper.onQuery(params);
            cursor = db.query(storageHelper.tableName, params.projection, params.selection,
                    params.selectionArgs, params.groupBy, params.having, params.orderBy, params.limit);
            // On an empty result the cursor ends up after the last row, so the check below yields
            // null.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                // Returns from inside try; finally still closes the cursor and ends the
                // transaction.
                return storageHelper.onReadData(cursor);
            }
            db.setTransactionSuccessful();
        } catch (Throwable ibx) {

        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
            } catch (Throwable ex) {

            }
        }
        return null;
    }

    /**
     * The result passed to the callback may be null for any of the reasons queryOne returns null.
     */
    public <T> void queryOneAsync(final Context context, final DBStorage<T> storageHelper, final ResultCallback<T> callback) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                final T result = queryOne(context, storageHelper);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * queryList on the worker thread; the callback gets its result on the main thread.
     */
    public <T> void queryListAsync(final Context context, final DBStorage<T> storageHelper, final ListCallback<T> callback) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                final List<T> result = queryList(context, storageHelper);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns an empty list when no row matches, and null only for a missing storage, an
     * unopenable database or an exception, so callers can tell failure from emptiness.
     */
    public synchronized <T> List<T> queryList(Context context, DBStorage<T> storageHelper) {
        if (storageHelper == null) {
            return null;
        }
        if (helper == null) {
            helper = new DBHelper(context.getApplicationContext());
        }
        SQLiteDatabase db = getWritableDb();
        Cursor cursor = null;
        if (db == null) {
            return null;
        }
        try {
            db.beginTransaction();
            storageHelper.onCreate(db);
            QueryParams params = new QueryParams();
            storageHelper.onQuery(params);
            cursor = db.query(storageHelper.tableName, params.projection, params.selection,
                    params.selectionArgs, params.groupBy, params.having, params.orderBy, params.limit);
            List<T> list = new ArrayList<>();
            cursor.moveToFirst();
            // Decodes rows in cursor order, so the list follows the orderBy that onQuery set.
            while (!cursor.isAfterLast()) {
                list.add(storageHelper.onReadData(cursor));
                cursor.moveToNext();
            }
            db.setTransactionSuccessful();
            return list;
        } catch (Throwable ibx) {

        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
            } catch (Throwable ex) {

            }
        }
        return null;
    }

    /**
     * Deletes the rows matched by the clause from onDelete; SQLiteDatabase.delete treats a null
     * clause as every row.
     */
    public synchronized <T> void delete(Context context, DBStorage<T> storageHelper) {
        if (storageHelper == null) {
            return;
        }
        if (helper == null) {
            helper = new DBHelper(context.getApplicationContext());
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            storageHelper.onCreate(db);
            WhereClause whereClause = new WhereClause();
            storageHelper.onDelete(whereClause);
            db.delete(storageHelper.tableName, whereClause.clause, whereClause.args);
            db.setTransactionSuccessful();
        } catch (Throwable ignored) {

        } finally {
            try {
                db.endTransaction();
            } catch (Throwable ex) {

            }
        }
    }

    /**
     * As with upsertAsync, the callback does not report whether the delete succeeded.
     */
    public <T> void deleteAsync(final Context context, final DBStorage<T> storageHelper, final CompleteCallback callback) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                delete(context, storageHelper);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
            }
        });
    }


    /**
     * Invoked from DBHelper on the thread that opens the database, which is the worker thread for
     * Async calls.
     */
    public interface UpgradeListener {
        void onDatabaseOpen(SQLiteDatabase db);
        void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
        void onDatabaseDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    public interface CompleteCallback {
        void onComplete();
    }

    public interface ListCallback<T> {
        void onResult(List<T> result);
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Version is fixed at 1, and SQLiteOpenHelper compares it to the file's stored version to pick
     * onCreate, onUpgrade or onDowngrade; a file stored at version 2, for example, leads to
     * onDowngrade(db, 2, 1).
     */
    private class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, dbName, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (upgradeListener != null) {
                upgradeListener.onDatabaseUpgrade(db, oldVersion, newVersion);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Overridden so a newer file does not hit SQLiteOpenHelper's default downgrade, which
            // throws.
            if (upgradeListener != null) {
                upgradeListener.onDatabaseDowngrade(db, oldVersion, newVersion);
            } else if (db != null) {
                // After the drop, each DBStorage recreates its table on next use, with its old
                // rows gone.
                dropAllTables(db);
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // onOpen runs on every open, so onDatabaseOpen is called each time, not only for a new
            // file.
            if (upgradeListener != null) {
                upgradeListener.onDatabaseOpen(db);
            }
        }

        /**
         * Reads every table name from sqlite_master and closes that cursor before running any DROP
         * statements.
         */
        private void dropAllTables(SQLiteDatabase db) {
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            List<String> tables = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
            for (String table : tables) {
                String dropTable = "DROP TABLE IF EXISTS " + table;
                db.execSQL(dropTable);
            }
        }
    }

    /**
     * Returns null when no helper exists yet or opening throws; the error is handed to
     * Logger.throwException, not rethrown.
     */
    private SQLiteDatabase getWritableDb() {
        SQLiteDatabase db = null;
        if (helper != null) {
            try {
                db = helper.getWritableDatabase();
            } catch (Throwable t) {
                Logger.throwException(t);
            }
        }
        return db;
    }
}
