/*
 * Base class for an Activity's exit handling around an update in progress: it clears the two
 * update notifications, cancels the update, finishes the activity and can kill the process. Three
 * flags track progress: cancelNotifications sets cancelled, exitProcess sets exiting and
 * finishWithCleanup sets finished. cancelIfAllowed checks the first two, so cancelling through it
 * happens at most once and never after exit has begun. Whether exitProcess actually kills the
 * process depends on the static killOnDestroy flag, which setKillOnDestroy sets for every
 * instance.
 */
package com.torravan.android.common.businesslib.legacy.jsbridge;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Process;

import com.dratafen.base.framwork.core.monitor.MonitorReporter;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.update.UpdateManager;
import com.torravan.android.common.businesslib.update.UpdateService;

public abstract class ExitController {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Static, so one setting applies to all controllers; it defaults to false, in which case
     * exitProcess only marks exiting.
     */
    private static boolean killOnDestroy;
    protected Activity activity;
    protected boolean cancelled;
    protected boolean exiting;
    protected boolean finished = false;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the controller must be
     * built on a thread that has one, and the kill runnable runs on that thread.
     */
    protected final Handler handler = new Handler();
    protected ActivityHost helper;
    protected NotificationManager notificationManager;

    protected ExitController(Activity activity) {
        this.activity = activity;
        this.notificationManager = (NotificationManager) activity.getSystemService("notification");
        this.helper = ActivityHost.getInstance();
        this.cancelled = false;
        this.exiting = false;
    }

    public void cancelIfAllowed() {
        IFixer fixer = __fixer_ly06__;
        if ((fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) && !this.cancelled && !this.exiting) {
            cancelNotifications();
        }
    }

    protected void cancelNotifications() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            try {
                // Errors from cancelling are swallowed so the cancelled flag and the update cancel
                // below still happen.
                this.notificationManager.cancel(R.id.update_progress_notification);
                this.notificationManager.cancel(R.id.update_notification);
            } catch (Exception e) {
            }
            this.cancelled = true;
            // The host and the update manager are told only while the host reports running, and
            // the manager may be null.
            if (this.helper.isRunning()) {
                this.helper.onCancel(this.activity);
                UpdateManager temp = ServiceContainer.getService(UpdateService.class, new Object[0]).getManager();
                if (temp != null) {
                    temp.cancelUpdate();
                }
            }
        }
    }

    protected void reportLog() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("c", "()V", this, new Object[0]) == null) {
            try {
                AppLog.flush();
            } catch (Throwable th) {
            }
        }
    }

    public void exitProcess() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            this.exiting = true;
            if (killOnDestroy) {
                // Posting defers the kill until the current message has finished. The runnable
                // flushes AppLog through reportLog before the process is killed.
                this.handler.post(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                            ExitController.this.reportLog();
                            Process.killProcess(Process.myPid());
                        }
                    }
                });
            }
        }
    }

    public void finishWithCleanup() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("e", "()V", this, new Object[0]) == null) {
            // Tells the host first, then marks finished and clears both notifications, ignoring
            // errors, before finishing the activity.
            this.helper.onFinish(this.activity);
            this.finished = true;
            try {
                this.notificationManager.cancel(R.id.update_progress_notification);
                this.notificationManager.cancel(R.id.update_notification);
            } catch (Exception e) {
            }
            // Reporting is switched back on before the activity finishes.
            MonitorReporter.setReportingEnabled(true);
            this.activity.finish();
        }
    }

    public static void setKillOnDestroy(boolean kill) {
        killOnDestroy = kill;
    }
}
