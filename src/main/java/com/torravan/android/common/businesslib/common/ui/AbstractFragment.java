/*
 * A base fragment that tracks its lifecycle in boolean flags and forwards lifecycle steps to a
 * LifecycleDispatcher. The dispatcher's resume and pause notifications come back as calls to
 * onUnionResume and onUnionPause, which subclasses can override. onCreate resets the flags,
 * registers an internal listener and starts the dispatcher. onResume, onPause and
 * setUserVisibleHint notify the dispatcher only while the user visible hint is true, and onStop
 * and onDestroy stop and destroy it. Objects passed to transform are held in a list until
 * onDestroy clears it and hands the fragment to ReferenceMonitor.
 */
package com.torravan.android.common.businesslib.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.monitor.ReferenceMonitor;
import com.torravan.android.common.commonbase.lifecycle.ListenerRegistry;
import com.torravan.android.common.commonbase.lifecycle.Transformer;
import com.torravan.android.common.commonbase.lifecycle.LifecycleDispatcher;
import com.torravan.android.common.commonbase.lifecycle.LifecycleListener;
import com.torravan.android.common.commonbase.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFragment extends Fragment implements ListenerRegistry, Transformer {
    // Hot-fix hook: when set and it returns a result, that result replaces the method body.
    private static volatile IFixer __fixer_ly06__;
    private static final boolean DEBUG = Logger.debug();
    /**
     * True from onViewCreated until onDestroyView or onDestroy, and cleared again in onCreate.
     */
    protected boolean viewCreated;
    /**
     * True from onResume until onStop; isReady reports this flag, not Fragment.isResumed.
     */
    protected boolean resumed;
    /**
     * Set only in onDestroy and cleared in onCreate.
     */
    protected boolean destroyed;
    /**
     * Written only by setUserVisible and never read in this class; the lifecycle checks use
     * getUserVisibleHint instead.
     */
    protected boolean userVisible;
    /**
     * Created together with the fragment, so addListener works even before onCreate.
     */
    private LifecycleDispatcher helper = new LifecycleDispatcher();
    /**
     * Each onCreate call builds and registers a new adapter and stores it here.
     */
    private LifecycleListener callback;
    /**
     * Created lazily by transform on the first non-null object and cleared in onDestroy.
     */
    private List<Object> retainedObjects;

    /**
     * Only stores the flag and does not notify the dispatcher, unlike setUserVisibleHint.
     */
    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/commonbase/a/g;)V", this, new Object[]{listener}) == null) {
            this.helper.addListener(listener);
            return;
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/common/commonbase/a/g;)V", this, new Object[]{listener}) == null) {
            this.helper.removeListener(listener);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            if (Logger.debug()) {
                Logger.d("Activity&Fragment", getClass().getSimpleName());
            }
            // The flags are reset here so that a fragment instance created again starts from a
            // clean state.
            this.resumed = false;
            this.viewCreated = false;
            this.destroyed = false;
            // The adapter turns the dispatcher's resume and pause events into calls on this
            // fragment's onUnionResume and onUnionPause.
            this.callback = new LifecycleListener.LifecycleAdapter() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onResume() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        AbstractFragment.this.onUnionResume();
                        return;
                    }
                }

                @Override
                public void onPause() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
                        AbstractFragment.this.onUnionPause();
                        return;
                    }
                }
            };
            // The listener is added before dispatchStart, so it is already registered when the
            // dispatcher starts.
            this.addListener(this.callback);
            this.helper.dispatchStart();
            return;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onViewCreated", "(Landroid/view/View;Landroid/os/Bundle;)V", this, new Object[]{view, savedInstanceState}) == null) {
            super.onViewCreated(view, savedInstanceState);
            this.viewCreated = true;
            return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onSaveInstanceState", "(Landroid/os/Bundle;)V", this, new Object[]{outState}) == null) {
            // Writes a boolean flag under a fixed key into the bundle before the superclass saves
            // its state; a null bundle is passed on untouched.
            if (outState != null) {
                outState.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
            }

            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onStart", "()V", this, new Object[0]) == null) {
            super.onStart();
            // The dispatcher gets dispatchCreate here, after onCreate has already sent it
            // dispatchStart.
            this.helper.dispatchCreate();
            return;
        }
    }

    @Override
    public void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            this.resumed = true;
            // resumed is set even while hidden, but the dispatcher is told only when the hint is
            // true. A hidden fragment is handled later by setUserVisibleHint when it becomes
            // visible.
            if (!this.getUserVisibleHint()) {
                return;
            }

            this.helper.pauseIfNotPaused();
            return;
        }
    }

    /**
     * Reached through the listener registered in onCreate. The default only writes a debug log
     * with the identity hash.
     */
    public void onUnionResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e_", "()V", this, new Object[0]) == null) {
            if (DEBUG) {
                Logger.d("AbstractFragment", "AbstractFragment@" + Integer.toHexString(this.hashCode()) + ".onUnionResume");
            }

        }
    }

    @Override
    public void onPause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onPause", "()V", this, new Object[0]) == null) {
            super.onPause();
            // As in onResume, a fragment that is not user-visible leaves the dispatcher alone.
            if (!this.getUserVisibleHint()) {
                return;
            }

            this.helper.resumeIfPaused();
            return;
        }
    }

    /**
     * Counterpart of onUnionResume, reached through the same listener; the default only logs.
     */
    public void onUnionPause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("i_", "()V", this, new Object[0]) == null) {
            if (DEBUG) {
                Logger.d("AbstractFragment", "AbstractFragment@" + Integer.toHexString(this.hashCode()) + ".onUnionPause");
            }

        }
    }

    @Override
    public void onStop() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onStop", "()V", this, new Object[0]) == null) {
            super.onStop();
            // Cleared on stop, so isReady is false from onStop until the next onResume.
            this.resumed = false;
            this.helper.stop();
            return;
        }
    }

    @Override
    public void onDestroyView() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroyView", "()V", this, new Object[0]) == null) {
            super.onDestroyView();
            this.viewCreated = false;
            return;
        }
    }

    @Override
    public void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            super.onDestroy();
            this.viewCreated = false;
            this.destroyed = true;
            this.helper.destroy();
            // The list exists only if transform was ever given a non-null object.
            if (this.retainedObjects != null) {
                this.retainedObjects.clear();
            }

            // Runs after the retained objects are released.
            ReferenceMonitor.watch(this);
            return;
        }
    }

    public boolean isReady() {
        return this.resumed;
    }

    public boolean isViewCreated() {
        return this.viewCreated;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    /**
     * Returns null before the view exists or after it is destroyed, when getView is null. The cast
     * to T is unchecked, so a wrong type only fails where the caller assigns the result.
     */
    protected <T extends View> T findView(int resId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixer = iFixer.fix("b", "(I)Landroid/view/View;", this, new Object[]{resId});
            if (fixer != null) {
                return (T) fixer.value;
            }
        }

        View view = this.getView();
        return view != null ? (T) view.findViewById(resId) : null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setUserVisibleHint", "(Z)V", this, new Object[]{Boolean.valueOf(isVisibleToUser)}) == null) {
            // Without a fragment manager the method returns before super.setUserVisibleHint, so
            // the hint itself is not changed.
            if (this.getFragmentManager() == null) {
                return;
            }

            if (Logger.debug()) {
                Logger.d("AbstractFragment", "AbstractFragment@" + Integer.toHexString(this.hashCode()) + ".setUserVisibleHint:" + isVisibleToUser);
            }

            // The old value is read before super so a change can be detected. Setting true when
            // the hint is already true returns at the next check without touching the dispatcher.
            boolean oldVal = this.getUserVisibleHint();
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser == oldVal) {
                return;
            }

            // Only a resumed fragment notifies the dispatcher. Becoming visible calls
            // pauseIfNotPaused and becoming hidden calls resumeIfPaused, the same calls onResume
            // and onPause make.
            if (isVisibleToUser) {
                if (this.isResumed()) {
                    this.helper.pauseIfNotPaused();
                }
            } else if (this.isResumed()) {
                this.helper.resumeIfPaused();
            }

            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onRequestPermissionsResult", "(I[Ljava/lang/String;[I)V", this, new Object[]{requestCode, permissions, grantResults}) == null) {
            // requestCode is not forwarded. The activity passed on is null when the fragment is
            // not attached.
            PermissionManager.getInstance().onRequestPermissionsResult(this.getActivity(), permissions, grantResults);
            return;
        }
    }

    /**
     * Returns its argument unchanged. Null is not stored, while each non-null object is appended,
     * duplicates included, and held until onDestroy.
     */
    @Override
    public <T> T transform(T instance) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixer = iFixer.fix("a", "(Ljava/lang/Object;)Ljava/lang/Object;", this, new Object[]{instance});
            if (fixer != null) {
                return (T) fixer.value;
            }
        }

        if (instance == null) {
            return instance;
        } else {
            if (this.retainedObjects == null) {
                this.retainedObjects = new ArrayList();
            }

            this.retainedObjects.add(instance);
            return instance;
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    public void finishActivity() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("q", "()V", this, new Object[0]) == null) {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }

        }
    }
}
