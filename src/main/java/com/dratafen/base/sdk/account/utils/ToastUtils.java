/*
 * Shows a toast for the given context and does nothing when the context is null; the two-argument
 * form uses Toast.LENGTH_SHORT. Either method is skipped when __fixer_ly06__ returns a non-null
 * result.
 */
package com.dratafen.base.sdk.account.utils;

import android.content.Context;
import android.widget.Toast;

import com.selrenia.buildtools.fixer.IFixer;

public class ToastUtils {
    private static volatile IFixer __fixer_ly06__;

    public static void show(Context context, String msg) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)V", null, new Object[]{context, msg}) == null) {
            show(context, msg, Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, String msg, int duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;I)V", null, new Object[]{context, msg, Integer.valueOf(duration)}) != null) {
            return;
        }
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
