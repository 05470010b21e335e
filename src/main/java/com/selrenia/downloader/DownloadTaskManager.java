/*
 * Tracks the DownloadTask objects in flight and turns their state callbacks into TaskListener
 * events, looked up through DownloadManager2. queryTask either resumes a matching paused or
 * interrupted task or creates a new one. Each new task gets an anonymous TaskStateListener that
 * fans events out through the static notify methods and drops the task from the list on
 * completion, on cancellation, or on a failure that some listener asks to remove. Tasks are
 * prepared and then run on DownloadManager2's executor, and onNetworkChanged walks the locked list
 * to restart or pause tasks.
 */
package com.selrenia.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.downloader.pojo.Task;
import com.selrenia.downloader.util.NetworkUtils;
import com.selrenia.downloader.util.TaskFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Keeps the running download tasks, forwards their state changes to the task
 * listeners and resumes or pauses them when the network changes.
 */
class DownloadTaskManager implements NetworkListener {

    private static volatile IFixer __fixer_ly06__;
    /**
     * Every method that touches this list locks on it; findTask returns the first entry whose Task
     * equals the query.
     */
    private final List<DownloadTask> tasks = new ArrayList<DownloadTask>();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    void removeTask(DownloadTask task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/b;)V", this, new Object[]{task});
            if(result != null) return ;
        }
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    private void addTask(DownloadTask task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("b", "(Lcom/selrenia/downloader/b;)V", this, new Object[]{task});
            if(result != null) return ;
        }
        if (task == null)
            return;
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    void queryTask(Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/pojo/Task;)V", this, new Object[]{task});
            if(result != null) return ;
        }
        if (task == null)
            return;
        DownloadTask t = findTask(task);
        if (t != null) {
            if (Logger.debug()) {
                Logger.d("DownloadTaskManager", "queryDownloadTask success. state: " + t.getState() + ", task: "
                        + t);
            }
            // Only a paused or interrupted task is restarted, after setTask replaces its stored
            // Task with the one passed in; in any other state the query does nothing beyond the
            // debug log.
            if (t.isPaused() || t.isInterrupted()) {
                //resume download
                t.setTask(task);
                startTask(t);
            }
        } else {
            // No match: a new DownloadTask is built, added to the list and started.
            createTask(task);
        }
    }

    private void createTask(final Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("e", "(Lcom/selrenia/downloader/pojo/Task;)V", this, new Object[]{task});
            if(result != null) return ;
        }
        // The callback closes over this manager; each event maps the DownloadTask to its Task
        // before the static notify methods look up the listeners.
        final DownloadTask downloadTask = new DownloadTask(task, new TaskStateListener() {
            private static volatile IFixer __fixer_ly06__;
            @Override
            public void onTaskBegin(final DownloadTask dtask) {
                IFixer hook = __fixer_ly06__;
                if (hook != null) {
                    FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/b;)V", this, new Object[]{dtask});
                    if(result != null) return ;
                }
                if (Logger.debug()) {
                    Logger.d("DownloadTaskManager", "onTaskBegin " + dtask);
                }
                if (dtask != null) {
                    notifyTaskBegin(dtask.getTask());
                }
            }

            @Override
            public void onTaskProgress(final DownloadTask dtask, final int downloadSize, final int fileSize, final int speed,
                                       final float progress) {
                IFixer hook = __fixer_ly06__;
                if (hook != null) {
                    FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/b;IIIF)V", this, new Object[]{dtask, downloadSize, fileSize, speed, progress});
                    if(result != null) return ;
                }
                if (dtask != null) {
                    notifyTaskProgress(dtask.getTask(), downloadSize, fileSize, speed, progress);
                }
            }

            @Override
            public void onTaskFailed(final DownloadTask dtask, final int errorCode, final Map<String, String> params) {
                IFixer hook = __fixer_ly06__;
                if (hook != null) {
                    FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/b;ILjava/util/Map;)V", this, new Object[]{dtask, errorCode, params});
                    if(result != null) return ;
                }
                if (Logger.debug()) {
                    Logger.d("DownloadTaskManager", "onTaskFail " + dtask);
                }
                if (dtask != null) {
                    // Listeners that return false are unsubscribed inside notifyTaskFailed. The
                    // task leaves the list only if at least one listener returned true; otherwise
                    // it stays in the list, where findTask can still find it.
                    boolean removeListeners = notifyTaskFailed(dtask.getTask(), errorCode, params);
                    if (removeListeners) {
                        removeTask(dtask);
                    }
                }
            }

            @Override
            public void onTaskPaused(final DownloadTask dtask) {
                IFixer hook = __fixer_ly06__;
                if (hook != null) {
                    FixerResult result = hook.fix("b", "(Lcom/selrenia/downloader/b;)V", this, new Object[]{dtask});
                    if(result != null) return ;
                }
                if (Logger.debug()) {
                    Logger.d("DownloadTaskManager", "onTaskPaused " + dtask);
                }
                if (dtask != null) {
                    notifyTaskPaused(dtask.getTask());
                }
            }

            @Override
            public void onTaskCompleted(final DownloadTask dtask, final Map<String, String> params) {
                IFixer hook = __fixer_ly06__;
                if (hook != null) {
                    FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/b;Ljava/util/Map;)V", this, new Object[]{dtask, params});
                    if(result != null) return ;
                }
                if (Logger.debug()) {
                    Logger.d("DownloadTaskManager", "onTaskCompleted " + dtask);
                }
                // Listeners are told before the task leaves the list. removeTask still runs when
                // dtask is null, and then it removes nothing because addTask never adds null.
                if (dtask != null) {
                    notifyTaskCompleted(dtask.getTask(), params);
                }
                removeTask(dtask);
            }

            @Override
            public void onTaskCanceled(final DownloadTask dtask) {
                IFixer hook = __fixer_ly06__;
                if (hook != null) {
                    FixerResult result = hook.fix("c", "(Lcom/selrenia/downloader/b;)V", this, new Object[]{dtask});
                    if(result != null) return ;
                }
                if (Logger.debug()) {
                    Logger.d("DownloadTaskManager", "onTaskCanceled " + dtask);
                }
                if (dtask == null) {
                    return;
                }
                // The task leaves the list first, so findTask and onNetworkChanged stop seeing it
                // before its files are deleted.
                removeTask(dtask);
                final Task task = dtask.getTask();
                if (task == null) {
                    return;
                }

                // Stop the task and delete its files off the main thread, then notify on the main thread.
                BackgroundTask t = new BackgroundTask(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer hook = __fixer_ly06__;
                        if (hook != null) {
                            FixerResult result = hook.fix("run", "()V", this, new Object[0]);
                            if(result != null) return ;
                        }
                        // The transfer stops before deletion, and the task's lock is held around
                        // the deletion so it cannot overlap other code that holds the same lock.
                        dtask.stop();
                        final boolean success;
                        dtask.lock.lock();
                        try {
                            success = TaskFileUtils.deleteTaskFiles(task);
                        } finally {
                            dtask.lock.unlock();
                        }
                        String msg = "delete task files: " + success;
                        mainHandler.post(new Runnable() {
                            private static volatile IFixer __fixer_ly06__;
                            @Override
                            public void run() {
                                IFixer hook = __fixer_ly06__;
                                if (hook != null) {
                                    FixerResult result = hook.fix("run", "()V", this, new Object[0]);
                                    if(result != null) return ;
                                }
                                notifyTaskCanceled(task);
                            }
                        });
                    }
                }, "downloader", false);
                t.start();
            }
        });
        // The task is added before startTask, so a task that finishes quickly is removed by
        // onTaskCompleted instead of being added after that and left behind.
        addTask(downloadTask);
        startTask(downloadTask);
    }

    private void startTask(final DownloadTask t) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("c", "(Lcom/selrenia/downloader/b;)V", this, new Object[]{t});
            if(result != null) return ;
        }
        // prepare runs on the caller's thread before the task goes to the executor; execute does
        // not wait for the task to run.
        t.prepare();
        DownloadManager2.getInstance().getExecutor().execute(t);
    }

    /**
     * A paused task restarts when any network is up and its files allow resuming, unless it is
     * Wi-Fi-only and the network is mobile data. A downloading
     * Wi-Fi-only task is paused on mobile data.
     */
    @Override
    public void onNetworkChanged() {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "()V", this, new Object[0]);
            if(result != null) return ;
        }
        // Connectivity is read once per broadcast, before the list lock is taken, and the same two
        // flags are applied to every task.
        DownloadManager2 manager = DownloadManager2.getInstance();
        Context context = manager.getContext();
        final boolean isNetworkConnected = NetworkUtils.isNetworkConnected(context);
        final boolean isMobile = NetworkUtils.isMobileNetwork(context);
        synchronized (tasks) {
            for (DownloadTask t : tasks) {
                Task task = (t != null) ? t.getTask() : null;
                // Example: a paused Wi-Fi-only task on mobile data fails this test and falls to
                // the second one, which pauses only tasks that are downloading. The same task on
                // Wi-Fi is restarted if its files are resumable.
                if (task != null && isNetworkConnected && t.isPaused() && !(task.isOnlyWifi && isMobile)) {
                    // A paused task whose files cannot be resumed stays paused and stays in the
                    // list.
                    if (!TaskFileUtils.isResumable(task))
                        continue;
                    startTask(t);
                    // A task restarted here has already been checked against the Wi-Fi-only rule
                    // in this pass.
                    continue;
                }
                if (task != null && task.isOnlyWifi && isMobile && t.isDownloading()) {
                    t.pause();
                }
            }
        }
    }

    /**
     * Linear scan in insertion order while holding the list lock; returns null for a null query or
     * when nothing matches.
     */
    private DownloadTask findTask(Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("f", "(Lcom/selrenia/downloader/pojo/Task;)Lcom/selrenia/downloader/b;", this, new Object[]{task});
            if(result != null) return (DownloadTask)result.value;
        }
        if (task == null)
            return null;
        synchronized (tasks) {
            for (DownloadTask t : tasks) {
                if (t != null && task.equals(t.getTask())) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The listener set is taken out of the manager before it is called, so completion is the last
     * event these listeners get for this Task, and a second completion finds no one.
     */
    static void notifyTaskCompleted(Task task, Map<String, String> params) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("b", "(Lcom/selrenia/downloader/pojo/Task;Ljava/util/Map;)V", null, new Object[]{task, params});
            if(result != null) return ;
        }
        if (task == null)
            return;
        DownloadManager2 manager = DownloadManager2.getInstance();
        Set<TaskListener> listeners = manager.removeListeners(task);
        if (listeners == null)
            return;
        for (TaskListener l : listeners) {
            l.onTaskCompleted(task, params);
        }
    }

    /**
     * Returns true when at least one listener returns true from onTaskFailed, and unsubscribes
     * each listener that returns false. Example: A returns true and B returns false, so only A
     * stays subscribed and the caller gets true and removes the task. The loop walks a
     * copy-on-write snapshot, so removals during the loop do not disturb it. A task with no
     * listeners gives false.
     */
    static boolean notifyTaskFailed(Task task, int errorCode, Map<String, String> params) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("b", "(Lcom/selrenia/downloader/pojo/Task;ILjava/util/Map;)Z", null, new Object[]{task, errorCode, params});
            if(result != null) return (Boolean)result.value;
        }
        if (task == null)
            return false;
        DownloadManager2 manager = DownloadManager2.getInstance();
        Set<TaskListener> listeners = manager.getListeners(task);
        if (listeners == null)
            return false;
        boolean removeListeners = false;
        for (TaskListener l : listeners) {
            if (l.onTaskFailed(task, errorCode, params)) {
                removeListeners = true;
                continue;
            }
            manager.removeListener(task, l);
        }
        return removeListeners;
    }

    /**
     * Delivers to the live set and removes no one, so the same listeners go on to receive later
     * events.
     */
    static void notifyTaskProgress(Task task, int downloadSize, int fileSize, int speed, float progress) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("b", "(Lcom/selrenia/downloader/pojo/Task;IIIF)V", null, new Object[]{task, downloadSize, fileSize, speed, progress});
            if(result != null) return ;
        }
        if (task == null)
            return;
        DownloadManager2 manager = DownloadManager2.getInstance();
        Set<TaskListener> listeners = manager.getListeners(task);
        if (listeners == null)
            return;
        for (TaskListener l : listeners) {
            l.onTaskProgress(task, downloadSize, fileSize, speed, progress);
        }
    }

    /**
     * Pausing keeps the listeners subscribed, so a resumed task reports to the same ones.
     */
    static void notifyTaskPaused(Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("g", "(Lcom/selrenia/downloader/pojo/Task;)V", null, new Object[]{task});
            if(result != null) return ;
        }
        if (task == null)
            return;
        DownloadManager2 manager = DownloadManager2.getInstance();
        Set<TaskListener> listeners = manager.getListeners(task);
        if (listeners == null)
            return;
        for (TaskListener l : listeners) {
            l.onTaskPaused(task);
        }
    }

    /**
     * Like completion, cancellation detaches the whole listener set before delivering, so it is
     * the final event for those listeners.
     */
    static void notifyTaskCanceled(Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("h", "(Lcom/selrenia/downloader/pojo/Task;)V", null, new Object[]{task});
            if(result != null) return ;
        }
        if (task == null)
            return;
        DownloadManager2 manager = DownloadManager2.getInstance();
        Set<TaskListener> listeners = manager.removeListeners(task);
        if (listeners == null)
            return;
        for (TaskListener l : listeners) {
            l.onTaskCanceled(task);
        }
    }

    static void notifyTaskBegin(Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("i", "(Lcom/selrenia/downloader/pojo/Task;)V", null, new Object[]{task});
            if(result != null) return ;
        }
        if (task == null)
            return;
        DownloadManager2 manager = DownloadManager2.getInstance();
        Set<TaskListener> listeners = manager.getListeners(task);
        if (listeners == null)
            return;
        for (TaskListener l : listeners) {
            l.onTaskBegin(task);
        }
    }
}
