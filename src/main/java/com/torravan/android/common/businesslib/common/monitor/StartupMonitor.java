/*
 * Measures app launch from timer groups kept by TimerRegistry and holds back work until the home
 * page has drawn. trackFirstDraw hooks the first pre-draw of a view, stops timer group 10000, then
 * posts a task that passes those timers and the Activity intent to reportStartup and calls
 * advanceState. reportStartup classifies the launch as cold, cold for a new user, or hot, and
 * sends each phase through MonitorReporter and a launch_stat event to StatReporter. launchState is
 * shared by isReady, isPostLaunch, advanceState and finishStartup, and it decides whether
 * postAfterStartup runs a task on the main handler now or holds it in delayedTasks until
 * advanceState flushes them. Methods with a body first defer to a non-null FixerResult from their
 * IFixer field.
 */
package com.torravan.android.common.businesslib.common.monitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.frameworks.baselib.network.http.util.NetworkUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.stat.StatReporter;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.MainThreadTaskQueue;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class StartupMonitor {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Takes the values 1, 2, 4 and 8: advanceState moves 1 to 2 and anything from 2 up to 8, and
     * finishStartup sets 4; isReady accepts 2, 4 and 8, but isPostLaunch accepts only 2 and 8.
     */
    private static volatile int launchState = 1;
    private static final AtomicInteger sequence = new AtomicInteger(1);

    public static boolean isNetworkAvailable() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "()Z", null, new Object[0]);
            if (fr != null) return (boolean) fr.value;
        }
        // The first answer is cached and nothing in this class clears it, so later network changes
        // are not seen; two threads on the first call may both query.
        if (networkAvailable == null) {
            networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance());
        }
        return networkAvailable;
    }

    private static Boolean networkAvailable;

    public static void init() {
    }

    static void reportStartup(Object timerGroup, Intent intent) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Ljava/lang/Object;Landroid/content/Intent;)V", null,
                    new Object[]{timerGroup, intent});
            if (fr != null) return;
        }
        // Only a SparseArrayCompat of TimerEntry keyed by timer id is read; any other object,
        // including null, is ignored.
        if (timerGroup != null && timerGroup instanceof SparseArrayCompat) {
            SparseArrayCompat<TimerRegistry.TimerEntry> timerArray = (SparseArrayCompat<TimerRegistry.TimerEntry>) timerGroup;
            // A set TimerRegistry.enabled flag skips this one report and is cleared, and an empty
            // group also skips it.
            if (TimerRegistry.enabled || timerArray.size() <= 0) {
                if (Logger.debug() && TimerRegistry.enabled) {
                    Logger.d("Launch", "onAppStartupEvent: ignore report.");
                }
                TimerRegistry.enabled = false;
                return;
            }
            String baseEvent;

            // A launch is cold when timer 10001 has a positive duration; otherwise it is reported
            // as app_hot_boot.
            if (timerArray.get(10001) != null && timerArray.get(10001).duration > 0) {
                // 冷启动
                boolean isNewInstall = getLastVersionCode() <= 0;
                // A stored version code of -1 or 0 marks a new install; below Lollipop,
                // ActivityHost.isNewUser can also mark the user as new.
                boolean isNewUser = isNewInstall;
                if (!isNewUser && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && ActivityHost.getInstance().isNewUser()) {
                    isNewUser = true;
                }
                baseEvent = isNewUser ? "app_cold_boot_newuser" : "app_cold_boot";
            } else {
                baseEvent = "app_hot_boot";
            }
            try {
                JSONObject perf = new JSONObject();
                long total = 0;

                // Entry 10000 is required; if it is missing or longer than 30 * 1000 = 30000,
                // nothing at all is reported.
                TimerRegistry.TimerEntry timer = timerArray.get(10000);
                if (timer == null || timer.duration > 30 * 1000) {
                    return;
                }
                long startToFrame = timer.duration;

                boolean haveAd;
                // total sums only application_init (10001), splash (10002) and main_init (10005);
                // the ad timer 10003 never adds to it.
                long appInit = 0, splash = 0, mainInit = 0, adTime = 0;
                timer = timerArray.get(10001);
                if (timer != null) {
                    appInit = timer.duration;
                    perf.put("application_init", timer.duration);
                    MonitorReporter.reportFloat(baseEvent, "application_init", timer.duration);
                    total += appInit;
                }
                timer = timerArray.get(10002);
                if (timer != null) {
                    splash = timer.duration;
                    perf.put("splash", timer.duration);
                    MonitorReporter.reportFloat(baseEvent, "app_startup_splash", timer.duration);
                    total += timer.duration;
                }
                timer = timerArray.get(10003);
                if (timer != null) {
                    adTime = timer.duration;
                    perf.put("splash_ad", timer.duration);
                    // The ad time is folded into splash only when splash is shorter: splash 300
                    // and ad 1200 give 1500, while splash 2000 and ad 1200 stay 2000. This
                    // adjusted splash is used only for splash_logo.
                    if (splash < adTime) {
                        splash += adTime;
                    }
                    MonitorReporter.reportFloat(baseEvent, "app_startup_splash_ad", timer.duration);
                    haveAd = true;
                } else {
                    haveAd = false;
                }
                timer = timerArray.get(10004);
                if (timer != null) {
                    perf.put("splash_init", timer.duration);
                    MonitorReporter.reportFloat(baseEvent, "app_startup_splash_init", timer.duration);
                }
                timer = timerArray.get(10005);
                if (timer != null) {
                    mainInit = timer.duration;
                    perf.put("main_init", timer.duration);
                    MonitorReporter.reportFloat(baseEvent, "app_startup_main_init", timer.duration);
                    total += mainInit;
                }

                timer = timerArray.get(10006);
                if (timer != null) {
                    perf.put("splash_logo", timer.duration);
                    MonitorReporter.reportFloat(baseEvent, "app_startup_before_ad", timer.duration);
                } else if (adTime >= 0 && splash >= 0) {  // 广告之前的逻辑: 计算方式
                    perf.put("splash_logo", splash - adTime);
                }


                if (perf.length() > 0) {
                    // For MainActivity first frame
                    String launchType = intent != null ? intent.getStringExtra("app_launch_type") : null;
                    // A null intent or an empty app_launch_type extra is reported as enter_launch.
                    if (TextUtils.isEmpty(launchType)) {
                        launchType = "enter_launch";
                    }

                    perf.put("launch_type", launchType);
                    perf.put("total", total);
                    // The first-frame total goes out under MainActivity_AD when the ad timer
                    // exists, else MainActivity; e.g. init 400, splash 300 and main 500 give 1200.
                    MonitorReporter.reportFloat(baseEvent, haveAd ? "MainActivity_AD" : "MainActivity", total);

                    boolean fromLocal = false;
                    timer = timerArray.get(10007);
                    if (timer != null) {
                        // Only a positive database time counts as data loaded locally, which picks
                        // the full-drawn key below.
                        if (timer.duration > 0) {
                            perf.put("feed_data_db", timer.duration);
                            MonitorReporter.logFloatMetric(baseEvent, "app_startup_feed_data_db", timer.duration);
                            fromLocal = true;
                        }
                    }
                    timer = timerArray.get(10008);
                    if (timer != null) {
                        perf.put("feed_data_network", timer.duration);
                        MonitorReporter.logFloatMetric(baseEvent, "app_startup_feed_data_network", timer.duration);
                    }
                    long firstFrameTime = total;
                    timer = timerArray.get(10009);
                    if (timer != null) {
                        perf.put("feed_drawn", timer.duration);
                        MonitorReporter.logFloatMetric(baseEvent, "app_startup_feed_drawn", timer.duration);
                        total += timer.duration;
                    }
                    // The full-drawn total adds feed_drawn, e.g. 1200 + 250 = 1450, and the key is
                    // chosen in order: ad first, then local data, then network.
                    MonitorReporter.logFloatMetric(baseEvent, haveAd ? "main_page_full_drawn_ad" : (fromLocal ? "main_page_full_drawn" : "main_page_full_drawn_network"), total);

                    if (Logger.debug()) {
                        Logger.d("Launch", "onAppStartupEvent: total = " + total + ", duration = " + startToFrame + ", firstFrameTime = " + firstFrameTime + ", monitorType = " + baseEvent + ", hasAd = " + haveAd);
                    }
                    // The launch_stat event carries the full-drawn total and every phase gathered
                    // in perf.
                    StatReporter.report(BaseApplication.getInstance(), "launch_stat", "finish", total, 0L, perf);
                }

            } catch (Throwable t) {
                // ignore
            }
        }
    }

    private static MainThreadTaskQueue delayedTasks = new MainThreadTaskQueue();

    /**
     * - Post task after home page drawn; until then it is queued
     *
     * @param task runnable
     */
    public static synchronized void postAfterStartup(Runnable task) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Ljava/lang/Runnable;)V", null, new Object[]{task});
            if (fr != null) return;
        }
        // This method and advanceState both lock the class, so the readiness check and the enqueue
        // cannot interleave with a state change and its flush.
        if (task == null) return;
        if (StartupMonitor.isReady()) {
            AppContext.getMainHandler().post(task);
        } else {
            delayedTasks.remove(task);
            delayedTasks.enqueue(task);
        }
    }

    public static synchronized boolean isReady() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("c", "()Z", null, new Object[0]);
            if (fr != null) return (boolean) fr.value;
        }
        return launchState >= 2;
    }

    static synchronized void advanceState() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("d", "()V", null, new Object[0]);
            if (fr != null) return;
        }
        // The queue is flushed on every call, even when the state was already 8, so tasks still
        // queued when finishStartup set 4 wait for this call.
        if (launchState == 1) {
            launchState = 2;
        } else if (launchState >= 2) {
            launchState = 8;
        }
        delayedTasks.flush(100);
    }

    public static boolean isPostLaunch() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("e", "()Z", null, new Object[0]);
            if (fr != null) return (boolean) fr.value;
        }
        switch (launchState) {
            case 2:
            case 8:
                return true;
        }
        return false;
    }

    public static void finishStartup() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("f", "()V", null, new Object[0]);
            if (fr != null) return;
        }
        // Sets state 4 without flushing delayedTasks; isReady then reports true but isPostLaunch
        // reports false, so trackFirstDraw still installs its listener.
        TimerRegistry.stopGroup(10000);
        launchState = 4;
    }

    public static void trackFirstDraw(final View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("a", "(Landroid/view/View;)V", null, new Object[]{view});
            if (fr != null) return;
        }
        // A null view, or a launch already at state 2 or 8, adds no listener.
        if (view == null || isPostLaunch()) {
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean onPreDraw() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult fr = fixer.fix("onPreDraw", "()Z", this, new Object[0]);
                    if (fr != null) return (boolean) fr.value;
                }
                // The listener removes itself first, so only the first pre-draw of this view stops
                // the timers and reports.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Timers are stopped here at the first frame rather than in the posted task, so
                // the wait before the task runs is not counted.
                final Object timers = TimerRegistry.stopGroup(10000);
                AppContext.getMainHandler().post(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null) {
                            FixerResult fr = fixer.fix("run", "()V", this, new Object[0]);
                            if (fr != null) return;
                        }
                        // Only an Activity context yields an intent; otherwise reportStartup gets
                        // null and falls back to enter_launch.
                        Context context = view.getContext();
                        Intent intent = null;
                        if (context instanceof Activity) {
                            intent = ((Activity) context).getIntent();
                        }
                        reportStartup(timers, intent);
                        // The state advances after the report, so tasks held by postAfterStartup run only
                        // after the launch is reported.
                        advanceState();
                    }
                });
                return true;
            }
        });
    }

    public static int getLastVersionCode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fr = fixer.fix("g", "()I", null, new Object[0]);
            if (fr != null) return (int) fr.value;
        }
        // A version record on ActivityHost wins. If ActivityHost cannot be obtained or has no
        // record, last_version_code in the app_setting preferences is read, and -1 marks no value
        // or any failure.
        try {
            Context context = BaseApplication.getInstance();
            ActivityHost host = null;
            try {
                host = ActivityHost.getInstance();
            } catch (Throwable t) {
                // ignore
            }
            if (host != null && host.hasVersionRecord()) {
                return host.getVersionCode();
            }

            SharedPreferences sp = context.getSharedPreferences("app_setting", Context.MODE_PRIVATE);
            return sp.getInt("last_version_code", -1);
        } catch (Throwable t) {
            return -1;
        }
    }

}
