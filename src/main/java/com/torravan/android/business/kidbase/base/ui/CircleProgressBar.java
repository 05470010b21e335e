/*
 * Draws a ring-shaped progress indicator: a full background circle with a progress-colored arc
 * over it, starting at the top and growing clockwise in proportion to progress over max. Colors,
 * stroke width and max come from the CircleProgressBar styleable attributes when the view is
 * inflated from XML. setProgress stores the value and schedules a redraw, and onDraw works out the
 * geometry from the view's width on each pass.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class CircleProgressBar extends View {
    private static volatile IFixer fixerInstance;

    private int max;
    private int progress;
    private int backgroundColor;
    private int progressColor;
    private int strokeWidth;
    private Paint paint;

    public CircleProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Attributes the layout leaves out fall back to the defaults below, such as a 10 px stroke and
     * a max of 100. When attrs is null, as with the one-argument constructor, every field keeps
     * its zero default, so max stays 0 until setMax is called.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", this, new Object[]{context, attrs});
            if (fix != null) {
                return;
            }
        }
        // The Paint is created before the null check so that onDraw has one even for a view built
        // in code.
        paint = new Paint();
        if (null == attrs) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        backgroundColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_background_color, 0xff50c0e9);
        progressColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_progress_color, 0xffffc641);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressBar_cpb_stroke_width, 10);
        max = typedArray.getInt(R.styleable.CircleProgressBar_cpb_max, 100);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("onDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas});
            if (fix != null) {
                return;
            }
        }
        super.onDraw(canvas);

        // Half the width serves as both x and y of the center, so the ring fills a square of the
        // view's width at its top-left. Width 200 with stroke 10 gives center 100 and radius 95;
        // the stroke straddles the path by 5 px, so the ring's outer edge meets the bounds.
        int center = getWidth() / 2;
        // radius是指外圆中除去画笔宽度的半径
        int radius = center - strokeWidth / 2;
        // 画笔的颜色
        paint.setColor(backgroundColor);
        // 画空心圆的模式
        paint.setStyle(Paint.Style.STROKE);
        // 空心圆的宽度,单位是像素
        paint.setStrokeWidth(strokeWidth);
        // 设置开启抗锯齿
        paint.setAntiAlias(true);
        // 绘制外圆
        canvas.drawCircle(center, center, radius, paint);

        // 设置圆弧的模式
        paint.setStyle(Paint.Style.STROKE);
        // The arc uses the ring's bounding square and stroke, so it lies exactly on top of the
        // background circle. The sweep starts at -90 degrees, which is 12 o'clock, and runs
        // clockwise. Writing 360.0f keeps the division in floating point, so progress 1 of max 7
        // sweeps about 51.43 degrees rather than 51.
        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // 定义包含圆弧的矩形
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        // 绘制圆弧
        canvas.drawArc(rectF, -90, 360.0f * progress / max, false, paint);
    }

    /**
     * The value is not clamped to the range 0 to max, and invalidate schedules onDraw to redraw
     * the arc.
     */
    public void setProgress(int pro) {
        IFixer fixer = fixerInstance;
        if (fixer != null) {
            FixerResult fix = fixer.fix("setProgress", "(I)V", this, new Object[]{pro});
            if (fix != null) {
                return;
            }
        }
        this.progress = pro;
        invalidate();
    }

    /**
     * This only stores the value, so the new max takes effect at the next redraw, for example
     * after setProgress.
     */
    public void setMax(int max) {
        this.max = max;
    }
}
