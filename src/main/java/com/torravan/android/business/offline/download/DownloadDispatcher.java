/*
 * Keeps one DownloadController per video id in taskMap and limits how many run at once: at most
 * maxConcurrent sit in runningList and the rest wait in FIFO order in waitingQueue. The public
 * calls (adding, retrying, restoring, pausing, removing and cancelling) move controllers between
 * these two collections. scheduleNext refills free running slots from the queue, but only while
 * free storage and the network allow it. Visible state changes go through updateState and
 * applyState, which update the controller, notify OfflineDownloadManager, log through
 * DownloadReporter and persist the entry in the background. Worker callbacks arrive as Messages in
 * handler and are turned into those same state changes.
 */
package com.torravan.android.business.offline.download;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.utils.StorageUtils;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class DownloadDispatcher {
    /**
     * When this static hook is set, each method first hands its call to it. A non-null result is
     * returned instead, or for void methods skips the body, so the logic below runs only when the
     * hook is absent or returns null.
     */
    private static volatile IFixer __fixer_ly06__;
    private static String TAG = "DownloadDispatcher";
    private int maxConcurrent = 3;
    /**
     * When true, scheduleNext raises its free-space floor from 300 MB to 51200 MB.
     */
    private boolean limitMobileDownload = false;
    /**
     * Keyed by video id and package-visible. Controllers stay here after a pause, stop or error.
     * They are dropped on cancel and on finish through discardTask.
     */
    final HashMap<String, DownloadController> taskMap;
    /**
     * Tasks waiting for a slot, started in insertion order by scheduleNext.
     */
    private final Queue<DownloadController> waitingQueue;
    /**
     * Tasks that count against maxConcurrent. isRunningFull prunes it before comparing, but
     * scheduleNext does not.
     */
    private final List<DownloadController> runningList;
    /**
     * Maps message.what to states: 0 is progress, 1 becomes state 6 with its type_code, 2 becomes
     * 5, 3 becomes 2 and 4 becomes 7. Any other code is ignored.
     */
    private CollectionHelper.CollectionCallback handler = new CollectionHelper.CollectionCallback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void handleMsg(Message message) {
            String string;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) {
                Bundle data = message.getData();
                // Without a bundle the id is empty, which addTask and addTasks never register.
                if (data != null) {
                    string = data.getString("video_id");
                } else {
                    string = "";
                }
                switch (message.what) {
                    case 0:
                        int progress = message.getData().getInt("progress");
                        message.getData().getInt("speed");
                        long timeIncrease = message.getData().getLong("time_increase");
                        long progressIncrease = message.getData().getLong("progress_increase");
                        // Adds the deltas to the controller's counters, with endTime collecting
                        // progress_increase and startTime collecting time_increase. For example,
                        // two messages with progress_increase 500 and 700 raise endTime by 1200.
                        // When the task finishes, applyState reports these counters as size and
                        // time.
                        if (DownloadDispatcher.this.taskMap != null && DownloadDispatcher.this.taskMap.containsKey(string)) {
                            DownloadController downloadController = DownloadDispatcher.this.taskMap.get(string);
                            downloadController.endTime += progressIncrease;
                            downloadController.startTime += timeIncrease;
                        }
                        OfflineDownloadManager.getInstance().notifyTaskProgress(string, progress);
                        return;
                    case 1:
                        // If the bundle lacks type_code, 6 is used. applyState passes this value
                        // on to dispatchTaskStatus and reportError.
                        DownloadDispatcher.this.applyState(string, 6, data.getInt("type_code", 6));
                        return;
                    case 2:
                        DownloadDispatcher.this.updateState(string, 5);
                        return;
                    case 3:
                        DownloadDispatcher.this.updateState(string, 2);
                        return;
                    case 4:
                        DownloadDispatcher.this.updateState(string, 7);
                        return;
                    default:
                        return;
                }
            }
        }
    };

    /**
     * The limit is also handed to DownloadWorker as its pool size. The debug setting is read only
     * here, so changing it later has no effect on this instance.
     */
    public DownloadDispatcher(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
        this.taskMap = new HashMap<>();
        this.waitingQueue = new LinkedList<>();
        this.runningList = new ArrayList<>();
        DownloadWorker.setPoolSize(this.maxConcurrent);
        this.limitMobileDownload = AppSettings.getInstance().videoKidsOfflineLimitDebug.isEnabled();
    }

    public boolean addTask(final OfflineEntry offlineEntry) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (!(iFixer == null || (fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;)Z", this, new Object[]{offlineEntry})) == null)) {
            return ((Boolean) fix.value).booleanValue();
        }
        // A null entry or an empty video id is rejected with false, and no controller is created.
        if (offlineEntry == null || TextUtils.isEmpty(offlineEntry.videoId)) {
            return false;
        }
        // Reuses the existing controller for this id, so adding the same video twice never creates
        // a second controller.
        DownloadController downloadController = this.taskMap.get(offlineEntry.videoId);
        if (downloadController == null) {
            downloadController = new DownloadController(offlineEntry, this.handler);
            this.taskMap.put(offlineEntry.videoId, downloadController);
        }
        // An already running task only gets a repeated status notification, and neither collection
        // changes.
        if (downloadController.getStatus() == 1) {
            OfflineDownloadManager.getInstance().notifyTaskStatus(offlineEntry.videoId, 1);
            return true;
        }
        // isRunningFull first prunes stale running entries, so a slot freed by a stopped task is
        // seen here.
        if (isRunningFull()) {
            if (!this.waitingQueue.contains(downloadController)) {
                this.waitingQueue.add(downloadController);
            }
            updateState(offlineEntry.videoId, 3);
        } else {
            // The controller leaves the queue only when its status is 3, the queued state.
            if (downloadController.getStatus() == 3 && this.waitingQueue.contains(downloadController)) {
                this.waitingQueue.remove(downloadController);
            }
            // The task goes straight into runningList without the storage and network checks that
            // scheduleNext applies. updateState(1) reports a start only if the entry was not
            // already in state 1.
            if (!this.runningList.contains(downloadController)) {
                this.runningList.add(downloadController);
            }
            updateState(offlineEntry.videoId, 1);
        }
        return true;
    }

    /**
     * Queues every valid entry whose controller is not already running, queued or finished
     * (statuses 1, 3 and 5). It saves them as a batch and then starts as many as fit. Returns true
     * as soon as anything was queued, before the save finishes.
     */
    public boolean addTasks(final List<OfflineEntry> entries) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (!(iFixer == null || (fix = iFixer.fix("a", "(Ljava/util/List;)Z", this, new Object[]{entries})) == null)) {
            return ((Boolean) fix.value).booleanValue();
        }
        if (CollectionUtils.isEmpty(entries)) {
            return false;
        }
        final ArrayList tasksToSave = new ArrayList();
        for (OfflineEntry offlineEntry : entries) {
            if (offlineEntry != null) {
                if (!TextUtils.isEmpty(offlineEntry.videoId)) {
                    DownloadController downloadController = this.taskMap.get(offlineEntry.videoId);
                    if (downloadController == null) {
                        downloadController = new DownloadController(offlineEntry, this.handler);
                        this.taskMap.put(offlineEntry.videoId, downloadController);
                    }
                    int status = downloadController.getStatus();
                    // Statuses 1, 3 and 5 are skipped; applyState treats 5 as the finished state.
                    if (!(status == 1 || status == 3 || status == 5)) {
                        if (!this.waitingQueue.contains(downloadController)) {
                            this.waitingQueue.add(downloadController);
                        }
                        // State 3 is written directly to the entry and the controller, bypassing
                        // applyState. So no per-task notification or single save happens; the
                        // batch save below persists these entries.
                        offlineEntry.state = 3;
                        downloadController.updateState(3);
                        tasksToSave.add(offlineEntry);
                    }
                }
            }
        }
        // False when nothing new was queued, for example when every entry was already running,
        // queued or finished.
        if (CollectionUtils.isEmpty(tasksToSave)) {
            return false;
        }
        // Persist the queued entries, then start whatever fits into the running slots.
        Observable.create(new Observable.OnSubscribe() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Object o) {
                saveEntries((Subscriber) o);
            }

            public void saveEntries(Subscriber subscriber) {
                IFixer iFixer2 = __fixer_ly06__;
                // onNext is emitted only when saveTasks returns true. Otherwise nothing schedules
                // the queued tasks until another call runs scheduleNext.
                if ((iFixer2 == null || iFixer2.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) && OfflineDownloadManager.saveTasks(tasksToSave)) {
                    subscriber.onNext((Object) null);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(SchedulerProvider.io()).subscribe(new Subscriber<Void>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Void result) {
                IFixer iFixer2 = __fixer_ly06__;
                // Runs on AndroidSchedulers.mainThread() after the save, which runs on
                // SchedulerProvider.io(). It checks isRunningFull, which prunes runningList,
                // before filling slots.
                if ((iFixer2 == null || iFixer2.fix("a", "(Ljava/lang/Void;)V", this, new Object[]{result}) == null) && !DownloadDispatcher.this.isRunningFull()) {
                    DownloadDispatcher.this.scheduleNext();
                }
            }
        });
        return true;
    }

    /**
     * Has a side effect: cleanRunningList runs first and may move tasks to state 2. For example,
     * with maxConcurrent 3 and four running entries of which one is pruned, 3 >= 3 still reports
     * full.
     */
    boolean isRunningFull() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("d", "()Z", this, new Object[0])) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        cleanRunningList();
        if (this.runningList.size() >= this.maxConcurrent) {
            return true;
        }
        return false;
    }

    private void cleanRunningList() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) {
            Iterator<DownloadController> it = this.runningList.iterator();
            while (it.hasNext()) {
                DownloadController next = it.next();
                // A running entry is dropped if the controller status or the entry state is not 1,
                // or if isActive() returns true.
                if (next.getStatus() != 1 || next.task.getState() != 1 || next.isActive()) {
                    // State 2 is applied through updateState, so listeners are notified and a stop
                    // is reported if the entry was in state 1. Removal goes through the iterator
                    // to avoid ConcurrentModificationException.
                    updateState(next.task.getEpisodeVideoId(), 2);
                    it.remove();
                }
            }
        }
    }

    /**
     * Stops one task with state 2 but keeps its controller in taskMap.
     */
    public void removeTask(String videoId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{videoId}) == null) {
            DownloadController downloadController = this.taskMap.get(videoId);
            if (downloadController != null) {
                int status = downloadController.getStatus();
                updateState(videoId, 2);
                // The status is read before updateState, so the queue check uses the old value.
                if (status == 3 && this.waitingQueue.contains(downloadController)) {
                    this.waitingQueue.remove(downloadController);
                }
                // Only freeing a running slot triggers scheduleNext; removing a queued task does
                // not.
                if (this.runningList.contains(downloadController)) {
                    this.runningList.remove(downloadController);
                    scheduleNext();
                }
            }
        }
    }

    public void pauseAll() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            // Tasks in state 7, 2 or 6 are left as they are. All others move to 7, and those that
            // were in state 1 report a stop of type 1.
            for (String videoId : this.taskMap.keySet()) {
                DownloadController downloadController = this.taskMap.get(videoId);
                if (downloadController != null) {
                    int state = downloadController.task.state;
                    if (!(state == 7 || state == 2 || state == 6)) {
                        updateState(videoId, 7);
                    }
                }
            }
            // Both collections are emptied, but the controllers stay in taskMap so retryAll can
            // find them again by state 7.
            this.waitingQueue.clear();
            this.runningList.clear();
        }
    }

    public boolean retryAll() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("b", "()Z", this, new Object[0])) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // An empty map returns false; otherwise the result is true even if nothing was resumed.
        if (this.taskMap.isEmpty()) {
            return false;
        }
        // Sorts a copy because HashMap iteration has no defined order.
        ArrayList controllers = new ArrayList(this.taskMap.values());
        Collections.sort(controllers, new Comparator() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public int compare(Object first, Object second) {
                return compareByStartTime((DownloadController) first, (DownloadController) second);
            }

            public int compareByStartTime(DownloadController first, DownloadController second) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    FixerResult fix = iFixer.fix("a", "(Lcom/torravan/android/business/offline/b/e;Lcom/torravan/android/business/offline/b/e;)I", this, new Object[]{first, second});
                    if (fix != null) {
                        return ((Integer) fix.value).intValue();
                    }
                }
                // Null controllers sort first, then entries are ordered by ascending startTime.
                // This is the entry's own field, not the controller's startTime counter.
                if (first == null && second == null) {
                    return 0;
                }
                if (first == null) {
                    return -1;
                }
                if (second == null) {
                    return 1;
                }
                // For example, entries with startTime 30, 10 and 20 are resumed in the order 10,
                // 20, 30.
                if (first.task.startTime < second.task.startTime) {
                    return -1;
                }
                return first.task.startTime == second.task.startTime ? 0 : 1;
            }
        });
        Iterator it = controllers.iterator();
        while (it.hasNext()) {
            DownloadController downloadController = (DownloadController) it.next();
            // Only state 7 tasks are re-added. Through addTask the earliest ones fill the running
            // slots and the rest are queued with state 3.
            if (!(downloadController == null || downloadController.task.state != 7)) {
                addTask(downloadController.task);
            }
        }
        return true;
    }

    public void restoreTasks(List<OfflineEntry> entries) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/util/List;)V", this, new Object[]{entries}) == null) {
            if (!CollectionUtils.isEmpty(entries)) {
                for (OfflineEntry offlineEntry : entries) {
                    // Entries in state 5 get no controller. put replaces any controller already
                    // registered under the same id.
                    if (offlineEntry != null && offlineEntry.getState() != 5) {
                        DownloadController downloadController = new DownloadController(offlineEntry, this.handler);
                        this.taskMap.put(offlineEntry.videoId, downloadController);
                    }
                }
                // With no connection everything is paused and nothing is started.
                if (!NetworkStateManager.isConnected()) {
                    pauseAll();
                    return;
                }
                // On a non-Wi-Fi connection everything is paused first. Tasks resume only if
                // mobile downloading is both enabled and allowed, possibly after the user
                // confirms.
                if (NetworkStateManager.isConnected() && !NetworkStateManager.isWifi()) {
                    pauseAll();
                    boolean hasPausedTask = false;
                    // Looks for any entry in state 7, the state pauseAll assigns.
                    for (OfflineEntry offlineEntry : entries) {
                        if (offlineEntry.state == 7) {
                            hasPausedTask = true;
                            break;
                        }
                    }
                    if (hasPausedTask) {
                        boolean mobileDownloadEnabled = AppSettings.getInstance().kidMobileDownloadToggle.isEnabled();
                        // With the mobile-download setting off, only a toast is shown and tasks
                        // stay paused.
                        if (!mobileDownloadEnabled) {
                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.da);
                            return;
                        } else if (mobileDownloadEnabled && OfflineDownloadManager.getInstance().isMobileDataAllowed()) {
                            retryAll();
                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.d_);
                            return;
                        } else {
                            // Otherwise the user is asked in the top activity. If no activity is
                            // tracked, nothing happens and the tasks stay paused.
                            Activity topActivity = ActivityTracker.getTopActivity();
                            if (topActivity != null) {
                                KidCommonDialog kidCommonDialog = new KidCommonDialog(topActivity);
                                kidCommonDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void onConfirm() {
                                        IFixer iFixer2 = __fixer_ly06__;
                                        if (iFixer2 == null || iFixer2.fix("a", "()V", this, new Object[0]) == null) {
                                            DownloadDispatcher.this.retryAll();
                                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.d_);
                                            AppLog2.log("mobile_download_confirm");
                                            // Stores the permission so that scheduleNext's mobile
                                            // check passes for the resumed tasks.
                                            OfflineDownloadManager.getInstance().setMobileDataAllowed(true);
                                        }
                                    }
                                });
                                kidCommonDialog.show();
                                kidCommonDialog.setTitle(R.string.d0);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                } else {
                    // Wi-Fi branch: tasks restore their saved queued or running state instead of
                    // being paused.
                    boolean noneResumed = true;
                    for (OfflineEntry offlineEntry2 : entries) {
                        DownloadController downloadController2 = this.taskMap.get(offlineEntry2.videoId);
                        if (downloadController2 != null) {
                            if (offlineEntry2.state == 3) {
                                // The entry is queued here and started by scheduleNext after
                                // the loop.
                                this.waitingQueue.add(downloadController2);
                            } else if (offlineEntry2.state != 1) {
                                continue;
                            } else {
                                // Only the controller's state is set, bypassing applyState, and
                                // the task is not added to runningList, so scheduleNext does not
                                // count it.
                                downloadController2.updateState(1);
                            }
                            noneResumed = false;
                        }
                    }
                    // If no entry was in state 3 or 1 with a controller, retryAll resumes the
                    // paused ones instead.
                    if (noneResumed) {
                        retryAll();
                    } else {
                        scheduleNext();
                    }
                }
            }
        }
    }

    /**
     * Removes a task entirely, reporting the cancel only when its controller status is 1.
     */
    public void cancelTask(String videoId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{videoId}) == null) {
            DownloadController downloadController = this.taskMap.get(videoId);
            if (downloadController != null) {
                if (downloadController.getStatus() == 1 && downloadController.task != null) {
                    DownloadReporter.reportCancel(downloadController.task.getEpisodeGid(), videoId, downloadController.task.otherInfo);
                }
                // Calls the controller directly rather than applyState, so no status notification,
                // report or save from applyState happens.
                downloadController.updateState(4);
                if (this.runningList.contains(downloadController)) {
                    this.runningList.remove(downloadController);
                }
                if (this.waitingQueue.contains(downloadController)) {
                    this.waitingQueue.remove(downloadController);
                }
                // The controller is dropped from taskMap, so later messages for this id are
                // ignored by applyState.
                this.taskMap.remove(videoId);
                scheduleNext();
            }
        }
    }

    /**
     * Same steps as cancelTask for each id. Unknown ids are skipped, and scheduleNext runs once
     * after the loop rather than once per task.
     */
    public void cancelTasks(List<String> videoIds) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Ljava/util/List;)V", this, new Object[]{videoIds}) == null) {
            if (!CollectionUtils.isEmpty(videoIds)) {
                for (String videoId : videoIds) {
                    DownloadController downloadController = this.taskMap.get(videoId);
                    if (downloadController != null) {
                        if (downloadController.getStatus() == 1 && downloadController.task != null) {
                            DownloadReporter.reportCancel(downloadController.task.getEpisodeGid(), videoId, downloadController.task.otherInfo);
                        }
                        downloadController.updateState(4);
                        if (this.runningList.contains(downloadController)) {
                            this.runningList.remove(downloadController);
                        }
                        if (this.waitingQueue.contains(downloadController)) {
                            this.waitingQueue.remove(downloadController);
                        }
                        this.taskMap.remove(videoId);
                    }
                }
                scheduleNext();
            }
        }
    }

    /**
     * Cancels every task whose entry has the given cid. Matches are removed through the iterator
     * while taskMap is being walked.
     */
    public void cancelByAlbumId(long cid) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(J)V", this, new Object[]{Long.valueOf(cid)}) == null) {
            Iterator<Map.Entry<String, DownloadController>> it = this.taskMap.entrySet().iterator();
            while (it.hasNext()) {
                DownloadController value = it.next().getValue();
                if (value.task.getCid() == cid) {
                    if (value.getStatus() == 1) {
                        DownloadReporter.reportCancel(value.task.getEpisodeGid(), value.task.getEpisodeVideoId(), value.task.otherInfo);
                    }
                    value.updateState(4);
                    if (this.runningList.contains(value)) {
                        this.runningList.remove(value);
                    }
                    if (this.waitingQueue.contains(value)) {
                        this.waitingQueue.remove(value);
                    }
                    it.remove();
                }
            }
            // Runs even when nothing matched, which still starts any queued task that now fits.
            scheduleNext();
        }
    }

    // Moves waiting tasks into free running slots when storage and network allow it,
    // otherwise marks all waiting tasks as paused.
    void scheduleNext() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            long availableBytes = StorageUtils.getAvailableBytes();
            // Required free space in MB. availableBytes / 1048576 converts bytes to MB. For
            // example, 200 MB free is below 300, so the queue is drained instead of started.
            int minFreeMb = 300;
            if (this.limitMobileDownload) {
                minFreeMb = 51200;
            }
            // Starting is blocked by low space, no connection, or a non-Wi-Fi connection where the
            // mobile setting is off or mobile data is not allowed.
            if (availableBytes / 1048576 < ((long) minFreeMb) || !NetworkStateManager.isConnected() || (!NetworkStateManager.isWifi() && (!AppSettings.getInstance().kidMobileDownloadToggle.isEnabled() || !OfflineDownloadManager.getInstance().isMobileDataAllowed()))) {
                while (!this.waitingQueue.isEmpty()) {
                    // Each waiting task goes to state 2 and the queue ends up empty, so these
                    // tasks must be added again to run.
                    updateState(this.waitingQueue.poll().task.getEpisodeVideoId(), 2);
                }
                return;
            }
            // Compares the raw runningList size without pruning. Each pass polls one task, so the
            // loop ends once the slots or the queue run out.
            while (this.runningList.size() < this.maxConcurrent && !CollectionUtils.isEmpty(this.waitingQueue)) {
                DownloadController poll = this.waitingQueue.poll();
                // A task already in runningList is still taken off the queue but not started
                // again.
                if (!this.runningList.contains(poll)) {
                    updateState(poll.task.getEpisodeVideoId(), 1);
                    this.runningList.add(poll);
                }
            }
        }
    }

    /**
     * Used by applyState when a task finishes. It frees the running slot and forgets the
     * controller but leaves waitingQueue untouched.
     */
    private void discardTask(String videoId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Ljava/lang/String;)V", this, new Object[]{videoId}) == null) {
            DownloadController downloadController = this.taskMap.get(videoId);
            this.taskMap.remove(videoId);
            if (this.runningList.contains(downloadController)) {
                this.runningList.remove(downloadController);
            }
            scheduleNext();
        }
    }

    /**
     * Used by applyState on state 6. It frees the task's slot and queue place but keeps the
     * controller in taskMap.
     */
    private void removeFromQueues(String videoId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "(Ljava/lang/String;)V", this, new Object[]{videoId}) == null) {
            DownloadController downloadController = this.taskMap.get(videoId);
            if (this.runningList.contains(downloadController)) {
                this.runningList.remove(downloadController);
            }
            if (this.waitingQueue.contains(downloadController)) {
                this.waitingQueue.remove(downloadController);
            }
            scheduleNext();
        }
    }

    /**
     * Applies a state without an error type code, passing -1.
     */
    void updateState(String videoId, int state) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{videoId, Integer.valueOf(state)}) == null) {
            applyState(videoId, state, -1);
        }
    }

    void applyState(String videoId, int newState, int typeCode) {
        boolean stateChanged;
        IFixer iFixer = __fixer_ly06__;
        // Does nothing unless the id is registered with a controller and an entry.
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;II)V", this, new Object[]{videoId, Integer.valueOf(newState), Integer.valueOf(typeCode)}) == null) && this.taskMap != null && this.taskMap.containsKey(videoId)) {
            DownloadController downloadController = this.taskMap.get(videoId);
            if (downloadController != null) {
                final OfflineEntry offlineEntry = downloadController.task;
                if (offlineEntry != null) {
                    // The old state is captured before any change, so the reports below can tell
                    // real transitions apart.
                    int state = offlineEntry.getState();
                    // The switch runs even when the state is unchanged. Re-applying state 1, for
                    // example, notifies again but reports no new start.
                    if (offlineEntry.getState() != newState) {
                        stateChanged = true;
                    } else {
                        stateChanged = false;
                    }
                    downloadController.updateState(newState);
                    switch (newState) {
                        case 1:
                            OfflineDownloadManager.getInstance().notifyTaskStatus(videoId, newState);
                            // A start is reported only on entering state 1 from another state.
                            if (state != 1) {
                                DownloadReporter.reportStart(offlineEntry.getEpisodeGid(), offlineEntry.videoId, offlineEntry.otherInfo);
                                break;
                            }
                            break;
                        case 2:
                            OfflineDownloadManager.getInstance().notifyTaskStatus(videoId, 2);
                            // Stop type 0 is reported only when a running task moves to state 2.
                            if (state == 1) {
                                DownloadReporter.reportStop(offlineEntry.getEpisodeGid(), videoId, offlineEntry.otherInfo, 0);
                                break;
                            }
                            break;
                        case 3:
                            OfflineDownloadManager.getInstance().notifyTaskStatus(videoId, 3);
                            break;
                        case 4:
                            // State 4 sends no status notification and only reports a cancel if
                            // the task was running.
                            if (state == 1) {
                                DownloadReporter.reportCancel(offlineEntry.getEpisodeGid(), videoId, offlineEntry.otherInfo);
                                break;
                            }
                            break;
                        case 5:
                            offlineEntry.finishTime = System.currentTimeMillis();
                            // discardTask frees the slot and runs scheduleNext before listeners
                            // hear about the finish.
                            discardTask(videoId);
                            OfflineDownloadManager.getInstance().notifyTaskStatus(videoId, 5);
                            // The controller's endTime counter is reported as the size and
                            // startTime / 1000 as the time.
                            DownloadReporter.reportFinish(offlineEntry.getEpisodeGid(), videoId, offlineEntry.otherInfo, downloadController.endTime, downloadController.startTime / 1000);
                            AppLog2.logParams("cache_episode_done", "episode_id", String.valueOf(offlineEntry.getEpisode().episodeGid), "album_id", String.valueOf(offlineEntry.getEpisode().albumGid));
                            break;
                        case 6:
                            // The task leaves both collections and the type code goes to
                            // listeners. Every type code except 7 is also logged as an error with
                            // the current network status.
                            removeFromQueues(videoId);
                            OfflineDownloadManager.getInstance().dispatchTaskStatus(videoId, newState, typeCode);
                            if (typeCode != 7) {
                                // 0: wifi, 1: mobile data, 2: no network
                                int networkStatus = 2;
                                if (NetworkStateManager.isConnected()) {
                                    networkStatus = NetworkStateManager.isWifi() ? 0 : 1;
                                }
                                DownloadReporter.reportError(offlineEntry.getEpisodeGid(), videoId, offlineEntry.otherInfo, typeCode, networkStatus);
                                break;
                            }
                            break;
                        case 7:
                            OfflineDownloadManager.getInstance().notifyTaskStatus(videoId, 7);
                            if (state == 1) {
                                DownloadReporter.reportStop(offlineEntry.getEpisodeGid(), videoId, offlineEntry.otherInfo, 1);
                                break;
                            }
                            break;
                    }
                    // The entry's state is written only after the switch, so the comparisons above
                    // use the old value.
                    offlineEntry.state = newState;
                    // Saves off the caller's thread only on a real change and never for state 4.
                    // For example, 1 to 7 is saved, while 7 to 7 is not.
                    if (stateChanged && newState != 4) {
                        new BackgroundTask() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void run() {
                                IFixer iFixer2 = __fixer_ly06__;
                                if (iFixer2 == null || iFixer2.fix("run", "()V", this, new Object[0]) == null) {
                                    OfflineDownloadManager.saveTask(offlineEntry);
                                }
                            }
                        }.start();
                    }
                }
            }
        }
    }

    /**
     * Returns the live field itself, so changes made through it affect the dispatcher.
     */
    public HashMap<String, DownloadController> getTaskMap() {
        return this.taskMap;
    }
}
