/*
 * Ignores the parent's measure specs: onMeasure always forces EXACTLY sizes taken from the display
 * size captured in the constructor, with vertical padding removed from the height. FrameLayout
 * then lays out the children at that size. The setters change how the size is adjusted and request
 * a new layout.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.uilibrary.display.ViewUtils;

/**
 * Measures its content from the screen size and, when enabled,
 * stretches one side so the content keeps the configured aspect ratio.
 */

public class ScreenSizeAspectFrameLayout extends FrameLayout{
    // Hot-fix hook; when set, it may replace the method bodies below.
    private static volatile IFixer __fixer_ly06__;

    private boolean adjustEnabled = true;
    private double adjustRatio = 0.5675;
    /**
     * Captured once at construction, so onMeasure does not see any later change in display size.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;

    public ScreenSizeAspectFrameLayout(Context context) {
        super(context);
        initScreenSize();
    }

    public ScreenSizeAspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initScreenSize();
    }

    public ScreenSizeAspectFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onMeasure", "(II)V", this,
                new Object[]{widthMeasureSpec, heightMeasureSpec}) != null) {
            return;
        }
        // Horizontal padding is not subtracted from the width.
        int elementHeight = screenHeight - getPaddingBottom() - getPaddingTop();
        int elementWidth = screenWidth;
        // Example with ratio 0.6 on a 1000x2000 screen without padding: 1000/2000 = 0.5 is not
        // above 0.6, so the width grows to 2000 × 0.6 = 1200 and the height stays 2000. One side
        // grows and the other keeps the screen value.
        if (adjustEnabled) {
            // wider than the ratio: grow the height, otherwise grow the width
            if ((double) elementWidth / elementHeight > adjustRatio) {
                elementHeight = (int)(elementWidth / adjustRatio);
            } else {
                elementWidth = (int)(elementHeight * adjustRatio);
            }
        }
        // EXACTLY makes the children measure against these sizes, whatever the parent offered.
        super.onMeasure(MeasureSpec.makeMeasureSpec(elementWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(elementHeight, MeasureSpec.EXACTLY));
    }

    private void initScreenSize() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        screenHeight = ViewUtils.getRealDisplayMetrics(getContext()).heightPixels;
        screenWidth = ViewUtils.getRealDisplayMetrics(getContext()).widthPixels;
    }

    public void setAdjustEnable(boolean enable) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setAdjustEnable", "(Z)V", this, new Object[]{enable}) != null) {
            return;
        }
        this.adjustEnabled = enable;
        // requestLayout makes the new setting take effect at the next measure pass.
        requestLayout();
    }

    public void setAdjustRadio(double adjustRatio) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setAdjustRadio", "(D)V", this, new Object[]{adjustRatio}) != null) {
            return;
        }
        // The ratio is width divided by height, the same quotient onMeasure compares against.
        this.adjustRatio = adjustRatio;
        requestLayout();
    }
}
