/*
 * Pairs two switch buttons into one control that cross-fades between them: the main switch is
 * shown when checked and the mirror switch when unchecked. Only the main switch has this
 * controller as its listener. onCheckedChanged copies the new state to the mirror, starts the fade
 * and then forwards the event to an optional external listener. setCheckedImmediately sets both
 * switches and their alpha with no animation. Both paths cancel the shared fadeAnimator before
 * touching alpha.
 */
package com.torravan.android.business.parentcenter.impl.switchpair;

import android.animation.ValueAnimator;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.widget.CompoundButton;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.widget.view.NewSwitchButton;

public final class DualSwitchController implements CompoundButton.OnCheckedChangeListener {
    private static volatile IFixer __fixer_ly06__;
    final NewSwitchButton mainSwitch;
    final NewSwitchButton mirrorSwitch;
    /**
     * Set through setExternalListener. While it is null, changes are still mirrored and animated,
     * just not forwarded.
     */
    private CompoundButton.OnCheckedChangeListener externalListener;
    /**
     * Holds the latest fade so that a new fade or an immediate set can cancel it before it writes
     * stale alpha values.
     */
    private ValueAnimator fadeAnimator;

    public void setExternalListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.externalListener = onCheckedChangeListener;
    }

    public DualSwitchController(NewSwitchButton newSwitchButton, NewSwitchButton newSwitchButton2) {
        this.mainSwitch = newSwitchButton;
        // Both switches share the thumb drawable and a 200 ms duration, which matches the 200 ms
        // fade; only the back drawables differ.
        this.mainSwitch.setBackDrawableRes(R.drawable.ll);
        newSwitchButton.setThumbDrawableRes(R.drawable.ey);
        newSwitchButton.setAnimationDuration(200L);
        this.mirrorSwitch = newSwitchButton2;
        this.mirrorSwitch.setBackDrawableRes(R.drawable.lm);
        this.mirrorSwitch.setThumbDrawableRes(R.drawable.ey);
        this.mirrorSwitch.setAnimationDuration(200L);
        // Only the main switch is registered; the mirror is driven from onCheckedChanged.
        this.mainSwitch.setOnCheckedChangeListener(this);
    }

    public void setCheckedImmediately(boolean checked) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(checked)}) == null) {
            if (this.fadeAnimator != null) {
                this.fadeAnimator.cancel();
            }
            this.mainSwitch.setCheckedImmediatelyNoEvent(checked);
            // When checked, the main switch gets alpha 1 and the mirror alpha 0; when unchecked,
            // the reverse.
            this.mainSwitch.setAlpha(checked ? 1.0f : 0.0f);
            this.mirrorSwitch.setCheckedImmediatelyNoEvent(checked);
            this.mirrorSwitch.setAlpha(!checked ? 1.0f : 0.0f);
        }
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(isChecked)}) == null) {
            // The mirror takes the main switch's state before the fade starts, and the external
            // listener is called last, with the main switch as the button.
            this.mirrorSwitch.setChecked(isChecked);
            animateSwitch(isChecked);
            if (this.externalListener != null) {
                this.externalListener.onCheckedChanged(compoundButton, isChecked);
            }
        }
    }

    // Cross-fades the two switches toward the new checked state
    private void animateSwitch(boolean checked) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(checked)}) == null) {
            if (this.fadeAnimator != null) {
                this.fadeAnimator.cancel();
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.fadeAnimator = animator;
            animator.setDuration(200L);
            // An ease-in-out cubic curve applied to the 0 to 1 animated value.
            animator.setInterpolator(PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{valueAnimator}) == null) {
                        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                        float inverse = 1.0f - floatValue;
                        // When checked, an animated value of 0.25 gives the mirror 0.75 and the
                        // main switch 0.25, fading main in. When unchecked the roles swap, so main
                        // gets 0.75 and the mirror 0.25.
                        float mirrorAlpha = checked ? inverse : floatValue;
                        if (!checked) {
                            floatValue = inverse;
                        }
                        // Both alphas are clamped to the 0 to 1 range in case the interpolated
                        // value falls outside it.
                        if (mirrorAlpha > 1.0f) {
                            mirrorAlpha = 1.0f;
                        } else if (mirrorAlpha < 0.0f) {
                            mirrorAlpha = 0.0f;
                        }
                        if (floatValue > 1.0f) {
                            floatValue = 1.0f;
                        } else if (floatValue < 0.0f) {
                            floatValue = 0.0f;
                        }
                        DualSwitchController.this.mirrorSwitch.setAlpha(mirrorAlpha);
                        DualSwitchController.this.mainSwitch.setAlpha(floatValue);
                    }
                }
            });
            animator.start();
        }
    }
}
