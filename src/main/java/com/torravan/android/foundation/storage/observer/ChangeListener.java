/*
 * Base change callback whose onChanged does nothing until a subclass overrides it.
 */
package com.torravan.android.foundation.storage.observer;

public abstract class ChangeListener<T> {

    public void onChanged(T old, T update) {}
}
