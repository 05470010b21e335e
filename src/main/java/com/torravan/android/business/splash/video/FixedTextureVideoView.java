/*
 * Applies a center-crop transform to a TextureView-based video view so the video covers the whole
 * view without distortion. centerCrop builds one reusable Matrix from the video size and the view
 * size, hands it to setTransform and then asks for a redraw. Each method first consults the static
 * fixer; when the fixer is set and returns a result, that result replaces the method's own work.
 */
package com.torravan.android.business.splash.video;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonVideo.TextureVideoView;

public class FixedTextureVideoView extends TextureVideoView {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Reused across calls and reset each time, so transforms never stack on earlier ones.
     */
    private Matrix matrix;
    private int resizedHeight = 0;
    private int resizedWidth = 0;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * A stored size of zero means none was set, so the laid-out view height is used instead.
     */
    private int getResizedHeight() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getResizedHeight", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        int i = this.resizedHeight;
        return i == 0 ? getHeight() : i;
    }

    /**
     * Same fallback as the height, using the laid-out width.
     */
    private int getResizedWidth() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getResizedWidth", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        int i = this.resizedWidth;
        return i == 0 ? getWidth() : i;
    }

    // Scales the video so that it fills the view while keeping its aspect ratio.
    public void centerCrop(int videoWidth, int videoHeight) {
        IFixer iFixer = __fixer_ly06__;
        // Nothing happens until the view has a nonzero width and height.
        if ((iFixer == null || iFixer.fix("a", "(II)V", this, new Object[]{Integer.valueOf(videoWidth), Integer.valueOf(videoHeight)}) == null) && getResizedHeight() != 0 && getResizedWidth() != 0) {
            float scaleX = ((float) getResizedWidth()) / ((float) videoWidth);
            float scaleY = ((float) getResizedHeight()) / ((float) videoHeight);
            float max = Math.max(scaleX, scaleY);
            if (this.matrix == null) {
                this.matrix = new Matrix();
            } else {
                this.matrix.reset();
            }
            // The content starts stretched to the view size. The pre-scale undoes that stretch,
            // the translate centers the video at its own pixel size, and the post-scale enlarges
            // it about the view center by the larger ratio. For a 1080x1920 view and a 1920x1080
            // video the ratios are 0.5625 and about 1.78, so 1.78 wins: the height fills the view
            // and the sides are cropped.
            this.matrix.preTranslate((float) ((getResizedWidth() - videoWidth) / 2), (float) ((getResizedHeight() - videoHeight) / 2));
            this.matrix.preScale(((float) videoWidth) / ((float) getResizedWidth()), ((float) videoHeight) / ((float) getResizedHeight()));
            this.matrix.postScale(max, max, (float) (getResizedWidth() / 2), (float) (getResizedHeight() / 2));
            setTransform(this.matrix);
            postInvalidate();
        }
    }
}
