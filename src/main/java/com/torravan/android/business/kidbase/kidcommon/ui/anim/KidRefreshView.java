/*
 * Draws a three-dot refresh indicator in which each dot slides along one diagonal and shrinks
 * toward its middle. The second and third dots are drawn rotated 120° and 240° about the view
 * centre. init builds three paints, two rotation matrices and one repeating ValueAnimator per dot.
 * Each animator's listener stores its value in progress1–3 through updateProgress and invalidates
 * the view. onDraw then turns those values into positions and radii from the geometry computed in
 * onMeasure. start and stop, or a click, toggle the running flag; detaching cancels the animators
 * and reattaching restarts them while the flag stays set. Every method first consults the static
 * __fixer_ly06__ hook, which can take over its result.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import java.lang.ref.WeakReference;

public class KidRefreshView extends AppCompatImageView {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Animator n drives progress n; all three are created once in init and reused across every
     * start and stop.
     */
    private ValueAnimator animator1;
    private ValueAnimator animator2;
    private ValueAnimator animator3;
    private int dotMinRadius;
    private int dotRadius;
    private int endX;
    private int endY;
    private Matrix firstMatrix;
    private Paint greenPaint;
    private Paint orangePaint;
    /**
     * Each value lies between 0 and 1 as set by updateProgress, and it places its dot between the
     * start and end points.
     */
    private float progress1;
    private float progress2;
    private float progress3;
    /**
     * Only start and stop change this flag; it survives detach, and onAttachedToWindow uses it to
     * decide whether to resume.
     */
    private boolean running;
    private Matrix secondMatrix;
    private int startX;
    private int startY;
    /**
     * Field initializers run before the constructor body, so this setting is read before init
     * creates any listener. It is fixed per instance and picks WeakRefreshListener over
     * RefreshListener.
     */
    private final boolean useWeakListener = AppSettings.getInstance().gglFreshViewFixEnable.isEnabled();
    private Paint yellowPaint;

    public KidRefreshView(Context context) {
        super(context);
        init();
    }

    public KidRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public KidRefreshView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            // Drawing goes through a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.orangePaint = new Paint();
            this.yellowPaint = new Paint();
            this.greenPaint = new Paint();
            this.orangePaint.setColor(Color.parseColor("#ff6b00"));
            this.yellowPaint.setColor(Color.parseColor("#ffb100"));
            this.greenPaint.setColor(Color.parseColor("#00cc66"));
            this.orangePaint.setAntiAlias(true);
            this.yellowPaint.setAntiAlias(true);
            this.greenPaint.setAntiAlias(true);
            this.firstMatrix = new Matrix();
            this.secondMatrix = new Matrix();
            // The dot index fixes each animator's phase offset and which progress field its
            // listener writes.
            this.animator1 = createAnimator(1);
            this.animator2 = createAnimator(2);
            this.animator3 = createAnimator(3);
        }
    }

    public void start() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            // This guard keeps a second start from adding another set of listeners and restarting
            // the animators.
            if (!this.running) {
                startAnimators();
                this.running = true;
            }
        }
    }

    public void stop() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            // Stop only acts while running, so a second call does nothing.
            if (this.running) {
                cancelAnimators();
                this.running = false;
            }
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    @Override
    public boolean performClick() {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (iFixer != null && (fixerResult = iFixer.fix("performClick", "()Z", this, new Object[0])) != null) {
            return ((Boolean) fixerResult.value).booleanValue();
        }
        // Every click flips the animation between running and stopped, and the click is always
        // reported as handled.
        super.performClick();
        if (isRunning()) {
            stop();
        } else {
            start();
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onAttachedToWindow", "()V", this, new Object[0]) == null) {
            super.onAttachedToWindow();
            // Detaching cancelled the animators but left running set, so they are restarted here;
            // the isStarted check leaves animators that are already going alone.
            if (this.running && !this.animator1.isStarted()) {
                startAnimators();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDetachedFromWindow", "()V", this, new Object[0]) == null) {
            super.onDetachedFromWindow();
            // Cancels without clearing running, so the animation resumes on the next attach.
            if (this.running) {
                cancelAnimators();
            }
        }
    }

    private ValueAnimator createAnimator(int dotIndex) {
        IFixer iFixer = __fixer_ly06__;
        FixerResult fixerResult;
        if (iFixer != null && (fixerResult = iFixer.fix("a", "(I)Landroid/animation/ValueAnimator;", this, new Object[]{Integer.valueOf(dotIndex)})) != null) {
            return (ValueAnimator) fixerResult.value;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(PathInterpolatorCompat.create(0.48f, 0.04f, 0.52f, 0.96f));
        animator.setDuration(400L);
        // One 400 ms leg goes 0→1, the next 1→0.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Offsets each dot by 270 ms per index (0, 270, 540) so the dots move out of step.
        // updateProgress then stores that value, so the first frame already shows them apart.
        animator.setCurrentPlayTime(((long) (dotIndex - 1)) * 270);
        animator.addUpdateListener(this.useWeakListener ? new WeakRefreshListener(dotIndex, this) : new RefreshListener(dotIndex));
        updateProgress(animator, dotIndex);
        return animator;
    }

    private void startAnimators() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) {
            // Listeners are added again before each start because cancelAnimators strips them all.
            this.animator1.addUpdateListener(this.useWeakListener ? new WeakRefreshListener(1, this) : new RefreshListener(1));
            this.animator1.start();
            this.animator2.addUpdateListener(this.useWeakListener ? new WeakRefreshListener(2, this) : new RefreshListener(2));
            this.animator2.start();
            // Seeking right after start puts dot 2 at 270 ms and dot 3 at 540 ms into their cycle,
            // matching the offsets set in createAnimator.
            this.animator2.setCurrentPlayTime(270);
            this.animator3.addUpdateListener(this.useWeakListener ? new WeakRefreshListener(3, this) : new RefreshListener(3));
            this.animator3.start();
            this.animator3.setCurrentPlayTime(540);
        }
    }

    private void cancelAnimators() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            // Removing the listeners leaves no animator holding a listener that points back to
            // this view until the next start.
            this.animator1.cancel();
            this.animator1.removeAllUpdateListeners();
            this.animator2.cancel();
            this.animator2.removeAllUpdateListeners();
            this.animator3.cancel();
            this.animator3.removeAllUpdateListeners();
        }
    }

    void updateProgress(ValueAnimator valueAnimator, int dotIndex) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/animation/ValueAnimator;I)V", this, new Object[]{valueAnimator, Integer.valueOf(dotIndex)}) == null) {
            // An index outside 1–3 changes nothing.
            if (dotIndex == 1) {
                this.progress1 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            } else if (dotIndex == 2) {
                this.progress2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            } else if (dotIndex == 3) {
                this.progress3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("onMeasure", "(II)V", this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}) != null) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the measure specs minus padding, and all geometry scales from a 66-unit
        // square of side min centred in that area.
        float contentWidth = (float) ((View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight());
        float contentHeight = (float) ((View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()) - getPaddingBottom());
        float min = Math.min(contentWidth, contentHeight);
        // With a 100×66 content area, min is 66 and paddingLeft becomes (100 − 66)/2 = 17 plus the
        // left padding, which centres the square horizontally.
        float paddingLeft = ((contentWidth - min) / 2.0f) + ((float) getPaddingLeft());
        float paddingTop = ((contentHeight - min) / 2.0f) + ((float) getPaddingTop());
        // For a 66×66 content area with no padding, dotRadius is 8 and dotMinRadius is (int) 2.4 =
        // 2. nearOffset is 18 and farOffset is 48, so each dot runs from (18, 48) to (48, 18).
        this.dotRadius = (int) ((min * 8.0f) / 66.0f);
        this.dotMinRadius = (int) (((min * 8.0f) * 0.3f) / 66.0f);
        float nearOffset = (min * 18.0f) / 66.0f;
        this.startX = (int) (nearOffset + paddingLeft);
        float farOffset = (min * 48.0f) / 66.0f;
        this.endX = (int) (paddingLeft + farOffset);
        this.startY = (int) (farOffset + paddingTop);
        this.endY = (int) (nearOffset + paddingTop);
        // the other two dots rotate around the centre of the view
        float centerX = (contentWidth / 2.0f) + ((float) getPaddingLeft());
        float centerY = (contentHeight / 2.0f) + ((float) getPaddingTop());
        // Rotating by 120° and 240° about the content centre spaces the three diagonals a third of
        // a turn apart; for a 66×66 content area the centre is (33, 33).
        this.firstMatrix.setRotate(120.0f, centerX, centerY);
        this.secondMatrix.setRotate(240.0f, centerX, centerY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) == null) {
            // The first dot passes a null matrix, which resets the canvas to identity; setMatrix
            // replaces the matrix rather than concatenating, so each dot's transform starts fresh.
            drawDot(canvas, null, this.orangePaint, this.progress1);
            drawDot(canvas, this.firstMatrix, this.yellowPaint, this.progress2);
            drawDot(canvas, this.secondMatrix, this.greenPaint, this.progress3);
        }
    }

    private void drawDot(Canvas canvas, Matrix matrix, Paint paint, float progress) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/graphics/Canvas;Landroid/graphics/Matrix;Landroid/graphics/Paint;F)V", this, new Object[]{canvas, matrix, paint, Float.valueOf(progress)}) == null) {
            // Interpolates linearly from start to end. With the 66×66 numbers and progress 0.25, x
            // = 18 + 30·0.25 = 25 and y = 48 − 30·0.25 = 40 after truncation, and radius = 2 +
            // 6·0.5 = 5.
            int x = (int) (((float) this.startX) + (((float) (this.endX - this.startX)) * progress));
            int y = (int) (((float) this.startY) + (((float) (this.endY - this.startY)) * progress));
            // The radius is dotRadius at both ends (progress = 0 or 1) and dotMinRadius at the middle (progress
            // = 0.5).
            int radius = (int) (((float) this.dotMinRadius) + (((float) (this.dotRadius - this.dotMinRadius)) * (Math.abs(progress - 0.5f) * 2.0f)));
            canvas.setMatrix(matrix);
            canvas.drawCircle((float) x, (float) y, (float) radius, paint);
        }
    }

    /**
     * Holds the view only weakly, so a running animator cannot keep a discarded view reachable;
     * once the view is collected, updates do nothing.
     */
    private static class WeakRefreshListener implements ValueAnimator.AnimatorUpdateListener {
        private static volatile IFixer __fixer_ly06__;
        private int index;
        private WeakReference<KidRefreshView> viewRef;

        private WeakRefreshListener(int dotIndex, KidRefreshView kidRefreshView) {
            this.index = dotIndex;
            this.viewRef = new WeakReference<>(kidRefreshView);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            KidRefreshView kidRefreshView;
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{valueAnimator}) == null) && this.viewRef != null && (kidRefreshView = this.viewRef.get()) != null) {
                kidRefreshView.updateProgress(valueAnimator, this.index);
                kidRefreshView.invalidate();
            }
        }
    }

    /**
     * An inner class with an implicit strong reference to the enclosing view, used when the
     * weak-listener setting is off.
     */
    private class RefreshListener implements ValueAnimator.AnimatorUpdateListener {
        private static volatile IFixer __fixer_ly06__;
        private int index;

        private RefreshListener(int dotIndex) {
            this.index = dotIndex;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{valueAnimator}) == null) {
                KidRefreshView.this.updateProgress(valueAnimator, this.index);
                KidRefreshView.this.invalidate();
            }
        }
    }
}
