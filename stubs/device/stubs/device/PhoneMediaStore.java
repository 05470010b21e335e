package stubs.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media store (authority "media") as it serves an app with legacy storage (target SDK
 * 28): one table of files, seen as images, audio and video by their media type. An insert keeps
 * the file path (_data) the app gives, and a table takes only its own MIME types. Robolectric's
 * own media provider serves a newer app, which may not give a path, so the phone replaces it.
 */
public class PhoneMediaStore extends ContentProvider {
    /** Tables by media type (MediaStore.Files.FileColumns.MEDIA_TYPE_*), and their MIME types. */
    private static final List<String> TABLES = Arrays.asList("file", "images", "audio", "video");
    private static final String[] MIME = {"", "image/", "audio/", "video/"};
    private final List<String> columns = new ArrayList<>(Arrays.asList("_id", "media_type", "_data", "mime_type",
            "title", "_display_name", "_size", "date_added", "date_modified", "datetaken"));
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _data TEXT,"
                + " mime_type TEXT, title TEXT, _display_name TEXT, _size INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER)");
        return true;
    }

    private static int mediaType(Uri uri) {
        int type = TABLES.indexOf(uri.getPathSegments().get(1));
        if (type < 0) throw new IllegalArgumentException("Unknown URI: " + uri);
        return type;
    }

    /** The rows of the uri's table (its one row for a uri with an id) within the selection; fills args. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        List<String> terms = new ArrayList<>();
        if (mediaType(uri) > 0) {
            terms.add("media_type = ?");
            args.add(String.valueOf(mediaType(uri)));
        }
        if (uri.getLastPathSegment().matches("\\d+")) {
            terms.add("_id = ?");
            args.add(uri.getLastPathSegment());
        }
        if (selection != null) {
            terms.add("(" + selection + ")");
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        return terms.isEmpty() ? null : String.join(" AND ", terms);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int type = mediaType(uri);
        String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        if (mime == null || !mime.startsWith(MIME[type])) {
            throw new IllegalArgumentException("MIME type " + mime + " cannot be inserted into " + uri);
        }
        ContentValues row = new ContentValues(values);
        row.put("media_type", type);
        for (String key : row.keySet()) {
            if (!columns.contains(key)) {
                db.execSQL("ALTER TABLE files ADD COLUMN \"" + key + "\"");
                columns.add(key);
            }
        }
        return ContentUris.withAppendedId(uri, db.insertOrThrow("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.update("files", values, where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.delete("files", where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
