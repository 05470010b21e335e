/*
 * Shows and hides views by scaling them between full size and zero around a pivot given as a
 * fraction of the view's size, and sets visibility to match. scaleOut and scaleIn use a view
 * ScaleAnimation with the given duration. When animated is true, the Animated variants instead
 * animate the scaleX and scaleY properties together in an AnimatorSet with a shared decelerate
 * interpolator; otherwise they fall back to scaleOut or scaleIn. Hiding ends with the view GONE,
 * and showing makes it VISIBLE before the scale starts. Each method first offers its arguments to
 * the static IFixer and skips its body on a non-null result.
 */
package com.torravan.android.common.uilibrary.display;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.IFixer;

public class ViewScaleUtils {
    private static volatile IFixer __fixer_ly06__;
    /**
     * One decelerating interpolator is shared by every AnimatorSet this class starts.
     */
    private static final Interpolator interpolator = new DecelerateInterpolator();

    public static void scaleOut(final View view, int duration, float pivot) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;IF)V", null, new Object[]{view, Integer.valueOf(duration), Float.valueOf(pivot)}) == null) {
            if (view != null) {
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so pivot 0.5 scales toward the
                // view's centre and 0 toward its top-left corner. The animation changes only how
                // the view is drawn, not its scale properties.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, pivot, 1, pivot);
                scaleAnimation.setDuration((long) duration);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAnimationEnd", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) == null) {
                            // 8 is View.GONE, so the view is hidden once it has shrunk to nothing.
                            // It is made VISIBLE (0) when the animation starts, so a hidden view
                            // still shows the shrink.
                            ViewUtils.setViewVisibility(view, 8);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAnimationStart", "(Landroid/view/animation/Animation;)V", this, new Object[]{animation}) == null) {
                            ViewUtils.setViewVisibility(view, 0);
                        }
                    }
                });
                view.clearAnimation();
                view.startAnimation(scaleAnimation);
            }
        }
    }

    public static void scaleOutAnimated(final View view, int duration, float pivot, boolean animated) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;IFZ)V", null, new Object[]{view, Integer.valueOf(duration), Float.valueOf(pivot), Boolean.valueOf(animated)}) == null) {
            if (animated) {
                // The view is made visible first, so a view that was hidden still shows its
                // shrink.
                ViewUtils.setViewVisibility(view, 0);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);
                // Only the X animator carries the listener. Both animators run together in one
                // set, so its end or cancel hides the view with GONE for the pair.
                scaleXAnimator.addListener(new Animator.AnimatorListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAnimationCancel", "(Landroid/animation/Animator;)V", this, new Object[]{animator}) == null) {
                            ViewUtils.setViewVisibility(view, 8);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this, new Object[]{animator}) == null) {
                            ViewUtils.setViewVisibility(view, 8);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                });
                // pivot is a fraction of the view's size, as in the ScaleAnimation paths. These
                // pivots stay set on the view after the animation ends.
                view.setPivotX(pivot * view.getWidth());
                view.setPivotY(pivot * view.getHeight());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(interpolator);
                animatorSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator});
                // After the set finishes, the view keeps scaleX and scaleY at 0; scaleInAnimated
                // animates back from that value.
                animatorSet.start();
                return;
            }
            scaleOut(view, duration, pivot);
        }
    }

    public static void scaleInAnimated(View view, int duration, float pivot, boolean animated) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Landroid/view/View;IFZ)V", null, new Object[]{view, Integer.valueOf(duration), Float.valueOf(pivot), Boolean.valueOf(animated)}) == null) {
            if (animated) {
                ViewUtils.setViewVisibility(view, 0);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
                // The pivot in pixels is the fraction times the current size: pivot 0.5 on a 200
                // by 80 view gives (100, 40). A view that is not yet laid out has size 0 and so
                // scales about its top-left corner.
                view.setPivotX(pivot * view.getWidth());
                view.setPivotY(pivot * view.getHeight());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(interpolator);
                animatorSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator});
                animatorSet.start();
                return;
            }
            scaleIn(view, duration, pivot);
        }
    }

    public static void scaleIn(View view, int duration, float pivot) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Landroid/view/View;IF)V", null, new Object[]{view, Integer.valueOf(duration), Float.valueOf(pivot)}) == null) {
            if (view != null) {
                // A running scale-out is cleared first, so its end listener cannot hide the view
                // after it is made visible; visible so the animation from size 0 is drawn.
                view.clearAnimation();
                ViewUtils.setViewVisibility(view, 0);
                // The view grows from nothing to full size around the same relative pivot that
                // scaleOut uses. No listener is needed because the view is already VISIBLE.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, pivot, 1, pivot);
                scaleAnimation.setDuration((long) duration);
                view.startAnimation(scaleAnimation);
            }
        }
    }
}
