package com.torravan.android.common.uilibrary.widget.view.imagezoom.a;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class CubicEasing implements Easing {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public double easeOut(double d, double d2, double b, double c) {
        // When a fixer is installed and returns a result, its value replaces the computed one.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(DDDD)D", this, new Object[]{Double.valueOf(d), Double.valueOf(d2), Double.valueOf(b), Double.valueOf(c)});
            if (fix != null) {
                return ((Double) fix.value).doubleValue();
            }
        }
        // Cubic ease-out from d2 by b over c. d=0 gives d2, d=c gives d2+b, and d=c/2 gives
        // d2+0.875*b.
        double d3 = (d / c) - 1.0f;
        return (d3 * d3 * d3 + 1.0f) * b + d2;
    }

    @Override
    public double easeInOut(double d, double d2, double b, double c) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(DDDD)D", this, new Object[]{Double.valueOf(d), Double.valueOf(d2), Double.valueOf(b), Double.valueOf(c)});
            if (fix != null) {
                return ((Double) fix.value).doubleValue();
            }
        }
        // The two cubic halves meet at d3=1 with d2+b/2, and d=c ends at d2+b.
        double d3 = d / (c / 2.0f);
        if (d3 < 1.0f) {
            return ((b / 2.0f) * d3 * d3 * d3) + d2;
        }
        double d4 = d3 - 2.0f;
        return (b / 2.0f) * (d4 * d4 * d4 + 2.0f) + d2;
    }
}
