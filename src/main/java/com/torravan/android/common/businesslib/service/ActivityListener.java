/*
 * Callback contract for app start and for each activity's creation and destruction.
 */
package com.torravan.android.common.businesslib.service;

import android.app.Activity;

public interface ActivityListener {

    void onAppStart();

    // activity create
    void onActivityCreated(Activity activity);

    // activity destroyed
    void onActivityDestroyed(Activity activity);
}
