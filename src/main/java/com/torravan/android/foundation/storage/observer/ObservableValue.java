/*
 * Base for Setting values that carry a ChangeDispatcher to notify change listeners.
 */
package com.torravan.android.foundation.storage.observer;

import com.torravan.android.foundation.storage.settings.item.Setting;

public abstract class ObservableValue<T> implements Setting<T> {

    protected volatile ChangeDispatcher<T> dispatcher;
}
