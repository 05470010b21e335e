/*
 * Abstract ContentProvider base whose constructor records its subclass and time, opening
 * ProcessStartMonitor's window for later components.
 */
package com.selrenia.buildtools.startup;

import android.content.ContentProvider;
import android.support.annotation.Keep;

@Keep
public abstract class __ContentProvider extends ContentProvider {
    public __ContentProvider() {
        ProcessStartMonitor.trySetStartComponentForContentProvider(getClass());
    }
}
