/*
 * Hides the soft keyboard when a touch lands outside a set of edit texts while one of them holds
 * focus, then tells an optional listener. Callers supply the window, edit texts, ignored views and
 * listener through setters and feed touches to dispatchTouch; with no window set, nothing happens.
 * isTouchInViews tests raw screen coordinates against each view's on-screen rectangle, and
 * isFocusInEditTexts matches the focused view by id.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.util.KeyboardUtils;

public class OutsideTouchHandler {
    /**
     * When set, each method hands its arguments to this fixer first; a non-null result replaces
     * the method's own work.
     */
    private static volatile IFixer __fixer_ly06__;
    private View[] editTextViews;
    private View[] ignoreViews;
    private Window window;
    private OnOutsideTouchListener listener;

    public interface OnOutsideTouchListener {
        void onOutsideTouch(MotionEvent motionEvent);
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    public void setListener(OnOutsideTouchListener listener) {
        this.listener = listener;
    }

    /**
     * The array is stored by reference, so later writes into the caller's array take effect.
     */
    public void setIgnoredViews(View[] views) {
        this.ignoreViews = views;
    }

    public void setEditTextViews(View[] editTextViews) {
        this.editTextViews = editTextViews;
    }

    public void dispatchTouch(MotionEvent event) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/view/MotionEvent;)V", this, new Object[]{event}) == null) {
            if (this.window == null) {
                return;
            }
            // Only ACTION_DOWN is handled. Once a window is set, editTextViews must be
            // non-null here. Touches inside ignoreViews never hide the keyboard.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !isTouchInViews(this.ignoreViews, event) && this.editTextViews.length != 0) {
                // May be null; isFocusInEditTexts then returns false, since null is not an
                // EditText.
                View focus = this.window.getCurrentFocus();
                // Hides the keyboard when a focused edit text loses a touch outside the edit texts
                if (isFocusInEditTexts(focus, this.editTextViews) && !isTouchInViews(this.editTextViews, event) && KeyboardUtils.hideSoftInput(focus) && this.listener != null) {
                    // The checks short-circuit in order, so the keyboard is hidden before the
                    // listener is looked at; a null listener only skips the callback.
                    this.listener.onOutsideTouch(event);
                }
            }
        }
    }

    /**
     * All four edges are exclusive: a view at (100, 200) sized 50 by 40 holds a touch at (120,
     * 210) but not one at x = 100 or x = 150. Null entries are skipped; a null or empty array
     * gives false.
     */
    private boolean isTouchInViews(View[] views, MotionEvent event) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "([Landroid/view/View;Landroid/view/MotionEvent;)Z", this, new Object[]{views, event});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        int length = views.length;
        for (int index = 0; index < length; index++) {
            View view = views[index];
            if (view != null) {
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                float xc = event.getRawX();
                float yc = event.getRawY();
                if (xc <= ((float) x) || xc >= ((float) (view.getWidth() + x)) || yc <= ((float) y) || yc >= ((float) (view.getHeight() + y))) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the focus is an EditText whose id equals that of any non-null listed view, so
     * distinct views sharing an id, including View.NO_ID, also match.
     */
    private boolean isFocusInEditTexts(View view, View[] views) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Landroid/view/View;[Landroid/view/View;)Z", this, new Object[]{view, views});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        if (views == null || views.length == 0) {
            return false;
        }
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            int length = views.length;
            for (int i = 0; i < length; i++) {
                View editTextView = views[i];
                if (!(editTextView == null || editText.getId() != editTextView.getId())) {
                    return true;
                }
            }
        }
        return false;
    }
}
