/*
 * Computes cubic easing curves that map elapsed time, a start value, a total change and a duration
 * to the current value. One curve is a decelerating ease-out and the other a symmetric
 * ease-in-out. Each method runs its formula only when the static fixer hook is unset or returns
 * null.
 */
package com.torravan.android.common.uilibrary.widget.view.imagezoom.a;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class CubicEasing implements Easing {
    /**
     * Static hook checked first in each method; a non-null fix result replaces the formula's
     * value.
     */
    private static volatile IFixer __fixer_ly06__;

    @Override
    public double easeOut(double elapsed, double start, double change, double duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(DDDD)D", this, new Object[]{Double.valueOf(elapsed), Double.valueOf(start), Double.valueOf(change), Double.valueOf(duration)});
            if (fix != null) {
                return ((Double) fix.value).doubleValue();
            }
        }
        // Cubic ease-out from start by change over duration. elapsed=0 gives start,
        // elapsed=duration gives start+change, and elapsed=duration/2 gives start+0.875*change.
        double offset = (elapsed / duration) - 1.0f;
        // offset runs from -1 at elapsed=0 to 0 at elapsed=duration, so duration must be nonzero.
        return (offset * offset * offset + 1.0f) * change + start;
    }

    @Override
    public double easeInOut(double elapsed, double start, double change, double duration) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(DDDD)D", this, new Object[]{Double.valueOf(elapsed), Double.valueOf(start), Double.valueOf(change), Double.valueOf(duration)});
            if (fix != null) {
                return ((Double) fix.value).doubleValue();
            }
        }
        // The two cubic halves meet at halves=1 with start+change/2, and elapsed=duration ends at
        // start+change.
        double halves = elapsed / (duration / 2.0f);
        // First half, for duration=10 and elapsed=2: halves=0.4, giving start+change/2*0.064,
        // which is start+0.032*change.
        if (halves < 1.0f) {
            return ((change / 2.0f) * halves * halves * halves) + start;
        }
        // Second half mirrors the first as fromEnd goes from -1 to 0: elapsed=8 of 10 gives
        // halves=1.6, fromEnd=-0.4, giving start+change/2*1.936, which is start+0.968*change.
        double fromEnd = halves - 2.0f;
        return (change / 2.0f) * (fromEnd * fromEnd * fromEnd + 2.0f) + start;
    }
}
