/*
 * Static registry with one slot for each of four callback kinds: context, activity, result and
 * mode. Other code installs a callback with a setter and reads it back with the matching getter,
 * so both sides share these process-wide slots.
 */
package com.torravan.android.common.commonbase.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AppHooks {
    /**
     * Each slot holds at most one callback. A set replaces the previous one, passing null clears
     * it, and the getter returns null until something is set.
     */
    private static ContextCallback contextCallback;
    private static ActivityCallback activityCallback;
    private static ResultCallback resultCallback;
    private static ModeCallback modeCallback;

    public interface ModeCallback {
        /**
         * Told when the app goes to the background (true) or comes back (false).
         */
        void onBackgroundChanged(boolean background);
    }

    public static void setModeCallback(ModeCallback callback) {
        modeCallback = callback;
    }

    public static ModeCallback getModeCallback() {
        return modeCallback;
    }

    public interface ResultCallback {
        boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
    }

    public static void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    /**
     * Callers get null here when nothing was set and must check before invoking.
     */
    public static ResultCallback getResultCallback() {
        return resultCallback;
    }

    public interface ContextCallback {
        void onContextReady(Context context);
    }

    public static void setContextCallback(ContextCallback callback) {
        contextCallback = callback;
    }

    public static ContextCallback getContextCallback() {
        return contextCallback;
    }

    public interface ActivityCallback {
        void onActivityHidden(Activity activity);

        void onActivityShown(Activity activity);
    }

    public interface LevelCallback {
        void onLevelChanged(int level);
    }

    public static void setActivityCallback(ActivityCallback callback) {
        activityCallback = callback;
    }

    public static ActivityCallback getActivityCallback() {
        return activityCallback;
    }
}
