/*
 * Eases an animation with a decaying sine that overshoots and settles at 1, where period sets how
 * long each swing lasts.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.a;

import android.view.animation.Interpolator;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ElasticInterpolator implements Interpolator {
    private static volatile IFixer __fixer_ly06__;
    private float period = 1.0f;

    public ElasticInterpolator(float f) {
        // A zero period would divide by zero in getInterpolation, so it falls back to 1.
        if (f == 0.0f) {
            this.period = 1.0f;
        } else {
            this.period = f;
        }
    }

    @Override
    public float getInterpolation(float f) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        // Computes 2^(−10f)·sin((f − period/4)·2π/period) + 1; with period 1, f = 0 gives
        // sin(−π/2) + 1 = 0 and f = 1 gives about 1 − 1/1024.
        return (iFixer == null || (fixerResult = iFixer.fix("getInterpolation", "(F)F", this, new Object[]{Float.valueOf(f)})) == null) ? (float) ((Math.pow(2.0d, -10.0f * f) * Math.sin((((double) (f - (this.period / 4.0f))) * 6.283185307179586d) / ((double) this.period))) + 1.0d) : ((Float) fixerResult.value).floatValue();
    }
}
