/*
 * Scales RecyclerView flings by a percentage read from AppSettings, and gives smoothScrollBy a
 * fixed cubic easing curve. Each view reads the percentage once in its constructor, so later
 * setting changes reach only views created after them. As in the overridden methods, a non-null
 * result from the optional static IFixer replaces the local behaviour, including inside the
 * anonymous interpolator.
 */
package com.torravan.android.business.feed.operate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

public class InterpolatorScrollerRecyclerView extends RecyclerView {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Percent of the requested fling velocity that is passed on: 100 keeps it, 50 halves it.
     */
    private int flingScalePercent;
    /**
     * Not private, so the anonymous interpolator reads it directly; every constructor sets 0.5, at
     * which both halves of the curve meet at 0.5 and the curve ends at 1.
     */
    float interpolationScale;

    public InterpolatorScrollerRecyclerView(Context context) {
        super(context);
        // The setting value is unboxed here, so it has to hold an Integer.
        this.flingScalePercent = (Integer) AppSettings.getInstance().kidsScrollSpeed.getValue();
        this.interpolationScale = 0.5f;
    }

    public InterpolatorScrollerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.flingScalePercent = (Integer) AppSettings.getInstance().kidsScrollSpeed.getValue();
        this.interpolationScale = 0.5f;
    }

    public InterpolatorScrollerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.flingScalePercent = (Integer) AppSettings.getInstance().kidsScrollSpeed.getValue();
        this.interpolationScale = 0.5f;
    }

    // Scales the fling velocity by the configured percentage
    @Override
    public boolean fling(int velocityX, int velocityY) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("fling", "(II)Z", this, new Object[]{velocityX, velocityY});
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        // With 150 percent, a velocityY of 2000 becomes 3000; the int cast cuts fractions, so a
        // velocity of 3 at 50 percent becomes 1.
        return super.fling((int) (velocityX * (this.flingScalePercent / 100.0f)), (int) (velocityY * (this.flingScalePercent / 100.0f)));
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        IFixer fixer = __fixer_ly06__;
        // A non-null fixer result means no scroll is started here at all.
        if (fixer == null || fixer.fix("smoothScrollBy", "(II)V", this, new Object[]{dx, dy}) == null) {
            // Cubic ease-in/ease-out curve split at interpolationScale
            super.smoothScrollBy(dx, dy, new Interpolator() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public float getInterpolation(float t) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult fix = fixer.fix("getInterpolation", "(F)F", this, new Object[]{t});
                        if (fix != null) {
                            return (Float) fix.value;
                        }
                    }
                    // At scale 0.5 this stretches t from 0..1 to 0..2, so inputs below 0.5 land in
                    // the first half of the curve.
                    t /= InterpolatorScrollerRecyclerView.this.interpolationScale;
                    if (t < 1.0f) {
                        // Ease-in half: input 0.25 becomes t 0.5 and returns 0.5 * 0.125 = 0.0625.
                        return ((InterpolatorScrollerRecyclerView.this.interpolationScale * t) * t) * t;
                    }
                    // Ease-out half: input 0.75 becomes t 1.5 and t2 -0.5, returning 0.5 * (-0.125
                    // + 2) = 0.9375; input 1 gives t2 0 and exactly 1.
                    float t2 = t - 2.0f;
                    return InterpolatorScrollerRecyclerView.this.interpolationScale * (((t2 * t2) * t2) + 2.0f);
                }
            });
        }
    }
}
