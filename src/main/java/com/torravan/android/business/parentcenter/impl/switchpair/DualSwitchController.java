package com.torravan.android.business.parentcenter.impl.switchpair;

import android.animation.ValueAnimator;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.widget.CompoundButton;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.widget.view.NewSwitchButton;

/**
 * Keeps two stacked switches in the same checked state and shows only one at a time: the main
 * switch when checked, the mirror when not.
 */
public final class DualSwitchController implements CompoundButton.OnCheckedChangeListener {
    private static volatile IFixer __fixer_ly06__;
    final NewSwitchButton mainSwitch;
    final NewSwitchButton mirrorSwitch;
    private CompoundButton.OnCheckedChangeListener externalListener;
    private ValueAnimator fadeAnimator;

    public void setExternalListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.externalListener = onCheckedChangeListener;
    }

    public DualSwitchController(NewSwitchButton newSwitchButton, NewSwitchButton newSwitchButton2) {
        this.mainSwitch = newSwitchButton;
        this.mainSwitch.setBackDrawableRes(R.drawable.ll);
        newSwitchButton.setThumbDrawableRes(R.drawable.ey);
        newSwitchButton.setAnimationDuration(200L);
        this.mirrorSwitch = newSwitchButton2;
        this.mirrorSwitch.setBackDrawableRes(R.drawable.lm);
        this.mirrorSwitch.setThumbDrawableRes(R.drawable.ey);
        this.mirrorSwitch.setAnimationDuration(200L);
        // Only the main switch gets this listener. The mirror follows it through onCheckedChanged
        // and never reports changes itself.
        this.mainSwitch.setOnCheckedChangeListener(this);
    }

    public void setCheckedImmediately(boolean z) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(z)}) == null) {
            // The no-event setters skip onCheckedChanged, the external listener and the fade, so
            // the alphas are set directly to match the state.
            if (this.fadeAnimator != null) {
                this.fadeAnimator.cancel();
            }
            this.mainSwitch.setCheckedImmediatelyNoEvent(z);
            this.mainSwitch.setAlpha(z ? 1.0f : 0.0f);
            this.mirrorSwitch.setCheckedImmediatelyNoEvent(z);
            this.mirrorSwitch.setAlpha(!z ? 1.0f : 0.0f);
        }
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCheckedChanged", "(Landroid/widget/CompoundButton;Z)V", this, new Object[]{compoundButton, Boolean.valueOf(z)}) == null) {
            // The mirror is synced before the external listener runs, so the listener sees both
            // switches in the same state.
            this.mirrorSwitch.setChecked(z);
            animateSwitch(z);
            if (this.externalListener != null) {
                this.externalListener.onCheckedChanged(compoundButton, z);
            }
        }
    }

    // Cross-fades the two switches toward the new checked state
    private void animateSwitch(boolean z) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(z)}) == null) {
            if (this.fadeAnimator != null) {
                this.fadeAnimator.cancel();
            }
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.fadeAnimator = ofFloat;
            // 200 ms matches the switch animation duration set in the constructor.
            ofFloat.setDuration(200L);
            ofFloat.setInterpolator(PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f));
            ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{valueAnimator}) == null) {
                        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                        float f = 1.0f - floatValue;
                        // When checked, the mirror fades 1→0 and the main switch 0→1; when
                        // unchecked it is the reverse. For example, at animated value 0.25 while
                        // checked, the mirror alpha is 0.75 and the main alpha is 0.25.
                        float f2 = z ? f : floatValue;
                        if (!z) {
                            floatValue = f;
                        }
                        // Both alphas are clamped to the 0..1 range before being applied.
                        if (f2 > 1.0f) {
                            f2 = 1.0f;
                        } else if (f2 < 0.0f) {
                            f2 = 0.0f;
                        }
                        if (floatValue > 1.0f) {
                            floatValue = 1.0f;
                        } else if (floatValue < 0.0f) {
                            floatValue = 0.0f;
                        }
                        DualSwitchController.this.mirrorSwitch.setAlpha(f2);
                        DualSwitchController.this.mainSwitch.setAlpha(floatValue);
                    }
                }
            });
            ofFloat.start();
        }
    }
}
