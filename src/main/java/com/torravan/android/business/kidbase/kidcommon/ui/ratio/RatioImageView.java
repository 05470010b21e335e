/*
 * An AppCompatImageView that can keep a fixed aspect ratio: the ratio config is read from the
 * attributes at construction, and each measure pass adjusts the specs through RatioHelper before
 * the superclass measures.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.ratio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Pair;

import com.selrenia.buildtools.fixer.IFixer;

public class RatioImageView extends AppCompatImageView {
    private static volatile IFixer __fixer_ly06__;
    private RatioHelper.RatioConfig ratioSpec;

    public RatioImageView(Context context) {
        // Without attributes ratioSpec stays null, so measuring behaves like a plain
        // AppCompatImageView.
        super(context);
    }

    @SuppressLint({"CustomViewStyleable"})
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratioSpec = RatioHelper.readRatioConfig(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ratioSpec = RatioHelper.readRatioConfig(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onMeasure", "(II)V", this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}) == null) {
            Pair<Integer, Integer> spec = RatioHelper.adjustMeasureSpecs(this.ratioSpec, widthMeasureSpec, heightMeasureSpec);
            // The superclass sees only the adjusted specs, so the ratio-derived side is measured
            // as EXACTLY.
            super.onMeasure(spec.first.intValue(), spec.second.intValue());
        }
    }
}
