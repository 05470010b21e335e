package com.torravan.android.foundation.download.download;

import android.content.Context;
import android.content.Intent;

import com.torravan.android.foundation.network.Header;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the inside downloads (HTTP, resuming from the bytes already on disk) and tells the
 * listeners attached to a task id about their progress. Records go to DownloadRecordStore.
 */
public class DownloadManager2 {
    private static volatile DownloadManager2 sInstance;

    private final Context mContext;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Map<Long, List<DownloadListener2>> mListeners = new HashMap<>();
    private final Map<Long, String> mExtras = new HashMap<>();
    private final Set<Long> mRunning = new HashSet<>();
    private final Set<Long> mPauseRequests = new HashSet<>();

    private DownloadManager2(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static DownloadManager2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadManager2.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager2(context);
                }
            }
        }
        return sInstance;
    }

    /** Attaches a listener to a task id, keeping the app extra for getExtra. */
    public synchronized void addListener(long id, DownloadListener2 listener, String appExtra, int adFrom, String logExtra) {
        if (listener == null) {
            return;
        }
        List<DownloadListener2> list = mListeners.get(id);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mListeners.put(id, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        listener.setTaskId(id);
        if (appExtra != null) {
            mExtras.put(id, appExtra);
        }
    }

    public synchronized void removeListener(long id, DownloadListener2 listener) {
        List<DownloadListener2> list = mListeners.get(id);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                mListeners.remove(id);
            }
        }
    }

    public synchronized String getExtra(long id) {
        return mExtras.get(id);
    }

    /** Asks a running download to stop; it is kept as paused. */
    public synchronized void pause(long id) {
        if (mRunning.contains(id)) {
            mPauseRequests.add(id);
        }
    }

    /** Continues a paused or failed task's download in the background. */
    public void resume(long id) {
        start(id, null, false);
    }

    /**
     * Runs the task's download in the background with the given request headers; with
     * autoInstall the finished file is handed to DownloadInstaller.
     */
    public void start(final long id, final List<Header> headers, final boolean autoInstall) {
        synchronized (this) {
            if (!mRunning.add(id)) {
                return;
            }
            mPauseRequests.remove(id);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (download(id, headers) && autoInstall) {
                        DownloadInstaller.install(mContext, id, Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } finally {
                    synchronized (DownloadManager2.this) {
                        mRunning.remove(id);
                        mPauseRequests.remove(id);
                    }
                }
            }
        });
    }

    /** Returns true when the file was fetched completely. */
    private boolean download(long id, List<Header> headers) {
        DownloadRecordStore store = DownloadRecordStore.getInstance(mContext);
        DownloadTask task = store.query(id);
        if (task == null || task.url == null || task.filePath == null) {
            return false;
        }
        File file = new File(task.filePath);
        if (task.status == DownloadTask.STATUS_FAILED || task.status == DownloadTask.STATUS_SUCCESSFUL) {
            file.delete();
        }
        task.currentBytes = file.exists() ? file.length() : 0L;
        task.status = DownloadTask.STATUS_RUNNING;
        store.save(task);
        for (DownloadListener2 listener : listeners(id)) {
            listener.onDownloadStart(id);
        }
        notifyEvent(task);
        HttpURLConnection connection = null;
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            if (headers != null) {
                for (Header header : headers) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
            }
            if (task.currentBytes > 0) {
                connection.setRequestProperty("Range", "bytes=" + task.currentBytes + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                task.currentBytes = 0L;
            }
            long length = connection.getContentLengthLong();
            task.totalBytes = length < 0 ? -1L : task.currentBytes + length;
            long started = System.currentTimeMillis();
            long startBytes = task.currentBytes;
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(task.currentBytes);
                out.seek(task.currentBytes);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    task.currentBytes += read;
                    if (isPauseRequested(id)) {
                        task.status = DownloadTask.STATUS_PAUSED;
                        store.save(task);
                        notifyProgress(task, DownloadListener2.STATE_PAUSED, 0L);
                        notifyEvent(task);
                        return false;
                    }
                    long elapsed = Math.max(1L, System.currentTimeMillis() - started);
                    notifyProgress(task, DownloadListener2.STATE_RUNNING, (task.currentBytes - startBytes) * 1000L / elapsed);
                }
            }
            if (task.totalBytes < 0) {
                task.totalBytes = task.currentBytes;
            }
            task.status = DownloadTask.STATUS_SUCCESSFUL;
        } catch (IOException e) {
            task.status = DownloadTask.STATUS_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        store.save(task);
        notifyProgress(task, DownloadListener2.STATE_FINISHED, 0L);
        notifyEvent(task);
        return task.status == DownloadTask.STATUS_SUCCESSFUL;
    }

    private synchronized boolean isPauseRequested(long id) {
        return mPauseRequests.contains(id);
    }

    private synchronized List<DownloadListener2> listeners(long id) {
        List<DownloadListener2> list = mListeners.get(id);
        return list == null ? new CopyOnWriteArrayList<DownloadListener2>() : list;
    }

    private void notifyEvent(DownloadTask task) {
        DownloadEventHandler handler = DownloadManagerHolder.getEventHandler();
        if (handler != null) {
            handler.onStatusChanged(task);
        }
    }

    private void notifyProgress(DownloadTask task, int state, long speed) {
        for (DownloadListener2 listener : listeners(task.id)) {
            listener.onDownloadProgress(task, state, task.totalBytes, task.currentBytes, speed);
        }
    }
}
