/*
 * Scrolls a RecyclerView horizontally by a given pixel distance over a given time with a chosen
 * easing curve. It does this by calling scrollBy for each frame of a ValueAnimator.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

import com.selrenia.buildtools.fixer.IFixer;

public class SmoothScrollUtils {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Runs asynchronously; the optional listener receives the animator's start, end and cancel
     * events.
     */
    public static void smoothScrollBy(final RecyclerView recyclerView, int distance, long duration,
                                      Interpolator interpolator, Animator.AnimatorListener animatorListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Landroid/support/v7/widget/RecyclerView;IJLandroid/view/animation/Interpolator;Landroid/animation/Animator$AnimatorListener;)V",
                null, new Object[]{recyclerView, distance, duration, interpolator, animatorListener}) != null) {
            return;
        }
        // Zero distance, a null interpolator or a null view starts no animation, so the listener
        // then gets no callbacks at all.
        if (distance == 0 || interpolator == null || recyclerView == null) {
            return;
        }
        // Animates the total offset from 0 to distance; a negative distance scrolls the other way.
        final ValueAnimator animator = ValueAnimator.ofFloat(0, distance);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static volatile IFixer __fixer_ly06__;
            // Rounded offset already scrolled; each call creates a new listener, so concurrent
            // animations do not share it.
            private int lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IFixer updateFixer = __fixer_ly06__;
                if (updateFixer != null && updateFixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V",
                        this, new Object[]{animation}) != null) {
                    return;
                }
                int curValue;
                curValue = Math.round((float) animation.getAnimatedValue());
                // Only the change since the last frame is scrolled, so rounding does not add up.
                // E.g. values 3.4, 7.6 and 10 round to 3, 8 and 10, giving steps 3, 5 and 2, which
                // total exactly 10.
                int dx = curValue - lastValue;
                recyclerView.scrollBy(dx, 0);
                lastValue = curValue;
            }
        });
        animator.start();
    }

}
