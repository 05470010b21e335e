/*
 * Shares one SharedPreferences file across processes by routing every read and write through this
 * ContentProvider. MultiProcessEditor batches typed values into ContentValues and sends them to
 * insert. insert compares each value with an in-memory cache, writes only changed keys and
 * notifies a per-key URI. MultiProcessReader queries <key>/<type> URIs, which are answered from
 * that cache, and unwraps the first column with readString or readInt. The static authority,
 * contentUri and uriMatcher are set by init, which is called from onCreate or lazily from
 * buildUri. delete, insert and query accept only URIs matching the single two-segment pattern.
 */
package com.torravan.android.common.businesslib.common.util;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentResolver;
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
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.common.commonbase.lifecycle.AppHooks;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiProcessSharedProvider extends ContentProvider {

    /**
     * Resolved by init from the provider entry for this class; an empty result makes init throw.
     */
    public static String authority;
    public static Uri contentUri;
    private static UriMatcher uriMatcher;
    private static MultiProcessReader reader;

    private SharedPreferences preferences;
    /**
     * Per-provider mirror of the preference file. loadCache fills it, and insert and delete keep
     * it in step. Single-key queries are answered from here rather than from the file.
     */
    private Map<String, Object> cache = new ConcurrentHashMap<>();

    private void notifyChange(Uri uri) {
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null);
    }

    /**
     * Opened lazily. On API 11 and later MODE_MULTI_PROCESS is requested so that changes made by
     * another process are reloaded.
     */
    private synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = getContext().getApplicationContext()
                    .getSharedPreferences("multi_process_config",
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS :
                                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * init and loadCache run only while the static matcher is still unset, and a failure there
     * makes onCreate return false. Afterwards it signals context readiness through the registered
     * callback or, when there is none, starts the MessageHandler service by class name, ignoring
     * any error.
     */
    @Override public boolean onCreate() {
        if (uriMatcher == null) {
            try {
                if (Logger.debug()) {
                    Logger.d("MultiProcessSharedProvider", "init form onCreate");
                }
                init(getContext());
                loadCache();
            } catch (Throwable ignore) {
                return false;
            }
        }
        try {
            AppHooks.ContextCallback callback = AppHooks.getContextCallback();
            if (callback != null) {
                callback.onContextReady(getContext());
            } else {
                final Intent intent = new Intent(getContext(), Class.forName("com.torravan.android.business.push" +
                        ".MessageHandler"));
                getContext().startService(intent);
            }
        } catch (Throwable e) {
            // ignore
        }


        return true;
    }

    @Override public String getType(Uri uri) {
        // For an authority of a.b this returns vnd.android.cursor.item/vnd.a.b.item; the uri
        // argument is not consulted.
        return "vnd.android.cursor.item/vnd." + authority + ".item";
    }

    /**
     * Any matching URI wipes the whole file and the cache, whatever its path segments say. A
     * non-matching URI throws only in debug builds and otherwise returns 0, as a successful wipe
     * also does.
     */
    @Override public int delete(Uri uri, String s, String[] strings) {
        if (uriMatcher.match(uri) != 65536) {
            if (Logger.debug()) {
                throw new IllegalArgumentException("Unsupported uri " + uri);
            }
        } else {
            try {
                getPreferences().edit().clear().commit();
                cache.clear();
                // Observers of the key/type placeholder URI, the same one editors insert through,
                // are told of the wipe.
                notifyChange(buildUri(getContext(), "key", "type"));
            } catch (Throwable ignore) {
            }
        }
        return 0;
    }

    /**
     * Synchronized so that concurrent batches compare against and update the cache one at a time.
     * The method returns null in every case, so callers cannot tell whether anything was written.
     */
    @SuppressLint("NewApi") @Override public synchronized Uri insert(Uri uri, ContentValues contentValues) {
        if (uriMatcher.match(uri) != 65536) {
            if (Logger.debug()) {
                throw new IllegalArgumentException("Unsupported uri " + uri);
            }
        } else {
            try {
                SharedPreferences.Editor editor = null;
                Iterator iterator = contentValues.valueSet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object value = entry.getValue();
                    String key = (String) entry.getKey();
                    if (Logger.debug()) {
                        Logger.d("PushService",
                                "MultiProcessShareProvider insert key = " + key + " value = " + value);
                    }
                    // only values that differ from the cache are written and notified
                    boolean isChange = false;

                    // For example, with the cache holding a=1, inserting a=1 is skipped, while a=2
                    // or a new key counts as a change. A null value always counts as a removal.
                    // Because equals compares types, an Integer 1 against a cached Long 1 also
                    // counts as a change.
                    if (value != null) {
                        Object cacheValue = cache.get(key);
                        if (cacheValue == null) {
                            cache.put(key, value);
                            isChange = true;
                        } else if (!cacheValue.equals(value)) {
                            cache.put(key, value);
                            isChange = true;
                        }
                    } else {
                        cache.remove(key);
                        isChange = true;
                    }


                    if (isChange) {
                        if (Logger.debug()) {
                            Logger.d("PushService", "MultiProcessShareProvider reallly insert key = " + key + " " +
                                    "value = " + (value
                                    != null ? value.toString() : "null"));
                        }
                        // The editor is created only at the first changed key, so a batch with no
                        // changes returns below without touching the file.
                        if (editor == null) {
                            editor = getPreferences().edit();
                        }

                        if (value == null) {
                            editor.remove(key);
                            // Removal notifies contentUri/<key> with no type segment, whereas
                            // typed writes notify the two-segment <key>/<type> URI.
                            notifyChange(contentUri.buildUpon().appendPath(key).build());
                        } else if (value instanceof String) {
                            editor.putString(key, (String) value);
                            notifyChange(buildUri(getContext(), key, "string"));
                        } else if (value instanceof Boolean) {
                            editor.putBoolean(key, ((Boolean) value).booleanValue());
                            notifyChange(buildUri(getContext(), key, "boolean"));
                        } else if (value instanceof Long) {
                            editor.putLong(key, ((Long) value).longValue());
                            notifyChange(buildUri(getContext(), key, "long"));
                        } else if (value instanceof Integer) {
                            editor.putInt(key, ((Integer) value).intValue());
                            notifyChange(buildUri(getContext(), key, "integer"));
                        } else if (value instanceof Float) {
                            editor.putFloat(key, ((Float) value).floatValue());
                            notifyChange(buildUri(getContext(), key, "float"));
                        } else if (Logger.debug()) {
                            throw new IllegalArgumentException("Unsupported type " + uri);
                        }
                    }
                }

                if (editor == null) {
                    return null;
                }

                // apply writes to disk asynchronously on API 9 and later; commit blocks on older
                // releases.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                    editor.apply();
                } else {
                    editor.commit();
                }
            } catch (Throwable ignore) {
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor res = null;
        if (uriMatcher.match(uri) != 65536) {
            if (Logger.debug()) {
                throw new IllegalArgumentException("Unsupported uri " + uri);
            }
        } else {
            try {
                // the uri is <key>/<type>; a type of "all" returns every stored preference
                if ("all".equals(uri.getPathSegments().get(1))) {
                    // All rows come from the file through getAll, not from the cache. Booleans are
                    // sent as 1 or 0, and any unrecognised type is labelled string.
                    Map<String, ?> all = getPreferences().getAll();
                    res = new MatrixCursor(new String[] {"key_column", "value_column", "type_column"});

                    for (Map.Entry<String, ?> entry : all.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        String type = "string";
                        if (value instanceof String) {
                            type = "string";
                        } else if (value instanceof Boolean) {
                            type = "boolean";
                            value = Boolean.valueOf(((Boolean) value).booleanValue()) ? 1 : 0;
                        } else if (value instanceof Integer) {
                            type = "integer";
                        } else if (value instanceof Long) {
                            type = "long";
                        } else if (value instanceof Float) {
                            type = "float";
                        }

                        MatrixCursor.RowBuilder rowBuilder = res.newRow();
                        rowBuilder.add(key);
                        rowBuilder.add(value);
                        rowBuilder.add(type);
                    }
                } else {
                    // Any type other than all is ignored, and the cached value is returned in a
                    // one-column cursor named after the key. A key that is not cached gives a null
                    // cursor, which the readers map to their default.
                    String key = uri.getPathSegments().get(0);
                    if (!cache.containsKey(key)) return res;

                    res = new MatrixCursor(new String[] {key});
                    Object value = cache.get(key);
                    MatrixCursor.RowBuilder rowBuilder = res.newRow();
                    if (value instanceof Boolean) {
                        // Booleans are returned as integers, e.g. true becomes 1 and false becomes
                        // 0.
                        value = Boolean.valueOf(((Boolean) value).booleanValue()) ? 1 : 0;
                    }

                    if (Logger.debug()) {
                        Logger.d("PushService",
                                "MultiProcessShareProvider reallly get key = " + key + " value = " + value.toString());
                    }
                    rowBuilder.add(value);
                }
            } catch (Throwable ignore) {
            }
        }

        return res;
    }

    /**
     * Updates are not supported: debug builds throw, and release builds report 0 rows.
     */
    @Override public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        if (Logger.debug()) {
            throw new UnsupportedOperationException();
        } else {
            return 0;
        }
    }

    /**
     * Copies every stored entry into the cache as-is, so values keep the types SharedPreferences
     * returned.
     */
    private void loadCache() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;
        Map<String, ?> all = preferences.getAll();

        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            cache.put(key, value);
        }
    }


    /**
     * Returns column 0 of the first row, or defValue for a null or empty cursor or a read error. A
     * non-null cursor is closed in every case.
     */
    static String readString(Cursor cursor, String defValue) {
        if (cursor == null) {
            return defValue;
        } else {
            try {
                if (cursor.moveToFirst()) {
                    defValue = cursor.getString(0);
                }
            } catch (Throwable ignore) {
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
            return defValue;
        }
    }

    /**
     * Same contract as readString, but column 0 is read as an int.
     */
    static int readInt(Cursor cursor, int defValue) {
        if (cursor == null) {
            return defValue;
        } else {
            try {
                if (cursor.moveToFirst()) {
                    defValue = cursor.getInt(0);
                }
            } catch (Throwable ignore) {
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
            return defValue;
        }
    }

    /**
     * Collects puts in its own ContentValues and sends them in one insert. The values are not
     * cleared after apply, so reusing an editor sends its earlier entries again.
     */
    public static class MultiProcessEditor {
        private ContentValues values = new ContentValues();
        Context context;

        private MultiProcessEditor(Context context) {
            this.context = context.getApplicationContext();
        }

        public synchronized void apply() {
            try {
                // The key/type path only has to match the two-segment pattern; insert takes the
                // real keys from the ContentValues.
                context.getContentResolver().insert(buildUri(context, "key", "type"), values);
            } catch (Throwable ignore) {
            }
        }

        /**
         * Behaves exactly like apply; there is no separate synchronous path and no result.
         */
        public synchronized void commit() {
            apply();
        }

        public MultiProcessEditor putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public MultiProcessEditor putLong(String key, long value) {
            values.put(key, Long.valueOf(value));
            return this;
        }

        public MultiProcessEditor putBoolean(String key, boolean value) {
            values.put(key, Boolean.valueOf(value));
            return this;
        }

        public MultiProcessEditor putInt(String key, int value) {
            values.put(key, Integer.valueOf(value));
            return this;
        }

        public MultiProcessEditor putFloat(String key, float value) {
            values.put(key, Float.valueOf(value));
            return this;
        }
    }

    /**
     * Reads single keys through the provider's query. A missing key, a null cursor or any
     * exception yields the caller's default.
     */
    public static class MultiProcessReader {
        private Context context;

        private MultiProcessReader(Context context) {
            this.context = context.getApplicationContext();
            if (Logger.debug()) {
                Logger.d("PushService", "MultiProcessShared create");
            }
        }

        public MultiProcessEditor getEditor() {
            return new MultiProcessEditor(context);
        }

        public String getString(String key, String defaultValue) {
            try {
                ContentResolver resolver = context.getContentResolver();
                Cursor cursor = resolver.query(buildUri(context, key, "string"), null, null, null, null);
                return readString(cursor, defaultValue);
            } catch (Throwable e) {
                // ignore
            }

            return defaultValue;
        }

        public int getInt(String key, int defaultValue) {
            try {
                ContentResolver resolver = context.getContentResolver();
                Cursor cursor = resolver.query(buildUri(context, key, "integer"), null, null, null, null);
                return readInt(cursor, defaultValue);
            } catch (Throwable e) {
                // ignore
            }

            return defaultValue;
        }
    }

    /**
     * Process-wide reader that keeps the application context from the first caller's Context.
     */
    public static synchronized MultiProcessReader getReader(Context context) {
        if (reader == null) {
            reader = new MultiProcessReader(context);
        }

        return reader;
    }

    public static MultiProcessEditor newEditor(Context context) {
        return new MultiProcessEditor(context);
    }

    public static final synchronized Uri buildUri(Context context, String key, String type) {
        if (contentUri == null) {
            try {
                if (Logger.debug()) {
                    Logger.d("MultiProcessSharedProvider", "init form getContentUri");
                }
                init(context);
            } catch (Throwable ignore) {
                return null;
            }
        }
        return contentUri.buildUpon().appendPath(key).appendPath(type).build();
    }

    private static void init(Context context) {
        authority = AppToolUtils.getProviderAuthority(context, MultiProcessSharedProvider.class.getName());
        if (TextUtils.isEmpty(authority)) {
            throw new IllegalStateException("Must Set MultiProcessSharedProvider Authority");
        }
        if (Logger.debug()) {
            Logger.d("MultiProcessSharedProvider", authority);
        }

        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(authority, "*/*", 65536);
        contentUri = Uri.parse("content://" + authority);
    }
}
