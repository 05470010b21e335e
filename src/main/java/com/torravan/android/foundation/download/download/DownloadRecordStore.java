package com.torravan.android.foundation.download.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * The records of the inside download manager, kept as JSON in the DownloadPrefs file (one key
 * per task id), and what a click on a download button does for a task in a given status.
 */
public class DownloadRecordStore {
    private static final String KEY_PREFIX = "download_task_";
    private static final String KEY_NEXT_ID = "download_next_id";
    private static volatile DownloadRecordStore sInstance;

    private final Context mContext;

    private DownloadRecordStore(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static DownloadRecordStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadRecordStore.class) {
                if (sInstance == null) {
                    sInstance = new DownloadRecordStore(context);
                }
            }
        }
        return sInstance;
    }

    /** A click on a task: pauses a pending or running one, resumes a paused one, restarts a failed one and installs a finished one. */
    public static void handleClick(Context context, int status, long id) {
        switch (status) {
            case DownloadTask.STATUS_PENDING:
            case DownloadTask.STATUS_RUNNING:
                DownloadManager2.getInstance(context).pause(id);
                break;
            case DownloadTask.STATUS_PAUSED:
            case DownloadTask.STATUS_FAILED:
                DownloadManager2.getInstance(context).resume(id);
                break;
            case DownloadTask.STATUS_SUCCESSFUL:
                DownloadInstaller.install(context, id, 268435456);
                break;
            default:
                break;
        }
    }

    /** The newest task for the URL, or null. */
    public synchronized DownloadTask queryByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        DownloadTask found = null;
        for (Map.Entry<String, ?> entry : DownloadPrefs.get(mContext).getAll().entrySet()) {
            if (!entry.getKey().startsWith(KEY_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            DownloadTask task = fromJson((String) entry.getValue());
            if (task != null && url.equals(task.url) && (found == null || task.id > found.id)) {
                found = task;
            }
        }
        return found;
    }

    public synchronized DownloadTask query(long id) {
        return fromJson(DownloadPrefs.get(mContext).getString(KEY_PREFIX + id, null));
    }

    /** Adds a pending task for the URL and file under the next free id. */
    public synchronized DownloadTask insert(String url, String filePath) {
        SharedPreferences prefs = DownloadPrefs.get(mContext);
        DownloadTask task = new DownloadTask();
        task.id = prefs.getLong(KEY_NEXT_ID, 0L);
        task.url = url;
        task.filePath = filePath;
        prefs.edit().putLong(KEY_NEXT_ID, task.id + 1).apply();
        save(task);
        return task;
    }

    public synchronized void save(DownloadTask task) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", task.id);
            json.put("url", task.url);
            json.put("file_path", task.filePath);
            json.put("status", task.status);
            json.put("total_bytes", task.totalBytes);
            json.put("current_bytes", task.currentBytes);
        } catch (JSONException e) {
            return;
        }
        DownloadPrefs.get(mContext).edit().putString(KEY_PREFIX + task.id, json.toString()).apply();
    }

    /** A task is invalid when it has no URL or file, or it finished and its file is gone. */
    public boolean isTaskInvalid(DownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.url) || TextUtils.isEmpty(task.filePath)) {
            return true;
        }
        return task.status == DownloadTask.STATUS_SUCCESSFUL && !new File(task.filePath).exists();
    }

    private static DownloadTask fromJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            DownloadTask task = new DownloadTask();
            task.id = json.getLong("id");
            task.url = json.optString("url", null);
            task.filePath = json.optString("file_path", null);
            task.status = json.optInt("status", DownloadTask.STATUS_PENDING);
            task.totalBytes = json.optLong("total_bytes");
            task.currentBytes = json.optLong("current_bytes");
            return task;
        } catch (JSONException e) {
            return null;
        }
    }
}
