package com.torravan.android.common.uilibrary.display;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Debug builds' record of the app's screens: which activities are alive and which one is in
 * front, written to the log at each change so a screen left behind shows up.
 */
public class LifecycleHelper {
    private static final String TAG = "LifecycleHelper";
    private static LifecycleHelper instance;

    private final List<WeakReference<Activity>> alive = new ArrayList<>();
    private WeakReference<Activity> resumed;

    private LifecycleHelper() {
    }

    public static synchronized LifecycleHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LifecycleHelper();
        }
        return instance;
    }

    public synchronized void onActivityCreated(Activity activity) {
        alive.add(new WeakReference<>(activity));
        Log.d(TAG, "created " + activity.getClass().getSimpleName() + ", alive: " + describe());
    }

    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        Log.d(TAG, "resumed " + activity.getClass().getSimpleName());
    }

    public synchronized void onActivityDestroyed(Activity activity) {
        Iterator<WeakReference<Activity>> it = alive.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
        Log.d(TAG, "destroyed " + activity.getClass().getSimpleName() + ", alive: " + describe());
    }

    public synchronized Activity getResumedActivity() {
        return resumed == null ? null : resumed.get();
    }

    private String describe() {
        StringBuilder sb = new StringBuilder();
        for (WeakReference<Activity> ref : alive) {
            Activity a = ref.get();
            if (a != null) {
                sb.append(a.getClass().getSimpleName()).append(' ');
            }
        }
        return sb.toString().trim();
    }
}
