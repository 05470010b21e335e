/*
 * Reads the android:background attribute from fixed style resources and hands it to ThemeUtils,
 * either as a drawable or as a resource id. Every method first consults the hot-patch hook. Two
 * private readers hold the shared logic: each returns its empty value, 0 or null, for a null
 * context or a non-positive style id. Otherwise a reader takes index 0 of a one-entry attribute
 * array and recycles the TypedArray. The package-level getters bind those readers to style c6 or
 * c8, and HAS_LOLLIPOP records whether the running SDK is Lollipop or newer.
 */
package com.torravan.android.common.uilibrary.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class StyleUtils {
    // Hot-patch hook, assigned at runtime by the fixer framework.
    private static volatile IFixer __fixer_ly06__;
    /**
     * ThemeUtils checks this both to gate applyDefaultBackground and to decide on touch forwarding
     * for ripples.
     */
    static final boolean HAS_LOLLIPOP = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    private static SparseArray<Integer> styleMap;
    private static final int[] themeAttrs = new int[]{R.attr.db};

    static {
        // The map is built only on Lollipop and newer; below that it stays null.
        if (HAS_LOLLIPOP) {
            styleMap = new SparseArray<>();
            styleMap.put(R.style.m, Integer.valueOf(R.style.n));
            styleMap.put(R.style.hg, Integer.valueOf(R.style.kp));
            styleMap.put(R.style.hi, Integer.valueOf(R.style.kq));
        } else {
            styleMap = null;
        }
    }

    private static int resolveBackgroundResId(Context context, int styleId) {
        IFixer iFixer = __fixer_ly06__;
        int result = 0;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;I)I", null, new Object[]{context, Integer.valueOf(styleId)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        if (context == null || styleId <= 0) {
            return result;
        }
        // Attributes come from the style resource itself rather than from the context's theme.
        TypedArray a = context.obtainStyledAttributes(styleId, new int[]{android.R.attr.background});
        if (a != null) {
            // Falls back to 0 when the style sets no background; recycle returns the array to the
            // framework's pool and must follow the read.
            result = a.getResourceId(0, result);
            a.recycle();
        }
        return result;
    }

    private static Drawable resolveBackgroundDrawable(Context context, int styleId) {
        IFixer iFixer = __fixer_ly06__;
        Drawable result = null;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;I)Landroid/graphics/drawable/Drawable;", null, new Object[]{context, Integer.valueOf(styleId)});
            if (fix != null) {
                return (Drawable) fix.value;
            }
        }
        if (context == null || styleId <= 0) {
            return result;
        }
        TypedArray a = context.obtainStyledAttributes(styleId, new int[]{android.R.attr.background});
        if (a != null) {
            // getDrawable yields null when the style sets no background.
            result = a.getDrawable(0);
            a.recycle();
        }
        return result;
    }

    static Drawable getDefaultBackground(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;)Landroid/graphics/drawable/Drawable;", null, new Object[]{context});
            if (fix != null) {
                return (Drawable) fix.value;
            }
        }
        return resolveBackgroundDrawable(context, R.style.c6);
    }

    static int getDefaultBackgroundRes(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;)I", null, new Object[]{context});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Reads the same c8 style as getAltBackground, but as an id instead of a drawable.
        return resolveBackgroundResId(context, R.style.c8);
    }

    static Drawable getAltBackground(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "(Landroid/content/Context;)Landroid/graphics/drawable/Drawable;", null, new Object[]{context});
            if (fix != null) {
                return (Drawable) fix.value;
            }
        }
        return resolveBackgroundDrawable(context, R.style.c8);
    }
}
