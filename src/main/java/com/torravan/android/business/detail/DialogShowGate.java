/*
 * Counts dialogs shown through it and takes the player out of fullscreen before each one;
 * isShowing is true while the count is above zero. show and resume only count while the gate is
 * enabled, but release always decrements, so each release has to match an earlier counted show or
 * resume.
 */
package com.torravan.android.business.detail;

import android.app.Dialog;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.modules.player.PlayerController;

public class DialogShowGate {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Starts false, so nothing is shown or counted until setEnabled(true).
     */
    private boolean enabled;
    private int showCount;

    private PlayerController listener;
    public DialogShowGate(PlayerController listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void show(Dialog dialog) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/app/Dialog;)V", this, new Object[]{dialog}) != null) {
            return;
        }
        // A null dialog or a disabled gate leaves the count and the player untouched.
        if (dialog == null|| !enabled) {
            return;
        }
        showCount++;
        if (listener != null) {
            listener.setFullscreen(false);
        }
        dialog.show();
    }
    public boolean isShowing() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return showCount > 0;
    }
    public void release() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        showCount--;
    }
    public void resume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // Counts a show and leaves fullscreen without displaying any dialog.
        if (enabled) {
            showCount++;
            if (listener != null) {
                listener.setFullscreen(false);
            }
        }
    }
}
