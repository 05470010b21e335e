/*
 * Service contract named "main" for opening the main screen and driving its state. It covers start
 * and stop notifications, boolean setters, and observeState, which registers a Boolean Observer
 * bound to a LifecycleOwner from the architecture components.
 */
package com.torravan.android.common.businesslib.service;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "main")
public interface MainService {
    Intent createIntent(Context paramContext);

    void openMain(Context paramContext);

    void onMainStart();

    void onMainStop();

    void setMainEnabled(boolean paramBoolean);

    void setVisible(boolean paramBoolean);

    void setLocked(boolean paramBoolean);

    void setRefreshing(boolean paramBoolean);

    void observeState(LifecycleOwner paramOwner, Observer<Boolean> paramCallback);
}
