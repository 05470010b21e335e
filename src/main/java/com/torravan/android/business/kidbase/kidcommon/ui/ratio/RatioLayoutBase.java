/*
 * A RelativeLayoutCompat that keeps a fixed aspect ratio by reading a ratio config at construction
 * and adjusting both measure specs through RatioHelper before its own measure;
 * ImpressionRatioRelativeLayout builds on it.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.ui.compat.RelativeLayoutCompat;

public class RatioLayoutBase extends RelativeLayoutCompat {
    private static volatile IFixer __fixer_ly06__;
    private RatioHelper.RatioConfig ratioSpec;

    public RatioLayoutBase(Context context) {
        // No attributes, so ratioSpec stays null and measure specs pass through unchanged.
        super(context);
    }

    public RatioLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratioSpec = RatioHelper.readRatioConfig(context, attrs);
    }

    public RatioLayoutBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ratioSpec = RatioHelper.readRatioConfig(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onMeasure", "(II)V", this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}) == null) {
            Pair<Integer, Integer> spec = RatioHelper.adjustMeasureSpecs(this.ratioSpec, widthMeasureSpec, heightMeasureSpec);
            // The superclass measures with the adjusted specs instead of the ones the parent
            // passed.
            super.onMeasure(spec.first.intValue(), spec.second.intValue());
        }
    }
}
