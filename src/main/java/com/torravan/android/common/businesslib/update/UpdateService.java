/*
 * Service contract named "update" that hands out the UpdateManager and an Intent for a given
 * Context.
 */
package com.torravan.android.common.businesslib.update;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "update")
public interface UpdateService {
    UpdateManager getManager();

    Intent createIntent(Context context);
}
