/*
 * Adds shared behavior to activities that extend this class. On create it sets up system UI, the
 * window background and a local broadcast receiver that finishes the screen on an app-wide exit
 * action. On destroy it unregisters that receiver and then calls the onReleaseResources hook. It
 * also wraps resources for tinting, reopens the launch screen when back leaves the task root, and
 * turns a right swipe from the left edge into a back press. Debuggable builds report create,
 * resume and destroy to a lifecycle helper, and most methods skip their body when the static fixer
 * returns a result.
 */
package com.torravan.android.common.businesslib.common.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatDelegate;
import android.view.MotionEvent;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.StatusBarUtils;
import com.torravan.android.common.businesslib.legacy.activity.ActivityMarker;
import com.torravan.android.common.businesslib.service.CommonService;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.LifecycleHelper;
import com.torravan.android.common.uilibrary.display.SystemUiHelper;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.resources.TintResources;

public abstract class BaseActivity extends com.torravan.android.common.commonbase.activity.BaseActivity {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Registered in onCreate and unregistered in onDestroy using this same instance.
     */
    private BroadcastReceiver exitReceiver;
    /**
     * Built on the first getResources call for which tinting applies, then reused for all later
     * calls.
     */
    private Resources wrappedResources;
    /** A swipe to the right that starts at the left edge closes the screen while this is set. */
    private boolean swipeBackEnabled = true;
    /**
     * -1 means no swipe is being tracked; any other value is the x of a down event that landed
     * near the left edge.
     */
    private float swipeStartX = -1;
    /**
     * Y of the tracked down event, compared on release to reject mostly vertical drags.
     */
    private float swipeStartY;

    static {
        // Enables vector drawables from resources for AppCompat process-wide, once, when this
        // class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        // A non-null fixer result skips the whole body, including super.onCreate.
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            SystemUiHelper.setLayoutStable(this);
            super.onCreate(bundle);
            StatusBarUtils.setWindowBackground(this);
            this.exitReceiver = new BroadcastReceiver() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onReceive(Context context, Intent intent) {
                    IFixer iFixer = __fixer_ly06__;
                    // The isFinishing check keeps repeated exit broadcasts from finishing the
                    // screen a second time.
                    if ((iFixer == null || iFixer.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent}) == null) && !BaseActivity.this.isFinishing()) {
                        BaseActivity.this.finish();
                    }
                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(this.exitReceiver, new IntentFilter("com.dratafen.android.common.app.action.exit_app"));
            // Subclass setup runs only after the base setup and the exit receiver registration are
            // done.
            initActivity(bundle);
            ServiceContainer.getService(CommonService.class, new Object[0]).isSupported(this);
            if (DebugUtils.isDebuggable()) {
                LifecycleHelper.getInstance(this).onActivityCreated(this);
            }
        }
    }

    @Override
    protected void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            if (DebugUtils.isDebuggable()) {
                LifecycleHelper.getInstance(this).onActivityResumed(this);
            }
            // Activities marked with ActivityMarker drop queued toasts, while all others show them
            // on resume.
            if (this instanceof ActivityMarker) {
                ToastUtils.cancelPending();
            } else {
                ToastUtils.showPending();
            }
        }
    }

    @Override
    protected void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            // The receiver is removed before super.onDestroy runs, so no exit broadcast reaches a
            // destroyed screen.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.exitReceiver);
            super.onDestroy();
            if (DebugUtils.isDebuggable()) {
                LifecycleHelper.getInstance(this).onActivityDestroyed(this);
            }
            // Runs last, after the debug lifecycle report.
            onReleaseResources();
        }
    }

    /**
     * Empty hook called at the end of onDestroy so subclasses can release their own objects.
     */
    protected void onReleaseResources() {
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public Resources getResources() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getResources", "()Landroid/content/res/Resources;", this, new Object[0]);
            if (fix != null) {
                return (Resources) fix.value;
            }
        }
        // While the wrapper stays null, each call checks shouldBeUsed again, so tinting can start
        // on a later call.
        if (this.wrappedResources == null && TintResources.shouldBeUsed()) {
            this.wrappedResources = new TintResources(this, super.getResources());
        }
        return this.wrappedResources == null ? super.getResources() : this.wrappedResources;
    }

    @Override
    public void onBackPressed() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onBackPressed", "()V", this, new Object[0]) == null) {
            if (!isFinishing()) {
                // Set before super.onBackPressed, because that call may finish this activity and
                // change whether it is the task root.
                Intent intent = null;
                try {
                    // Leaving the last activity of the task relaunches the app's launch activity.
                    if (isTaskRoot() && !isTopActivityMarker()) {
                        intent = AppToolUtils.getLaunchIntent(this, getPackageName());
                    }
                    super.onBackPressed();
                    if (intent != null) {
                        startActivity(intent);
                    }
                } catch (IllegalStateException e) {
                    finish();
                }
            }
        }
    }

    private boolean isTopActivityMarker() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Reads the top activity from the shared tracker, not from this instance.
        return ActivityTracker.getTopActivity() instanceof ActivityMarker;
    }

    /**
     * Returns true unless the fixer supplies a value.
     */
    public boolean C() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("C", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return true;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
        // Dropping any tracked start keeps a swipe that began before the toggle from completing
        // after it.
        swipeStartX = -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeBackEnabled) {
            // Density converts dp to pixels: at density 3, the 24dp edge zone is 72 pixels wide.
            float density = getResources().getDisplayMetrics().density;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a touch that starts within 24dp of the left edge can swipe back.
                    swipeStartX = event.getX() <= 24 * density ? event.getX() : -1;
                    swipeStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Tracking ends on every up event, whether or not the swipe qualifies.
                    if (swipeStartX >= 0) {
                        float dx = event.getX() - swipeStartX;
                        float dy = Math.abs(event.getY() - swipeStartY);
                        swipeStartX = -1;
                        // A mostly horizontal swipe over a third of the screen closes it.
                        if (dx > getWindow().getDecorView().getWidth() / 3f && dy < dx / 2) {
                            // A copy of the event is dispatched as a cancel so views under the
                            // finger see the gesture aborted instead of receiving a release.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            onBackPressed();
                            // Returning true keeps the original up event from reaching normal
                            // dispatch.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeStartX = -1;
                    break;
                default:
                    break;
            }
        }
        // All other events, including up events that fail the swipe test, take normal dispatch.
        return super.dispatchTouchEvent(event);
    }
}
