/*
 * Declares keep-screen-on control, readable both as a plain boolean and as observable
 * MutableLiveData, plus access to the window's layout parameters.
 */
package com.torravan.android.business.kidbase.modules.parentcenter;

import android.arch.lifecycle.MutableLiveData;
import android.view.WindowManager;

public interface WindowController {
    void setKeepScreenOn(boolean keepScreenOn);

    boolean isKeepScreenOn();

    MutableLiveData<Boolean> getKeepScreenOnData();

    WindowManager.LayoutParams getWindowLayoutParams();

}
