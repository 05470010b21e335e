package com.selrenia.resource.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.selrenia.downloader.DownloadManager2;
import com.selrenia.downloader.TaskListener;
import com.selrenia.downloader.pojo.Task;

import java.io.File;
import java.util.Map;

/**
 * Keeps downloaded resources in files/resources/&lt;group&gt;/&lt;key&gt; and fetches missing ones
 * through the downloader.
 */
public final class ResourceManager {
    private static final String TAG = "ResourceManager";
    private static volatile ResourceManager instance;

    private final File root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ResourceManager(Context context) {
        this.root = new File(context.getFilesDir(), "resources");
        DownloadManager2.getInstance().init(context);
    }

    public static ResourceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    private File fileOf(ResourceRequest request) {
        String group = TextUtils.isEmpty(request.group) ? "default" : request.group;
        return new File(new File(root, group), request.key);
    }

    /**
     * True when the resource's file is on disk and no new download was asked for.
     */
    public boolean isReady(ResourceRequest request) {
        return !request.forceDownload && fileOf(request).isFile();
    }

    /**
     * The local path of a ready resource, or null.
     */
    public String getPath(ResourceRequest request) {
        File file = fileOf(request);
        if (!file.isFile()) {
            return null;
        }
        request.path = file.getAbsolutePath();
        return request.path;
    }

    /**
     * Downloads the resource to its file and then calls callback on the main thread. A failed
     * download is logged and the callback is not called.
     */
    public void fetch(final ResourceRequest request, final ResourceCallback callback) {
        if (TextUtils.isEmpty(request.url) || TextUtils.isEmpty(request.key)) {
            Log.w(TAG, "cannot fetch " + request);
            return;
        }
        final File file = fileOf(request);
        final Task task = new Task.Builder().url(request.url).savePath(file.getAbsolutePath()).priority(request.priority).build();
        DownloadManager2 downloader = DownloadManager2.getInstance();
        downloader.addListener(task, new TaskListener() {
            @Override
            public void onTaskBegin(Task t) {
            }

            @Override
            public void onTaskProgress(Task t, int downloadSize, int totalSize, int speed, float progress) {
            }

            @Override
            public void onTaskCompleted(Task t, final Map<String, String> params) {
                request.path = file.getAbsolutePath();
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(request, request.path, params);
                        }
                    });
                }
            }

            @Override
            public boolean onTaskFailed(Task t, int errorCode, Map<String, String> params) {
                Log.w(TAG, "download failed (" + errorCode + "): " + request);
                return false;
            }

            @Override
            public void onTaskPaused(Task t) {
            }

            @Override
            public void onTaskCanceled(Task t) {
            }
        });
        downloader.queryTask(task);
    }
}
