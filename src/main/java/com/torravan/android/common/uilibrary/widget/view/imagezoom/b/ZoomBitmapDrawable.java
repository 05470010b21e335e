/*
 * Wraps one bitmap as a Drawable and paints it unscaled at the canvas origin with a dithering,
 * filtering paint. Alpha and color filter changes go to that single paint, so they affect every
 * later draw. All size queries report the bitmap's own pixel dimensions. Each method first
 * consults the static fixer hook and runs its own body only when no hook is set or the hook
 * returns null.
 */
package com.torravan.android.common.uilibrary.widget.view.imagezoom.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ZoomBitmapDrawable extends Drawable {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Held by reference; the size getters dereference it, so it must be non-null.
     */
    protected Bitmap bitmap;
    protected Paint paint;

    public ZoomBitmapDrawable(Bitmap source) {
        this.bitmap = source;
        this.paint = new Paint();
        // Filtering smooths the bitmap when the canvas is scaled, and dithering reduces colour
        // banding on lower-depth targets.
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("draw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) == null) {
            // Drawn at (0,0) with no destination rect, so any scaling comes from the canvas matrix
            // and the bounds set on this drawable are not applied.
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        }
    }

    public void setAlpha(int alpha) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setAlpha", "(I)V", this, new Object[]{Integer.valueOf(alpha)}) == null) {
            // Stored on the shared paint, so it applies to every subsequent draw until changed.
            this.paint.setAlpha(alpha);
        }
    }

    public void setColorFilter(ColorFilter colorFilter) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("setColorFilter", "(Landroid/graphics/ColorFilter;)V", this, new Object[]{colorFilter}) == null) {
            this.paint.setColorFilter(colorFilter);
        }
    }

    public int getOpacity() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getOpacity", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Reported whatever the bitmap's own alpha.
        return PixelFormat.TRANSLUCENT;
    }

    public int getIntrinsicWidth() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getIntrinsicWidth", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Intrinsic and minimum sizes are the same; a 640x480 bitmap reports 640 and 480 for both
        // pairs.
        return this.bitmap.getWidth();
    }

    public int getIntrinsicHeight() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getIntrinsicHeight", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return this.bitmap.getHeight();
    }

    public int getMinimumWidth() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getMinimumWidth", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return this.bitmap.getWidth();
    }

    public int getMinimumHeight() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getMinimumHeight", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return this.bitmap.getHeight();
    }
}
