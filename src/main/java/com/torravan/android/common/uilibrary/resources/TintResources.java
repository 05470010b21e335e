/*
 * Wraps VectorEnabledTintResources so that a missing drawable id yields a transparent placeholder.
 * getDrawable defers first to the hot-patch hook and then to the parent. It catches only
 * Resources.NotFoundException, passing it to Logger.throwException when Logger.debug() is true.
 */
package com.torravan.android.common.uilibrary.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.VectorEnabledTintResources;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

@SuppressLint("RestrictedApi")
public class TintResources extends VectorEnabledTintResources {
    // Hot-patch hook, assigned at runtime by the fixer framework.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Created lazily on the first miss and kept per instance; only copies made from its constant
     * state are handed out.
     */
    private Drawable fallbackDrawable;

    public TintResources(Context context, Resources resources) {
        super(context, resources);
    }

    @Override
    public Drawable getDrawable(int id) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getDrawable", "(I)Landroid/graphics/drawable/Drawable;", this, new Object[]{Integer.valueOf(id)});
            if (fix != null) {
                return (Drawable) fix.value;
            }
        }
        try {
            return super.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            if (Logger.debug()) {
                Logger.throwException(e);
            }
            // Color 0 is fully transparent, so a missing id draws nothing.
            if (this.fallbackDrawable == null) {
                this.fallbackDrawable = new ColorDrawable(0);
            }
            // A fresh, mutated copy per call keeps one caller's alpha or bounds changes from
            // leaking into another's.
            return this.fallbackDrawable.getConstantState().newDrawable().mutate();
        }
    }
}
