/*
 * Reads ratio width, height and mode from view attributes into a RatioConfig and turns that config
 * into adjusted measure specs. The three ratio views keep the config from construction and pass it
 * back in on every measure. Both static methods first check the IFixer field and return its value
 * when it yields one.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class RatioHelper {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Width and height are the two terms of the ratio, not pixel sizes; only their quotient is
     * used. Mode stays 0 when the attribute is absent.
     */
    public static class RatioConfig {
        int height;
        int mode = 0;
        int width;
    }

    public static RatioConfig readRatioConfig(Context context, AttributeSet attrs) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Landroid/content/Context;Landroid/util/AttributeSet;)Lcom/torravan/android/business/kidbase/kidcommon/ui/ratio/a$a;", null, new Object[]{context, attrs});
            if (fix != null) {
                return (RatioConfig) fix.value;
            }
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioAttrs);
        String width = array.getString(R.styleable.RatioAttrs_ratio_width);
        String height = array.getString(R.styleable.RatioAttrs_ratio_height);
        String mode = array.getString(R.styleable.RatioAttrs_ratio_mode);
        // Both terms are required; if either is missing the view gets no ratio at all, and the
        // TypedArray is still recycled on this early return.
        if (width == null || height == null) {
            array.recycle();
            return null;
        }
        RatioConfig spec = new RatioConfig();
        // The values are read as strings and parsed, so any value that is not a plain integer
        // makes parseInt throw NumberFormatException out of the view constructor.
        spec.width = Integer.parseInt(width);
        spec.height = Integer.parseInt(height);
        if (mode != null) {
            spec.mode = Integer.parseInt(mode);
        }
        array.recycle();
        return spec;
    }

    public static Pair<Integer, Integer> adjustMeasureSpecs(RatioConfig ratioSpec, int widthMeasureSpec, int heightMeasureSpec) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/ratio/a$a;II)Landroid/util/Pair;", null, new Object[]{ratioSpec, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            if (fix != null) {
                return (Pair) fix.value;
            }
        }
        if (ratioSpec == null) {
            return new Pair<>(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec));
        }
        float ratio = ((float) ratioSpec.width) / ((float) ratioSpec.height);
        // mode 0 derives the width from the height, mode 1 the height from the width
        if (ratioSpec.mode == 0) {
            // Example for mode 0 at 16:9 with a height size of
            // 90: the width becomes exactly round(90 * 1.778) = 160. The height spec keeps its own
            // mode.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(View.MeasureSpec.getSize(heightMeasureSpec) * ratio), View.MeasureSpec.EXACTLY);
        } else if (ratioSpec.mode == 1) {
            // Example for mode 1 at 16:9 with a width size of 160: the height becomes round(160 /
            // 1.778) = 90 and the width spec keeps its own mode. Any mode other than 0 or 1 leaves
            // both specs as given.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(View.MeasureSpec.getSize(widthMeasureSpec) / ratio), View.MeasureSpec.EXACTLY);
        }
        return new Pair<>(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec));
    }
}
