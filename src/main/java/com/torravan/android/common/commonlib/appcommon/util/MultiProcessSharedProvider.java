package com.torravan.android.common.commonlib.appcommon.util;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiProcessSharedProvider extends ContentProvider {
    /**
     * Static and shared by every instance; stays null until initAuthority runs, and onCreate
     * checks it to decide whether setup is still needed.
     */
    private static UriMatcher uriMatcher;
    private static SharedReader reader;
    public static String authority;
    public static Uri contentUri;

    private static final int ALL_URI_CODE = 0x10000;
    private static final String KEY_COLUMN = "key_column";
    private static final String VALUE_COLUMN = "value_column";
    private static final String TYPE_COLUMN = "type_column";

    /**
     * In-memory copy of the preferences, filled by loadCache, updated by insert and cleared by
     * delete; a single-key query reads only this map, never the preferences file.
     */
    private Map<String, Object> cache = new ConcurrentHashMap<String, Object>();
    private SharedPreferences preferences;

    /**
     * Synchronized, so concurrent first calls open the file only once; MODE_MULTI_PROCESS is
     * requested from API 11 on.
     */
    private synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = getContext().getApplicationContext().getSharedPreferences("multi_process_config", Build.VERSION.SDK_INT >= 11 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * 初始化provider uri
     */
    private static void initAuthority(Context context) {
        // The authority is looked up by this class's name; a null or empty result throws, which
        // onCreate turns into false and buildUri into a null URI.
        authority = com.gl.android.common.util.ProviderUtils.getAuthority(context, MultiProcessSharedProvider.class.getName());
        if (TextUtils.isEmpty(authority)) {
            throw new IllegalStateException("Must Set MultiProcessSharedProvider Authority");
        }

        if (Logger.debug()) {
            Logger.d("MultiProcessSharedProvider", authority);
        }

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "*/*", ALL_URI_CODE);
        contentUri = Uri.parse("content://" + authority);
    }

    @Override
    public boolean onCreate() {
        // Setup and cache loading happen here only when no earlier buildUri call in this process
        // has already created the matcher.
        if (uriMatcher == null) {
            try {
                if (Logger.debug()) {
                    Logger.d("MultiProcessSharedProvider", "init form onCreate");
                }
                initAuthority(getContext());
                loadCache();
            } catch (Throwable t) {
                return false;
            }
        }

        // Also starts push handling, through a registered starter if there is one, otherwise by
        // starting a service found by class name; any failure is swallowed, so the provider still
        // reports success.
        try {
            com.torravan.android.common.commonlib.appcommon.app.PushHooks.PushStarter pushStarter = com.torravan.android.common.commonlib.appcommon.app.PushHooks.getPushStarter();
            if (pushStarter != null) {
                pushStarter.start(getContext());
            } else {
                Intent intent = new Intent(getContext(), Class.forName("com.torravan.android.business.push.MessageHandler"));
                getContext().startService(intent);
            }
        } catch (Throwable t) {

        }

        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets the same item MIME type, whatever key or type it names.
        return "vnd.android.cursor.item/vnd." + authority + ".item";
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        // Any matching URI wipes the whole file and the cache, not just the key it names, and the
        // method always returns 0; a URI that does not match throws only in debug builds.
        switch (uriMatcher.match(uri)) {
            case ALL_URI_CODE:
                try {
                    // commit is synchronous, so the file is already empty when the placeholder
                    // key/type URI is notified.
                    getPreferences().edit().clear().commit();
                    cache.clear();
                    notifyChange2(buildUri(getContext(), "key", "type"));
                } catch (Throwable t) {
                }
                break;
            default:
                if (Logger.debug()) {
                    throw new IllegalArgumentException("Unsupported uri " + uri);
                }
        }

        return 0;
    }

    @SuppressLint({"NewApi"})
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Synchronized, so concurrent inserts cannot interleave the cache comparison with the
        // editor writes.
        switch (uriMatcher.match(uri)) {
            case ALL_URI_CODE:
                try {
                    SharedPreferences.Editor editor = null;
                    Iterator<Map.Entry<String, Object>> iterator = values.valueSet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = iterator.next();
                        Object value = entry.getValue();
                        String key = entry.getKey();
                        if (Logger.debug()) {
                            Logger.d("PushService", "MultiProcessShareProvider insert key = " + key + " value = " + value);
                        }

                        // A null value removes the key. A non-null value is written only if it
                        // differs from the cached one. Example: with "count"=3 cached, inserting
                        // Integer 3 changes nothing, while inserting 4, or Long 3 (which is not
                        // equal to Integer 3), rewrites it.
                        boolean needPutCache = false;
                        if (value == null) {
                            needPutCache = true;
                            cache.remove(key);
                        } else {
                            Object cacheValue = cache.get(key);
                            if (cacheValue == null || !cacheValue.equals(value)) {
                                needPutCache = true;
                                cache.put(key, value);
                            }
                        }

                        if (needPutCache) {
                            if (Logger.debug()) {
                                Logger.d("PushService", "MultiProcessShareProvider reallly insert key = " + key + " value = " + (value != null ? value.toString() : "null"));
                            }

                            // Created on the first changed entry only, so a batch where nothing
                            // changed never touches the preferences.
                            if (editor == null) {
                                editor = getPreferences().edit();
                            }

                            // A removal sends no change notification, unlike the typed puts below.
                            if (value == null) {
                                editor.remove(key);
                            } else if (value instanceof String) {
                                editor.putString(key, (String) value);
                                // The notification goes out before the editor is applied. A
                                // single-key query is served from the cache, which was already
                                // updated above, so readers see the new value at once.
                                notifyChange2(buildUri(getContext(), key, "string"));
                            } else if (value instanceof Boolean) {
                                editor.putBoolean(key, ((Boolean) value).booleanValue());
                                notifyChange2(buildUri(getContext(), key, "boolean"));
                            } else if (value instanceof Long) {
                                editor.putLong(key, ((Long) value).longValue());
                                notifyChange2(buildUri(getContext(), key, "long"));
                            } else if (value instanceof Integer) {
                                editor.putInt(key, ((Integer) value).intValue());
                                notifyChange2(buildUri(getContext(), key, "integer"));
                            } else if (value instanceof Float) {
                                editor.putFloat(key, ((Float) value).floatValue());
                                notifyChange2(buildUri(getContext(), key, "float"));
                            } else if (Logger.debug()) {
                                throw new IllegalArgumentException("Unsupported type " + uri);
                            }
                        }
                    }

                    if (editor != null) {
                        // Above API 8, apply writes in the background; older versions fall back to
                        // a blocking commit.
                        if (Build.VERSION.SDK_INT > 8) {
                            editor.apply();
                        } else {
                            editor.commit();
                        }
                    }
                } catch (Throwable t) {
                }
                break;
            default:
                if (Logger.debug()) {
                    throw new IllegalArgumentException("Unsupported uri " + uri);
                }
        }

        // Always returns null, whether or not anything was written.
        return null;
    }

    private void notifyChange2(Uri uri) {
        // Passing a null observer means every registered observer, including any in this process,
        // is notified.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor stays null when the URI does not match, the key is not cached, or an error is
        // swallowed; callers must handle null.
        MatrixCursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case ALL_URI_CODE:
                try {
                    if ("all".equals(uri.getPathSegments().get(1))) {
                        Map<String, ?> all = getPreferences().getAll();
                        cursor = new MatrixCursor(new String[]{KEY_COLUMN, VALUE_COLUMN, TYPE_COLUMN});

                        for (Map.Entry<String, ?> entry : all.entrySet()) {
                            String key = entry.getKey();
                            Object value = entry.getValue();
                            MatrixCursor.RowBuilder rowBuilder = cursor.newRow();
                            // Values of any other type are labelled "string"; booleans are stored
                            // as 1 or 0 so a reader can fetch them as integers.
                            String type = "string";
                            if (value instanceof String) {
                                type = "string";
                            } else if (value instanceof Boolean) {
                                type = "boolean";
                                value = ((Boolean) value).booleanValue() ? 1 : 0;
                            } else if (value instanceof Integer) {
                                type = "integer";
                            } else if (value instanceof Long) {
                                type = "long";
                            } else if (value instanceof Float) {
                                type = "float";
                            }

                            rowBuilder.add(key);
                            rowBuilder.add(value);
                            rowBuilder.add(type);
                        }
                    } else {
                        // Otherwise the first segment is the key and the type segment is ignored.
                        // The result is a one-row, one-column cursor whose column is named after
                        // the key.
                        String key = (String) uri.getPathSegments().get(0);
                        if (cache.containsKey(key)) {
                            cursor = new MatrixCursor(new String[]{key});
                            Object value = cache.get(key);
                            MatrixCursor.RowBuilder rowBuilder = cursor.newRow();
                            if (value instanceof Boolean) {
                                // true becomes 1 and false becomes 0, so SharedReader.getInt reads
                                // a stored boolean as 1 or 0.
                                value = ((Boolean) value).booleanValue() ? 1 : 0;
                            }

                            if (Logger.debug()) {
                                Logger.d("PushService", "MultiProcessShareProvider reallly get key = " + key + " value = " + value.toString());
                            }

                            rowBuilder.add(value);
                        }
                    }
                } catch (Throwable t) {
                }
                break;
            default:
                if (Logger.debug()) {
                    throw new IllegalArgumentException("Unsupported uri " + uri);
                }
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String selection, String[] selectionArgs) {
        // Updates are refused: debug builds throw, and other builds report 0 rows.
        if (Logger.debug()) {
            throw new UnsupportedOperationException();
        } else {
            return 0;
        }
    }

    /**
     * Copies every stored entry into the cache; only onCreate calls it.
     */
    private void loadCache() {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            Map<String, ?> all = preferences.getAll();

            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                this.cache.put(key, value);
            }
        }

    }

    /**
     * Returns column 0 of the first row and always closes the cursor. A null or empty cursor, or a
     * read error, yields def; for example, querying an uncached key gives a null cursor and so
     * returns def.
     */
    static String readString(Cursor cursor, String def) {
        String result = def;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(0);
                }
            } catch (Throwable t) {
                result = def;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable t) {
                    }
                }

            }
        }

        return result;
    }

    /**
     * Works like readString but calls getInt, so a boolean stored as 1 or 0 comes back as that
     * number, and a value that does not parse as a number falls back to def.
     */
    static int readInt(Cursor cursor, int def) {
        int result = def;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
            } catch (Throwable t) {
                result = def;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable t) {
                    }
                }

            }
        }

        return result;
    }

    /**
     * Every call returns a new editor with its own empty batch of values.
     */
    public static MultiProcessSharedProvider.SharedEditor edit2(Context context) {
        return new MultiProcessSharedProvider.SharedEditor(context);
    }

    /**
     * A lazily created singleton that keeps the application context of the first caller.
     */
    public static synchronized MultiProcessSharedProvider.SharedReader getReader(Context context) {
        if (reader == null) {
            reader = new MultiProcessSharedProvider.SharedReader(context);
        }

        return reader;
    }

    public static final synchronized Uri buildUri(Context context, String key, String type) {
        if (contentUri == null) {
            try {
                if (Logger.debug()) {
                    Logger.d("MultiProcessSharedProvider", "init form getContentUri");
                }
                initAuthority(context);
            } catch (Throwable t) {
                return null;
            }
        }

        return contentUri.buildUpon().appendPath(key).appendPath(type).build();
    }

    /**
     * Collects puts in one ContentValues that commit2 sends as a single insert. The values are not
     * cleared afterwards, so a second commit resends them, and insert skips the ones that have not
     * changed.
     */
    public static class SharedEditor {
        private ContentValues values = new ContentValues();
        Context context;

        private SharedEditor(Context context) {
            this.context = context.getApplicationContext();
        }

        public synchronized void commit2() {
            try {
                this.context.getContentResolver().insert(MultiProcessSharedProvider.buildUri(this.context, "key", "type"), this.values);
            } catch (Throwable t) {
            }

        }

        /**
         * Does exactly the same as commit2.
         */
        public synchronized void apply() {
            this.commit2();
        }

        public MultiProcessSharedProvider.SharedEditor putString(String key, String value) {
            this.values.put(key, value);
            return this;
        }

        public MultiProcessSharedProvider.SharedEditor putLong(String key, long value) {
            this.values.put(key, value);
            return this;
        }

        public MultiProcessSharedProvider.SharedEditor putBoolean(String key, boolean value) {
            this.values.put(key, value);
            return this;
        }

        public MultiProcessSharedProvider.SharedEditor putInt(String key, int value) {
            this.values.put(key, value);
            return this;
        }

        public MultiProcessSharedProvider.SharedEditor putFloat(String key, float value) {
            this.values.put(key, value);
            return this;
        }
    }

    /**
     * Reads single keys through the provider, so each getter returns the value cached in the
     * provider's process.
     */
    public static class SharedReader {
        private Context context;

        private SharedReader(Context context) {
            this.context = context.getApplicationContext();
            if (Logger.debug()) {
                Logger.d("PushService", "MultiProcessShared create");
            }

        }

        public MultiProcessSharedProvider.SharedEditor edit3() {
            return new MultiProcessSharedProvider.SharedEditor(this.context);
        }

        public String getString(String key, String def) {
            String result = def;

            try {
                // The "string" type segment is ignored by query. Because MatrixCursor converts the
                // value to text, a cached Integer 5 comes back as "5".
                Cursor cursor = this.context.getContentResolver().query(MultiProcessSharedProvider.buildUri(this.context, key, "string"), (String[]) null, (String) null, (String[]) null, (String) null);
                result = MultiProcessSharedProvider.readString(cursor, def);
            } catch (Throwable t) {
            }

            return result;
        }

        public int getInt(String key, int def) {
            int result = def;

            try {
                // A cached String that does not parse as an integer makes the read fail inside
                // readInt, which then returns def.
                Cursor cursor = this.context.getContentResolver().query(MultiProcessSharedProvider.buildUri(this.context, key, "integer"), (String[]) null, (String) null, (String[]) null, (String) null);
                result = MultiProcessSharedProvider.readInt(cursor, def);
            } catch (Throwable t) {
            }

            return result;
        }
    }
}
