/*
 * A LinearLayout that inflates an arrow image and a DownloadBarView, then switches them between
 * looks: downloading, success, offline, static and hidden. startDownloadAnim starts a looping bob
 * of the arrow while setProgress feeds the bar. startDownloadSuccessAnim shrinks the arrow, swaps
 * in a success image, grows it back and, unless cancelled, hides both children and shows a success
 * background. The two running sets live in animatorSet and successSet. Each public method that
 * starts or stops motion first calls cancelAnim, so at most one set is held after it returns.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view.download;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;

public class DownloadAnimView extends LinearLayout {
    private ImageView arrowView;
    private Context context;
    private DownloadBarView progressBar;
    /**
     * The looping arrow set; startDownloadAnim checks it so that repeated calls do not restart the
     * bob.
     */
    private AnimatorSet animatorSet;
    /**
     * The shrink-then-grow success sequence, kept so cancelAnim can stop it and restore the
     * arrow's scale.
     */
    private AnimatorSet successSet;

    public DownloadAnimView(Context context) {
        this(context, null);
    }

    public DownloadAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below search them.
        View view = LayoutInflater.from(this.context).inflate(R.layout.download_layout, this);
        this.arrowView = ((ImageView) view.findViewById(R.id.arrow_view));
        this.progressBar = ((DownloadBarView) view.findViewById(R.id.progressbar));
    }

    /**
     * 设置下载进度
     *
     * @param progress 进度（0-100）
     */
    public void setProgress(int progress) {
        // findViewById returns null when the inflated layout has no view with that id, so the bar
        // may be absent.
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }

    public void startDownloadSuccessAnim() {
        // Stops the bob and any earlier success run, and resets the arrow scale to 1, so the
        // shrink starts from full size.
        cancelAnim();
        AnimatorSet successAnimSet = new AnimatorSet();
        // before() chains the 200 ms shrink and the 200 ms grow into a 400 ms run. The grow set's
        // start listener swaps the image while the arrow's scale is 0, so the swap is not seen.
        successAnimSet.play(getDownLoadArrowScaleAnim()).before(getDownLoadSucScaleAnim());
        this.successSet = successAnimSet;
        successAnimSet.start();
    }

    /**
     * 显示离线状态
     */
    public void showOffline() {
        if (this.arrowView != null) {
            // Stops any ViewPropertyAnimator on the arrow, which cancelAnim does not cover.
            this.arrowView.animate().cancel();
            this.arrowView.setImageResource(R.drawable.download_arrow);
            ViewUtils.setViewVisibility(this.arrowView, View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setProgress(0);
            ViewUtils.setViewVisibility(this.progressBar, View.GONE);
        }
        cancelAnim();
        setBackgroundResource(R.drawable.kid_offline);
    }

    /**
     * 开始动画
     *
     * @param backgroundResId 背景资源，小于 0 时清除背景
     */
    public void startDownloadAnim(int backgroundResId) {
        // A running loop makes the call a no-op, including the background argument. A cancelled
        // set was nulled by cancelAnim, so it passes this check.
        if ((this.animatorSet == null) || (!this.animatorSet.isStarted())) {
            if (backgroundResId < 0) {
                setBackground(null);
            } else {
                setBackgroundResource(backgroundResId);
            }
            // The success run leaves the success image on the arrow, so the download image is
            // restored here.
            this.arrowView.setImageResource(R.drawable.download_arrow);
            this.arrowView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(0);
            // Called after the reset but before the new set is built, so the old loop and any
            // success run stop and the arrow's scale returns to 1.
            cancelAnim();
            this.animatorSet = getDownloadArrowAnim();
            this.animatorSet.start();
        }
    }

    /**
     * Shows the arrow and bar without motion. The bar keeps its last progress
     * value.
     */
    public void showStatic() {
        setBackground(null);
        this.arrowView.setImageResource(R.drawable.download_arrow);
        ViewUtils.setViewVisibility(this.arrowView, View.VISIBLE);
        ViewUtils.setViewVisibility(this.progressBar, View.VISIBLE);
        cancelAnim();
    }

    public void hideAll() {
        cancelAnim();
        ViewUtils.setViewVisibility(this.arrowView, View.GONE);
        ViewUtils.setViewVisibility(this.progressBar, View.GONE);
        setBackground(null);
    }

    /**
     * 取消之前的动画
     */
    private void cancelAnim() {
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
            this.animatorSet = null;
        }
        if (this.successSet != null) {
            this.successSet.cancel();
            this.successSet = null;
            // A set cancelled mid-way leaves the arrow shrunk; the next download shows it whole.
            if (this.arrowView != null) {
                this.arrowView.setScaleX(1.0F);
                this.arrowView.setScaleY(1.0F);
            }
        }
    }

    private AnimatorSet getDownloadArrowAnim() {
        // A symmetric cubic Bezier easing, slow at both ends and fast in the middle.
        Interpolator interpolator = PathInterpolatorCompat.create(0.48F, 0.04F, 0.52F, 0.96F);
        // A repeat count of -1 is ValueAnimator.INFINITE and mode 2 is REVERSE, so the arrow moves
        // from 0 up to -5dp and back every 1000 ms until cancelled.
        ObjectAnimator upAnimator = ObjectAnimator.ofFloat(this.arrowView, "translationY", new float[]{0.0F, -ViewUtils.dip2Px(this.context, 5.0F)}).setDuration(500L);
        upAnimator.setRepeatCount(-1);
        upAnimator.setRepeatMode(2);
        upAnimator.setInterpolator(interpolator);
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(this.arrowView, "translationY", new float[]{-ViewUtils.dip2Px(this.context, 5.0F), 0.0F}).setDuration(500L);
        downAnimator.setRepeatCount(-1);
        downAnimator.setRepeatMode(2);
        downAnimator.setInterpolator(interpolator);
        AnimatorSet arrowAnimSet = new AnimatorSet();
        arrowAnimSet.play(upAnimator).before(downAnimator);
        return arrowAnimSet;
    }

    /**
     * Shrinks both axes from 1 to 0 together over 200 ms.
     */
    private AnimatorSet getDownLoadArrowScaleAnim() {
        Interpolator interpolator = PathInterpolatorCompat.create(0.48F, 0.04F, 0.52F, 0.96F);
        // ObjectAnimator capitalises the property name to find a setter, so "ScaleX" resolves to
        // setScaleX like "scaleX" would.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.arrowView, "ScaleX", new float[]{1.0F, 0.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.arrowView, "ScaleY", new float[]{1.0F, 0.0F});
        scaleXAnimator.setDuration(200L);
        scaleYAnimator.setDuration(200L);
        scaleXAnimator.setInterpolator(interpolator);
        scaleYAnimator.setInterpolator(interpolator);
        AnimatorSet scaleAnimSet = new AnimatorSet();
        scaleAnimSet.play(scaleXAnimator).with(scaleYAnimator);
        return scaleAnimSet;
    }

    /**
     * Grows the arrow from 0 back to 1 over 200 ms. Its listener carries the image swap and the
     * final success look.
     */
    private AnimatorSet getDownLoadSucScaleAnim() {
        Interpolator interpolator = PathInterpolatorCompat.create(0.48F, 0.04F, 0.52F, 0.96F);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.arrowView, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.arrowView, "ScaleY", new float[]{0.0F, 1.0F});
        scaleXAnimator.setDuration(200L);
        scaleYAnimator.setDuration(200L);
        scaleXAnimator.setInterpolator(interpolator);
        scaleYAnimator.setInterpolator(interpolator);
        AnimatorSet scaleAnimSet = new AnimatorSet();
        scaleAnimSet.play(scaleXAnimator).with(scaleYAnimator);
        scaleAnimSet.addListener(new EmptyAnimatorListener() {
            // Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag
            // tells a cancel apart from a natural finish.
            private boolean cancelled;

            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                cancelled = true;
            }

            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (cancelled) {
                    return;
                }
                // Runs only when the grow finished on its own; a cancelled run leaves the views as
                // the cancelling method set them.
                ViewUtils.setViewVisibility(DownloadAnimView.this.arrowView, View.GONE);
                ViewUtils.setViewVisibility(DownloadAnimView.this.progressBar, View.GONE);
                DownloadAnimView.this.setBackgroundResource(R.drawable.kid_download_success);
            }

            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Fires as the grow begins, when the shrink has left the arrow at scale 0.
                if (DownloadAnimView.this.arrowView != null) {
                    DownloadAnimView.this.arrowView.setImageResource(R.drawable.kid_download_success);
                }
            }
        });
        return scaleAnimSet;
    }

    /**
     * A listener with no-op callbacks, so the anonymous subclass above overrides only the ones it
     * needs.
     */
    static class EmptyAnimatorListener
            implements Animator.AnimatorListener {
        public void onAnimationCancel(Animator animator) {
        }

        public void onAnimationEnd(Animator animator) {
        }

        public void onAnimationRepeat(Animator animator) {
        }

        public void onAnimationStart(Animator animator) {
        }
    }
}
