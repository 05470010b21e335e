/*
 * Base for fragments that inflate the layout from getLayoutId, hand it to onViewInflated, and can
 * watch for touches outside a set of views. onCreateView inflates first, then calls
 * onViewInflated. Only if getTopViews then returns a non-empty array does setupImmersive build an
 * OutsideTouchHandler from the activity window, createTouchListener, getTopViews and
 * getBottomViews. onTouch forwards events to that handler while it exists, and onDestroy drops it.
 * Each implemented method first calls the static IFixer and, when that returns non-null, returns
 * its value instead.
 */
package com.torravan.android.business.kidbase.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.kidcommon.utils.OutsideTouchHandler;
import com.torravan.android.business.kidbase.kidcommon.utils.TouchCallback;
import com.torravan.android.common.businesslib.common.ui.AbstractFragment;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;

/**
 * Kid通用的Fragment基类
 *
 */

public abstract class BaseFragment extends AbstractFragment implements TouchCallback {
    /**
     * Null until setupImmersive succeeds and again after onDestroy; onTouch ignores events while
     * it is null.
     */
    private OutsideTouchHandler immersiveHelper;
    private static volatile IFixer __fixer_ly06__;

    /**
     * The cast is unchecked: if the caller's target type does not match the view found, a
     * ClassCastException surfaces where the result is used.
     */
    protected static <T extends View> T findView(final View parent, int resId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/View;I)Landroid/view/View;", null, new Object[]{parent, Integer
                    .valueOf(resId)});
            if (result != null) {
                return (T) result.value;
            }
        }

        return parent.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("onCreateView",
                    "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
                    this, new Object[]{inflater, container, savedInstanceState});
            if (result != null) {
                return (View) result.value;
            }
        }

        final int layoutId = getLayoutId();
        // attachToRoot is false because the fragment's view is attached for it after onCreateView
        // returns.
        final View view = inflater.inflate(layoutId, container, false);
        // Runs before getTopViews so a subclass can return views it looked up in onViewInflated.
        onViewInflated(view);
        // With the default empty arrays no handler is created, and onTouch then does nothing.
        if (!ArrayUtils.isArrayEmpty(getTopViews())) {
            setupImmersive();
        }
        return view;
    }

    public abstract void onViewInflated(final View view);

    /**
     * 获取当前Fragment的LayoutId
     */
    public abstract int getLayoutId();


    @Override
    public void onTouch(MotionEvent ev) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("a", "(Landroid/view/MotionEvent;)V", this, new Object[]{ev}) != null) {
            return;
        }

        if (immersiveHelper != null) {
            immersiveHelper.dispatchTouch(ev);
        }
    }

    public void setupImmersive() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("i", "()V", this, new Object[0]) != null) {
            return;
        }

        final Activity activity = getActivity();
        // With no attached activity there is no window to watch, so immersiveHelper is left as it
        // was.
        if (activity == null) {
            return;
        }

        immersiveHelper = new OutsideTouchHandler();
        immersiveHelper.setWindow(activity.getWindow());
        immersiveHelper.setListener(createTouchListener());
        // The top views are passed as the handler's edit text views, and the bottom views as views
        // it ignores.
        immersiveHelper.setEditTextViews(getTopViews());
        immersiveHelper.setIgnoredViews(getBottomViews());
    }

    public OutsideTouchHandler.OnOutsideTouchListener createTouchListener() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("j", "()Lcom/torravan/android/business/kidbase/kidcommon/utils/e$a;",
                    this, new Object[0]);
            if (result != null) {
                return (OutsideTouchHandler.OnOutsideTouchListener) result.value;
            }
        }

        // The default listener does nothing with outside touches; a subclass overrides
        // createTouchListener to react to them.
        return new OutsideTouchHandler.OnOutsideTouchListener() {
            @Override
            public void onOutsideTouch(MotionEvent ev) {

            }
        };
    }

    public View[] getTopViews() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("h", "()[Landroid/view/View;", this, new Object[0]);
            if (result != null) {
                return (View[]) result.value;
            }
        }

        // Returns a fresh empty array. A subclass that returns a non-empty array here turns on the
        // outside-touch handling in onCreateView.
        return new View[0];
    }

    public View[] getBottomViews() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("k", "()[Landroid/view/View;", this, new Object[0]);
            if (result != null) {
                return (View[]) result.value;
            }
        }

        return new View[0];
    }

    @Override
    public void onDestroy() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }

        // Cleared before super.onDestroy, so any later onTouch call is ignored.
        immersiveHelper = null;
        super.onDestroy();
    }
}
