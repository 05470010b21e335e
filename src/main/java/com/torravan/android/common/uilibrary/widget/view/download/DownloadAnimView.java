/*
 * Shows a download indicator: an arrow image above a DownloadBarView, both taken from a layout
 * that initView inflates into this LinearLayout. startDownloadAnim(int) sets the background,
 * resets the bar to 0 and starts a looping bounce of the arrow, kept in runningAnimator, while
 * setProgress(int) forwards values to the bar. startDownloadSuccessAnim() replaces that loop with
 * a shrink-then-grow set in successAnimator, whose listener swaps the image and finally hides the
 * arrow and bar. showOffline(), showStatic() and hideAll() set fixed states. Each public method
 * except setProgress calls cancelAnim(), so at most one of the two animator fields is non-null at
 * a time.
 */
package com.torravan.android.common.uilibrary.widget.view.download;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class DownloadAnimView extends LinearLayout {
    /**
     * Static and volatile. Every method first offers its name, a type descriptor, this and its
     * arguments to this object, and runs its own body only while the field is null or the call
     * returns null; the value-returning builders return the result's value instead.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Arrow on top of a progress bar. The looping download animation is kept in
     * runningAnimator and the success animation in successAnimator; cancelAnim() cancels both.
     */
    ImageView arrowView;
    /**
     * Looked up in initView; setProgress(int) and the state methods change its progress and
     * visibility.
     */
    DownloadBarView progressBar;
    private AnimatorSet runningAnimator;
    private AnimatorSet successAnimator;
    /**
     * Kept for the dp-to-pixel conversion in getDownloadArrowAnim().
     */
    private Context context;

    public DownloadAnimView(Context context) {
        this(context, null);
    }

    public DownloadAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors end here, so unless __fixer_ly06__ handles initView,
     * the layout is inflated and both child views are found before any other method runs.
     */
    public DownloadAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) == null) {
            this.context = context;
            // With this as root, the inflated views are attached to this layout and the returned
            // view is this, so the findViewById calls search the new children.
            View contentView = LayoutInflater.from(this.context).inflate(R.layout.bm, this);
            arrowView = (ImageView) contentView.findViewById(R.id.ir);
            progressBar = (DownloadBarView) contentView.findViewById(R.id.is);
        }
    }

    public void setProgress(int progress) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("setProgress", "(I)V", this, new Object[]{progress}) == null) {
            // progressBar is null if the layout has no view with that id or initView's body did
            // not run.
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }

    /**
     * 箭头缩小后再放大的下载成功动画
     */
    public void startDownloadSuccessAnim() {
        // Scale to 0 over 200 ms, then back to 1 over 200 ms: 400 ms in all. This set is kept
        // in successAnimator, so cancelAnim() cancels it and its end listener then leaves the arrow
        // and bar alone.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            // Stops the looping download animation, so a later startDownloadAnim(int) is not refused as running.
            cancelAnim();
            AnimatorSet animatorSet = new AnimatorSet();
            // before() runs the shrink set first and starts the grow set only when it ends; both
            // sets are built anew on each call, so no animator is reused between successes.
            animatorSet.play(getDownLoadArrowScaleAnim()).before(getDownLoadSucScaleAnim());
            successAnimator = animatorSet;
            animatorSet.start();
        }
    }

    /**
     * 重置为初始状态
     */
    public void showOffline() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            if (arrowView != null) {
                // This stops only the view's property animator; the arrow's ObjectAnimators are
                // stopped by cancelAnim() below.
                arrowView.animate().cancel();
                arrowView.setImageResource(R.drawable.hj);
                ViewUtils.setViewVisibility(arrowView, View.GONE);
            }
            if (progressBar != null) {
                // Unlike showStatic(), this also drops the stored progress back to 0.
                progressBar.setProgress(0);
                ViewUtils.setViewVisibility(progressBar, View.GONE);
            }
            cancelAnim();
            // Set after cancelAnim(), so this background replaces whatever backImg or success
            // drawable was shown before.
            setBackgroundResource(R.drawable.kd);
        }
    }

    /**
     * 启动下载的动画
     *
     * @param backImg 背景图
     */
    public void startDownloadAnim(int backImg) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(I)V", this, new Object[]{backImg}) == null) {
            // A loop already running is left alone, and nothing below runs: background, image and
            // bar progress keep their current values, so a repeated call during a download does
            // not reset progress to 0.
            if (runningAnimator != null && runningAnimator.isStarted()) {
                return;
            }

            // Any negative backImg, e.g. -1, clears the background; 0 or more is passed on as a
            // drawable resource id.
            if (backImg < 0) {
                setBackground(null);
            } else {
                setBackgroundResource(backImg);
            }

            // Restores the arrow image, which the success animation replaces when its growth
            // starts.
            arrowView.setImageResource(R.drawable.hj);
            arrowView.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);

            // At this point runningAnimator is null or not started, so this mainly stops a success
            // set and returns the arrow to scale 1 before the bounce begins.
            cancelAnim();
            // A new set is built on each start, with the 5 dp offset converted to pixels at build
            // time.
            runningAnimator = getDownloadArrowAnim();
            runningAnimator.start();
        }
    }

    /**
     * 停止动画，显示静止的箭头和进度条
     */
    public void showStatic() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null) {
            // Unlike startDownloadAnim(int), this neither resets progress nor starts the loop, so
            // the bar keeps showing its last value.
            setBackground(null);
            arrowView.setImageResource(R.drawable.hj);
            ViewUtils.setViewVisibility(arrowView, View.VISIBLE);
            ViewUtils.setViewVisibility(progressBar, View.VISIBLE);
            cancelAnim();
        }
    }

    /**
     * 停止动画，隐藏箭头和进度条
     */
    public void hideAll() {
        // Unlike showOffline(), this keeps the arrow image and bar progress as they are and clears
        // the background instead of setting one.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            cancelAnim();
            ViewUtils.setViewVisibility(arrowView, View.GONE);
            ViewUtils.setViewVisibility(progressBar, View.GONE);
            setBackground(null);
        }
    }

    /**
     * Each field is cleared right after it is cancelled, so an animator is cancelled at most once
     * and the next start builds a new set.
     */
    private void cancelAnim() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("e", "()V", this, new Object[0]) == null) {
            if (runningAnimator != null) {
                runningAnimator.cancel();
                // Clearing the reference lets the guard in startDownloadAnim(int) start a new animation.
                runningAnimator = null;
            }
            if (successAnimator != null) {
                successAnimator.cancel();
                successAnimator = null;
                // Scale is reset only when a success set existed, since only that set changes
                // ScaleX and ScaleY; cancelled mid-shrink, the arrow would otherwise stay small,
                // e.g. at scale 0.3.
                if (arrowView != null) {
                    arrowView.setScaleX(1.0f);
                    arrowView.setScaleY(1.0f);
                }
            }
        }
    }

    private AnimatorSet getDownloadArrowAnim() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("getDownloadArrowAnim", "()Landroid/animation/AnimatorSet;", this, new Object[0]);
            if (fixerResult != null) {
                return (AnimatorSet) fixerResult.value;
            }
        }

        // Cubic Bezier easing through control points (0.48, 0.04) and (0.52, 0.96), slow at both
        // ends and fast in the middle; each builder creates its own copy.
        Interpolator interpolator = PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f);
        // Negative translationY moves the arrow up, so it travels from its resting place to 5 dp,
        // converted with ViewUtils.dip2Px, above it.
        ObjectAnimator arrowUpAnim = ObjectAnimator.ofFloat(arrowView, "translationY", 0f, -ViewUtils.dip2Px(context, 5.0f));
        arrowUpAnim.setDuration(500);
        // Repeats forever and reverses every 500 ms, so one bounce up and back takes 1000 ms.
        // Nothing ends it except cancel in cancelAnim().
        arrowUpAnim.setRepeatCount(ValueAnimator.INFINITE);
        arrowUpAnim.setRepeatMode(ValueAnimator.REVERSE);
        arrowUpAnim.setInterpolator(interpolator);

        ObjectAnimator arrowDown = ObjectAnimator.ofFloat(arrowView, "translationY", -ViewUtils.dip2Px(context, 5.0f), 0f);
        arrowDown.setDuration(500);
        arrowDown.setRepeatCount(ValueAnimator.INFINITE);
        arrowDown.setRepeatMode(ValueAnimator.REVERSE);
        arrowDown.setInterpolator(interpolator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(arrowUpAnim).before(arrowDown);
        return animatorSet;
    }

    private AnimatorSet getDownLoadArrowScaleAnim() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("getDownLoadArrowScaleAnim", "()Landroid/animation/AnimatorSet;", this, new Object[0]);
            if (fixerResult != null) {
                return (AnimatorSet) fixerResult.value;
            }
        }

        Interpolator interpolator = PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f);
        // ObjectAnimator resolves "ScaleX" and "ScaleY" to the view's scale setters; the two run
        // together from 1 to 0 over 200 ms with the same easing.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(arrowView, "ScaleX", 1.0f, 0.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(arrowView, "ScaleY", 1.0f, 0.0f);

        animatorX.setDuration(200);
        animatorY.setDuration(200);
        animatorX.setInterpolator(interpolator);
        animatorY.setInterpolator(interpolator);

        AnimatorSet result = new AnimatorSet();
        result.play(animatorX).with(animatorY);
        return result;
    }

    /**
     * 下载成功动画
     */
    private AnimatorSet getDownLoadSucScaleAnim() {
        if (__fixer_ly06__ != null) {
            FixerResult fixerResult = __fixer_ly06__.fix("getDownLoadSucScaleAnim", "()Landroid/animation/AnimatorSet;", this, new Object[0]);
            if (fixerResult != null) {
                return (AnimatorSet) fixerResult.value;
            }
        }

        Interpolator interpolator = PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f);
        // Mirror of the shrink: both axes grow from 0 back to 1 together over 200 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(arrowView, "ScaleX", 0.0f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(arrowView, "ScaleY", 0.0f, 1.0f);

        animatorX.setDuration(200);
        animatorY.setDuration(200);
        animatorX.setInterpolator(interpolator);
        animatorY.setInterpolator(interpolator);

        AnimatorSet result = new AnimatorSet();
        result.play(animatorX).with(animatorY);
        // The image swaps when growth starts from scale 0, so the change is not seen. At the end
        // the arrow and bar are hidden and the same drawable becomes the background, unless the
        // set was cancelled.
        result.addListener(new AnimatorListenerAdapter() {
            private static volatile IFixer __fixer_ly06__;
            // Set in onAnimationCancel and read in onAnimationEnd, which also runs after a cancel;
            // this flag is how the end step tells a finished set from a cancelled one. A new
            // listener is made for each built set, so the flag never carries over.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAnimationCancel", "(Landroid/animation/Animator;)V", this, new Object[]{animation}) == null) {
                    super.onAnimationCancel(animation);
                    canceled = true;
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAnimationStart", "(Landroid/animation/Animator;)V", this, new Object[]{animation}) == null) {
                    super.onAnimationStart(animation);
                    if (arrowView != null) {
                        arrowView.setImageResource(R.drawable.j2);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this, new Object[]{animation}) == null) {
                    super.onAnimationEnd(animation);
                    if (canceled) {
                        return;
                    }
                    ViewUtils.setViewVisibility(arrowView, View.GONE);
                    ViewUtils.setViewVisibility(progressBar, View.GONE);
                    setBackgroundResource(R.drawable.j2);
                }
            }
        });
        return result;
    }
}
