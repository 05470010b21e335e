/*
 * RelativeLayout that clips itself to a rounded rectangle, taking the radius from the RoundAttrs
 * styleable or from setCornerRadius. On API levels above O_MR1 it clips through a view outline. On
 * older levels it draws into an offscreen layer and masks that layer with the rounded path using a
 * DST_IN paint. initAttributes picks the mode once, and draw and setCornerRadius check the same
 * API level, so each touches only the state its mode created.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

import java.util.Arrays;

public class RoundRelativeLayout extends RelativeLayout {
    // Hot-fix hook; when set, it may replace the method bodies below.
    private static volatile IFixer __fixer_ly06__;
    /**
     * A value of 0 skips masking in the older-API draw path.
     */
    private float cornerRadius;
    private Path path = new Path();
    private RectF rect = new RectF();
    private RoundOutlineProvider outlineProvider;
    private Paint paint;
    /**
     * Holds x and y radii for each of the four corners, all set to cornerRadius, and is used by
     * draw on older APIs.
     */
    private float[] radii = new float[8];
    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }
    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @SuppressLint("CustomViewStyleable")
    private void initAttributes(Context context,AttributeSet attrs){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", this,
                new Object[]{context, attrs}) != null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAttrs);
        // Reads the styleable's first attribute; a missing value gives a radius of 0.
        cornerRadius = array.getDimension(0, 0.0f);
        array.recycle();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            // For outline clipping, the provider returns a round rect the size of the view, and
            // clipToOutline cuts the children to it.
            outlineProvider = new RoundOutlineProvider();
            setOutlineProvider(outlineProvider);
            setClipToOutline(true);
            outlineProvider.setRadius(cornerRadius);
        }else {
            // Without this, a ViewGroup skips its own draw pass, and the mask in draw would never
            // run.
            setWillNotDraw(false);
            paint = new Paint();
            paint.setAntiAlias(true);
            // DST_IN keeps the pixels already drawn only where the path is painted, so the corners
            // outside the rounded rect become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The paint and radii are prepared even when the radius is 0, so a later
            // setCornerRadius can turn the mask on.
            Arrays.fill(radii, cornerRadius);
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onSizeChanged", "(IIII)V", this, new Object[]{w, h, ow, oh}) != null) {
            return;
        }
        super.onSizeChanged(w, h, ow, oh);
        // left and top stay 0, so the rect always spans the whole view.
        rect.right = w;
        rect.bottom = h;
        path.reset();
        // draw rebuilds this path from radii before using it.
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        path.close();
    }
    public void setCornerRadius(float cornerRadius){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setCornerRadius", "(F)V", this, new Object[]{cornerRadius}) != null) {
            return;
        }
        this.cornerRadius = cornerRadius;
        Arrays.fill(radii, this.cornerRadius);
        // The API check keeps older devices on the mask path, where invalidate() alone triggers
        // draw with the new radii.
        if(outlineProvider!=null&&Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            outlineProvider.setRadius(this.cornerRadius);
            invalidateOutline();
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("draw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) != null) {
            return;
        }
        if (0 != cornerRadius&&Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            try {
                if (path == null) path = new Path();
                if (rect == null) return;
                // The layer captures this view and its children, so the mask below changes only
                // their pixels. For a 200x100 view with radius 16, each corner is cleared outside
                // a 16-pixel arc.
                final int saveCount = canvas.saveLayer(0, 0, rect.width(), rect.height(), null, Canvas.ALL_SAVE_FLAG);
                path.reset();
                path.addRoundRect(rect, radii, Path.Direction.CW);
                // Children must be drawn before the mask, because DST_IN acts on what is already
                // in the layer.
                super.draw(canvas);
                canvas.drawPath(path, paint);
                // Restoring the layer composites the masked result back onto the canvas.
                canvas.restoreToCount(saveCount);
            }catch (Exception e){
            }
        } else {
            super.draw(canvas);
        }
    }

    private class RoundOutlineProvider extends ViewOutlineProvider {
        private static volatile IFixer __fixer_ly06__;
        private float radius = 0;

        @Override
        public void getOutline(View view, Outline outline) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("getOutline", "(Landroid/view/View;Landroid/graphics/Outline;)V", this,
                    new Object[]{view, outline}) != null) {
                return;
            }
            // Uses the current view size each time the outline is requested, so the provider needs
            // no size tracking.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }

        void setRadius(float radius) {
            this.radius = radius;
        }
    }
}
