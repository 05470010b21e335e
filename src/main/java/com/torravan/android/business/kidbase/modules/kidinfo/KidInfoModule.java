/*
 * Declares the contract the service container exposes under the name "kidinfo". It covers an
 * on/off check, building an Intent and a BaseFragment, reporting events through a SendListener,
 * tab and status setters, and creating, showing and dismissing dialogs. Two nested single-method
 * callback interfaces go with it.
 */
package com.torravan.android.business.kidbase.modules.kidinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.common.businesslib.common.request.SendListener;

@ServiceContainer.ServiceInfo(
        name = "kidinfo"
)
public abstract interface KidInfoModule {
    public abstract boolean isEnabled();

    public abstract Intent buildIntent(Context context);

    public abstract BaseFragment getConfig();

    public abstract void reportEvent(SendListener sendListener, String event);

    public abstract void setTabIndex(int index);

    public abstract void dismiss();

    public abstract int getPageType();

    /**
     * Takes a DismissListener, the nested callback interface whose only method is onDismiss.
     */
    public abstract Dialog createDialog(Activity activity, String source, DismissListener dismissListener);

    public abstract void setStatus(String key, boolean value);

    public abstract void showDialog(Dialog dialog, String source, long time, int type);

    public static abstract interface RefreshListener {
        public abstract void onRefresh();
    }

    public static abstract interface DismissListener {
        public abstract void onDismiss();
    }
}
