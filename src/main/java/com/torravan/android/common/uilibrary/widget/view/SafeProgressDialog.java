/*
 * A ProgressDialog applies the same guards as SafeDialog. It keeps the owning Activity and wraps
 * the cancel, dismiss, key and show listeners through WeakListeners with that activity. It shows
 * only while the activity is null or not finishing. show and dismiss catch any Throwable: with
 * Logger.debug() on, show rethrows it and dismiss passes it to Logger.throwException, and
 * otherwise it is dropped. Each method defers to a static fixer hook first and skips its own body
 * when the hook returns non-null.
 */
package com.torravan.android.common.uilibrary.widget.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.uilibrary.dialog.WeakListeners;

public class SafeProgressDialog extends ProgressDialog {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set only from the Activity constructor; it is passed to every WeakListeners wrapper and read
     * by isActivityAlive.
     */
    protected Activity activity;

    public SafeProgressDialog(Activity ownerActivity) {
        super(ownerActivity);
        this.activity = ownerActivity;
    }

    public boolean isActivityAlive() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // The fixer key here is "a", unlike SafeDialog's "o"; a non-null result is unboxed as
            // a Boolean.
            FixerResult fixResult = fixer.fix("a", "()Z", this, new Object[0]);
            if (fixResult != null) {
                return ((Boolean) fixResult.value).booleanValue();
            }
        }
        // Example: a null activity is treated as alive, and a finishing one blocks show.
        return this.activity == null || !this.activity.isFinishing();
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setOnCancelListener", "(Landroid/content/DialogInterface$OnCancelListener;)V", this, new Object[]{listener}) == null) {
            // The caller's listener is registered only in its wrapped form, so the unwrapped
            // listener is never stored directly.
            super.setOnCancelListener(WeakListeners.wrapCancelListener(this.activity, listener));
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setOnDismissListener", "(Landroid/content/DialogInterface$OnDismissListener;)V", this, new Object[]{listener}) == null) {
            super.setOnDismissListener(WeakListeners.wrapDismissListener(this.activity, listener));
        }
    }

    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setOnKeyListener", "(Landroid/content/DialogInterface$OnKeyListener;)V", this, new Object[]{onKeyListener}) == null) {
            super.setOnKeyListener(WeakListeners.wrapKeyListener(this.activity, onKeyListener));
        }
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setOnShowListener", "(Landroid/content/DialogInterface$OnShowListener;)V", this, new Object[]{listener}) == null) {
            super.setOnShowListener(WeakListeners.wrapShowListener(this.activity, listener));
        }
    }

    @Override
    public void show() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("show", "()V", this, new Object[0]) == null) {
            // Skipping show on a finishing activity avoids showing a progress dialog over an
            // activity that is finishing.
            if (isActivityAlive()) {
                try {
                    // Any Throwable from showing is rethrown in debug and silently dropped
                    // otherwise.
                    super.show();
                } catch (Throwable e) {
                    if (Logger.debug()) {
                        throw e;
                    }
                }
            }
        }
    }

    @Override
    public void dismiss() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("dismiss", "()V", this, new Object[0]) == null) {
            try {
                // Dismiss failures are dropped outside debug, so calling dismiss on a dialog in
                // any state never throws there.
                super.dismiss();
            } catch (Throwable fault) {
                if (Logger.debug()) {
                    Logger.throwException(fault);
                }
            }
        }
    }
}
