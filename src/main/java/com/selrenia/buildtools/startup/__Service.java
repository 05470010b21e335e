/*
 * Abstract Service base whose constructor reports the concrete subclass to ProcessStartMonitor.
 */
package com.selrenia.buildtools.startup;

import android.app.Service;
import android.support.annotation.Keep;

@Keep
public abstract  class __Service extends Service {
    public __Service() {
        ProcessStartMonitor.trySetStartComponent(getClass());
    }

}
