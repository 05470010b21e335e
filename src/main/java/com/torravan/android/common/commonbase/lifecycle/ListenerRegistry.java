/*
 * Declares adding and removing LifecycleListener objects; LifecycleDispatcher implements it.
 */
package com.torravan.android.common.commonbase.lifecycle;

public interface ListenerRegistry {
    void addListener(LifecycleListener lifecycleListener);

    void removeListener(LifecycleListener lifecycleListener);
}
