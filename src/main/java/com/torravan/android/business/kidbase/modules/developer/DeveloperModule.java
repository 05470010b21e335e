/*
 * Service interface registered as "developer", exposing one open call that takes a Context.
 */
package com.torravan.android.business.kidbase.modules.developer;

import android.content.Context;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "developer")
public interface DeveloperModule {
    void open(Context context);
}
