/*
 * Animates the video area of a MediaPlayLayout between a horizontally centred, inset 16:9 card and
 * the full screen. The constructor derives the card size and offsets from the real display,
 * measured in landscape terms. applyLayout jumps straight to full screen, expand grows from card
 * to full screen over 350 ms, and collapse shrinks back over 300 ms. Both animations make the same
 * layout calls on each frame and read the value stored by setTilt each time. Starting either
 * animation cancels the one still running.
 */
package com.torravan.android.business.video.mediaplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.monitor.FpsMonitor;
import com.torravan.android.common.uilibrary.display.ViewUtils;

class VideoTransitionAnimator {
    private static volatile IFixer __fixer_ly06__;
    MediaPlayLayout layout;
    /**
     * The larger and smaller screen dimensions in pixels after normalizeScreenSize, whatever the
     * orientation.
     */
    int longSide;
    int shortSide;
    /**
     * The card size at the collapsed end. targetHeight is 0.6266 of the short side, and
     * targetWidth follows at 16:9.
     */
    int targetHeight;
    int targetWidth;
    /**
     * The card's top margin and left offset. Both shrink to zero at full screen.
     */
    int marginTop;
    int offsetX;
    int cornerRadius;
    float scaleFrom;
    float scaleTo;
    /**
     * Passed to setVideoAspect on every frame. It is 0 until setTilt is called.
     */
    float tilt;
    private Interpolator interpolator;
    /**
     * The animator started last, which may already have finished. Cancelling an animator that is
     * not running has no effect.
     */
    private Animator runningAnimator;

    VideoTransitionAnimator(Context context, MediaPlayLayout layout) {
        this.layout = layout;
        // The raw width and height are sorted by normalizeScreenSize, so the sizes below come out
        // the same in either orientation.
        DisplayMetrics displayMetrics = ViewUtils.getRealDisplayMetrics(context);
        this.longSide = displayMetrics.widthPixels;
        this.shortSide = displayMetrics.heightPixels;
        this.normalizeScreenSize();
        // On a 1920 x 1080 display, targetHeight = (int)(1080 * 0.6266) = 676, targetWidth =
        // (int)(676 * 16 / 9) = 1201, and offsetX = (1920 - 1201) / 2 = 359.
        this.targetHeight = (int)((float)this.shortSide * 0.6266F);
        this.targetWidth = (int)((float)this.targetHeight * 16.0F / 9.0F);
        // marginTop and cornerRadius are 20 dp and 10 dp, converted with DeviceInfo's scale.
        this.marginTop = ViewUtils.dpToPxWithScale(20.0F, DeviceInfo.getScale());
        this.offsetX = (this.longSide - this.targetWidth) / 2;
        this.cornerRadius = ViewUtils.dpToPxWithScale(10.0F, DeviceInfo.getScale());
        // The loading views run between 1.0 and scaleFrom. The tip margins get half of a value
        // running between 1.0 and scaleTo, so 0.5 on the card and 1.0 at full screen.
        this.scaleFrom = 1.5F;
        this.scaleTo = 2.0F;
        // The same cubic Bezier easing is used by both animations.
        this.interpolator = PathInterpolatorCompat.create(0.26F, 1.0F, 0.48F, 1.0F);
    }

    private void normalizeScreenSize() {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("b", "()V", this, new Object[0]) != null) {
                return;
            }
        }

        // The temporary keeps the larger value because shortSide is overwritten before longSide.
        // Equal sides stay equal.
        int temp = Math.max(this.longSide, this.shortSide);
        this.shortSide = Math.min(this.longSide, this.shortSide);
        this.longSide = temp;
    }

    /**
     * Only stored here. A running animation picks the value up on its next frame.
     */
    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    void applyLayout() {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "()V", this, new Object[0]) != null) {
                return;
            }
        }

        // Sets the full-screen end state of expand without animating: no corner radius, full size
        // at offset 0,0, and loading views at scaleFrom. It leaves the cover scale, tip margins,
        // logo and centring unchanged, and it does not cancel a running animator.
        this.layout.setCoverCornerRadius(0.0F);
        this.layout.layoutVideo(this.longSide, this.shortSide, 0, 0, true);
        this.layout.scaleLoadingViews(this.scaleFrom);
    }

    public void expand(AnimatorListenerAdapter animatorListener) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Landroid/animation/AnimatorListenerAdapter;)V", this, new Object[]{animatorListener}) != null) {
                return;
            }
        }

        // Cancelling ends the old animator, so its end listeners run first. A collapse cut short
        // still stops the FPS monitor.
        if (this.runningAnimator != null) {
            this.runningAnimator.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (__fixer_ly06__ != null) {
                    if (__fixer_ly06__.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{animation}) != null) {
                        return;
                    }
                }

                float v = ((Float)animation.getAnimatedValue()).floatValue();
                // v is the eased 0-to-1 value. On 1920 x 1080 at v = 0.5, width = 1201 + (int)(719
                // * 0.5) = 1560 and height = 676 + (int)(404 * 0.5) = 878.
                int width = VideoTransitionAnimator.this.targetWidth + (int)((float)(VideoTransitionAnimator.this.longSide - VideoTransitionAnimator.this.targetWidth) * v);
                int height = VideoTransitionAnimator.this.targetHeight + (int)((float)(VideoTransitionAnimator.this.shortSide - VideoTransitionAnimator.this.targetHeight) * v);
                // The offsets and the corner radius shrink as v grows. At v = 0.5 the left offset
                // is (int)(359 * 0.5) = 179.
                VideoTransitionAnimator.this.layout.layoutVideo(width, height, (int)((float)VideoTransitionAnimator.this.offsetX * (1.0F - v)), (int)((float)VideoTransitionAnimator.this.marginTop * (1.0F - v)), true);
                VideoTransitionAnimator.this.layout.setCoverCornerRadius((float)VideoTransitionAnimator.this.cornerRadius * (1.0F - v));
                VideoTransitionAnimator.this.layout.setVideoAspect(VideoTransitionAnimator.this.tilt);
                float scale = 1.0F + (VideoTransitionAnimator.this.scaleFrom - 1.0F) * v;
                VideoTransitionAnimator.this.layout.scaleLoadingViews(scale);
                float titleScale = 1.0F + (VideoTransitionAnimator.this.scaleTo - 1.0F) * v;
                VideoTransitionAnimator.this.layout.scaleTipMargins(titleScale / 2.0F);
                // The cover scales by height over the short side: 676 / 1080 ≈ 0.63 on the card
                // and 1.0 at full screen.
                float scaleCover = (float)(height * 1.0 / VideoTransitionAnimator.this.shortSide * 1.0);
                VideoTransitionAnimator.this.layout.scaleCover(scaleCover);
                // expand passes true and collapse passes false, each with the same v.
                VideoTransitionAnimator.this.layout.animateLogoScale(true, v);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (__fixer_ly06__ != null) {
                    if (__fixer_ly06__.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this, new Object[]{animation}) != null) {
                        return;
                    }
                }

                // Centring in the parent is switched on only after expansion ends. collapse
                // switches it off as soon as it starts.
                VideoTransitionAnimator.this.layout.setCenterInParent(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        // The caller's listener is added after the internal one, so it is notified after centring
        // has been applied.
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }

        animator.setInterpolator(this.interpolator);
        // 350 ms here against 300 ms for collapse, with the same easing.
        animator.setDuration(350L);
        animator.start();
        // Kept so the next expand or collapse can cancel it.
        this.runningAnimator = animator;
    }

    /**
     * Mirrors expand with the direction reversed: v = 0 is full screen and v = 1 is the card.
     */
    public void collapse(AnimatorListenerAdapter listenerAdapter) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("b", "(Landroid/animation/AnimatorListenerAdapter;)V", this, new Object[]{listenerAdapter}) != null) {
                return;
            }
        }

        if (this.runningAnimator != null) {
            this.runningAnimator.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (__fixer_ly06__ != null) {
                    if (__fixer_ly06__.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{animation}) != null) {
                        return;
                    }
                }

                float v = ((Float)animation.getAnimatedValue()).floatValue();
                // On 1920 x 1080 at v = 1, width = 1920 - 719 = 1201 and height = 1080 - 404 =
                // 676, the card size. The offsets and the corner radius grow from zero to offsetX,
                // marginTop and cornerRadius.
                int width = VideoTransitionAnimator.this.longSide - (int)((float)(VideoTransitionAnimator.this.longSide - VideoTransitionAnimator.this.targetWidth) * v);
                int height = VideoTransitionAnimator.this.shortSide - (int)((float)(VideoTransitionAnimator.this.shortSide - VideoTransitionAnimator.this.targetHeight) * v);
                VideoTransitionAnimator.this.layout.layoutVideo(width, height, (int)((float)VideoTransitionAnimator.this.offsetX * v), (int)((float)VideoTransitionAnimator.this.marginTop * v), false);
                VideoTransitionAnimator.this.layout.setCoverCornerRadius((float)VideoTransitionAnimator.this.cornerRadius * v);
                VideoTransitionAnimator.this.layout.setVideoAspect(VideoTransitionAnimator.this.tilt);
                // The loading views shrink from 1.5 to 1.0, and the tip-margin factor from 1.0 to
                // 0.5.
                float scale = VideoTransitionAnimator.this.scaleFrom + (1.0F - VideoTransitionAnimator.this.scaleFrom) * v;
                VideoTransitionAnimator.this.layout.scaleLoadingViews(scale);
                float titleScale = VideoTransitionAnimator.this.scaleTo + (1.0F - VideoTransitionAnimator.this.scaleTo) * v;
                VideoTransitionAnimator.this.layout.scaleTipMargins(titleScale / 2.0F);
                float scaleCover = (float)(height * 1.0 / VideoTransitionAnimator.this.shortSide * 1.0);
                VideoTransitionAnimator.this.layout.scaleCover(scaleCover);
                VideoTransitionAnimator.this.layout.animateLogoScale(false, v);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onAnimationStart(Animator animation) {
                if (__fixer_ly06__ != null) {
                    if (__fixer_ly06__.fix("onAnimationStart", "(Landroid/animation/Animator;)V", this, new Object[]{animation}) != null) {
                        return;
                    }
                }

                // Frame-rate monitoring under the "detail_fullscreen" key spans only the collapse:
                // it starts here and stops when the animation ends or is cancelled.
                FpsMonitor.getInstance("detail_fullscreen").startThrottled();
                VideoTransitionAnimator.this.layout.setCenterInParent(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (__fixer_ly06__ != null) {
                    if (__fixer_ly06__.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this, new Object[]{animation}) != null) {
                        return;
                    }
                }

                FpsMonitor.getInstance("detail_fullscreen").stop();
            }
        });
        if (listenerAdapter != null) {
            animator.addListener(listenerAdapter);
        }

        animator.setInterpolator(this.interpolator);
        animator.setDuration(300L);
        animator.start();
        // Replaces any earlier reference, so only this collapse can be cancelled by the next call.
        this.runningAnimator = animator;
    }
}
