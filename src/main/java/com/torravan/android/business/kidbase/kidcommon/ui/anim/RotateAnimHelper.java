/*
 * Wobbles a view by up to two degrees each way with a repeating animator kept in the view's R.id.g
 * tag, so that startSpin and stopSpin can find and replace it.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class RotateAnimHelper {
    private static volatile IFixer __fixer_ly06__;

    public static void startSpin(final View view) {
        IFixer iFixer = __fixer_ly06__;
        // A null view does nothing.
        if ((iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", null, new Object[]{view}) == null) && view != null) {
            // Runs 0→4 every 300 ms, linear, restarting forever.
            // applyRotation maps each unit to a quarter of the wobble.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 4.0f);
            animator.setDuration(300L);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{valueAnimator}) == null) {
                        // The listener captures the view strongly, so the view stays reachable
                        // from the animator until stopSpin removes the listener.
                        RotateAnimHelper.applyRotation(view, ((Float) valueAnimator.getAnimatedValue()).floatValue());
                    }
                }
            });
            // Any animator already tagged on this view is cancelled first, so repeated starts do
            // not stack wobbles.
            stopSpin(view);
            view.setTag(R.id.g, animator);
            animator.start();
        }
    }

    public static void stopSpin(View view) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("b", "(Landroid/view/View;)V", null, new Object[]{view}) == null) && view != null) {
            Object tag = view.getTag(R.id.g);
            if (tag != null && (tag instanceof ValueAnimator)) {
                ValueAnimator valueAnimator = (ValueAnimator) tag;
                // Listeners go first, so the animator no longer moves the view once the rotation
                // is reset to 0 below.
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.cancel();
                view.setTag(R.id.g, null);
                // This only runs when a ValueAnimator was tagged; otherwise the view's rotation is
                // left as it is.
                view.setRotation(0.0f);
            }
        }
    }

    static void applyRotation(View view, float phase) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("b", "(Landroid/view/View;F)V", null, new Object[]{view, Float.valueOf(phase)}) == null) && view != null && !(phase < 0.0f) && !(phase > 4.0f)) {
            // Triangle wave: 0 → −2° at phase = 1, back to 0 at 2, +2° at 3, 0 again at 4. Values
            // outside 0–4 are ignored.
            if (phase <= 1.0f) {
                view.setRotation(-2.0f * phase);
            } else if (phase <= 2.0f) {
                // For example, phase 1.5 gives −2·0.5 = −1° and phase 2.5 gives 2·0.5 = +1°, so
                // each 300 ms cycle swings from −2° to +2° and back.
                view.setRotation(-2.0f * (2.0f - phase));
            } else if (phase <= 3.0f) {
                view.setRotation(2.0f * (phase - 2.0f));
            } else {
                view.setRotation(2.0f * (4.0f - phase));
            }
        }
    }
}
