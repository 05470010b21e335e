/*
 * Adds or removes system UI visibility flags on an activity's decor view, and writes only when the
 * change would alter the current flags. setLayoutStable handles SYSTEM_UI_FLAG_LAYOUT_STABLE on
 * API 16 and later, and tolerates a missing window or a failing getDecorView. The two general
 * methods expect the activity to have a window. Each method first offers its arguments to the
 * static IFixer and skips its body on a non-null result.
 */
package com.torravan.android.common.uilibrary.display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.selrenia.buildtools.fixer.IFixer;

public final class SystemUiHelper {
    private static volatile IFixer __fixer_ly06__;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setLayoutStable(Activity activity) {
        View decorView;
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/app/Activity;)V", null, new Object[]{activity}) == null) && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = activity.getWindow();
            if (window != null) {
                try {
                    // A throw from getDecorView counts as having no decor view, and the method
                    // returns without making a change.
                    decorView = window.getDecorView();
                } catch (Throwable t) {
                    decorView = null;
                }
                if (decorView != null) {
                    int systemUiVisibility = decorView.getSystemUiVisibility();
                    if ((systemUiVisibility & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != View.SYSTEM_UI_FLAG_LAYOUT_STABLE) {
                        decorView.setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        }
    }

    public static void addSystemUiFlags(Activity activity, int flags) {
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/app/Activity;I)V", null, new Object[]{activity, Integer.valueOf(flags)}) == null) && activity != null) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // The new value is written when any requested bit is missing. With flags 0x6 and
                // current value 0x2 the result is 0x6; with current value 0x6 no call is made.
                if ((systemUiVisibility & flags) != flags) {
                    decorView.setSystemUiVisibility(systemUiVisibility | flags);
                }
            }
        }
    }

    public static void removeSystemUiFlags(Activity activity, int flags) {
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Landroid/app/Activity;I)V", null, new Object[]{activity, Integer.valueOf(flags)}) == null) && activity != null) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // This runs only when at least one of the bits to clear is set. flags ^ -1 is the
                // bitwise complement, so visibility 0x506 with flags 0x4 becomes 0x502.
                if ((systemUiVisibility & flags) != 0) {
                    decorView.setSystemUiVisibility((flags ^ -1) & systemUiVisibility);
                }
            }
        }
    }
}
