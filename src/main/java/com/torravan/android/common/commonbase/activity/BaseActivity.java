/*
 * Base activity that keeps static registries of its instances, forwards lifecycle events to a
 * per-instance LifecycleDispatcher and to global AppHooks callbacks, and counts started activities
 * to report when the app goes to the foreground or background. Nothing in this class calls
 * initActivity, so a subclass must call it (normally from onCreate). Until it does, the key stays
 * unset and delegate stays null, and the null checks in the lifecycle methods skip dispatching.
 * Most methods first pass their name, a signature string and their arguments to the static IFixer,
 * and return early with its result when that result is non-null. The class also moves the content
 * view into a wrapper frame, keeps objects passed to transform alive until destroy, and reports
 * orientation changes to listeners.
 */
package com.torravan.android.common.commonbase.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.collection.ObjectContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.commonbase.lifecycle.AppHooks;
import com.torravan.android.common.commonbase.lifecycle.LifecycleDispatcher;
import com.torravan.android.common.commonbase.lifecycle.LifecycleListener;
import com.torravan.android.common.commonbase.lifecycle.ListenerRegistry;
import com.torravan.android.common.commonbase.lifecycle.Transformer;
import com.torravan.android.common.commonbase.lifecycle.ValueListener;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.commonbase.permission.PermissionRequester;
import com.torravan.android.common.commonbase.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseActivity extends AppCompatActivity implements ListenerRegistry, Transformer, PermissionRequester.RequestCodeValidator, PermissionUtils.ResultListener {
    /**
     * While null, every method runs its own body; once set, any non-null FixerResult it returns
     * replaces that body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Shared by all instances: incremented in onStart and decremented in onStop, so its moves to
     * and from zero mark the app entering the background or foreground.
     */
    protected static int startedCount;
    /**
     * Suffix for generated keys, bumped only when no saved key exists.
     */
    private static volatile int instanceCount;
    /**
     * Keys of activities that were added and not yet removed; getFinishedActivities uses absence
     * from this set to pick out destroyed instances.
     */
    private static Set<String> activeKeys;
    /**
     * Every activity passed to addActivity; removeActivity leaves entries here and only updates
     * activeKeys.
     */
    private static ObjectContainer<BaseActivity> activityStack;
    /**
     * Told the new orientation value in onConfigurationChanged; while null, orientation changes
     * reach no one.
     */
    private CopyOnWriteArrayList<ValueListener> orientationListeners;
    protected boolean isResumed = false;
    protected boolean isDestroyed = false;
    /**
     * Starts at 0, so the first configuration whose orientation differs from 0 counts as a change
     * and notifies listeners.
     */
    private int lastOrientation = 0;
    protected LifecycleDispatcher delegate;
    /**
     * Identity of this instance, written into the saved-state bundle so a recreated activity keeps
     * the same key.
     */
    private String activityKey;
    /**
     * Strong references collected by transform and released in onDestroy.
     */
    private List<Object> retainedObjects;
    /**
     * Once true, onContentChanged leaves the view tree as it is.
     */
    private boolean contentHandled;

    static {
        // Runs once when the class loads and applies process-wide to AppCompat's handling of
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        activeKeys = new HashSet();
        activityStack = new ObjectContainer();
    }

    /**
     * Must be called before the content view is set, because onContentChanged checks the flag at
     * that moment.
     */
    protected void disableContentWrap() {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[0];
            if (__fixer_ly06__.fix("H", "()V", this, args) != null) {
                return;
            }
        }

        this.contentHandled = true;
    }

    @Override
    public void onContentChanged() {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[0];
            if (__fixer_ly06__.fix("onContentChanged", "()V", this, args) != null) {
                return;
            }
        }

        super.onContentChanged();
        // The move needs all of these: a view R.id.du whose parent is a FrameLayout, and a
        // FrameLayout android.R.id.content with exactly one child; otherwise nothing changes.
        if (!this.contentHandled) {
            // Moves the single content child into the wrapper's frame, which then takes over the content id.
            View wrapper = this.findViewById(R.id.du);
            if (wrapper != null) {
                Class frameClass = FrameLayout.class;
                ViewParent parent = wrapper.getParent();
                if (frameClass.isInstance(parent)) {
                    Class contentClass = FrameLayout.class;
                    View content = this.findViewById(android.R.id.content);
                    if (contentClass.isInstance(content)) {
                        FrameLayout contentFrame = (FrameLayout) content;
                        if (contentFrame.getChildCount() == 1) {
                            View contentChild = contentFrame.getChildAt(0);
                            contentFrame.removeAllViews();
                            FrameLayout wrapperFrame = (FrameLayout) parent;
                            wrapperFrame.addView(contentChild);
                            // The old frame's id is cleared first so only the wrapper frame
                            // answers later lookups of android.R.id.content.
                            content.setId(View.NO_ID);
                            wrapperFrame.setId(android.R.id.content);
                        }
                    }
                }

            }
        }
    }

    /**
     * Lists, joined by "|", the keys of stacked activities that are finishing and are no longer in
     * activeKeys, meaning onDestroy has run but the instance is still held. A null or empty stack
     * gives "".
     */
    public static String getFinishedActivities() {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[0];
            FixerResult result = __fixer_ly06__.fix("I", "()Ljava/lang/String;", (Object) null, args);
            if (result != null) {
                return (String) result.value;
            }
        }

        if (activityStack != null && !activityStack.isEmpty()) {
            try {
                StringBuilder builder = new StringBuilder();
                int i = 0;
                Iterator iterator = activityStack.iterator();

                while (iterator.hasNext()) {
                    BaseActivity baseActivity = (BaseActivity) iterator.next();
                    if (baseActivity != null && !activeKeys.contains(baseActivity.activityKey) && baseActivity.isFinishing()) {
                        // The separator depends on position in the whole stack, not among matches:
                        // with stack A, B, C where only A and B match, the result is "A|B|"; if
                        // only A and C match, it is "A|C".
                        if (i < activityStack.size() - 1) {
                            builder.append(baseActivity.activityKey).append("|");
                        } else {
                            builder.append(baseActivity.activityKey);
                        }
                    }

                    ++i;
                }

                return builder.toString();
            } catch (Throwable ignored) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Adds the instance to the stack and its key to activeKeys. initActivity calls this after
     * assigning activityKey, so the key stored is the real one. Failures are swallowed.
     */
    public static void addActivity(BaseActivity activity) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{activity};
            if (__fixer_ly06__.fix("a", "(Lcom/torravan/android/common/commonbase/a/a/a;)V", (Object) null, args) != null) {
                return;
            }
        }

        if (activity != null) {
            try {
                activityStack.add(activity);
                activeKeys.add(activity.activityKey);
            } catch (Throwable ignored) {
                ;
            }
        }

    }

    /**
     * Only the key is dropped; the instance stays in activityStack, which is what lets
     * getFinishedActivities report it later.
     */
    public static void removeActivity(BaseActivity activity) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{activity};
            if (__fixer_ly06__.fix("b", "(Lcom/torravan/android/common/commonbase/a/a/a;)V", (Object) null, args) != null) {
                return;
            }
        }

        if (activity != null) {
            try {
                activeKeys.remove(activity.activityKey);
            } catch (Throwable ignored) {
                ;
            }
        }

    }

    /**
     * Before initActivity creates the delegate, listeners are silently dropped.
     */
    @Override
    public void addListener(LifecycleListener listener) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{listener};
            if (__fixer_ly06__.fix("a", "(Lcom/torravan/android/common/commonbase/a/g;)V", this, args) != null) {
                return;
            }
        }

        if (this.delegate != null) {
            this.delegate.addListener(listener);
        }

    }

    /**
     * Same as addListener: a no-op while delegate is null.
     */
    @Override
    public void removeListener(LifecycleListener listener) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{listener};
            if (__fixer_ly06__.fix("b", "(Lcom/torravan/android/common/commonbase/a/g;)V", this, args) != null) {
                return;
            }
        }

        if (this.delegate != null) {
            this.delegate.removeListener(listener);
        }

    }

    /**
     * A saved key is reused so a recreated activity keeps its identity. Otherwise the key is the
     * canonical class name plus "@" and the counter, e.g. the first instance of this class gives
     * "com.torravan.android.common.commonbase.activity.BaseActivity@0". For a class with no
     * canonical name it begins with "null".
     */
    protected void initActivity(Bundle savedInstanceState) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{savedInstanceState};
            if (__fixer_ly06__.fix("a", "(Landroid/os/Bundle;)V", this, args) != null) {
                return;
            }
        }

        if (Logger.debug()) {
            Logger.d("Activity&Fragment", this.getClass().getSimpleName());
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("abs_Activity_Key")) {
            this.activityKey = savedInstanceState.getString("abs_Activity_Key");
        } else {
            this.activityKey = this.getClass().getCanonicalName() + "@" + instanceCount++;
        }

        // The context callback fires only when shouldRegisterActivity allows it (true by default).
        AppHooks.ContextCallback callback = AppHooks.getContextCallback();
        if (callback != null && this.shouldRegisterActivity()) {
            callback.onContextReady(this);
        }

        // The order matters: the key is assigned before addActivity stores it, and the dispatcher
        // is created and sent its create event before the instance is registered.
        this.delegate = this.createDelegate();
        this.delegate.dispatchCreate();
        addActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{outState};
            if (__fixer_ly06__.fix("onSaveInstanceState", "(Landroid/os/Bundle;)V", this, args) != null) {
                return;
            }
        }

        // Calling super first means the key and flag are added to the state super has already
        // written.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("abs_Activity_Key", this.activityKey);
            outState.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{savedInstanceState};
            if (__fixer_ly06__.fix("onRestoreInstanceState", "(Landroid/os/Bundle;)V", this, args) != null) {
                return;
            }
        }

        super.onRestoreInstanceState(savedInstanceState);
        // Restores the key only when the bundle has one; otherwise the key from initActivity
        // stays.
        if (savedInstanceState != null && savedInstanceState.containsKey("abs_Activity_Key")) {
            this.activityKey = savedInstanceState.getString("abs_Activity_Key");
        }

    }

    @Override
    protected void onResume() {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[0];
            if (__fixer_ly06__.fix("onResume", "()V", this, args) != null) {
                return;
            }
        }

        super.onResume();
        // isResumed is true only between onResume and the next onPause or onStop; isActive reports
        // it.
        this.isResumed = true;
        AppHooks.ActivityCallback callback = AppHooks.getActivityCallback();
        if (callback != null) {
            callback.onActivityShown(this);
        }

        if (this.delegate != null) {
            this.delegate.resume();
        }

    }

    @Override
    protected void onStart() {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[0];
            if (__fixer_ly06__.fix("onStart", "()V", this, args) != null) {
                return;
            }
        }

        super.onStart();
        // Example: A starts (0 to 1, onBackgroundChanged(false)), B starts (1 to 2), A stops (2 to
        // 1, no call), B stops (1 to 0, onBackgroundChanged(true)).
        if (startedCount == 0) {
            AppHooks.ModeCallback modeCallback = AppHooks.getModeCallback();
            if (modeCallback != null) {
                modeCallback.onBackgroundChanged(false);
            }
        }

        ++startedCount;
        if (this.delegate != null) {
            this.delegate.dispatchStart();
        }

    }

    @Override
    protected void onStop() {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[0];
            if (__fixer_ly06__.fix("onStop", "()V", this, args) != null) {
                return;
            }
        }

        super.onStop();
        // Decremented before the zero check so the last stopping activity reports background.
        --startedCount;
        if (startedCount == 0) {
            AppHooks.ModeCallback modeCallback = AppHooks.getModeCallback();
            if (modeCallback != null) {
                modeCallback.onBackgroundChanged(true);
            }
        }

        // Also cleared here in case onPause did not leave it false.
        this.isResumed = false;
        if (this.delegate != null) {
            this.delegate.stop();
        }

    }

    @Override
    protected void onPause() {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[0];
            if (__fixer_ly06__.fix("onPause", "()V", this, args) != null) {
                return;
            }
        }

        super.onPause();
        this.isResumed = false;
        AppHooks.ActivityCallback callback = AppHooks.getActivityCallback();
        if (callback != null) {
            callback.onActivityHidden(this);
        }

        if (this.delegate != null) {
            this.delegate.pause();
        }

    }

    @Override
    protected void onDestroy() {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[0];
            if (__fixer_ly06__.fix("onDestroy", "()V", this, args) != null) {
                return;
            }
        }

        super.onDestroy();
        // isDestroyed is set after super.onDestroy, so isViewValid still returns true while super
        // runs.
        this.isDestroyed = true;
        // The delegate gets destroy before the instance is deregistered, so its listeners still
        // run while the activity is known.
        if (this.delegate != null) {
            this.delegate.destroy();
        }

        // After this the key is gone from activeKeys but the instance stays stacked, so the debug
        // log below can list it if it is finishing.
        removeActivity(this);
        if (Logger.debug()) {
            Logger.d("SS_OOM", "onDestroy FinishedActivities = " + getFinishedActivities());
        }

        // Drops the references gathered by transform so they are no longer held by this activity.
        if (this.retainedObjects != null) {
            this.retainedObjects.clear();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
            if (__fixer_ly06__.fix("onActivityResult", "(IILandroid/content/Intent;)V", this, args) != null) {
                return;
            }
        }

        // A ResultCallback that returns true consumes the result; with no callback, or on false,
        // super handles it as usual.
        AppHooks.ResultCallback callback = AppHooks.getResultCallback();
        if (callback == null || !callback.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public boolean isActive() {
        return this.isResumed;
    }

    /**
     * Stays true until onDestroy has run super, then becomes false for good.
     */
    public boolean isViewValid() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("L", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        return !this.isDestroyed;
    }

    public boolean isDestroyedState() {
        return this.isDestroyed;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{Integer.valueOf(requestCode), permissions, grantResults};
            if (__fixer_ly06__.fix("onRequestPermissionsResult", "(I[Ljava/lang/String;[I)V", this, args) != null) {
                return;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Takes bits 8 to 15 of the request code. Example: 0x0105 gives 1 and is not forwarded;
        // 0x0005 gives 0 and goes to PermissionManager unless ACCESS_FINE_LOCATION is among the
        // permissions.
        int indexInGroup = requestCode >> 8 & 255;
        if (indexInGroup == 0 && !Arrays.asList(permissions).contains("android.permission.ACCESS_FINE_LOCATION")) {
            PermissionManager.getInstance().onRequestPermissionsResult(this, permissions, grantResults);
        }

    }

    /**
     * Called once, from initActivity; subclasses override it to supply their own dispatcher, which
     * must not be null because dispatchCreate is called on it directly.
     */
    protected LifecycleDispatcher createDelegate() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("N", "()Lcom/torravan/android/common/commonbase/a/f;", this, new Object[0]);
            if (result != null) {
                return (LifecycleDispatcher) result.value;
            }
        }

        return new LifecycleDispatcher();
    }

    /**
     * Returns its argument unchanged. Non-null values are also kept in retainedObjects until
     * onDestroy, which ties their lifetime to this activity; null is returned without being
     * stored.
     */
    @Override
    public <T> T transform(T o) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{o};
            FixerResult result = __fixer_ly06__.fix("a", "(Ljava/lang/Object;)Ljava/lang/Object;", this, args);
            if (result != null) {
                return (T) result.value;
            }
        }

        if (o == null) {
            return o;
        } else {
            if (this.retainedObjects == null) {
                this.retainedObjects = new ArrayList();
            }

            this.retainedObjects.add(o);
            return o;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{intent, Integer.valueOf(requestCode)};
            if (__fixer_ly06__.fix("startActivityForResult", "(Landroid/content/Intent;I)V", this, args) != null) {
                return;
            }
        }

        // Failures from super, such as ActivityNotFoundException when no activity matches the
        // intent, go to Logger.throwException instead of propagating from here.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.throwException(e);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (__fixer_ly06__ != null) {
            Object[] args = new Object[]{newConfig};
            if (__fixer_ly06__.fix("onConfigurationChanged", "(Landroid/content/res/Configuration;)V", this, args) != null) {
                return;
            }
        }

        super.onConfigurationChanged(newConfig);
        // Listeners fire only when the orientation value really changes. Iterating a
        // CopyOnWriteArrayList walks a snapshot, so a listener may add or remove listeners during
        // the loop.
        if (newConfig != null && newConfig.orientation != this.lastOrientation) {
            this.lastOrientation = newConfig.orientation;
            if (this.orientationListeners != null) {
                Iterator iterator = this.orientationListeners.iterator();

                while (iterator.hasNext()) {
                    ValueListener listener = (ValueListener) iterator.next();
                    listener.onValueChanged(this.lastOrientation);
                }
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("dispatchKeyEvent", "(Landroid/view/KeyEvent;)Z", this, new Object[]{event});
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        // The menu key is swallowed.
        return event.getKeyCode() == KeyEvent.KEYCODE_MENU ? true : super.dispatchKeyEvent(event);
    }

    /**
     * Subclasses return false to keep initActivity from passing this activity to the AppHooks
     * context callback.
     */
    protected boolean shouldRegisterActivity() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("J", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        return true;
    }
}
