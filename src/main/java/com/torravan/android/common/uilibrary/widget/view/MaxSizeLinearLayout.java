/*
 * A LinearLayout caps its measured width and height at limits read from the styled attributes.
 * onMeasure shrinks a dimension's incoming size to its limit only when the limit is positive and
 * smaller, keeping the original mode, and then lets LinearLayout measure normally. A limit of 0
 * disables capping for that dimension. 0 is the default when the attribute is absent and is always
 * the value with the one-argument constructor.
 */
package com.torravan.android.common.uilibrary.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class MaxSizeLinearLayout extends LinearLayout {
    private static volatile IFixer __fixer_ly06__;
    private int maxWidth = 0;
    private int maxHeight = 0;

    public MaxSizeLinearLayout(Context context) {
        super(context);
    }

    public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxSizeLinearLayout, 0, 0);
        // attribute 0 is the maximum width, attribute 1 the maximum height
        this.maxWidth = array.getDimensionPixelSize(0, 0);
        this.maxHeight = array.getDimensionPixelSize(1, 0);
        // The TypedArray is recycled once both values are copied into fields.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IFixer fixer = __fixer_ly06__;
        if (!(fixer == null || fixer.fix("onMeasure", "(II)V", this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}) == null)) {
            return;
        }
        int measureSpecWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measureSpecHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example: maxWidth 300 with an AT_MOST 500 spec becomes AT_MOST 300, while a 200 spec is
        // left unchanged because the limit is not smaller.
        if (this.maxWidth > 0 && this.maxWidth < measureSpecWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }
        if (this.maxHeight > 0 && this.maxHeight < measureSpecHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
