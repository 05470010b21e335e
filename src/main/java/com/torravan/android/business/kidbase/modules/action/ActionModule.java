/*
 * Declares the service registered under the name "action" in ServiceContainer. It builds an Intent
 * for a Context and handles ShareConfig-based data for an Activity, reporting to an ActionCallback
 * typed to the same data class. handleForResult also returns an ActionRecyclerView.
 */
package com.torravan.android.business.kidbase.modules.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionRecyclerView;
import com.torravan.android.common.commonaction.config.ShareConfig;

@ServiceContainer.ServiceInfo(name = "action")
public interface ActionModule {
    Intent createIntent(Context context);

    <DATA extends ShareConfig> void handle(Activity activity, DATA data, ActionCallback<DATA> actionCallback);

    <DATA extends ShareConfig> ActionRecyclerView handleForResult(Activity activity, DATA data, ActionCallback<DATA> actionCallback);
}
