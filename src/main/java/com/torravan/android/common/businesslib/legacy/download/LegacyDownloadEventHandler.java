package com.torravan.android.common.businesslib.legacy.download;

import android.content.Context;

import com.gl.android.common.applog.AppLog;
import com.torravan.android.foundation.download.download.DownloadEventHandler;
import com.torravan.android.foundation.download.download.DownloadTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the inside download manager's downloads as "download" events: start, pause, finish or
 * failure, with the task id and its URL.
 */
public class LegacyDownloadEventHandler implements DownloadEventHandler {
    private final Context context;

    public LegacyDownloadEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onStatusChanged(DownloadTask task) {
        String tag;
        switch (task.status) {
            case DownloadTask.STATUS_RUNNING:
                tag = "download_start";
                break;
            case DownloadTask.STATUS_PAUSED:
                tag = "download_pause";
                break;
            case DownloadTask.STATUS_SUCCESSFUL:
                tag = "download_finish";
                break;
            case DownloadTask.STATUS_FAILED:
                tag = "download_fail";
                break;
            default:
                return;
        }
        JSONObject ext = new JSONObject();
        try {
            ext.put("url", task.url);
        } catch (JSONException ignored) {
        }
        AppLog.onEvent(context, "download", tag, null, task.id, task.currentBytes, ext);
    }
}
