/*
 * Measures how long each newly shown activity takes to reach its first draw, and reports that time
 * as a monitoring event. A single instance is built lazily from the application context. `init`
 * must run once so the activity lifecycle callback gets registered. When an activity is created,
 * the callback attaches a one-shot pre-draw listener to its decor view. That listener reads the
 * clock on the first pre-draw, reports the elapsed uptime under an event name that marks new
 * users, and then removes itself. Most methods first offer their call to the static IFixer and
 * return its result when it gives one.
 */
package com.torravan.android.common.businesslib.common.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewTreeObserver;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.LazyValue;
import com.torravan.android.common.commonbase.lifecycle.ActivityLifecycleAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PageLaunchMonitor {
    private static volatile IFixer __fixer_ly06__;
    private Context context;
    /**
     * Reassigned from Logger.debug() each time an instance is constructed; it only decides whether
     * each report is also written to the log.
     */
    static boolean debug;
    /**
     * Fixed at init time: true when the launch count was zero or less, and it then selects the
     * new-user event name for every report made later.
     */
    boolean newUser;
    WeakReference<Activity> activityRef;
    /**
     * Simple class name of the last measured activity; a newly created activity with the same
     * simple name as the previous one is not measured again.
     */
    String currentPageName;
    /**
     * Shared by all pages, so each measured page overwrites its fields; the listeners therefore
     * compute their durations from their own captured start value.
     */
    final PageTimer timer = new PageTimer();
    private final Map<String, Long> launchTimes = new HashMap<>();
    private static LazyValue<PageLaunchMonitor> holder = new LazyValue<PageLaunchMonitor>() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        protected PageLaunchMonitor create(Object... params) {
            IFixer fixer = __fixer_ly06__;
            FixerResult fix;
            if (fixer != null && (fix = fixer.fix("a", "([Ljava/lang/Object;)Lcom/torravan/android/common/businesslib/common/h/g;", this, new Object[]{params})) != null) {
                return (PageLaunchMonitor) fix.value;
            } else {
                // Only the first parameter is read, and it must be a Context; getInstance passes
                // the application context here.
                return new PageLaunchMonitor((Context) params[0]);
            }
        }
    };
    private PageLaunchMonitor(Context context) {
        this.context = context;
        debug = Logger.debug();
    }

    public void init() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // Computed once per init call; a launch count of 0 or below counts as a new user.
        newUser = ActivityHost.getInstance().getLaunchCount() <= 0;
        // Registration happens only for an Application context; with any other context no callback
        // is registered and no page is ever measured.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public static PageLaunchMonitor getInstance() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        return (fixer != null && (fix = fixer.fix("b", "()Lcom/torravan/android/common/businesslib/common/h/g;", null, new Object[0])) != null) ? (PageLaunchMonitor) fix.value : holder.getValue(BaseApplication.getAppContext());
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleAdapter() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onActivityCreated", "(Landroid/app/Activity;Landroid/os/Bundle;)V", this, new Object[]{activity, savedInstanceState}) != null) {
                return;
            }
            // Held weakly so that the monitor does not keep a destroyed activity reachable.
            activityRef = new WeakReference<>(activity);
            watchFirstFrame(activity);
        }
    };

    void watchFirstFrame(final Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{activity}) != null) {
            return;
        }
        if (activity != null) {
            final String name = activity.getClass().getSimpleName();
            // A null currentPageName differs from any name, so the first activity is always
            // measured.
            if (!StringUtils.equal(currentPageName, name)) {
                currentPageName = name;
                timer.startTime = SystemClock.uptimeMillis();
                // Captured locally because a later page overwrites timer.startTime before this
                // page's first frame may have drawn.
                final long pageStart = timer.startTime;
                // The pre-draw callback fires right before the first frame of this window is
                // drawn, which marks the end of the measurement.
                activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public boolean onPreDraw() {
                        IFixer fixer = __fixer_ly06__;
                        FixerResult fix;
                        if (fixer != null && (fix = fixer.fix("onPreDraw", "()Z", this, new Object[0])) != null) {
                            return ((Boolean) fix.value).booleanValue();
                        } else {
                            // Removed first so that only the first frame is reported; without
                            // this, every later redraw would report again.
                            activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                            timer.endTime = SystemClock.uptimeMillis();
                            // Example: created at uptime 1000 and first pre-draw at 1350 gives a
                            // duration of 350 ms.
                            long duration = timer.endTime - pageStart;
                            String eventName = newUser ? "page_first_frame_newuser" : "page_first_frame";
                            MonitorReporter.reportFloat(eventName, name, duration);
                            if (debug) {
                                Logger.d("PageLaunchMonitor", eventName + " " + name + " " + duration);
                            }

                            // Returning true lets the frame proceed to draw.
                            return true;
                        }
                    }
                });
            }
        }
    }

    class PageTimer {
        private static volatile IFixer __fixer_ly06__;
        long startTime;
        long endTime;

        PageTimer() {
        }

        /**
         * Returns endTime minus startTime as left by the most recent writes; for a single page
         * started at 1000 and drawn at 1350, this yields 350.
         */
        long getDuration() {
            IFixer fixer = __fixer_ly06__;
            FixerResult fix;
            return (fixer != null && (fix = fixer.fix("a", "()J", this, new Object[0])) != null) ? ((Long) fix.value).longValue() : this.endTime - this.startTime;
        }
    }
}
