/*
 * Records the first component class started in the process and classifies the start from it.
 * Component base classes call the two setters from their constructors, and each setter keeps only
 * its first value under one shared SpinLock. isColdStart reports a cold start only when that
 * component is an Activity.
 */
package com.selrenia.buildtools.startup;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.util.Pair;

import com.selrenia.buildtools.lock.SpinLock;

@Keep
public class ProcessStartMonitor {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_COLD_START = 1;
    public static final int TYPE_HOT_START = 2;

    //ContentProvider 启动后超过这个时长，不再记录启动组件
    private static final long THRESHOLD = 5000;

    private static final SpinLock spinLock = new SpinLock();
    /**
     * Cleared once isColdStart has classified a recorded component; after that every call returns
     * TYPE_HOT_START.
     */
    private static boolean firstFetch = true;

    private static volatile Class<?> startComponent;
    /**
     * First content provider class, paired with the elapsedRealtime at which it was recorded; that
     * time opens the THRESHOLD window.
     */
    private static volatile Pair<Class, Long> startContentProvider;

    /*
     * 尝试设置进程启动后第一用户组件
     */
    static void trySetStartComponent(Class<?> cls) {
        spinLock.lock();
        if (startComponent == null) {
            // Example: provider recorded at 1000 ms and component at 4000 ms gives 3000 <= 5000,
            // so it is kept; at 7000 ms it is skipped and startComponent stays null.
            if (startContentProvider == null ||
                    (SystemClock.elapsedRealtime() - startContentProvider.second) <= THRESHOLD) {
                startComponent = cls;
            }
        }
        spinLock.unlock();
    }

    static void trySetStartComponentForContentProvider(Class cls) {
        spinLock.lock();
        if (startContentProvider == null) {
            startContentProvider = Pair.create(cls, SystemClock.elapsedRealtime());
        }
        spinLock.unlock();
    }

    public static int isColdStart() {
        if (!firstFetch) {
            return TYPE_HOT_START;
        }
        spinLock.lock();
        Class<?> component = startComponent;
        spinLock.unlock();
        // Unknown leaves firstFetch set, so a later call can still classify the start.
        if (component == null) {
            return TYPE_UNKNOWN;
        }
        if (Activity.class.isAssignableFrom(component)) {
            firstFetch = false;
            return TYPE_COLD_START;
        } else {
            firstFetch = false;
            return TYPE_HOT_START;
        }
    }

    private ProcessStartMonitor() {
    }
}
