/*
 * Static helpers that load drawables and colors through the support library from a resource id,
 * and put the application context in place of a null context. All three methods first offer their
 * arguments to the hot-patch hook and return the patch's value whenever it is non-null; otherwise
 * they run their own logic.
 */
package com.torravan.android.common.uilibrary.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.utils.DeviceChecker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

/**
 * RestrictedApi is suppressed for the AppCompatDrawableManager call, which the support library
 * limits to its own library group.
 */
@SuppressLint("RestrictedApi")
public final class CompatHelper {
    // Hot-patch hook, assigned at runtime by the fixer framework.
    private static volatile IFixer __fixer_ly06__;

    @SuppressLint("ResourceType")
    public static Drawable getDrawable(Context context, int resId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;I)Landroid/graphics/drawable/Drawable;", null, new Object[]{context, Integer.valueOf(resId)});
            if (fix != null) {
                return (Drawable) fix.value;
            }
        }
        // Ids of zero or below return null before any lookup, so an unset id never reaches the
        // resource system.
        if (resId <= 0) {
            return null;
        }
        Context resolveContext = resolveContext(context);
        // When DeviceChecker.isLollipopOrAbove is true, the lookup goes through ContextCompat with
        // no catch, so its failures reach the caller; otherwise AppCompatDrawableManager is used,
        // and any Throwable there yields null.
        if (DeviceChecker.isLollipopOrAbove()) {
            return ContextCompat.getDrawable(resolveContext, resId);
        }
        try {
            return AppCompatDrawableManager.get().getDrawable(resolveContext, resId);
        } catch (Throwable e) {
            if (Logger.debug()) {
                Logger.throwException(e);
            }
            return null;
        }
    }

    public static int getColor(Context context, int resId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/content/Context;I)I", null, new Object[]{context, Integer.valueOf(resId)});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Unlike getDrawable, there is no id check here, so every id goes on to
        // ContextCompat.getColor.
        return ContextCompat.getColor(resolveContext(context), resId);
    }

    private static Context resolveContext(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;)Landroid/content/Context;", null, new Object[]{context});
            if (fix != null) {
                return (Context) fix.value;
            }
        }
        // Only a null context is replaced; a non-null one is returned unchanged.
        return context == null ? AppContext.getApplication() : context;
    }
}
