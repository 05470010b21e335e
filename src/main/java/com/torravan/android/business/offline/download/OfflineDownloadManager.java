/*
 * Coordinates offline video downloads through one shared instance that owns three things: the
 * video and cover directories under the app cache, a DownloadDispatcher that runs the tasks, and a
 * set of event listeners. To start a download, the code checks connectivity, the mobile-download
 * setting and a one-time confirmation dialog, then queueDownload hands the entry to the dispatcher
 * while a background thread stores its cover. Status and progress lookups read OfflineCache and
 * measure the task's folder on disk. Deletions first cancel dispatcher work, then remove database
 * rows and files on the IO scheduler and report back on the main thread. reloadTasks must run
 * before saved tasks reach the dispatcher, and most methods first offer the call to the static
 * __fixer_ly06__ hook, using its non-null result instead of their own body.
 */
package com.torravan.android.business.offline.download;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.Subscription;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.offline.OfflineEventListener;
import com.torravan.android.business.kidbase.modules.offline.OfflineService;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.image.ImagePipelineInitializer;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.FileUtils2;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OfflineDownloadManager {
    /**
     * Shared hook checked at the top of most methods. When it is null, or when its fix call
     * returns null, the method runs its own body. When fix returns a FixerResult, value-returning
     * methods return its value and void methods skip their body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Becomes true once the user confirms the mobile-data dialog in startDownload or
     * tryStartDownload, or when setMobileDataAllowed is called. While true, later mobile-data
     * downloads skip the dialog. It is volatile, so a write from any thread is seen by readers on
     * other threads.
     */
    volatile boolean mobileDataAllowed;
    /**
     * Registered with NetworkStateManager once, in the constructor.
     */
    private OfflineNetStateChangeListener networkListener;
    /**
     * Set by the first loadTasks call that finds videoDir set, so the dispatcher restores saved
     * tasks at most once for this instance.
     */
    private boolean syncStarted;
    /**
     * Listeners that receive status and progress events. The dispatch methods iterate this set on
     * the main thread. addListener and removeListener ignore null.
     */
    Set<com.torravan.android.business.kidbase.modules.offline.OfflineEventListener> listeners;
    Handler mainHandler;
    /**
     * Every task operation checks this for null before use. When it is null, those operations fall
     * back to false, an empty map or doing nothing.
     */
    private DownloadDispatcher taskStore;
    /**
     * Each task's video data lives under videoDir + taskId; for example, task "v1" maps to
     * ".../video_kids_offline/v1". This stays null when the app cache directory is unavailable,
     * and then queueDownload refuses every entry and loadTasks restores nothing.
     */
    public String videoDir;
    /**
     * A task's cover image is written to coverDir + taskId, using the same id as its video folder.
     */
    public String coverDir;

    /**
     * Only InstanceHolder calls this. The directories are resolved before the dispatcher is built.
     * The dispatcher's parallel task count is read once from AppSettings and unboxed from Integer.
     */
    private OfflineDownloadManager() {
        this.mobileDataAllowed = false;
        this.syncStarted = false;
        this.listeners = new HashSet();
        File appCacheDir = com.torravan.android.foundation.storage.cache.StorageDirs.getAppCacheDir(
                com.torravan.android.common.businesslib.common.startup.BaseApplication.getInstance());
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Without a cache directory, both paths stay null until a later refreshDirectories call
        // finds one.
        if (appCacheDir != null) {
            this.videoDir = appCacheDir.getAbsolutePath() + "/video_kids_offline/";
            this.coverDir = appCacheDir.getAbsolutePath() + "/video_kids_offline_covers/";
        }
        this.networkListener = new OfflineNetStateChangeListener();
        com.torravan.android.foundation.network.support.NetworkStateManager.addListener(this.networkListener);
        // Changing the parallel-download setting later does not affect this dispatcher, since the
        // count is passed only here.
        this.taskStore = new DownloadDispatcher(
                (Integer) com.torravan.android.common.businesslib.common.appsetting.AppSettings.getInstance().downloadParallelCount
                        .get());
    }

    /**
     * Re-resolves both directories from the current app cache directory. If none is available, the
     * previous values are kept.
     */
    public void refreshDirectories() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
            File appCacheDir = com.torravan.android.foundation.storage.cache.StorageDirs.getAppCacheDir(
                    com.torravan.android.common.businesslib.common.startup.BaseApplication.getInstance());
            if (appCacheDir != null) {
                this.videoDir = appCacheDir.getAbsolutePath() + "/video_kids_offline/";
                this.coverDir = appCacheDir.getAbsolutePath() + "/video_kids_offline_covers/";
            }
        }
    }

    /**
     * Normally returns the single instance from InstanceHolder. The JVM creates it on first
     * access, running the constructor exactly once.
     */
    public static OfflineDownloadManager getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Lcom/torravan/android/business/offline/b/d;", null, new Object[0]);
            if (result != null) {
                return (OfflineDownloadManager) result.value;
            }
        }
        return OfflineDownloadManager.InstanceHolder.instance;
    }

    /**
     * A task counts as known when OfflineCache reports any status other than DEFAULT_STATUS. Tasks
     * that were never loaded into the cache therefore read as absent.
     */
    public boolean hasTask(String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{taskId});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return com.torravan.android.business.offline.download.OfflineCache.getInstance()
                .getStatus(taskId) != com.torravan.android.business.offline.download.OfflineCache.CacheEntry.DEFAULT_STATUS;
    }

    public boolean isMobileDataAllowed() {
        return this.mobileDataAllowed;
    }

    public void setMobileDataAllowed(boolean allowed) {
        this.mobileDataAllowed = allowed;
    }

    /**
     * Turns the cache's DEFAULT_STATUS into -1, so callers can test for "unknown task" without
     * referring to OfflineCache constants.
     */
    public int getTaskStatus(String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)I", this, new Object[]{taskId});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        int status = com.torravan.android.business.offline.download.OfflineCache.getInstance().getStatus(taskId);
        if (status == com.torravan.android.business.offline.download.OfflineCache.CacheEntry.DEFAULT_STATUS) {
            return -1;
        }
        return status;
    }

    /**
     * Returns a percentage: the bytes found in the task's video folder, times 100, divided by the
     * expected total. The total comes from OfflineCache.getTimestamp, or from the running
     * controller's task size when the cached value is not positive. The result is -1 when neither
     * source has a positive total.
     */
    public int getDownloadProgress(String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)I", this, new Object[]{taskId});
            if (result != null) {
                return (Integer) result.value;
            }
        }
        long totalSize = com.torravan.android.business.offline.download.OfflineCache.getInstance().getTimestamp(taskId);
        if (totalSize <= 0L) {
            DownloadController controller = this.getTaskMap().get(taskId);
            if (controller != null && controller.task != null) {
                totalSize = controller.task.size;
            }
        }
        if (totalSize > 0L) {
            long downloaded = com.torravan.android.foundation.storage.cache.FileUtils2
                    .getFolderSize(getInstance().videoDir + taskId);
            // Multiplying before dividing keeps precision in long arithmetic. For example, 500,000
            // bytes downloaded of 2,000,000 gives 50,000,000 / 2,000,000 = 25. A folder larger
            // than the expected size yields more than 100.
            return (int) (downloaded * 100L / totalSize);
        }
        return -1;
    }

    /**
     * Returns the dispatcher's live map, or a new empty map when there is no dispatcher, so
     * callers can call get() without a null check.
     */
    HashMap<String, DownloadController> getTaskMap() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()Ljava/util/HashMap;", this, new Object[0]);
            if (result != null) {
                return (HashMap) result.value;
            }
        }
        if (this.taskStore != null) {
            return this.taskStore.getTaskMap();
        }
        return new HashMap();
    }

    /**
     * Only removes the task from the dispatcher; the database row and files on disk are left in
     * place.
     */
    public void removeTask(String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(Ljava/lang/String;)V", this, new Object[]{taskId}) != null) {
            return;
        }
        if (this.taskStore != null) {
            this.taskStore.removeTask(taskId);
        }
    }

    /**
     * Asks the dispatcher to pause every task; nothing is deleted.
     */
    public void clearAll() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("e", "()V", this, new Object[0]) == null) {
            if (this.taskStore != null) {
                this.taskStore.pauseAll();
            }
        }
    }

    /**
     * Sends a status event with progress -1, which marks "no progress value" to listeners.
     */
    void notifyTaskStatus(String taskId, int status) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{taskId, status}) == null) {
            this.dispatchTaskStatus(taskId, status, -1);
        }
    }

    /**
     * Sends onEventWithValue to every listener. The task id, status and progress are final so the
     * posted runnable can capture them.
     */
    void dispatchTaskStatus(final String taskId, final int status, final int progress) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;II)V", this, new Object[]{taskId, status, progress}) == null) {
            // Listeners are always notified on the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The runnable reads the listener set only when it runs, so it reaches whichever
                // listeners are registered at that moment, not at posting time.
                AppContext.getMainHandler().post(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                            if (OfflineDownloadManager.this.listeners != null) {
                                Iterator<OfflineEventListener> iterator = OfflineDownloadManager.this.listeners.iterator();

                                while (iterator.hasNext()) {
                                    iterator.next().onEventWithValue(taskId, status, progress);
                                }
                            }

                        }
                    }
                });
            } else if (this.listeners != null) {
                // On the main thread, listeners are called synchronously. A listener that adds or
                // removes a listener from inside its callback changes the HashSet during
                // iteration, and the iterator then throws ConcurrentModificationException.
                Iterator<OfflineEventListener> iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    iterator.next().onEventWithValue(taskId, status, progress);
                }
            }

        }
    }

    /**
     * Same thread rule as dispatchTaskStatus, but calls onEvent with only the task id and
     * progress.
     */
    void notifyTaskProgress(final String taskId, final int progress) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(Ljava/lang/String;I)V", this, new Object[]{taskId, progress}) == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                AppContext.getMainHandler().post(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                            if (OfflineDownloadManager.this.listeners != null) {
                                Iterator<OfflineEventListener> iterator = OfflineDownloadManager.this.listeners.iterator();

                                while (iterator.hasNext()) {
                                    iterator.next().onEvent(taskId, progress);
                                }
                            }

                        }
                    }
                });
            } else if (this.listeners != null) {
                Iterator<OfflineEventListener> iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    iterator.next().onEvent(taskId, progress);
                }
            }

        }
    }

    /**
     * Returns whatever the dispatcher's retryAll call returns, or false when there is no
     * dispatcher.
     */
    public boolean isAnyTaskRunning() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (this.taskStore != null) {
            return this.taskStore.retryAll();
        }
        return false;
    }

    /**
     * On a background thread, reads every task from OfflineTaskDao and replaces OfflineCache's
     * entries, so status and progress lookups work right away. The same list then reaches
     * loadTasks on the main thread 1500 ms later.
     */
    public void reloadTasks() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("g", "()V", this, new Object[0]) == null) {
            (new BackgroundTask(true) {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                        final List<OfflineEntry> tasks = OfflineTaskDao.getInstance().getAllTasks();
                        OfflineCache.getInstance().replaceEntries(tasks);
                        AppContext.getMainHandler().postDelayed(new Runnable() {
                            private static volatile IFixer __fixer_ly06__;

                            public void run() {
                                IFixer fixer = __fixer_ly06__;
                                if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                                    // The list is captured from the background read, so the
                                    // dispatcher receives the snapshot taken before the delay, not
                                    // a fresh query.
                                    OfflineDownloadManager.this.loadTasks(tasks);
                                }
                            }
                        }, 1500L);
                    }
                }
            }).start();
        }
    }

    /**
     * Restores the given entries into the dispatcher only on the first call that finds videoDir
     * set. If videoDir is still null, syncStarted stays false so a later call can try again; once
     * restoration has run, further calls do nothing.
     */
    void loadTasks(List<OfflineEntry> entries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(Ljava/util/List;)V", this, new Object[]{entries}) == null) {
            if (!this.syncStarted) {
                if (this.videoDir != null) {
                    this.syncStarted = true;
                    if (this.taskStore != null) {
                        this.taskStore.restoreTasks(entries);
                    }

                }
            }
        }
    }

    /**
     * Deletes the database row first and removes files only when that succeeds. It deletes both
     * the video path and the cover path for the id. It returns false when the row delete fails,
     * when videoDir is null, or when any step throws.
     */
    boolean deleteTaskFiles(String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "(Ljava/lang/String;)Z", this, new Object[]{taskId});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        try {
            if (OfflineTaskDao.getInstance().deleteTask(taskId)) {
                if (this.videoDir == null) {
                    return false;
                } else {
                    com.torravan.android.foundation.storage.cache.FileUtils2.deleteFile(this.videoDir + taskId);
                    com.torravan.android.foundation.storage.cache.FileUtils2.deleteFile(this.coverDir + taskId);
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Cancels the dispatcher's task first so it stops writing, then deletes the row and files on
     * the IO scheduler. The OnSubscribe never emits, so the empty subscriber only starts the work,
     * and the outcome is not reported.
     */
    public void deleteTaskAsync(final String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("e", "(Ljava/lang/String;)V", this, new Object[]{taskId}) == null) {
            if (this.taskStore != null) {
                this.taskStore.cancelTask(taskId);
            }

            Observable.create(new Observable.OnSubscribe<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                public void call(Subscriber<? super Boolean> subscriber) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber})
                            == null) {
                        OfflineDownloadManager.this.deleteTaskFiles(taskId);
                    }
                }
            }).subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        public void onNext(Boolean aBoolean) {
                        }

                        public void onError(Throwable throwable) {
                        }

                        public void onCompleted() {
                        }
                    });
        }
    }

    /**
     * Cancels the listed tasks in the dispatcher, deletes each one's row and files on the IO
     * scheduler, then sends the combined result to callback on the main thread. The returned
     * Subscription can be used to unsubscribe before delivery.
     */
    public Subscription deleteTasks(final List<String> taskIds, final DownloadCallback<Void> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Ljava/util/List;Lcom/torravan/android/business/offline/b/d$a;)Lcom/selrenia/lightrx/f;", this,
                    new Object[]{taskIds, callback});
            if (result != null) {
                return (Subscription) result.value;
            }
        }

        if (this.taskStore != null) {
            this.taskStore.cancelTasks(taskIds);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            public void call(Subscriber<? super Boolean> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber})
                        == null) {
                    boolean result = true;
                    // A null or empty list skips the loop, so the result stays true and the
                    // callback reports success.
                    if (!CollectionUtils.isCollectionEmpty(taskIds)) {
                        Iterator<String> iterator = taskIds.iterator();

                        while (iterator.hasNext()) {
                            String taskId = iterator.next();
                            // deleteTaskFiles is the left operand, so it runs for every id even
                            // after an earlier failure. For example, with ["a","b"] where "a"
                            // fails, result becomes false, "b" is still deleted, and the total
                            // stays false.
                            result = OfflineDownloadManager.this.deleteTaskFiles(taskId) && result;
                        }
                    }

                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    private static volatile IFixer __fixer_ly06__;

                    public void onNext(Boolean result) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null
                                || fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) == null) {
                            if (callback != null) {
                                Iterator<String> iterator;
                                String taskId;
                                // Any single failure makes the whole batch report failure, even
                                // though the other ids were already deleted.
                                if (result) {
                                    callback.onSuccess(null);
                                } else {
                                    DownloadError error = DownloadError.create(2, "db delete failed");
                                    callback.onFailure(error);
                                    // These status-4 events for every listed id are sent only when
                                    // a callback was supplied, because this block sits inside the
                                    // callback null check.
                                    if (!CollectionUtils.isCollectionEmpty(taskIds)) {
                                        iterator = taskIds.iterator();

                                        while (iterator.hasNext()) {
                                            taskId = iterator.next();
                                            OfflineDownloadManager.this.notifyTaskStatus(taskId, 4);
                                        }
                                    }
                                }

                            }
                        }
                    }

                    public void onError(Throwable throwable) {
                    }

                    public void onCompleted() {
                    }
                });
    }

    /**
     * Cancels every dispatcher task in the album, then on the IO scheduler removes each task's
     * video and cover files and deletes the album's database rows. The result reaches callback on
     * the main thread.
     */
    public Subscription deleteAlbumTasks(final long albumId,
            final DownloadCallback<Void> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(JLcom/torravan/android/business/offline/b/d$a;)Lcom/selrenia/lightrx/f;", this,
                    new Object[]{albumId, callback});
            if (result != null) {
                return (Subscription) result.value;
            }
        }

        if (this.taskStore != null) {
            this.taskStore.cancelByAlbumId(albumId);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            public void call(Subscriber<? super Boolean> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null
                        || fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                    boolean result = false;
                    // Unlike deleteTaskFiles, files here are removed before the database rows. A
                    // failed row delete can therefore leave rows whose files are already gone.
                    List<OfflineEntry> taskList = OfflineTaskDao.getInstance().getTasksByCid(albumId, false);
                    if (taskList != null && taskList.size() != 0) {
                        Iterator<OfflineEntry> iterator = taskList.iterator();

                        while (iterator.hasNext()) {
                            OfflineEntry task = iterator.next();
                            if (task != null) {
                                // Files for this path are keyed by getEpisodeVideoId(), while the
                                // single-task paths use the task id passed in.
                                FileUtils2.deleteFile(videoDir + task.getEpisodeVideoId());
                                FileUtils2.deleteFile(coverDir + task.getEpisodeVideoId());
                            }
                        }

                        result = OfflineTaskDao.getInstance().deleteTasksByCid(albumId, taskList);
                    } else {
                        // An album with no stored tasks, including a null query result, counts as
                        // a successful deletion.
                        result = true;
                    }

                    subscriber.onNext(result);
                }
            }
        }).subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    private static volatile IFixer __fixer_ly06__;

                    public void onNext(Boolean result) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null
                                || fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{result}) == null) {
                            if (callback != null) {
                                if (result) {
                                    callback.onSuccess(null);
                                } else {
                                    DownloadError error = DownloadError.create(2, "db delete failed");
                                    callback.onFailure(error);
                                }
                            }

                        }
                    }

                    public void onError(Throwable throwable) {
                    }

                    public void onCompleted() {
                    }
                });
    }

    /**
     * Starts one download after checking the network. With no connection, it shows a toast. On
     * Wi-Fi, it saves the cover and queues the entry. On mobile data, it shows a toast if the
     * mobile-download setting is off, queues immediately if mobileDataAllowed is set, and
     * otherwise asks for confirmation. A null entry is ignored and any exception is swallowed.
     */
    public void startDownload(OfflineEntry entry, OfflineService.StateListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/modules/offline/e;Lcom/torravan/android/business/kidbase/modules/offline/b$c;)V",
                this, new Object[]{entry, listener}) == null) {
            if (entry != null) {
                try {
                    if (!com.torravan.android.foundation.network.support.NetworkStateManager.isConnected()) {
                        ToastUtils.showResourceDefault(
                                com.torravan.android.common.businesslib.common.startup.BaseApplication.getInstance(),
                                R.string.l0);
                    } else {
                        // The cover URL comes from the "cover_url" key of the entry's otherInfo
                        // JSON. When the key is missing, it falls back to "".
                        final String coverUrl = JsonValueUtils.optString(JsonUtils.parseObject(entry.otherInfo),
                                "cover_url", "");
                        Activity topActivity;
                        if (com.torravan.android.foundation.network.support.NetworkStateManager.isWifi()) {
                            // The cover download starts before queueing and is not undone if
                            // queueDownload then returns false.
                            this.downloadCover(coverUrl, entry.videoId);
                            // listener.onStart fires only when the dispatcher accepted the entry
                            // and a listener was given.
                            if (this.queueDownload(entry) && listener != null) {
                                listener.onStart();
                            }
                        } else if (com.torravan.android.foundation.network.support.NetworkStateManager.isConnected() && !com.torravan.android.foundation.network.support.NetworkStateManager.isWifi()) {
                            if (!com.torravan.android.common.businesslib.common.appsetting.AppSettings.getInstance().kidMobileDownloadToggle
                                    .isEnabled()) {
                                ToastUtils.showResourceDefault(
                                        com.torravan.android.common.businesslib.common.startup.BaseApplication.getAppContext(),
                                        R.string.da);
                                return;
                            }

                            if (this.mobileDataAllowed) {
                                this.downloadCover(coverUrl, entry.videoId);
                                if (this.queueDownload(entry) && listener != null) {
                                    listener.onStart();
                                }
                            } else {
                                // Without a foreground activity there is nowhere to show the
                                // dialog, so the request is dropped with no toast or callback.
                                topActivity = ActivityTracker.getTopActivity();
                                if (topActivity == null) {
                                    return;
                                }

                                // Ask once before downloading over mobile data
                                final KidCommonDialog dialog = new KidCommonDialog(topActivity);
                                dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                                    private static volatile IFixer __fixer_ly06__;

                                    public void onConfirm() {
                                        IFixer fixer = __fixer_ly06__;
                                        if (fixer == null
                                                || fixer.fix("a", "()V", this, new Object[0]) == null) {
                                            OfflineDownloadManager.this.downloadCover(coverUrl, entry.videoId);
                                            if (OfflineDownloadManager.this.queueDownload(entry) && listener != null) {
                                                listener.onStart();
                                            }

                                            // Set only after the user confirms, so later
                                            // mobile-data requests skip the dialog until
                                            // setMobileDataAllowed(false).
                                            mobileDataAllowed = true;
                                        }
                                    }
                                });
                                dialog.show();
                                // The title is applied after show().
                                dialog.setTitle(R.string.d0);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

        }
    }

    /**
     * Queues a batch without any connectivity or mobile-data check. Covers are saved on one
     * background thread and the entries go to the dispatcher together. A null or empty list does
     * nothing. When addTasks returns true, listener is called without a null check, so callers
     * must pass a non-null one.
     */
    public void startDownloadBatch(final List<OfflineEntry> entries,
            OfflineService.StateListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a",
                "(Ljava/util/List;Lcom/torravan/android/business/kidbase/modules/offline/b$c;)V", this,
                new Object[]{entries, listener}) == null) {
            if (!CollectionUtils.isCollectionEmpty(entries)) {
                this.downloadCovers(entries);
                if (this.taskStore != null && this.taskStore.addTasks(entries)) {
                    listener.onStart();
                }

            }
        }
    }

    /**
     * On one named background thread, saves each entry's cover in list order. An exception from
     * any entry ends the loop, so later entries in the batch get no cover from this call.
     */
    private void downloadCovers(final List<OfflineEntry> entries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("c", "(Ljava/util/List;)V", this, new Object[]{entries}) == null) {
            (new BackgroundTask("coverDownloadBatchThread") {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                        try {
                            for (OfflineEntry entry : entries) {
                                String taskId = entry.getEpisodeVideoId();
                                String coverUrl = JsonValueUtils.optString(JsonUtils.parseObject(entry.otherInfo),
                                        "cover_url", "");
                                // Reuse the image cache when the cover is already there
                                if (ImagePipelineInitializer.isCached(Uri.parse(coverUrl))) {
                                    File source = ImagePipelineInitializer.getCachedFile(Uri.parse(coverUrl));
                                    if (source != null) {
                                        FileUtils2.copyFile(source.getAbsolutePath(), coverDir + taskId);
                                        // A cover copied from the image cache skips the network
                                        // request for this entry.
                                        continue;
                                    }
                                }

                                // Falls back to fetching the cover from coverUrl into coverDir,
                                // using the task id as the name, like the copy branch above.
                                NetworkStateManager
                                        .sendRequest(3145728, coverUrl, coverDir,
                                                null, taskId, null, null, null, null, null, null);
                            }
                        } catch (Exception ignored) {
                        }

                    }
                }
            }).start();
        }
    }

    /**
     * Saves one cover on its own background thread. It copies from the image cache when a cached
     * file exists. Otherwise, including when the cache reports a hit but returns no file, it
     * requests the URL. Exceptions are swallowed.
     */
    void downloadCover(final String coverUrl, final String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{coverUrl,
                taskId}) == null) {
            (new BackgroundTask("coverdownloadThread") {
                private static volatile IFixer __fixer_ly06__;

                public void run() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                        try {
                            if (ImagePipelineInitializer.isCached(Uri.parse(coverUrl))) {
                                File source = ImagePipelineInitializer.getCachedFile(Uri.parse(coverUrl));
                                if (source != null) {
                                    FileUtils2.copyFile(source.getAbsolutePath(), coverDir + taskId);
                                } else {
                                    NetworkStateManager.sendRequest(3145728,
                                            coverUrl, coverDir, null, taskId, null, null, null, null, null, null);
                                }
                            } else {
                                NetworkStateManager.sendRequest(3145728,
                                        coverUrl, coverDir, null, taskId, null, null, null, null, null, null);
                            }
                        } catch (Exception ignored) {
                        }

                    }
                }
            }).start();
        }
    }

    /**
     * Applies the same network and mobile-data gate as startDownload, but without a cover download
     * or listener. It returns true only when the entry was queued immediately. When the dialog is
     * shown it returns false, even if the user confirms afterwards and the entry is queued then.
     */
    public boolean tryStartDownload(final OfflineEntry entry) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)Z",
                    this, new Object[]{entry});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        if (!com.torravan.android.foundation.network.support.NetworkStateManager.isConnected()) {
            ToastUtils.showResourceDefault(
                    com.torravan.android.common.businesslib.common.startup.BaseApplication.getAppContext(),
                    R.string.l0);
            return false;
        } else if (com.torravan.android.foundation.network.support.NetworkStateManager.isWifi()) {
            return this.queueDownload(entry);
        } else if (!com.torravan.android.common.businesslib.common.appsetting.AppSettings.getInstance().kidMobileDownloadToggle
                .isEnabled()) {
            ToastUtils.showResourceDefault(
                    com.torravan.android.common.businesslib.common.startup.BaseApplication.getAppContext(),
                    R.string.da);
            return false;
        } else if (this.mobileDataAllowed) {
            return this.queueDownload(entry);
        } else {
            Activity activity = ActivityTracker.getTopActivity();
            if (activity == null) {
                return false;
            }
            KidCommonDialog dialog = new KidCommonDialog(activity);
            dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                private static volatile IFixer __fixer_ly06__;

                public void onConfirm() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                        // The result of queueing is not reported anywhere once the dialog has
                        // closed.
                        OfflineDownloadManager.this.queueDownload(entry);
                        OfflineDownloadManager.this.mobileDataAllowed = true;
                    }
                }
            });
            dialog.show();
            dialog.setTitle(R.string.d0);
            return false;
        }
    }

    /**
     * Hands the entry to the dispatcher and returns addTask's result. It returns false without
     * queueing when videoDir is empty or null, when there is no dispatcher, or when the entry is
     * null (null also shows a toast).
     */
    public boolean queueDownload(OfflineEntry entry) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)Z",
                    this, new Object[]{entry});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        if (TextUtils.isEmpty(this.videoDir)) {
            return false;
        } else if (entry == null) {
            ToastUtils.showResourceDefault(
                    com.torravan.android.common.businesslib.common.startup.BaseApplication.getInstance(),
                    R.string.kw);
            return false;
        } else if (this.taskStore == null) {
            return false;
        } else {
            // On mobile data, tell the user how many MB are still to be downloaded
            if (com.torravan.android.foundation.network.support.NetworkStateManager.isConnected() && !com.torravan.android.foundation.network.support.NetworkStateManager.isWifi()) {
                // Remaining size is the entry's total minus what is already in its video folder,
                // so a resumed download announces only the part still missing.
                long totalSize = entry.getSize();
                long downloaded = FileUtils2.getFolderSize(videoDir + entry.videoId);
                if (totalSize > downloaded) {
                    // Rounds up to whole MiB. For example, 5,242,880 total with 1,048,576 on disk
                    // gives 4,194,304 / 1,048,576 = 4.0, so 4. A single remaining byte still
                    // rounds up to 1.
                    int mb = (int) Math.ceil((double) (totalSize - downloaded) * 1.0D / 1048576.0D);
                    if (mb > 0) {
                        String msg = String.format(BaseApplication.getInstance().getResources()
                                .getString(R.string.d8), mb);
                        ToastUtils.showTextDefault(BaseApplication.getInstance(), msg);
                    }
                }
            }

            return this.taskStore.addTask(entry);
        }
    }

    /**
     * Reads the task from the database on the IO scheduler and sends it to callback on the main
     * thread. The entry may be null for an unknown id. An error is turned into DownloadError code
     * 0 carrying the throwable's message.
     */
    public Subscription getTaskAsync(final String taskId, final DownloadCallback<OfflineEntry> callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Ljava/lang/String;Lcom/torravan/android/business/offline/b/d$a;)Lcom/selrenia/lightrx/f;", this,
                    new Object[]{taskId, callback});
            if (result != null) {
                return (Subscription) result.value;
            }
        }

        return Observable.create(new Observable.OnSubscribe<OfflineEntry>() {
            private static volatile IFixer __fixer_ly06__;

            public void call(Subscriber<? super OfflineEntry> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber})
                        == null) {
                    subscriber.onNext(findTask(taskId));
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OfflineEntry>() {
                    private static volatile IFixer __fixer_ly06__;

                    public void onError(Throwable throwable) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null
                                || fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) == null) {
                            if (callback != null) {
                                callback.onFailure(DownloadError.create(0, throwable.getMessage()));
                            }

                        }
                    }

                    public void onNext(OfflineEntry entry) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null
                                || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)V",
                                this, new Object[]{entry})
                                == null) {
                            if (callback != null) {
                                callback.onSuccess(entry);
                            }

                        }
                    }

                    public void onCompleted() {
                    }
                });
    }

    /**
     * Reads only OfflineCache, synchronously. Tasks are missing here until reloadTasks has filled
     * the cache, even if the database holds them.
     */
    public OfflineEntry getTask(String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f",
                    "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/offline/e;", this,
                    new Object[]{taskId});
            if (result != null) {
                return (OfflineEntry) result.value;
            }
        }

        return OfflineCache.getInstance().getCachedEntry(taskId);
    }

    /**
     * On the IO scheduler, loads the album's tasks and starts a cover download for each one whose
     * cover file is missing. It then sorts them and sends the list to listener on the main thread;
     * errors and completion are only logged.
     */
    public Subscription fetchAlbumTasks(final OfflineService.EpisodesListener listener, final long albumId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Lcom/torravan/android/business/kidbase/modules/offline/b$b;J)Lcom/selrenia/lightrx/f;", this,
                    new Object[]{listener, albumId});
            if (result != null) {
                return (Subscription) result.value;
            }
        }

        return Observable.create(new Observable.OnSubscribe<List<OfflineEntry>>() {
            private static volatile IFixer __fixer_ly06__;

            public void call(Subscriber<? super List<OfflineEntry>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null
                        || fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                    List<OfflineEntry> entries = OfflineTaskDao.getInstance().getTasksByCid(albumId, false);
                    Iterator<OfflineEntry> iterator = entries.iterator();

                    while (iterator.hasNext()) {
                        OfflineEntry entry = iterator.next();
                        if (!FileUtils2.exists(coverDir + entry.videoId)) {
                            String coverUrl = JsonValueUtils.optString(JsonUtils.parseObject(entry.otherInfo),
                                    "cover_url", "");
                            // Each missing cover gets its own background thread, while this query
                            // goes on without waiting for them.
                            OfflineDownloadManager.this.downloadCover(coverUrl, entry.videoId);
                        }
                    }

                    // Orders by rank ascending, then by album language ascending. Collections.sort
                    // is stable, so entries tied on both keep the database order.
                    Collections.sort(entries, new Comparator<OfflineEntry>() {
                        private static volatile IFixer __fixer_ly06__;

                        public int compare(OfflineEntry a, OfflineEntry b) {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer != null) {
                                FixerResult result = fixer
                                        .fix("a",
                                                "(Lcom/torravan/android/business/kidbase/modules/offline/e;Lcom/torravan/android/business/kidbase/modules/offline/e;)I",
                                                this, new Object[]{a, b});
                                if (result != null) {
                                    return (Integer) result.value;
                                }
                            }
                            // Explicit comparisons rather than subtraction avoid int overflow when
                            // the ranks are far apart.
                            if (a.rank < b.rank) {
                                return -1;
                            } else if (a.rank > b.rank) {
                                return 1;
                            } else if (a.getAlbumLanguage() < b.getAlbumLanguage()) {
                                return -1;
                            } else if (a.getAlbumLanguage() > b.getAlbumLanguage()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    subscriber.onNext(entries);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OfflineEntry>>() {
                    private static volatile IFixer __fixer_ly06__;

                    public void onCompleted() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null
                                || fixer.fix("a", "()V", this, new Object[0]) == null) {
                            Logger.d("getAlbumTaskInfoAsync onCompleted()");
                        }
                    }

                    public void onError(Throwable throwable) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null
                                || fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) == null) {
                            Logger.d("getAlbumTaskInfoAsync onError()");
                        }
                    }

                    public void onNext(List<OfflineEntry> entries) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null
                                || fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{entries}) == null) {
                            // listener is called without a null check, so fetchAlbumTasks needs a
                            // non-null listener.
                            listener.onEpisodesLoaded(entries);
                        }
                    }
                });
    }

    /**
     * Adding the same listener twice has no effect, because the HashSet matches entries by equals
     * and hashCode.
     */
    public void addListener(OfflineEventListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/modules/offline/a;)V", this, new Object[]{listener})
                == null) {
            if (listener != null) {
                this.listeners.add(listener);
            }

        }
    }

    /**
     * Removing a listener that was never added, or passing null, does nothing.
     */
    public void removeListener(OfflineEventListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b",
                "(Lcom/torravan/android/business/kidbase/modules/offline/a;)V", this, new Object[]{listener})
                == null) {
            if (listener != null) {
                this.listeners.remove(listener);
            }

        }
    }

    /**
     * Blocking database read. getTaskAsync calls it on the IO scheduler, and callers on other
     * threads should do the same.
     */
    OfflineEntry findTask(String taskId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("h",
                    "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/offline/e;", this,
                    new Object[]{taskId});
            if (result != null) {
                return (OfflineEntry) result.value;
            }
        }

        return OfflineTaskDao.getInstance().getTask(taskId);
    }

    /**
     * Saves the task as an update or an insert, keyed by videoId. An insert result of -1 is
     * treated as failure. Because the method is static, the hook receives null as its instance.
     */
    static boolean saveTask(OfflineEntry task) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)Z",
                    null, new Object[]{task});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        OfflineTaskDao dao = OfflineTaskDao.getInstance();
        if (dao.hasTask(task.videoId)) {
            return dao.updateTask(task);
        } else {
            long result = dao.insertTask(task);
            return result != -1L;
        }
    }

    /**
     * Passes the whole list to OfflineTaskDao.saveTasks and returns its success flag.
     */
    static boolean saveTasks(List<OfflineEntry> taskList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/util/List;)Z", null, new Object[]{taskList});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        return OfflineTaskDao.getInstance().saveTasks(taskList);
    }

    /**
     * Keeps the instance in a nested class, so it is created only when getInstance first reads it.
     */
    private static class InstanceHolder {
        static final OfflineDownloadManager instance = new OfflineDownloadManager();

    }

    /**
     * Result callback for the asynchronous delete and lookup methods, always invoked on the main
     * thread. For Void results, onSuccess receives null.
     */
    public interface DownloadCallback<T> {
        void onSuccess(T result);

        void onFailure(DownloadError error);
    }
}
