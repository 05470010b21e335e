/*
 * Limits the size offered to this LinearLayout by optional maximum width and height attributes,
 * which are 0, meaning no limit, when absent or when the one-argument constructor is used. Only
 * the size in each measure spec is lowered, and its mode stays the same.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torravan.android.R;

public class MaxSizeLinearLayout extends LinearLayout {

    private int maxWidth = 0;
    private int maxHeight = 0;

    public MaxSizeLinearLayout(Context context) {
        super(context);
    }

    public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxSizeLinearLayout, 0, 0);
        maxWidth = a.getDimensionPixelSize(R.styleable.MaxSizeLinearLayout_maxWidth, 0);
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxSizeLinearLayout_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // A limit applies only when it is smaller than the offered size: with maxWidth 300, an
        // AT_MOST 500 spec becomes AT_MOST 300, while a 200 spec, or an UNSPECIFIED spec of size
        // 0, is left as it is.
        if (maxWidth > 0 && maxWidth < mWidth) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }

        if (maxHeight > 0 && maxHeight < mHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
