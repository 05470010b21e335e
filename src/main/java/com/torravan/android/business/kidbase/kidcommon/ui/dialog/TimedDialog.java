/*
 * Shows a dialog that closes itself after a delay, with its layout and behaviour chosen by an int
 * type. Type 0 cannot be cancelled, type 2 is rotated by 90 degrees and stays 3000 ms, and other
 * types stay 1000 ms. show queues message 1, handleMsg dismisses on it if the dialog is still
 * showing, and detaching from the window removes any pending message 1.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.dialog;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public final class TimedDialog extends AbsAnimationDialog {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Only 0, 1 and 2 get their own handling; any other value uses the type-0 layout but not its
     * cancel rule or the rotation.
     */
    private int type;

    public TimedDialog(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    protected int hasDecorView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // For example type 5 matches no branch and falls through to R.layout.dt.
        int i = this.type;
        if (i == 0) {
            return R.layout.dt;
        }
        if (i == 1) {
            return R.layout.dl;
        }
        if (i == 2) {
            return R.layout.dh;
        }
        return R.layout.dt;
    }

    @Override
    protected void setFullscreen() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("c", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        super.setFullscreen();
        int i = this.type;
        if (i == 0) {
            // Only type 0 is made non-cancelable; the others keep the default.
            setCancelable(false);
        } else if (i == 2) {
            // getContentView looks the view up again on each call rather than caching it.
            getContentView().setRotation(90.0f);
        }
    }

    @Override
    public void show() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("show", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        super.show();
        // Message 1 dismisses the dialog automatically after the delay
        this.handler.removeMessages(1);
        // Type 2 waits 3000 ms; every other type waits 1000 ms.
        boolean longDelay = this.type == 2;
        this.handler.sendEmptyMessageDelayed(1, longDelay ? 3000 : 1000);
    }

    @Override
    protected View getContentView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "()Landroid/view/View;", this, new Object[0]);
            if (fix != null) {
                return (View) fix.value;
            }
        }
        return findViewById(R.id.q5);
    }

    @Override
    public void handleMsg(Message message) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message});
            if (fix != null) {
                return;
            }
        }
        // Base handling runs first, so messages other than 1 still reach it.
        super.handleMsg(message);
        if (message.what == 1) {
            this.handler.removeMessages(1);
            // Skips dismiss if the dialog was already closed before the timer fired.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("onDetachedFromWindow", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        super.onDetachedFromWindow();
        // Prevents a pending message 1 from running handleMsg after the window is gone.
        this.handler.removeMessages(1);
    }
}
