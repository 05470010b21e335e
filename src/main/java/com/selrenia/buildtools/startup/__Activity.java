/*
 * Abstract Activity base whose constructor reports the concrete subclass to ProcessStartMonitor.
 */
package com.selrenia.buildtools.startup;

import android.app.Activity;
import android.support.annotation.Keep;

@Keep
public abstract class __Activity extends Activity {
    public __Activity() {
        ProcessStartMonitor.trySetStartComponent(getClass());
    }
}
