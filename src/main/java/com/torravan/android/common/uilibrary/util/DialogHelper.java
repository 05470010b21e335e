/*
 * Factory helpers for dialogs, plus the compat-mode flag; each method returns the hot-patch value
 * when the hook yields one. Without a patch, createAlertDialogBuilder wraps the context in a
 * CommonDialog.Builder, createProgressDialog returns a SafeProgressDialog typed as ProgressDialog,
 * and isCompatMode reports false.
 */
package com.torravan.android.common.uilibrary.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.widget.view.SafeProgressDialog;

public class DialogHelper {
    // Hot-patch hook, assigned at runtime by the fixer framework.
    private static volatile IFixer __fixer_ly06__;

    public static CommonDialog.Builder createAlertDialogBuilder(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;)Lcom/torravan/android/common/uilibrary/dialog/b$a;", null, new Object[]{context});
            if (fix != null) {
                return (CommonDialog.Builder) fix.value;
            }
        }
        return new CommonDialog.Builder(context);
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/app/Activity;)Landroid/app/ProgressDialog;", null, new Object[]{activity});
            if (fix != null) {
                return (ProgressDialog) fix.value;
            }
        }
        // Callers see only the ProgressDialog type; the SafeProgressDialog subclass is what they
        // actually receive.
        return new SafeProgressDialog(activity);
    }

    /**
     * ResourceMapper.mapResourceId reads this flag, so while it stays false that method returns
     * every id unchanged; only a patch can turn compat mode on.
     */
    public static boolean isCompatMode() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return false;
    }
}
