/*
 * Base click listener that forwards a click to onDebouncedClick only when no click has been
 * accepted within the debounce window, which is 500 ms unless another value is given. The gate is
 * one static flag shared by every instance, so a click on one view also blocks clicks on all
 * others until the reset runnable posted on the clicked view runs.
 */
package com.torravan.android.common.uilibrary.display;

import android.view.View;

import com.selrenia.buildtools.fixer.IFixer;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private static volatile IFixer __fixer_ly06__;
    static boolean clickable = true;
    private static final Runnable resetRunnable = new Runnable() {
        private static volatile IFixer __fixer_ly06__;

        public void run() {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                DebouncedClickListener.clickable = true;
            }
        }
    };
    private long debounceMillis;

    public abstract void onDebouncedClick(View view);

    public DebouncedClickListener() {
        this(500);
    }

    public DebouncedClickListener(long debounceMillis) {
        this.debounceMillis = debounceMillis;
    }

    public final void onClick(View view) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            if (clickable) {
                // The flag is closed before the callback runs, so a click triggered from inside
                // onDebouncedClick is dropped.
                clickable = false;
                view.postDelayed(resetRunnable, this.debounceMillis);
                onDebouncedClick(view);
            }
        }
    }
}
