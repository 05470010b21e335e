/*
 * An AsyncImageView that can keep a fixed aspect ratio: the constructors that take attributes read
 * a ratio config, and onMeasure rewrites the measure specs through RatioHelper before the image
 * view measures.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.ratio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.image.AsyncImageView;

public class RatioAsyncImageView extends AsyncImageView {
    private static volatile IFixer __fixer_ly06__;
    private RatioHelper.RatioConfig ratioSpec;

    public RatioAsyncImageView(Context context) {
        // No attributes are given, so ratioSpec stays null and onMeasure passes the parent's specs
        // through unchanged.
        super(context);
    }

    @SuppressLint({"CustomViewStyleable"})
    public RatioAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratioSpec = RatioHelper.readRatioConfig(context, attrs);
    }

    public RatioAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ratioSpec = RatioHelper.readRatioConfig(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onMeasure", "(II)V", this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}) == null) {
            Pair<Integer, Integer> spec = RatioHelper.adjustMeasureSpecs(this.ratioSpec, widthMeasureSpec, heightMeasureSpec);
            // The adjusted pair replaces both specs; mode 0 forces the width to EXACTLY, mode 1
            // the height.
            super.onMeasure(spec.first.intValue(), spec.second.intValue());
        }
    }
}
