/*
 * Keeps a process-wide list of live activities and a background flag. Both are fed by the nested
 * lifecycle callbacks and read through the static getters. Created activities go to the end of the
 * list and destroyed ones are removed, while getCurrentActivity also pops finishing ones off the
 * top. Resume and stop events flip the flag and notify foreground listeners on each transition.
 * All list and flag access uses the class lock, which the static synchronized methods and the
 * callbacks' synchronized blocks share.
 */
package com.torravan.android.common.commonbase;

import android.app.Activity;
import android.os.Bundle;

import com.dratafen.base.common.utility.collection.ListenerContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.lifecycle.ActivityLifecycleAdapter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ActivityTracker {
    /**
     * Every method asks this hook first when it is set; a non-null result from it replaces the
     * method's own work, and its value is returned where the method returns one.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Ordered oldest first by creation, so the last element is the top; onActivityCreated removes
     * before adding, so that path never leaves a second entry.
     */
    static final LinkedList<Activity> activities = new LinkedList();
    static final ListenerContainer<ForegroundListener> listeners = new ListenerContainer();
    /**
     * Starts false, so the first launch fires no onForeground; only a resume after a recorded
     * background transition does.
     */
    static boolean inBackground = false;

    public static synchronized Activity getPreviousActivity(Activity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/app/Activity;)Landroid/app/Activity;", null, new Object[]{activity});
            if (result != null) {
                return (Activity) result.value;
            }
        }

        Activity previous = null;
        List list = activities;

        // The whole list is scanned from the end and previous ends as the element just before the
        // match. Example: [A, B, C] gives B for C, and null for A since A sits at index 0; an
        // activity not in the list also gives null.
        for(int index = list.size() - 1; index >= 0; --index) {
            Activity current = (Activity)list.get(index);
            if (current == activity && index - 1 >= 0) {
                previous = (Activity)list.get(index - 1);
            }
        }

        return previous;
    }

    public static synchronized Activity getTopActivity() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Landroid/app/Activity;", null, new Object[0]);
            if (result != null) {
                return (Activity) result.value;
            }
        }

        return !activities.isEmpty() ? (Activity)activities.getLast() : null;
    }

    public static synchronized Activity getCurrentActivity() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Landroid/app/Activity;", null, new Object[0]);
            if (result != null) {
                return (Activity) result.value;
            }
        }

        // Finishing activities are dropped from the top until a live one is found.
        Activity activity = getTopActivity();
        if (activity != null && activity.isFinishing()) {
            // The removal is permanent, so the later onActivityDestroyed remove finds nothing. The
            // recursive call re-enters the class lock this thread already holds, which Java
            // allows, once per finishing activity stacked on top.
            activities.removeLast();
            activity = getCurrentActivity();
        }

        return activity;
    }

    public static synchronized Activity[] getActivities() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()[Landroid/app/Activity;", null, new Object[0]);
            if (result != null) {
                return (Activity[]) result.value;
            }
        }

        // The returned array is a snapshot, oldest first, that later lifecycle changes do not
        // alter.
        Activity[] array = new Activity[activities.size()];
        return (Activity[])activities.toArray(array);
    }

    public static synchronized void addListener(ForegroundListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/common/commonbase/a$b;)V", null,
                new Object[]{listener}) != null) {
            return;
        }

        // Null and an already contained listener are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * These callbacks are the only code here that adds activities or sets the background flag, so
     * the getters see nothing unless an instance receives the activity events.
     */
    public static class LifecycleCallbacks extends ActivityLifecycleAdapter {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onActivityCreated", "(Landroid/app/Activity;Landroid/os/Bundle;)V", this,
                    new Object[]{activity, bundle}) != null) {
                return;
            }

            // Remove-then-add moves a re-created activity to the top instead of keeping two
            // entries.
            synchronized(ActivityTracker.class) {
                ActivityTracker.activities.remove(activity);
                ActivityTracker.activities.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onActivityDestroyed", "(Landroid/app/Activity;)V", this,
                    new Object[]{activity}) != null) {
                return;
            }

            synchronized(ActivityTracker.class) {
                ActivityTracker.activities.remove(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onActivityResumed", "(Landroid/app/Activity;)V", this,
                    new Object[]{activity}) != null) {
                return;
            }

            super.onActivityResumed(activity);
            synchronized(ActivityTracker.class) {
                // Only the first resume after a background transition notifies; later resumes in
                // the foreground do nothing. Listeners run while the class lock is held.
                if (ActivityTracker.inBackground) {
                    ActivityTracker.inBackground = false;
                    if (!ActivityTracker.listeners.isEmpty()) {
                        Iterator iterator = ActivityTracker.listeners.iterator();

                        while(iterator.hasNext()) {
                            ForegroundListener listener = (ForegroundListener)iterator.next();
                            if (listener != null) {
                                listener.onForeground();
                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onActivityStopped(Activity activity) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onActivityStopped", "(Landroid/app/Activity;)V", this,
                    new Object[]{activity}) != null) {
                return;
            }

            super.onActivityStopped(activity);
            synchronized(ActivityTracker.class) {
                // The app counts as backgrounded when its top activity stops, unless that activity
                // is finishing and another activity lies below it.
                if (!ActivityTracker.inBackground && !ActivityTracker.activities.isEmpty()
                        && ActivityTracker.activities.getLast() == activity
                        && (ActivityTracker.activities.size() == 1 || !activity.isFinishing())) {
                    // Example: with [A, B], B stopping because the user left the app sets the
                    // flag, B stopping as it finishes leaves it unset because A comes back, and A
                    // stopping under B never matches the last element.
                    ActivityTracker.inBackground = true;
                    if (!ActivityTracker.listeners.isEmpty()) {
                        Iterator iterator = ActivityTracker.listeners.iterator();

                        while(iterator.hasNext()) {
                            ForegroundListener listener = (ForegroundListener)iterator.next();
                            if (listener != null) {
                                listener.onBackground();
                            }
                        }
                    }
                }
            }

        }
    }
}
