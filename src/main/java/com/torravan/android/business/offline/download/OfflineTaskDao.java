/*
 * Stores offline download tasks as rows of a SQLite table named tasks in offline.db, and copies
 * successful writes into OfflineCache. One lazily built instance opens a writable database once
 * and keeps a shared Gson for turning OfflineEntry objects into ContentValues and back. Each write
 * goes to the database first and touches the cache only after the returned row count or id shows
 * it took effect. saveTasks writes a whole batch in one transaction and updates the cache only
 * after it commits. Reads always query the database, matching rows by video_id or cid, with text
 * values quoted through sqlQuote.
 */
package com.torravan.android.business.offline.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.gson.Gson;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.utils.GsonProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class OfflineTaskDao {
    /**
     * When non-null and its fix call returns non-null, each method of the DAO returns that
     * result's value, or returns early for void methods, instead of running its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Stays null if opening the file threw. Any later query then throws a NullPointerException,
     * which the methods catch and turn into -1, false, null or an empty list.
     */
    private SQLiteDatabase database;
    private Gson gson;
    public String logTag = "VideoDownloadDao";

    /**
     * Class initialization builds INSTANCE on the first getInstance call, exactly once and
     * thread-safely, without explicit locking.
     */
    private static class SingletonHolder {
        static final OfflineTaskDao INSTANCE = new OfflineTaskDao();
    }

    static OfflineTaskDao getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/offline/b/j;", null, new Object[0]);
            if (result != null) {
                return (OfflineTaskDao) result.value;
            }
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs once through the holder; a database that cannot be opened leaves the field null instead
     * of failing construction.
     */
    private OfflineTaskDao() {
        openDatabase(new OfflineDbHelper(BaseApplication.getAppContext()));
        this.gson = GsonProvider.getInstance().getGson();
    }

    private void openDatabase(OfflineDbHelper offlineDbHelper) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/offline/b/j$b;)V", this, new Object[]{offlineDbHelper}) == null) {
            try {
                // An SQLiteException from opening or creating offline.db is dropped here.
                this.database = offlineDbHelper.getWritableDatabase();
            } catch (SQLiteException e) {
            }
        }
    }

    /**
     * Opened at version 1 with an empty onUpgrade, so the table layout comes only from onCreate
     * when the file is first created.
     */
    private static class OfflineDbHelper extends SQLiteOpenHelper {
        private static volatile IFixer __fixer_ly06__;
        /**
         * No column is unique or a primary key. saveTasks keeps one row per video_id by updating
         * before inserting, while insertTask inserts without that check.
         */
        private final String createTableSql = "CREATE TABLE IF NOT EXISTS tasks (cid INTEGER NOT NULL, video_id VARCHAR( 128 ) NOT NULL, size INTEGER, state INTEGER, watched INTEGER, start_time INTEGER, finish_time INTEGER, other TEXT, logpb VARCHAR, rank INTEGER, album_language INTEGER, episode TEXT, decryption TEXT,video_intro_time INTEGER, video_end_time INTEGER ); ";

        OfflineDbHelper(Context context) {
            super(context, "offline.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("onCreate", "(Landroid/database/sqlite/SQLiteDatabase;)V", this, new Object[]{db}) == null) {
                // IF NOT EXISTS keeps the statement from failing if the table is already present.
                db.execSQL("CREATE TABLE IF NOT EXISTS tasks (cid INTEGER NOT NULL, video_id VARCHAR( 128 ) NOT NULL, size INTEGER, state INTEGER, watched INTEGER, start_time INTEGER, finish_time INTEGER, other TEXT, logpb VARCHAR, rank INTEGER, album_language INTEGER, episode TEXT, decryption TEXT,video_intro_time INTEGER, video_end_time INTEGER ); ");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Returns the new row id, -1 when SQLite's insert fails, or -1 when any exception is thrown; a
     * null entry fails at toContentValues and also returns -1.
     */
    long insertTask(OfflineEntry offlineEntry) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)J", this, new Object[]{offlineEntry});
            if (result != null) {
                return (Long) result.value;
            }
        }
        try {
            long insert = this.database.insert("tasks", null, offlineEntry.toContentValues(this.gson));
            // For example, an insert that returns row 5 for an entry with a videoId puts it in
            // OfflineCache, while a return of -1 leaves the cache untouched.
            if (insert > 0 && offlineEntry != null && !TextUtils.isEmpty(offlineEntry.videoId)) {
                OfflineCache.getInstance().putEntry(offlineEntry);
                if (DebugUtils.isDebuggable()) {
                    String tag = this.logTag;
                    Logger.d(tag, String.format(Locale.getDefault(), "单条：新增一条数据，%s", offlineEntry.episode.title));
                }
            }
            return insert;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Writes the whole list in one transaction and returns true only if every entry was updated or
     * inserted.
     */
    boolean saveTasks(List<OfflineEntry> entries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/util/List;)Z", this, new Object[]{entries});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // An empty list counts as success without opening a transaction or touching the cache.
        if (CollectionUtils.isCollectionEmpty(entries)) {
            return true;
        }
        boolean began = false;
        try {
            this.database.beginTransaction();
            // began is set only after beginTransaction succeeds, so finally ends a transaction
            // only when one was opened.
            began = true;
            for (OfflineEntry offlineEntry : entries) {
                ContentValues values = offlineEntry.toContentValues(this.gson);
                // Update the existing row, insert when none matched
                if (this.database.update("tasks", values, "video_id=" + sqlQuote(offlineEntry.videoId), null) <= 0) {
                    if (DebugUtils.isDebuggable()) {
                        String tag = this.logTag;
                        Logger.d(tag, String.format(Locale.getDefault(), "批量：新增一条数据，%s", offlineEntry.episode.title));
                    }
                    if (this.database.insert("tasks", null, values) == -1) {
                        // Returning here skips setTransactionSuccessful, so endTransaction in
                        // finally rolls back every row already written in this batch, and the
                        // cache is left unchanged.
                        return false;
                    }
                } else if (DebugUtils.isDebuggable()) {
                    String tag = this.logTag;
                    Logger.d(tag, String.format(Locale.getDefault(), "批量：更新一条数据（%d），%s", Integer.valueOf(offlineEntry.getState()), offlineEntry.episode.title));
                }
            }
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            return false;
        } finally {
            if (began) {
                this.database.endTransaction();
            }
        }
        // Reached only after a committed transaction, so the cache never holds entries from a
        // rolled-back batch.
        OfflineCache.getInstance().upsertEntries(entries);
        return true;
    }

    /**
     * Returns true when at least one row with this video_id changed. A thrown exception leaves the
     * count at 0, so it reads as false.
     */
    boolean updateTask(OfflineEntry offlineEntry) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)Z", this, new Object[]{offlineEntry});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        int update = 0;
        try {
            update = this.database.update("tasks", offlineEntry.toContentValues(this.gson), "video_id=" + sqlQuote(offlineEntry.videoId), null);
        } catch (Exception e) {
        }
        if (update != 0 && offlineEntry != null && !TextUtils.isEmpty(offlineEntry.videoId)) {
            if (DebugUtils.isDebuggable()) {
                String tag = this.logTag;
                Logger.d(tag, String.format(Locale.getDefault(), "单条：更新一条数据（%d），%s", Integer.valueOf(offlineEntry.getState()), offlineEntry.episode.title));
            }
            // The cache is refreshed only for a non-empty videoId, after the database has accepted
            // the change.
            OfflineCache.getInstance().upsertEntry(offlineEntry);
        }
        return update != 0;
    }

    /**
     * Returns true when at least one row matched; query errors read as false.
     */
    boolean deleteTask(String videoId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{videoId});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        try {
            int delete = this.database.delete("tasks", "video_id=" + sqlQuote(videoId), null);
            // The cache entry is removed only when a row was deleted and the id is non-empty.
            if (!(delete == 0 || TextUtils.isEmpty(videoId))) {
                OfflineCache.getInstance().removeEntry(videoId);
            }
            if (delete != 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes every row with this cid. Cache entries for the given list are removed after the delete, so the
     * list should hold that cid's entries.
     */
    boolean deleteTasksByCid(long cid, List<OfflineEntry> entries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(JLjava/util/List;)Z", this, new Object[]{Long.valueOf(cid), entries});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        try {
            // A null or empty list returns true without deleting anything from the table or the
            // cache.
            int deleted = 0;
            if (entries != null) {
                if (!entries.isEmpty()) {
                    // The numeric cid goes through sqlQuote and becomes a text literal, such as
                    // cid='42'. SQLite's INTEGER affinity on the column still lets it match the
                    // stored number.
                    deleted = this.database.delete("tasks", "cid=" + sqlQuote(String.valueOf(cid)), null);
                    for (OfflineEntry offlineEntry : entries) {
                        if (offlineEntry != null) {
                            OfflineCache.getInstance().removeEntry(offlineEntry.getVideoId());
                        }
                    }
                    // A count mismatch, such as 3 rows deleted for a 2-entry list, means the list
                    // and table disagreed. The re-read uses the cid just deleted, so it finds rows
                    // only if some were written since. With none found the method returns true
                    // despite the mismatch; otherwise it re-caches them and returns false.
                    if (deleted != entries.size()) {
                        // Put the rows that are still stored back into the cache
                        List<OfflineEntry> tasksByCid = getTasksByCid(cid, false);
                        if (tasksByCid == null || tasksByCid.isEmpty()) {
                            return true;
                        }
                        for (OfflineEntry remaining : tasksByCid) {
                            OfflineCache.getInstance().upsertEntry(remaining);
                        }
                    }
                    if (deleted != entries.size()) {
                        return false;
                    }
                    return true;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any matching row counts as present. A null cursor or a thrown query reads as false.
     */
    boolean hasTask(String videoId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Z", this, new Object[]{videoId});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        boolean found = false;
        try {
            Cursor cursor = this.database.rawQuery("SELECT * FROM tasks WHERE video_id=" + sqlQuote(videoId), null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    found = true;
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return found;
    }

    /**
     * Returns the first row for videoId. It returns null for an empty id, no match, a null cursor
     * or any exception, including one from fromCursor after finally has closed the cursor.
     */
    OfflineEntry getTask(String videoId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/offline/e;", this, new Object[]{videoId});
            if (result != null) {
                return (OfflineEntry) result.value;
            }
        }
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        try {
            Cursor cursor = this.database.rawQuery("SELECT * FROM tasks WHERE video_id=" + sqlQuote(videoId), null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                OfflineEntry offlineEntry = new OfflineEntry();
                try {
                    offlineEntry.fromCursor(cursor, this.gson);
                } finally {
                    cursor.close();
                }
                return offlineEntry;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lists rows with the newest start_time first. A failing query yields an empty list, never
     * null.
     */
    List<OfflineEntry> getAllTasks() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        List<OfflineEntry> tasks = new ArrayList<>();
        try {
            Cursor cursor = this.database.rawQuery("SELECT * FROM tasks ORDER BY start_time DESC", null);
            if (cursor != null) {
                try {
                    // On an empty result the cursor already reports isAfterLast, so the loop body
                    // never runs.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        OfflineEntry offlineEntry = new OfflineEntry();
                        // An unreadable row is left out, and the rows after it are still listed.
                        try {
                            offlineEntry.fromCursor(cursor, this.gson);
                            tasks.add(offlineEntry);
                        } catch (Exception e) {
                        }
                        cursor.moveToNext();
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return tasks;
    }

    /**
     * When albumLanguageOnly is false, every row with this cid is returned. Errors yield an empty
     * or partial list, never null.
     */
    List<OfflineEntry> getTasksByCid(long cid, boolean albumLanguageOnly) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(JZ)Ljava/util/List;", this, new Object[]{Long.valueOf(cid), Boolean.valueOf(albumLanguageOnly)});
            if (result != null) {
                return (List) result.value;
            }
        }
        List<OfflineEntry> tasks = new ArrayList<>();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ");
            sb.append("tasks");
            sb.append(" WHERE ");
            sb.append("cid");
            sb.append(" = ");
            // Here cid is appended as a bare number, unlike the quoted form deleteTasksByCid
            // builds.
            sb.append(cid);
            // Optionally restrict to rows whose album_language is 1
            if (albumLanguageOnly) {
                sb.append(" AND ");
                sb.append("album_language");
                sb.append(" = ");
                sb.append(1);
            }
            Cursor cursor = this.database.rawQuery(sb.toString(), null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    OfflineEntry offlineEntry = new OfflineEntry();
                    // An unreadable row is left out, and the rows after it are still listed.
                    try {
                        offlineEntry.fromCursor(cursor, this.gson);
                        tasks.add(offlineEntry);
                    } catch (Exception e) {
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return tasks;
    }

    private static String sqlQuote(String value) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{value});
            if (result != null) {
                return (String) result.value;
            }
        }
        // Double embedded single quotes so the value stays a single SQL literal
        String escaped = value == null ? null : value.replace("'", "''");
        // For example, it's becomes 'it''s'. A null value concatenates to 'null', which matches
        // that four-letter text rather than SQL NULL.
        return "'" + escaped + "'";
    }
}
