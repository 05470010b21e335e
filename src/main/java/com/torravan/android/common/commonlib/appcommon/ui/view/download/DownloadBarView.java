/*
 * A progress bar view whose fixed background drawable is overlaid with a rounded orange fill that
 * grows from the left edge. setProgress stores a percentage and requests a redraw. onDraw turns
 * that percentage into a fill width, with a minimum of 10%.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torravan.android.R;

/**
 * 下载进度条
 */
public class DownloadBarView extends View {
    private Paint paint;
    int progress;
    private RectF rectf;
    public DownloadBarView(Context context) {
        this(context, null);
    }
    public DownloadBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        setBackground(getResources().getDrawable(R.drawable.download_progressbar));
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.parseColor("#FF7919"));
        this.paint.setStyle(Paint.Style.FILL);
        // SRC_ATOP paints only where pixels were already drawn, taking their alpha, so the fill
        // follows the background's shape.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        this.rectf = new RectF();
    }

    public void setProgress(int progress) {
        // The value is not clamped; above 100 the fill rectangle is wider than the view.
        this.progress = progress;
        invalidate();
    }

    /**
     * 重写 onDraw()，进度低于 10 时仍按 10% 绘制
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fillRight;
        // For a 200 px width, progress 4 draws 20 px (the 10% floor) and progress 55 draws 110 px.
        // The corner radius is the height halved with integer division.
        if (this.progress < 10) {
            fillRight = getWidth() * 10 / 100.0F;
        }else {
            fillRight = getWidth() * this.progress / 100.0F;
        }
        this.rectf.set(0.0F, 0.0F, fillRight, getHeight());
        canvas.drawRoundRect(this.rectf, getHeight() / 2, getHeight() / 2, this.paint);
    }
}
