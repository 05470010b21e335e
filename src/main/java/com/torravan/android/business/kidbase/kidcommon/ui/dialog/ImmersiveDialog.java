/*
 * Shows a dialog whose decor view copies the system UI visibility of the owning activity's decor
 * view, so the bars look the same as in the activity while the dialog is up. The copy is made in
 * show, after a first non-focusable display, and again whenever the dialog window gains focus;
 * both paths need hasActivityDecorView. Each method first asks the static IFixer hook, and a
 * non-null result from it skips the normal body.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.widget.view.SafeDialog;

public class ImmersiveDialog extends SafeDialog {
    private static volatile IFixer __fixer_ly06__;

    public ImmersiveDialog(Activity context) {
        // Uses the class's default dialog theme resource.
        this(context, R.style.f0);
    }

    public ImmersiveDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            // With no window nothing can be shown or styled, so the dialog dismisses itself right
            // after creation.
            if (getWindow() == null) {
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("show", "()V", this, new Object[0]) == null) {
            Window window = getWindow();
            // If the dialog or the activity has no decor view there is nothing to copy, so it
            // falls back to a plain show.
            if (window == null || window.getDecorView() == null || !hasActivityDecorView()) {
                super.show();
                return;
            }
            // Show non-focusable first so the activity's system UI visibility can be copied before focus is taken.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            if (isActivityAlive()) {
                window.getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility());
                // Focus is handed back only when the activity is alive; otherwise the dialog stays
                // non-focusable.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onWindowFocusChanged", "(Z)V", this, new Object[]{Boolean.valueOf(hasFocus)}) == null) {
            super.onWindowFocusChanged(hasFocus);
            // The copy is repeated on each focus gain, so visibility changes made in the activity
            // in the meantime are picked up.
            if (hasFocus) {
                Window window = getWindow();
                if (window != null && window.getDecorView() != null && hasActivityDecorView()) {
                    window.getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility());
                }
            }
        }
    }

    private boolean hasActivityDecorView() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        // True only when the activity, its window and its decor view are all non-null.
        return (iFixer == null || (fix = iFixer.fix("a", "()Z", this, new Object[0])) == null) ? (this.activity == null || this.activity.getWindow() == null || this.activity.getWindow().getDecorView() == null) ? false : true : ((Boolean) fix.value).booleanValue();
    }
}
