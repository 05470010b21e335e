/*
 * Draws a horizontal pill-shaped bar with two overlapping fills over a full-width background, each
 * fill sized as a fraction of the view width. setProgress clamps both fractions to 0..1, raises
 * them to fixed minimums, stores them and requests a redraw. onDraw then paints the background,
 * the secondary fill and the primary fill in that order, so the primary fill lies on top.
 * initPaints creates the paints, colors and the reusable rectangle once, from the constructors.
 */
package com.torravan.android.business.offline.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class StorageSeekBar extends View {
    /**
     * Static hook checked by each guarded method. Calls are keyed by a short name plus the JVM
     * descriptor, so "a" with "()V" and "a" with "(FF)V" stay distinct. When the hook is set and
     * returns non-null, the method's own body is skipped.
     */
    private static volatile IFixer __fixer_ly06__;
    private float progress;
    private float secondaryProgress;
    private RectF bounds;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private int backgroundColor;
    private int primaryColor;
    private int secondaryColor;
    // Smallest fractions drawn, so that tiny segments stay visible
    private static float minProgress;
    private static float minSecondaryProgress;

    public StorageSeekBar(Context context) {
        this(context, null);
    }

    public StorageSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaints();
    }

    /**
     * Must run before the first onDraw, which dereferences bounds and both paints. The
     * one-argument constructor reaches this through the two-argument one.
     */
    private void initPaints() {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "()V", this, new Object[0]) != null) {
            ;
        } else {
            this.backgroundPaint = new Paint();
            this.progressPaint = new Paint();
            this.backgroundPaint.setAntiAlias(true);
            this.progressPaint.setAntiAlias(true);
            this.bounds = new RectF();
            this.backgroundColor = this.getResources().getColor(R.color.br);
            this.secondaryColor = this.getResources().getColor(R.color.bk);
            this.primaryColor = this.getResources().getColor(R.color.bd);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) == null) {
            int width = this.getWidth();
            int height = this.getHeight();
            this.bounds.set(0.0F, 0.0F, (float) width, (float) height);
            this.backgroundPaint.setColor(this.backgroundColor);
            this.backgroundPaint.setStyle(Paint.Style.FILL);
            // A corner radius of half the height gives each rectangle fully rounded ends.
            canvas.drawRoundRect(this.bounds, (float) (this.getHeight() / 2), (float) (this.getHeight() / 2), this.backgroundPaint);
            // Drawn before the primary fill, so the secondary color shows only where it extends
            // past the primary. For a 300 px bar at 0.1 and 0.4, the primary covers 0 to 30 px and
            // the secondary color shows from 30 to 120 px.
            this.bounds.set(0.0F, 0.0F, (float) width * this.secondaryProgress, (float) height);
            this.progressPaint.setColor(this.secondaryColor);
            canvas.drawRoundRect(this.bounds, (float) height / 2.0F, (float) height / 2.0F, this.progressPaint);
            this.bounds.set(0.0F, 0.0F, (float) width * this.progress, (float) height);
            this.progressPaint.setColor(this.primaryColor);
            this.progressPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(this.bounds, (float) height / 2.0F, (float) height / 2.0F, this.progressPaint);
        }
    }

    public void setProgress(float progress, float secondProgress) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(FF)V", this, new Object[]{Float.valueOf(progress), Float.valueOf(secondProgress)}) == null) {
            if (progress < 0.0F) {
                progress = 0.0F;
            }

            if (progress > 1.0F) {
                progress = 1.0F;
            }

            if (secondProgress < 0.0F) {
                secondProgress = 0.0F;
            }

            if (secondProgress > 1.0F) {
                secondProgress = 1.0F;
            }

            this.progress = progress;
            this.secondaryProgress = secondProgress;
            // The floors apply after clamping, so an input of 0 still yields 0.02 and 0.04, which
            // is 6 px and 12 px on a 300 px bar. An input of 1.5 is first clamped to 1.0.
            if (this.progress < minProgress) {
                this.progress = minProgress;
            }

            if (this.secondaryProgress < minSecondaryProgress) {
                this.secondaryProgress = minSecondaryProgress;
            }

            this.invalidate();
        }
    }

    static {
        minProgress = 0.02F;
        minSecondaryProgress = 0.04F;
    }
}
