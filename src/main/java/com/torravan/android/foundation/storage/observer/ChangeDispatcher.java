/*
 * Hands each old and updated value pair to every listener in the list, holding the list's lock for
 * the whole pass.
 */
package com.torravan.android.foundation.storage.observer;

import java.util.ArrayList;

public class ChangeDispatcher<T> {

    private ArrayList<ChangeListener<T>> listeners = new ArrayList<>();

    public void dispatch(T old, T update) {
        synchronized (listeners) {
            //通知从后面开始
            for (int i=listeners.size() - 1;i>=0;i--) {
                listeners.get(i).onChanged(old, update);
            }
        }
    }
}
