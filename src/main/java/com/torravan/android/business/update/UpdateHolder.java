/*
 * Implements UpdateService by handing out the shared UpdateManager singleton and building an
 * intent for the system download list. createFactory wraps its factory in a SingletonModuleFactory
 * for registration with the module container.
 */
package com.torravan.android.business.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.torravan.android.common.businesslib.update.UpdateService;

/**
 * The app's UpdateService: hands out the update manager, and the screen that lists downloads.
 */
public class UpdateHolder implements UpdateService {
    /**
     * Taken once at construction from UpdateManager's singleton, so getManager always returns that
     * same instance.
     */
    private UpdateManager updateManager = UpdateManager.getInstance();

    public static ModuleFactory<UpdateService> createFactory() {
        return new SingletonModuleFactory<>(new ModuleFactory<UpdateService>() {
            @Override
            public Class<UpdateService> getModuleClass() {
                return UpdateService.class;
            }

            @Override
            public UpdateService create(Object... args) {
                return new UpdateHolder();
            }
        });
    }

    @Override
    public com.torravan.android.common.businesslib.update.UpdateManager getManager() {
        return this.updateManager;
    }

    @Override
    public Intent createIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when the intent is started
        // from a context that is not an Activity.
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
