/*
 * Process-wide singleton that owns the download executor, the task manager and the network
 * dispatcher, and keeps per-task listener sets that the task manager reads when it reports
 * progress and outcomes. init stores a context and registers a connectivity receiver, whose
 * broadcasts reach the task manager through the dispatcher wired up in the constructor. queryTask
 * hands a task to the task manager, which starts it, resumes it or leaves it alone. Listener sets
 * are created on the first add and dropped once empty, so a missing entry means no listeners.
 */
package com.selrenia.downloader;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.downloader.pojo.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

/**
 * Entry point of the downloader: keeps the listeners of each task and hands
 * tasks over to the task manager.
 */
public class DownloadManager2 {

    private static volatile DownloadManager2 instance = null;
    // Hot-fix hook; a non-null result from it replaces the method body.
    private static volatile IFixer __fixer_ly06__;

    private Context context;
    private NetworkReceiver networkReceiver;
    /**
     * Keyed by Task, so lookups rely on Task's equals and hashCode. Every access locks the map
     * itself, while each value is a copy-on-write set that callers may iterate without that lock.
     */
    private final Map<Task, CopyOnWriteArraySet<TaskListener>> taskListeners = new HashMap<Task, CopyOnWriteArraySet<TaskListener>>();

    private volatile DownloadExecutor executor;
    private DownloadTaskManager taskManager;
    private NetworkStatusDispatcher networkDispatcher;

    private DownloadManager2() {
        super();
        executor = new DownloadExecutor.Builder().build();
        taskManager = new DownloadTaskManager();
        networkDispatcher = new NetworkStatusDispatcher();

        // Registering the task manager here lets every connectivity broadcast, passed on by
        // NetworkReceiver and the dispatcher, reach its onNetworkChanged.
        networkDispatcher.addListener(taskManager);
    }

    public static DownloadManager2 getInstance() {
        IFixer hook = __fixer_ly06__;
        if(hook != null) {
            FixerResult result = hook.fix("a", "()Lcom/selrenia/downloader/a;", null, new Object[0]);
            if(result != null) {
                return (DownloadManager2)result.value;
            }
        }

        // Double-checked locking on a volatile field: only a caller that still finds it null while
        // holding the class lock builds the instance.
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context});
            if(result != null) return;
        }
        // Only the first non-null context is kept, so later calls do nothing and the receiver is
        // registered once; the method lock keeps concurrent calls from registering twice.
        if (this.context != null || context == null)
            return;
        // The application context is preferred; the passed context is used only when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
        registerNetworkReceiver(this.context);
    }

    private void registerNetworkReceiver(Context context) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("b", "(Landroid/content/Context;)V", this, new Object[]{context});
            if(result != null) return;
        }
        if (context != null) {
            networkReceiver = new NetworkReceiver();
            context.registerReceiver(networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public Context getContext() {
        return context;
    }

    public void addListener(Task task, TaskListener l) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/pojo/Task;Lcom/selrenia/downloader/g;)V", this, new Object[]{task, l});
            if(result != null) return;
        }
        if (task == null || l == null)
            return;
        synchronized (taskListeners) {
            // The set is created for the first listener of a task; adding a listener that is
            // already present leaves the set unchanged.
            CopyOnWriteArraySet<TaskListener> listeners = taskListeners.get(task);
            if (listeners == null) {
                listeners = new CopyOnWriteArraySet<TaskListener>();
                taskListeners.put(task, listeners);
            }
            listeners.add(l);
        }
    }

    public void removeListener(Task task, TaskListener l) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("b", "(Lcom/selrenia/downloader/pojo/Task;Lcom/selrenia/downloader/g;)V", this, new Object[]{task, l});
            if(result != null) return;
        }
        if (task == null || l == null)
            return;
        synchronized (taskListeners) {
            Set<TaskListener> listeners = taskListeners.get(task);
            if (listeners != null) {
                listeners.remove(l);
                // Dropping the emptied set keeps the rule that every mapped task has at least one
                // listener.
                if (listeners.isEmpty()) {
                    taskListeners.remove(task);
                }
            }
        }
    }

    Set<TaskListener> getListeners(Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("a", "(Lcom/selrenia/downloader/pojo/Task;)Ljava/util/Set;", this, new Object[]{task});
            if(result != null) return (Set<TaskListener>)result.value;
        }
        synchronized (taskListeners) {
            // Returns the live set, not a copy, or null when the task has no listeners; callers
            // iterate it after the lock is released.
            return taskListeners.get(task);
        }
    }

    Set<TaskListener> removeListeners(Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("b", "(Lcom/selrenia/downloader/pojo/Task;)Ljava/util/Set;", this, new Object[]{task});
            if(result != null) return (Set<TaskListener>)result.value;
        }
        synchronized (taskListeners) {
            // Detaches the whole set so the caller can deliver a final event to it; a later add
            // for the same task starts a new set.
            return taskListeners.remove(task);
        }
    }

    public void queryTask(Task task) {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("c", "(Lcom/selrenia/downloader/pojo/Task;)V", this, new Object[]{task});
            if(result != null) return ;
        }
        if (task == null)
            return;
        taskManager.queryTask(task);
    }

    NetworkStatusDispatcher getNetworkDispatcher() {
        return networkDispatcher;
    }

    public ExecutorService getExecutor() {
        IFixer hook = __fixer_ly06__;
        if (hook != null) {
            FixerResult result = hook.fix("d", "()Ljava/util/concurrent/ExecutorService;", this, new Object[0]);
            if(result != null) return (ExecutorService)result.value;
        }
        // Falls back to the shared pool when no executor was built.
        return executor != null ? executor.getExecutor() : DownloadExecutor.getSharedExecutor();
    }
}
