/*
 * A Dialog base keeps its owning Activity and guards show and dismiss. Each listener setter for
 * cancel, dismiss, key and show passes the listener through WeakListeners together with that
 * activity. setOnDismissListenerDirectly instead registers the listener unchanged. show proceeds
 * only while isActivityAlive returns true. show and dismiss catch any Throwable and drop it unless
 * Logger.debug() is on. Every method first offers the call to a static fixer hook and runs its own
 * body only when the hook is absent or returns null.
 */
package com.torravan.android.common.uilibrary.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.uilibrary.dialog.WeakListeners;
import com.torravan.android.common.uilibrary.display.ImagePicker;

public class SafeDialog extends Dialog {
    private static volatile IFixer __fixer_ly06__;
    /**
     * The activity against which liveness is checked and listeners are wrapped; isActivityAlive
     * treats null as alive.
     */
    protected Activity activity;

    public SafeDialog(Activity ownerActivity) {
        super(ownerActivity);
        this.activity = ownerActivity;
    }

    public SafeDialog(Activity ownerActivity, int theme) {
        super(ownerActivity, theme);
        this.activity = ownerActivity;
    }

    public SafeDialog(Context context, int theme) {
        super(context, theme);
        // Only this constructor derives the activity, from the context through ImagePicker; the
        // other two store the given Activity.
        this.activity = ImagePicker.getActivity(context);
    }

    public boolean isActivityAlive() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // A non-null fixer result replaces the check, and its value is unboxed as a Boolean.
            FixerResult fixResult = fixer.fix("o", "()Z", this, new Object[0]);
            if (fixResult != null) {
                return ((Boolean) fixResult.value).booleanValue();
            }
        }
        // Example: a null activity gives true, a running activity gives true and a finishing
        // activity gives false.
        return this.activity == null || !this.activity.isFinishing();
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setOnCancelListener", "(Landroid/content/DialogInterface$OnCancelListener;)V", this, new Object[]{listener}) == null) {
            // The listener is wrapped with the activity before Dialog stores it; the same pattern
            // is used for the dismiss, key and show setters.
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

    // sets the dismiss listener without wrapping it
    protected void setOnDismissListenerDirectly(DialogInterface.OnDismissListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/content/DialogInterface$OnDismissListener;)V", this, new Object[]{listener}) == null) {
            // This calls Dialog's setter, so this class's wrapping setOnDismissListener override
            // is bypassed.
            super.setOnDismissListener(listener);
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
            // When the activity is finishing, show does nothing and no error is raised.
            if (isActivityAlive()) {
                try {
                    super.show();
                } catch (Throwable e) {
                    if (Logger.debug()) {
                        // In debug builds the failure propagates to the caller; otherwise it is
                        // dropped and the dialog stays hidden.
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
                super.dismiss();
            } catch (Throwable fault) {
                if (Logger.debug()) {
                    // Here the failure is passed to Logger.throwException rather than rethrown
                    // directly, and only in debug.
                    Logger.throwException(fault);
                }
            }
        }
    }
}
