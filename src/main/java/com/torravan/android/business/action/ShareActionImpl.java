/*
 * Plugs the share action into the ActionModule contract. Instances come from a factory wrapped in
 * SingletonModuleFactory. handle shows the share UI through ActionHelper, handleForResult returns
 * the prepared ActionRecyclerView to the caller, and createIntent targets KidShareActivity.
 */
package com.torravan.android.business.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionRecyclerView;
import com.torravan.android.common.commonaction.config.ShareConfig;

public class ShareActionImpl implements ActionModule {
    /**
     * The inner factory builds a fresh ShareActionImpl on every create call and ignores params,
     * and the wrapper is handed that inner factory.
     */
    public static ModuleFactory<ActionModule> factory() {
        return new SingletonModuleFactory<>(new ModuleFactory<ActionModule>() {
            @Override
            public ActionModule create(Object... params) {
                return new ShareActionImpl();
            }

            @Override
            public Class<ActionModule> getModuleClass() {
                return ActionModule.class;
            }
        });
    }

    @Override
    public <DATA extends ShareConfig> void handle(Activity activity, DATA data, ActionCallback<DATA> cb) {
        // With no activity nothing is shown and the callback is never invoked.
        if (activity == null) {
            return;
        }
        // A new helper is built per call, so no state is shared between shares.
        ActionHelper<DATA> helper = new ActionHelper<>(activity);
        helper.show(data, cb);
    }

    @Override
    public <DATA extends ShareConfig> ActionRecyclerView handleForResult(Activity activity, DATA data, ActionCallback<DATA> cb) {
        // Callers must handle null here, since no view is prepared without an activity.
        if (activity == null) {
            return null;
        }
        ActionHelper<DATA> helper = new ActionHelper<>(activity);
        return helper.prepare(data, cb);
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, KidShareActivity.class);
    }
}
