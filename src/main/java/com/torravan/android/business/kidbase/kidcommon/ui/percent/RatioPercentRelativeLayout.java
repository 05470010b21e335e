/*
 * Lays out children like a RelativeLayout, but first reshapes the incoming measure specs from a
 * ratio configuration read from XML attributes, then lets a percent helper resize children around
 * the normal measure pass. Each child gets RatioLayoutParams carrying percent info parsed from its
 * attributes, which the helper reaches through getPercentInfo. onMeasure adjusts children before
 * measuring and may measure twice, and onLayout calls restoreChildren after the superclass layout.
 * Each overridden method first offers the call to a static fixer and runs its own body only when
 * that fixer is null or returns null.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.ui.compat.RelativeLayoutCompat;
import com.torravan.android.business.kidbase.kidcommon.ui.ratio.RatioHelper;

public class RatioPercentRelativeLayout extends RelativeLayoutCompat {
    /**
     * Shared by every instance; when set and its fix call returns a result, that result is used in
     * place of the method bodies below.
     */
    private static volatile IFixer __fixer_ly06__;
    private final PercentLayoutHelper helper;
    /**
     * Stays null when only the Context constructor is used, because only the attribute
     * constructors read it.
     */
    private RatioHelper.RatioConfig ratioInfo;

    public static class RatioLayoutParams extends RelativeLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private static volatile IFixer __fixer_ly06__;
        /**
         * getPercentInfo replaces a null value with an empty PercentInfo on first call, so its
         * local path never returns null.
         */
        private PercentLayoutHelper.PercentInfo percentInfo;

        public RatioLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.percentInfo = PercentLayoutHelper.parsePercentInfo(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentInfo getPercentInfo() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()Lcom/torravan/android/business/kidbase/kidcommon/ui/percent/a$a;", this, new Object[0])) == null)) {
                return (PercentLayoutHelper.PercentInfo) fix.value;
            }
            if (this.percentInfo == null) {
                this.percentInfo = new PercentLayoutHelper.PercentInfo();
            }
            return this.percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray array, int widthAttr, int heightAttr) {
            // Hands the reading of layout width and height to the helper instead of the
            // superclass.
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("setBaseAttributes", "(Landroid/content/res/TypedArray;II)V", this, new Object[]{array, Integer.valueOf(widthAttr), Integer.valueOf(heightAttr)}) == null) {
                PercentLayoutHelper.readBaseAttributes(this, array, widthAttr, heightAttr);
            }
        }
    }

    public RatioPercentRelativeLayout(Context context) {
        super(context);
        this.helper = new PercentLayoutHelper(this);
    }

    public RatioPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.helper = new PercentLayoutHelper(this);
        this.ratioInfo = RatioHelper.readRatioConfig(context, attrs);
    }

    public RatioPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.helper = new PercentLayoutHelper(this);
        this.ratioInfo = RatioHelper.readRatioConfig(context, attrs);
    }

    @Override
    public RatioLayoutParams generateLayoutParams(AttributeSet attrs) {
        FixerResult fix;
        // Builds RatioLayoutParams from XML so each child carries percent info; when the fixer
        // returns a value, that value is cast and returned instead.
        return (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "(Landroid/util/AttributeSet;)Lcom/torravan/android/business/kidbase/kidcommon/ui/percent/RatioPercentRelativeLayout$a;", this, new Object[]{attrs})) == null) ? new RatioLayoutParams(this.getContext(), attrs) : (RatioLayoutParams) fix.value;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onLayout", "(ZIIII)V", this, new Object[]{changed, left, top, right, bottom}) == null) {
            super.onLayout(changed, left, top, right, bottom);
            // Comes after super.onLayout, pairing with the adjustChildren call made in onMeasure.
            this.helper.restoreChildren();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onMeasure", "(II)V", this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}) == null) {
            // ratioInfo is null when built from code without attributes, so adjustMeasureSpecs
            // receives null here.
            Pair<Integer, Integer> specs = RatioHelper.adjustMeasureSpecs(this.ratioInfo, widthMeasureSpec, heightMeasureSpec);
            // Children are adjusted against the ratio-adjusted specs, not the raw ones, so
            // percentages resolve against the reshaped size; this must precede super.onMeasure,
            // which reads their params.
            this.helper.adjustChildren(((Integer) specs.first).intValue(), ((Integer) specs.second).intValue());
            super.onMeasure(((Integer) specs.first).intValue(), ((Integer) specs.second).intValue());
            // Measure a second time when the percent helper changed child sizes.
            if (this.helper.needsRemeasure()) {
                // Uses the same adjusted specs as the first pass, so only child sizes differ
                // between the two passes.
                super.onMeasure(((Integer) specs.first).intValue(), ((Integer) specs.second).intValue());
            }
        }
    }
}
