/*
 * Keeps a list of alerts sorted by show time, downloads each alert's image in the background, and
 * uses a handler on the main looper to show the earliest alert as a dialog once the estimated
 * server time reaches its show time. Activity lifecycle callbacks drive it. Creating an activity
 * schedules a check, starts rate-limited market and last-feedback lookups, and resumes the image
 * loader, while destroying one cancels the pending check and pauses the loader. Results come back
 * as handler messages: handleMsg sends alert lists to loadAlerts, which replaces the list, queues
 * image loads and reschedules. The image worker copies image readiness back onto list entries by
 * id.
 */
package com.torravan.android.business.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;

import com.dratafen.base.common.utility.Md5Utils;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.async.AsyncLoader;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.service.ActivityListener;
import com.torravan.android.common.businesslib.legacy.activity.ActivityMarker;
import com.torravan.android.common.businesslib.legacy.util.DownloadHelper;
import com.torravan.android.common.uilibrary.widget.ImageFileCache;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AlertManager implements CollectionHelper.CollectionCallback, ActivityListener {
    /**
     * Static hook checked at the top of every method here: when it is set and its fix call returns
     * non-null, the method's own body is skipped and, where a value is expected, the hook's value
     * is returned.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Held weakly so that keeping the last shown dialog does not keep it, or its activity, in
     * memory; only setDialog writes this field.
     */
    private WeakReference<Dialog> dialogRef;

    /**
     * Worker run by imageCache: doInBackground makes sure the image file exists, and onLoaded
     * copies the outcome onto the matching entry in alerts.
     */
    private final AsyncLoader.Worker<String, Alert, Void, Void, Alert> imageLoader;
    private final AsyncLoader<String, Alert, Void, Void, Alert> imageCache;
    private final Runnable checkRunnable;
    private final Comparator<Alert> alertComparator;
    /**
     * Application context, so the long-lived manager never holds on to an activity.
     */
    final Context context;
    final ImageFileCache imageStore;
    final DownloadTaskInfo httpConfig;
    final ActivityHost appState;
    /**
     * Built on the main looper with this object as callback, so its messages reach handleMsg and
     * it also runs checkRunnable.
     */
    final CollectionHelper handler;
    final String channelId;
    private final LayoutInflater layoutInflater;

    public void setDialog(Dialog dialog) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/app/Dialog;)V", this, new Object[]{dialog}) == null) {
            if (dialog != null) {
                this.dialogRef = new WeakReference(dialog);
            } else {
                this.dialogRef = null;
            }

        }
    }

    public AlertManager(Context context) {
        imageLoader = new AsyncLoader.Worker<String, Alert, Void, Void, Alert>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Alert doInBackground(String key, Alert alert, Void b) {
                if (__fixer_ly06__ != null) {
                    FixerResult fixerResult = __fixer_ly06__.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/feedback/a;Ljava/lang/Void;)Lcom/torravan/android/business/feedback/a;",
                            this, new Object[]{key, alert, b});
                    if (fixerResult != null) {
                        return (Alert) fixerResult.value;
                    }
                }

                boolean success;
                if (alert == null) {
                    return null;
                } else {
                    String url = alert.getImageUrl();
                    key = Md5Utils.md5Hex(url.getBytes());
                    success = AlertManager.this.imageStore.hasImage(key);
                    if (success) {
                        alert.setImageReady(true);
                        return alert;
                    } else {
                        // Readiness is cleared before downloading, so the alert object shared with
                        // the alerts list reports not ready until the result is known.
                        alert.setImageReady(false);

                        try {
                            success = DownloadHelper.downloadFile(AlertManager.this.context, -1, url, (String) null,
                                    AlertManager.this.imageStore.getHashDirPath(key), (String) null, key,
                                    null, null, AlertManager.this.httpConfig);
                        } catch (Throwable e) {
                            // Any failure only leaves the alert not ready; checkAlerts queues the
                            // load again on a later check.
                            success = false;
                            Logger.d("AlertManager", "download alert image error:" + e);
                        }

                        alert.setImageReady(success);
                        return alert;
                    }
                }
            }

            @Override
            public void onLoaded(String key, Alert alert, Void t2, Void t3, Alert result) {
                Iterator iterator;
                Alert item;
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/feedback/a;Ljava/lang/Void;Ljava/lang/Void;Lcom/torravan/android/business/feedback/a;)V",
                        this, new Object[]{key, alert, t2, t3, result}) == null) {
                    if (alert == null) {
                        return;
                    }
                    iterator = AlertManager.this.alerts.iterator();
                    while (iterator.hasNext()) {
                        item = (Alert) iterator.next();
                        if (item != null && item.getId() == result.getId()) {
                            item.setImageReady(result.isImageReady());
                            break;
                        }
                    }
                }
            }
        };
        // Zero timestamps make the first activity creation pass both rate limits in
        // onActivityCreated.
        lastFeedbackTime = 0L;
        lastMarketCheckTime = 0L;
        alerts = new ArrayList(8);
        checkRunnable = new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                    // Runs on the handler's looper whenever scheduleCheck posts it.
                    checkAlerts();
                }

            }
        };
        alertComparator = new Comparator() {
            private static volatile IFixer __fixer_ly06__;

            // Orders by ascending show time, so index 0 of a sorted list is the earliest alert;
            // show times 100 and 200 give -1, equal times give 0.
            public int compareAlerts(Alert a1, Alert a2) {
                int rt = 1;
                int priority1;
                int priority2;
                if (__fixer_ly06__ != null) {
                    FixerResult fixerResult = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/feedback/a;Lcom/torravan/android/business/feedback/a;)I",
                            this, new Object[]{a1, a2});
                    if (fixerResult != null) {
                        return (Integer) fixerResult.value;
                    }
                }
                priority1 = a1.getShowTime();
                priority2 = a2.getShowTime();
                if (priority1 == priority2) {
                    rt = 0;
                } else if (priority1 < priority2) {
                    rt = -1;
                }
                return rt;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return this.compareAlerts((Alert) o1, (Alert) o2);
            }
        };
        // The anonymous workers above only read these fields when they run, so assigning them
        // after creating the workers is fine.
        this.context = context.getApplicationContext();
        this.appState = ActivityHost.getInstance();
        this.handler = new CollectionHelper(this.context.getMainLooper(), this);
        this.channelId = this.appState.getAppContext().getChannel();
        this.imageCache = new AsyncLoader(this.imageLoader);
        this.imageStore = new ImageFileCache(this.context);
        this.httpConfig = new DownloadTaskInfo();
        this.layoutInflater = LayoutInflater.from(this.context);
    }

    private long lastFeedbackTime;
    private long lastMarketCheckTime;
    final List<Alert> alerts;

    @Override
    public void onActivityCreated(Activity act) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{act}) == null) {
            if (act instanceof ActivityMarker) {
                return;
            }

            long now = System.currentTimeMillis();
            // A zero delay means the default delay of scheduleCheck, or longer if the first alert
            // is still far off.
            this.scheduleCheck(0L);
            boolean hasMarket;
            // at most every 15 minutes, and only when the network is available
            if (now - this.lastMarketCheckTime > 900000L && NetworkStateManager.isConnected()) {
                Intent i;

                try {

                    // Whether any installed app can open a market details link for the app's
                    // package; a failed query counts as none.
                    hasMarket = false;

                    i = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.torravan.android"));
                    List<ResolveInfo> link = context.getPackageManager()
                            .queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                    if (link != null && !link.isEmpty()) {
                        hasMarket = true;
                    }
                } catch (Exception e) {
                    hasMarket = false;
                }

                // The timestamp only moves when the check actually runs, so an offline activity
                // creation leaves it to be tried again next time.
                this.lastMarketCheckTime = now;
                (new MarketCheckTask(this.context, this.handler, hasMarket)).launch();
            }

            // at most every 30 minutes
            if (now - this.lastFeedbackTime > 1800000L) {
                this.lastFeedbackTime = now;
                // The handler is passed along so the result can come back as a message to
                // handleMsg.
                FeedbackActivity.loadLastFeedbackTime(this.context, this.channelId, this.handler);
            }

            if (this.imageCache != null) {
                // Undoes the pause done in onActivityDestroyed.
                this.imageCache.resume();
            }

        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Landroid/app/Activity;)V", this, new Object[]{activity}) == null) {

            // Cancels the pending check; the next onActivityCreated schedules a new one.
            this.handler.removeCallbacks(this.checkRunnable);
            if (this.imageCache != null) {
                this.imageCache.pause();
            }

        }
    }

    @Override
    public void onAppStart() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {

            // Resets both rate limits so the next activity creation runs both lookups again, and
            // drops old alerts so none of them can fire after a restart.
            this.lastMarketCheckTime = 0L;
            this.lastFeedbackTime = 0L;
            this.alerts.clear();
            this.appState.setNeedRefresh(true);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Message codes are routed as follows. 10004 calls loadAlerts with failure, which leaves
        // the list unchanged. 10003 carries an alert list in obj. 10 carries an AlertListMessage,
        // and any item of type 1 in it triggers showFeedbackHint.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) == null) {

            if (ActivityHost.getInstance() != null) {
                if (msg != null) {
                    if (msg.what == 10004) {
                        this.loadAlerts(false, (List) null);
                    } else if (msg.what == 10003) {
                        try {
                            // A failed cast of obj, or any exception inside loadAlerts, is
                            // swallowed here.
                            this.loadAlerts(true, (List) msg.obj);
                        } catch (Exception e) {
                            return;
                        }
                    } else if (msg.what == 10) {
                        if (!(msg.obj instanceof AlertListMessage)) {
                            return;
                        }

                        AlertListMessage alm = (AlertListMessage) msg.obj;
                        if (alm.items == null || alm.items.size() <= 0) {
                            return;
                        }

                        int N = alm.items.size();
                        boolean needsRefresh = false;

                        // Only whether some item has type 1 matters, so the scan stops at the
                        // first match.
                        for (int i = 0; i < N; ++i) {
                            if (alm.items.get(i).type == 1) {
                                needsRefresh = true;
                                break;
                            }
                        }

                        if (needsRefresh) {
                            this.showFeedbackHint();
                        }
                    }

                }
            }
        }
    }

    /**
     * Keeps the non-null, valid alerts, stopping once a 21st one has been added because the count
     * check comes after the add. An empty result, or a failure, leaves the current list untouched.
     * Otherwise the list is sorted, replaces the old one, and every alert gets an image load
     * queued.
     */
    private void loadAlerts(boolean success, List<Alert> result) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ZLjava/util/List;)V", this, new Object[]{success, result}) == null) {
            if (success) {
                if (result != null && result.size() > 0) {
                    List<Alert> valid = new ArrayList();
                    int n = 0;

                    for (Iterator iterator = result.iterator(); iterator.hasNext(); ) {
                        Alert alert = (Alert) iterator.next();
                        if (alert != null && alert.isValid()) {
                            valid.add(alert);
                            ++n;
                            if (n > 20) {
                                break;
                            }
                        }
                    }

                    Logger.v("AlertManager", "alert count " + valid.size());
                    if (valid.size() <= 0) {
                        return;
                    }

                    // Sorted before the swap so that index 0 of alerts is always the earliest
                    // alert.
                    Collections.sort(valid, this.alertComparator);
                    this.alerts.clear();
                    // Cancelled here because the pending check was scheduled for the old list's
                    // first alert.
                    this.handler.removeCallbacks(this.checkRunnable);
                    this.alerts.addAll(valid);
                    Iterator alertIterator = this.alerts.iterator();

                    while (alertIterator.hasNext()) {
                        Alert alert = (Alert) alertIterator.next();
                        this.imageCache.loadData(alert.getImageUrl(), alert, (Void) null, (Void) null);
                    }

                    // Only reschedules while a current activity is alive; otherwise
                    // onActivityCreated schedules the check later.
                    if (this.appState.currentActivity == null) {
                        return;
                    }

                    Activity activity = (Activity) this.appState.currentActivity.get();
                    if (activity == null) {
                        return;
                    }

                    this.scheduleCheck(0L);
                }

            }
        }
    }

    /**
     * A non-positive time means the default 5000 ms. If the server time has not yet reached the
     * first alert's show time (in seconds), the delay grows to (showTime - startServerTime) * 1000
     * when that is larger. For example, show time 1000 and start time 990 give 10000 ms. With an
     * empty list nothing is posted, and checks stop until the list is filled again.
     */
    private void scheduleCheck(long time) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(J)V", this, new Object[]{time}) != null) {
            return;
        }
        if (!this.alerts.isEmpty()) {
            long past = (this.alerts.get(0)).getShowTime();
            // A negative show time is treated as 0, which is always already due.
            if (past < 0L) {
                past = 0L;
            }
            if (time <= 0L) {
                time = 5000L;
            }
            if (this.appState.serverTime < past) {
                long toPass = (past - this.appState.startServerTime) * 1000L;
                if (toPass >= time) {
                    time = toPass;
                }
            }
            // Removing first keeps at most one pending check.
            this.handler.removeCallbacks(this.checkRunnable);
            this.handler.postDelayed(this.checkRunnable, time);
            Logger.d("AlertManager", "schedule alert " + this.alerts.size() + " with delay " + time);
        }
    }

    /**
     * Returns without rescheduling when there is no live activity or when a BaseActivity is not
     * active; onActivityCreated or loadAlerts starts the checks again.
     */
    void checkAlerts() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            Logger.v("AlertManager", "check alert " + this.alerts.size());
            if (!this.alerts.isEmpty()) {
                if (this.appState.currentActivity == null) {
                    return;
                }

                Activity activity = (Activity) this.appState.currentActivity.get();
                if (activity == null) {
                    return;
                }

                if (activity instanceof BaseActivity) {
                    BaseActivity ba = (BaseActivity) activity;
                    if (!ba.isActive()) {
                        return;
                    }
                }

                Alert alert = (Alert) this.alerts.get(0);
                long time = alert.getShowTime();
                // seconds since the server time was taken, between 1 and 3600
                long pt = (System.currentTimeMillis() - this.appState.serverTimeSyncMillis) / 1000L;
                if (pt <= 0L) {
                    pt = 1L;
                }

                if (pt > 3600L) {
                    pt = 3600L;
                }

                // Estimated current server time; with serverTime 1000 and a sync 30 s ago, ts is
                // 1030, so an alert at 1020 fires and one at 1040 waits for another check.
                long ts = this.appState.serverTime + pt;
                Logger.d("AlertManager", "check past time " + this.appState.serverTime + " " + pt + " " + time);
                long s;
                // Alerts without an image URL never wait for an image; alerts with one only fire
                // once their image is ready, and until then the load is queued again and checked
                // after the default delay.
                if (StringUtils.isEmpty(alert.getImageUrl()) || alert.isImageReady()) {
                    if (ts >= time) {
                        // The alert is removed before its dialog is shown, so it is shown at most
                        // once. If showDialog returns null, the next check uses the default delay.
                        this.alerts.remove(0);
                        Logger.d("AlertManager", "fire alert " + alert.getId());
                        Dialog dialog = alert.showDialog(activity, this.layoutInflater);
                        if (dialog != null) {
                            this.setDialog(dialog);
                            // Waits at least 20 s after a dialog before the next alert can be
                            // checked.
                            s = 20000L;
                            this.scheduleCheck(s);
                        } else {
                            this.scheduleCheck(0L);
                        }
                    } else {
                        this.scheduleCheck(0L);
                    }
                } else {
                    this.imageCache.loadData(alert.getImageUrl(), alert, (Void) null, (Void) null);
                    this.scheduleCheck(0L);
                }
            }
        }
    }

    /**
     * Does nothing while the feedback screen is the current activity; otherwise it only sets the
     * refresh flag in FeedbackPreferences for later readers.
     */
    public void showFeedbackHint() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        Activity activity = this.appState.currentActivity != null ? (Activity) this.appState.currentActivity.get() : null;
        if (activity instanceof FeedbackActivity) {
            return;
        }

        FeedbackPreferences.getInstance().setNeedsRefresh(true);
    }
}
