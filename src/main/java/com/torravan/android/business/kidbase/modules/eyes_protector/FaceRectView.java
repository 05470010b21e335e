/*
 * Custom view that outlines one rectangle, set through setFaceRect, and draws nothing extra when
 * no rectangle is set. All three constructors chain to the last one, so the stroke paint is always
 * initialized before any draw.
 */
package com.torravan.android.business.kidbase.modules.eyes_protector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrenia.buildtools.fixer.IFixer;

public class FaceRectView extends View {
    private static volatile IFixer __fixer_ly06__;
    private RectF faceRect;
    private Paint paint;

    public FaceRectView(Context context) {
        this(context, null);
    }

    public FaceRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        IFixer fix = __fixer_ly06__;
        if (fix == null || fix.fix("a", "()V", this, new Object[0]) == null) {
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            // Packed ARGB color int, used with a 2-pixel anti-aliased STROKE style, so the
            // rectangle is outlined rather than filled.
            this.paint.setColor(-65536);
            this.paint.setStrokeWidth(2.0f);
            this.paint.setStyle(Paint.Style.STROKE);
        }
    }

    public void setFaceRect(RectF rectF) {
        IFixer fix = __fixer_ly06__;
        if (fix == null || fix.fix("a", "(Landroid/graphics/RectF;)V", this, new Object[]{rectF}) == null) {
            // The rectangle is kept by reference and drawn in this view's own coordinates. Passing
            // null clears it on the next draw, and invalidate schedules that redraw.
            this.faceRect = rectF;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IFixer fix = __fixer_ly06__;
        if (fix == null || fix.fix("onDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) == null) {
            super.onDraw(canvas);
            if (this.faceRect != null) {
                // save and restore bracket the draw so the canvas state is unchanged for whatever
                // draws next.
                canvas.save();
                canvas.drawRect(this.faceRect, this.paint);
                canvas.restore();
            }
        }
    }
}
