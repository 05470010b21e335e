/*
 * Keeps one shared eye-protect setting, stored in AppSettings.kidEyeModeToggle, and builds
 * full-screen window layout parameters for the WindowController interface. The lazily created
 * instance seeds eyeProtectLiveData from the stored flag. setKeepScreenOn tells each tracked
 * PageLifecycleListener activity to hide or show, then writes the flag and publishes it through
 * the same LiveData that getKeepScreenOnData returns. Every method except the constructor and
 * getKeepScreenOnData first asks the static __fixer_ly06__ hook and returns its non-null result
 * instead of running its own body.
 */
package com.torravan.android.business.parentcenter.impl.control;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.PageLifecycleListener;
import com.torravan.android.business.kidbase.modules.parentcenter.WindowController;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.ViewUtils;

public class EyeProtectManager implements WindowController {

    private static volatile IFixer __fixer_ly06__;
    /**
     * Declared volatile so that a thread seeing instance non-null outside the lock also sees the
     * fully built object in the double-checked locking below.
     */
    private static volatile EyeProtectManager instance;
    private MutableLiveData<Boolean> eyeProtectLiveData = new MutableLiveData<>();

    public static EyeProtectManager getInstance() {
        if (__fixer_ly06__ != null) {
            FixerResult result;
            if ((result = __fixer_ly06__.fix("d", "()Lcom/torravan/android/business/parentcenter/impl/control/b;", null, new Object[0])) != null) {
                return (EyeProtectManager) result.value;
            }
        }
        if (instance == null) {
            synchronized (EyeProtectManager.class) {
                if (instance == null) {
                    instance = new EyeProtectManager();
                }
            }
        }
        return instance;
    }


    private EyeProtectManager() {
        // LiveData.setValue must run on the main thread, so the first getInstance call has to
        // happen there.
        eyeProtectLiveData.setValue(isKeepScreenOn());
    }


    @Override
    public boolean isKeepScreenOn() {
        if (__fixer_ly06__ != null) {
            FixerResult result;
            if ((result = __fixer_ly06__.fix("a", "()Z", this, new Object[0])) != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        return AppSettings.getInstance().kidEyeModeToggle.isEnabled();
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(keepScreenOn)}) != null) {
            return;
        }
        Activity[] ret = ActivityTracker.getActivities();
        // With no tracked activities the method returns here, so neither the stored flag nor the
        // LiveData changes.
        if (ret.length == 0) {
            return;
        }
        for (Activity activity : ret) {
            if (activity == null || !(activity instanceof PageLifecycleListener)) {
                continue;
            }
            // false sends onHide and true sends onShow to each activity that implements
            // PageLifecycleListener; null entries and other activities are skipped.
            if (!keepScreenOn) {
                ((PageLifecycleListener) activity).onHide();
            } else {
                ((PageLifecycleListener) activity).onShow();
            }
        }
        // The flag is persisted before setValue, so observers that call isKeepScreenOn during the
        // change already read the new value.
        AppSettings.getInstance().kidEyeModeToggle.setFlag(keepScreenOn);
        eyeProtectLiveData.setValue(keepScreenOn);
    }

    @Override
    public MutableLiveData<Boolean> getKeepScreenOnData() {
        return eyeProtectLiveData;
    }

    @Override
    public WindowManager.LayoutParams getWindowLayoutParams() {
        if (__fixer_ly06__ != null) {
            FixerResult result;
            if ((result = __fixer_ly06__.fix("c", "()Landroid/view/WindowManager$LayoutParams;", this, new Object[0])) != null) {
                return (WindowManager.LayoutParams) result.value;
            }
        }
        Context context = BaseApplication.getInstance();
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.format = PixelFormat.RGBA_8888;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // In landscape the longer side becomes the width and the landscape navigation bar height
        // is added to it; for example, metrics of 1080x2340 give a width of 2340 plus the bar and
        // a height of 1080.
        if (ViewUtils.isLandscape(context)) {
            if (metrics.widthPixels > metrics.heightPixels) {
                mParams.width = metrics.widthPixels;
                mParams.height = metrics.heightPixels;
            } else {
                mParams.width = metrics.heightPixels;
                mParams.height = metrics.widthPixels;
            }
            mParams.width += ViewUtils.getNavigationBarHeightLandscape(context);

        } else {
            // Portrait mirrors this: the longer side becomes the height plus the navigation bar
            // height, so metrics of 2340x1080 give a height of 2340 plus the bar and a width of
            // 1080.
            if (metrics.widthPixels > metrics.heightPixels) {
                mParams.height = metrics.widthPixels;
                mParams.width = metrics.heightPixels;
            } else {
                mParams.height = metrics.heightPixels;
                mParams.width = metrics.widthPixels;
            }
            mParams.height += ViewUtils.getNavigationBarHeight(context);
        }
        return mParams;
    }
}
