/*
 * EdgeEffect subclass whose draw paints nothing and returns false unless the hot-patch hook
 * supplies a result; pull and absorb calls still update the parent's state, which is never drawn.
 */
package com.torravan.android.common.uilibrary.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class FixedEdgeEffect extends EdgeEffect {
    // Hot-patch hook, assigned at runtime by the fixer framework.
    private static volatile IFixer __fixer_ly06__;

    public FixedEdgeEffect(Context context) {
        super(context);
    }

    // Draws nothing, which hides the overscroll glow.
    @Override
    public boolean draw(Canvas canvas) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("draw", "(Landroid/graphics/Canvas;)Z", this, new Object[]{canvas});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Returning false tells the caller that no further frames are needed for the animation.
        return false;
    }
}
