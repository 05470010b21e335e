/*
 * Hides the soft keyboard attached to a view's window through the system InputMethodManager, and
 * reports whether it was hidden.
 */
package com.torravan.android.common.businesslib.common.util;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class KeyboardUtils {

    /**
     * When a fixer is installed and returns a result, hideSoftInput returns that result's value
     * instead of running its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    public static boolean hideSoftInput(View view) {
        boolean hidden;
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a", "(Landroid/view/View;)Z", null, new Object[]{view}) : null;
        if (fix != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        if (view == null || !((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            hidden = false;
        } else {
            hidden = true;
        }
        return hidden;
    }
}
