/*
 * Draws a progress bar: a background drawable with a rounded orange fill whose width is a
 * percentage of the view's width. setProgress stores the value and invalidates, and onDraw reads
 * it to size a reused RectF and paints it with the Paint built once in initPaint.
 */
package com.torravan.android.common.uilibrary.widget.view.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class DownloadBarView extends View {
    private static volatile IFixer __fixer_ly06__;
    private RectF rect;
    private Paint paint;
    /**
     * Read as a percentage; values from 0 to 9 draw as 10, and values above 100 are used as given.
     */
    int progress;

    public DownloadBarView(Context context) {
        this(context, null);
    }

    public DownloadBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            setBackground(getResources().getDrawable(R.drawable.b9));
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#FF7919"));
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            rect = new RectF();
        }
    }

    public void setProgress(int progress) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("setProgress", "(I)V", this, new Object[]{progress}) == null) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) == null) {
            super.onDraw(canvas);
            // 进度低于10时按10绘制
            float right = progress < 10 ? getWidth() * 10 / 100f : getWidth() * progress / 100f;

            // Example: with a width of 200 px, progress 50 gives right = 100 and progress 3 gives
            // 20; the fill always starts at the left edge and spans the full height.
            rect.set(0, 0, right, getHeight());
            // A corner radius of half the height gives round ends; getHeight() / 2 is integer
            // division, so a 15 px height gives radius 7.
            canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
        }
    }
}
