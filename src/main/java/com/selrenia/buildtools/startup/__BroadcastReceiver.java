/*
 * Abstract BroadcastReceiver base whose constructor reports the concrete subclass to
 * ProcessStartMonitor as a start component.
 */
package com.selrenia.buildtools.startup;

import android.content.BroadcastReceiver;
import android.support.annotation.Keep;

@Keep
public abstract class __BroadcastReceiver extends BroadcastReceiver {
    public __BroadcastReceiver() {
        ProcessStartMonitor.trySetStartComponent(getClass());
    }
}
