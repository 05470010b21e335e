/*
 * Service interface registered with ServiceContainer under the name "parentcenter", handing out
 * activity lifecycle callbacks, a start entry point, a parent dialog builder, and the window,
 * player and album interfaces of this package.
 */
package com.torravan.android.business.kidbase.modules.parentcenter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "parentcenter")
public interface ParentCenterModule {

    Application.ActivityLifecycleCallbacks getLifecycleCallbacks();

    void startParentCenter(Context context);

    WindowController getWindowController();

    PlayerController getSettings();

    AlbumRepository getAlbumRepository();

    Dialog createParentDialog(Activity activity);

}
