package com.torravan.android.common.uilibrary.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn from two drawables: a back (the track) and a thumb that slides from the
 * left (off) to the right (on). A click toggles it; the thumb moves over the animation duration.
 * setCheckedImmediatelyNoEvent changes the state without animating and without telling the
 * listener.
 */
public class NewSwitchButton extends CompoundButton {
    private static final int DEFAULT_WIDTH_DP = 51;
    private static final int DEFAULT_HEIGHT_DP = 31;

    private Drawable backDrawable;
    private Drawable thumbDrawable;
    private long animationDuration = 250L;
    /** Thumb position: 0 at the left (off), 1 at the right (on). */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public NewSwitchButton(Context context) {
        this(context, null);
    }

    public NewSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
        progress = isChecked() ? 1f : 0f;
    }

    public void setBackDrawableRes(int resId) {
        setBackDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setBackDrawable(Drawable drawable) {
        backDrawable = drawable;
        requestLayout();
        invalidate();
    }

    public void setThumbDrawableRes(int resId) {
        setThumbDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        requestLayout();
        invalidate();
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            animateTo(checked ? 1f : 0f);
        }
    }

    public void setCheckedImmediately(boolean checked) {
        super.setChecked(checked);
        stopAnimation();
        setProgress(checked ? 1f : 0f);
    }

    public void setCheckedImmediatelyNoEvent(boolean checked) {
        OnCheckedChangeListener saved = listener;
        super.setOnCheckedChangeListener(null);
        setCheckedImmediately(checked);
        super.setOnCheckedChangeListener(saved);
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float target) {
        stopAnimation();
        if (animationDuration <= 0 || !isAttachedToWindow()) {
            setProgress(target);
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration((long) (animationDuration * Math.abs(target - progress)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = dp(DEFAULT_WIDTH_DP);
        int height = dp(DEFAULT_HEIGHT_DP);
        if (backDrawable != null && backDrawable.getIntrinsicWidth() > 0) {
            width = backDrawable.getIntrinsicWidth();
            height = backDrawable.getIntrinsicHeight();
        }
        if (thumbDrawable != null && thumbDrawable.getIntrinsicHeight() > height) {
            height = thumbDrawable.getIntrinsicHeight();
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        if (backDrawable != null) {
            backDrawable.setBounds(left, top, right, bottom);
            backDrawable.draw(canvas);
        }
        if (thumbDrawable != null) {
            int size = bottom - top;
            int thumbWidth = thumbDrawable.getIntrinsicWidth() > 0 ? Math.min(thumbDrawable.getIntrinsicWidth(), right - left) : size;
            int thumbHeight = thumbDrawable.getIntrinsicHeight() > 0 ? Math.min(thumbDrawable.getIntrinsicHeight(), size) : size;
            int x = left + (int) ((right - left - thumbWidth) * progress);
            int y = top + (size - thumbHeight) / 2;
            thumbDrawable.setBounds(x, y, x + thumbWidth, y + thumbHeight);
            thumbDrawable.draw(canvas);
        }
    }
}
